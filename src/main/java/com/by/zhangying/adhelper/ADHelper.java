package com.by.zhangying.adhelper;

import android.app.Activity;
import android.widget.FrameLayout;

import com.by.zhangying.adhelper.helper.InformationFlowHelper;

/** Entry point for the screens' ad slots. */
public class ADHelper {

    private static ADHelper instance;

    public static synchronized ADHelper getInstance() {
        if (instance == null) {
            instance = new ADHelper();
        }
        return instance;
    }

    /** Fills adLayout with an information-flow ad, padding (dp) on each side, in the networks' turn. */
    public void showInfoAD(Activity activity, FrameLayout adLayout, int padding) {
        InformationFlowHelper.create(activity.getApplicationContext()).showInfoAd(adLayout, padding, activity);
    }
}
