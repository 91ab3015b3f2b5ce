/*
 * Application singleton holding the app-wide session: the Realm store, the signed-in client,
 * provider data and a load flag for each category kind. onCreate must run before anything reads
 * instance or realm. refreshData wipes the session so a new sign-in starts from nothing. The
 * parental password is kept in the private settings preferences.
 */
package com.drabedex.legacystb;

import android.app.Application;
import android.content.SharedPreferences;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drabedex.legacystb.models.DataModel;
import com.drabedex.legacystb.models.IptvClient;

import io.realm.Realm;

public class MyApp extends Application {

    /**
     * Assigned in onCreate, so static reads made before the application starts see null.
     */
    public static MyApp instance;
    public Realm realm;
    // Set at sign-in by ApiCaller.login.
    public IptvClient iptvclient;
    public String appBgImage;
    public DataModel dataModel, dataModelMac;
    public boolean isTodayLoadLiveCategory, isTodayLoadMovieCategory, isTodayLoadSeriesCategory;
    private SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Realm.init(this);
        realm = Realm.getDefaultInstance();
        preferences = getSharedPreferences("settings", MODE_PRIVATE);
    }

    public IptvClient getIptvclient() {
        return iptvclient;
    }

    public String getAppBgImage() {
        return appBgImage;
    }

    public void setAppBgImage(ImageView view) {
        Glide.with(view).load(appBgImage).into(view);
    }

    public String getParentPassword() {
        // Defaults to 0000 until setParentPassword has stored a value.
        return preferences.getString("parent_password", "0000");
    }

    public void setParentPassword(String password) {
        preferences.edit().putString("parent_password", password).apply();
    }

    public void refreshData() {
        // Removes every stored class, then clears the in-memory session below.
        realm.executeTransaction(Realm::deleteAll);
        isTodayLoadLiveCategory = isTodayLoadMovieCategory = isTodayLoadSeriesCategory = false;
        iptvclient = null;
        appBgImage = null;
        dataModel = dataModelMac = null;
    }
}
