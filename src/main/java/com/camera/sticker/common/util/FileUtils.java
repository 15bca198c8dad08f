/*
 * Hands out one shared instance whose method builds the sticker folder under the app's external
 * Pictures directory and returns its path as a string.
 */
package com.camera.sticker.common.util;

import android.os.Environment;

import com.camera.sticker.App;

import java.io.File;

public class FileUtils {
    private static final FileUtils inst = new FileUtils();

    public static FileUtils getInst() {
        return inst;
    }

    /** The app's folder for the sticker photos, created when missing. */
    public String getPhotoSavedPath() {
        File dir = new File(App.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Sticker");
        dir.mkdirs();
        return dir.getPath();
    }
}
