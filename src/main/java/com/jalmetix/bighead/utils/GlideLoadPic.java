/*
 * Two overloads load either a drawable resource id or a file path into an ImageView through Glide,
 * using the view's own context.
 */
package com.jalmetix.bighead.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class GlideLoadPic {
    public static void GlideToIV(ImageView imageView, int resId) {
        Glide.with(imageView.getContext()).load(resId).into(imageView);
    }

    public static void GlideToIV(ImageView imageView, String path) {
        Glide.with(imageView.getContext()).load(new File(path)).into(imageView);
    }
}
