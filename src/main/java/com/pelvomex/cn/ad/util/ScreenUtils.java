/*
 * Forwards the context to AD.getScreenWidth and returns its result unchanged.
 */
package com.pelvomex.cn.ad.util;

import android.content.Context;

import com.by.zhangying.adhelper.util.AD;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return AD.getScreenWidth(context);
    }
}
