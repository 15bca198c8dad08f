package com.camera.sticker.common.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    /** Writes bitmap to path as a JPEG, recycling it afterwards when recycle is set; returns path. */
    public static String saveToFile(String path, boolean recycle, Bitmap bitmap) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        if (recycle) {
            bitmap.recycle();
        }
        return path;
    }
}
