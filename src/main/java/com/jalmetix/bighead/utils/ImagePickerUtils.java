package com.jalmetix.bighead.utils;

import android.content.Context;

import com.lzy.imagepicker.ImagePicker;

/** Sets up the shared image picker. */
public class ImagePickerUtils {
    public static void init() {
        ImagePicker.getInstance();
    }

    public static void setOneSelected() {
        ImagePicker.getInstance().setSelectLimit(1);
    }

    /** The on-screen crop frame, a square of dp on each side. */
    public static void setFocusLength(Context context, float dp) {
        int px = (int) (dp * context.getResources().getDisplayMetrics().density);
        ImagePicker.getInstance().setFocusWidth(px);
        ImagePicker.getInstance().setFocusHeight(px);
    }

    /** The saved crop, a square of px on each side. */
    public static void setOutLength(int px) {
        ImagePicker.getInstance().setOutPutX(px);
        ImagePicker.getInstance().setOutPutY(px);
    }
}
