package com.by.zhangying.adhelper.util;

import android.content.Context;
import android.preference.PreferenceManager;

import com.camera.sticker.App;

/** Ad slot ids, the networks' order and switches, and the stored turns. */
public class AD {

    public static String JRTT_INFO_FLOW_ID = "pangolin_info_flow";
    public static String JRTT_INFO_FLOW_LEFT_ID = "pangolin_info_flow_left";
    public static String JRTT_SCREEN_ID = "pangolin_screen";
    public static String JRTT_REWARD_VIDEO_ID = "pangolin_reward_video";
    public static String TENCENT_APP_ID = "tencent_app";
    public static String TENCENT_INFO_FLOW_ID = "tencent_info_flow";
    public static String TENCENT_INFO_FLOW_LEFT_ID = "tencent_info_flow_left";
    public static String Tencent_SCREEN_ID = "tencent_screen";
    public static String TENCENT_REWARD_VIDEO_ID = "tencent_reward_video";
    public static String DEVICE_ID = "device";

    /** 1 Pangolin first, 2 Tencent first (the two take turns), 3 Pangolin only, 4 Tencent only, 5 none. */
    public static int AD_SHOW_ORDER = 1;
    /** true lets the Pangolin network load. */
    public static boolean AD_JRTT_ON = true;
    /** true lets the Tencent network load. */
    public static boolean AD_Tencent_ON = true;

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The stored turn under key, 0 when none is stored. */
    public static int getShareValue(String key) {
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getInt(key, 0);
    }

    public static void setShareValue(String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putInt(key, value).apply();
    }
}
