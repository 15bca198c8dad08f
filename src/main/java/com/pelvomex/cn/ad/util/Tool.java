/*
 * Static helpers: share values, px-to-dip conversion and screen width pass straight to AD, and
 * getVersionCode reads versionCode from the app's own installed package info.
 */
package com.pelvomex.cn.ad.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.by.zhangying.adhelper.util.AD;

public class Tool {
    public static int getShareValue(String key) {
        return AD.getShareValue(key);
    }

    public static void setShareValue(String key, int value) {
        AD.setShareValue(key, value);
    }

    public static float px2dip(Context context, int px) {
        return AD.px2dip(context, px);
    }

    public static int getScreenWidth(Context context) {
        return AD.getScreenWidth(context);
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
