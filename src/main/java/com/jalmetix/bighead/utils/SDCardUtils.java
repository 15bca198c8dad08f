package com.jalmetix.bighead.utils;

import android.os.Environment;

import com.camera.sticker.App;

import java.io.File;

public class SDCardUtils {
    /** The app's folder for the add-V pictures, created when missing. */
    public static String getZwydBigHeadRootDirectoryPath() {
        File dir = new File(App.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "BigHead");
        dir.mkdirs();
        return dir.getPath();
    }
}
