/*
 * Reads and writes one string under a fixed key; the caller supplies the default returned when
 * nothing is stored.
 */
package com.jalmetix.bighead.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/** Keeps the add-V screen's state, as JSON, in the app's SharedPreferences. */
public class BHSPUtils {
    private static final String KEY = "big_head_bean";

    public static String getBHBean(Context context, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, defValue);
    }

    public static void saveBHBean(Context context, String json) {
        // apply writes to disk asynchronously.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY, json).apply();
    }
}
