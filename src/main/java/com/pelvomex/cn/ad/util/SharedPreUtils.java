/*
 * Keeps boolean flags in the application's default SharedPreferences behind one lazily created
 * instance; every read and write looks the preferences up again through App.getApp(), so no handle
 * is cached.
 */
package com.pelvomex.cn.ad.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.camera.sticker.App;

/** The app's flags, kept in the application's SharedPreferences. */
public class SharedPreUtils {

    private static SharedPreUtils instance;

    public static synchronized SharedPreUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreUtils();
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(App.getApp());
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply() updates memory at once and saves in the background, so a later getBoolean
        // already sees the value.
        preferences().edit().putBoolean(key, value).apply();
    }
}
