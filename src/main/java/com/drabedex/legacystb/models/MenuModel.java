/*
 * Immutable menu entry that pairs a numeric id with a title and a drawable, exposed through three
 * getters.
 */
package com.drabedex.legacystb.models;

import android.graphics.drawable.Drawable;

public class MenuModel {

    private final int id;
    private final String title;
    private final Drawable drawable;

    public MenuModel(int id, String title, Drawable drawable) {
        this.id = id;
        this.title = title;
        this.drawable = drawable;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
