/*
 * Signs in against a provider's player_api.php and loads its three category kinds. login checks
 * user_info.auth and then fills the session on MyApp. Each loader fetches a JSON array, builds one
 * model per entry, replaces that class's stored rows and sets its load flag. Success is reported
 * only after the state has been written; any exception, whether from the network, the JSON or the
 * refused check, goes to onFail instead.
 */
package com.drabedex.legacystb.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.drabedex.legacystb.MyApp;
import com.drabedex.legacystb.models.*;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.*;
import java.util.function.BiFunction;

// Calls the player API on the calling thread; stores and answers on the UI thread.
public class ApiCaller {

    public interface ApiResponseListener {
        void onSuccess();

        void onFail(Exception e);
    }

    /**
     * Tied to the main looper, so posted blocks run on the UI thread whichever thread made the
     * call.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void login(Context context, String server, String username, String password, ApiResponseListener listener) {
        try {
            JSONObject answer = new JSONObject(get(server, username, password, ""));
            // A reply without user_info or auth throws JSONException, which reaches onFail the
            // same way as the explicit refusal below.
            if (answer.getJSONObject("user_info").getInt("auth") != 1)
                throw new Exception("Wrong user name or password");
            handler.post(() -> {
                MyApp app = MyApp.instance;
                app.iptvclient = new IptvClient(server, username, password, answer.optString("logo"));
                app.appBgImage = answer.optString("app_bg_image");
                // Both fields share one object built from the whole answer.
                app.dataModel = app.dataModelMac = new DataModel(answer);
                listener.onSuccess();
            });
        } catch (Exception e) {
            handler.post(() -> listener.onFail(e));
        }
    }

    public void loadTvCategory(Context context, ApiResponseListener listener) {
        loadCategory("get_live_categories", CategoryModel.class, CategoryModel::new,
                () -> MyApp.instance.isTodayLoadLiveCategory = true, listener);
    }

    public void loadMovieCategory(Context context, ApiResponseListener listener) {
        loadCategory("get_vod_categories", CategoryMovieModel.class, CategoryMovieModel::new,
                () -> MyApp.instance.isTodayLoadMovieCategory = true, listener);
    }

    public void loadSeriesCategory(Context context, ApiResponseListener listener) {
        loadCategory("get_series_categories", CategorySeriesModel.class, CategorySeriesModel::new,
                () -> MyApp.instance.isTodayLoadSeriesCategory = true, listener);
    }

    private <T extends CategoryModel> void loadCategory(String action, Class<T> kind,
            BiFunction<String, String, T> create, Runnable onLoaded, ApiResponseListener listener) {
        try {
            // With no signed-in client this throws NullPointerException, which onFail receives.
            IptvClient client = MyApp.instance.getIptvclient();
            JSONArray array = new JSONArray(get(client.server, client.username, client.password, "&action=" + action));
            List<T> categories = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject category = array.getJSONObject(i);
                // An entry missing either key aborts the whole load and leaves the stored rows as
                // they were.
                categories.add(create.apply(category.getString("category_id"), category.getString("category_name")));
            }
            handler.post(() -> {
                MyApp.instance.realm.executeTransaction(realm -> {
                    // Deleting and then inserting inside one transaction means reloading the same
                    // list leaves no duplicates.
                    realm.delete(kind);
                    realm.insert(categories);
                });
                onLoaded.run();
                listener.onSuccess();
            });
        } catch (Exception e) {
            handler.post(() -> listener.onFail(e));
        }
    }

    private static String get(String server, String username, String password, String action) throws Exception {
        // Only the credentials are URL-encoded. action is appended as given, so a non-empty action
        // must start with &.
        URL url = new URL(server + "/player_api.php?username=" + URLEncoder.encode(username, "UTF-8")
                + "&password=" + URLEncoder.encode(password, "UTF-8") + action);
        try (InputStream in = url.openStream()) {
            // \A matches only at the start of the input, so next returns the whole body as one
            // token; an empty body throws NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
