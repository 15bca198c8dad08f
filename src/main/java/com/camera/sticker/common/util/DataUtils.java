package com.camera.sticker.common.util;

import android.content.Context;
import android.preference.PreferenceManager;

/** String values in the app's SharedPreferences. */
public class DataUtils {
    /** The value under key, "" when none is stored. */
    public static String getStringPreferences(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    public static void setStringPreferences(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
