package com.solviria.lib.baseui.utils;

import android.app.Activity;
import android.view.View;

public class StatusBarDarkUtil {
    /** dark: dark status bar icons, for a light bar; otherwise light icons. */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
