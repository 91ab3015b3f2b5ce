/*
 * Read-only wrapper over a JSON object. Each getter returns an empty string for a missing key,
 * through optString.
 */
package com.drabedex.legacystb.models;

import org.json.JSONObject;

/** The provider's sign-in answer, or its app_info. */
public class DataModel {

    private final JSONObject json;

    public DataModel(JSONObject json) {
        this.json = json;
    }

    public String getSbt_icon_background() {
        return json.optString("sbt_icon_background");
    }

    public DataModel getAppInfo() {
        // A missing app_info wraps null, so any getter called on the result throws
        // NullPointerException.
        return new DataModel(json.optJSONObject("app_info"));
    }

    public String getMenuColor() {
        return json.optString("menu_color");
    }

    public String getMenuSelectedColor() {
        return json.optString("menu_selected_color");
    }
}
