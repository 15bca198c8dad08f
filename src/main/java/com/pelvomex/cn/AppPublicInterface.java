/*
 * Carries out the calls that modules make: ads go through ADHelper and RewardVideoHelper with
 * whichever activity can be found, and pictures are written into the shared MediaStore image
 * collection as JPEGs.
 */
package com.pelvomex.cn;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.FrameLayout;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.helper.RewardVideoHelper;
import com.camera.sticker.App;
import com.example.publiclibrary.PublicInterface;

import java.io.IOException;
import java.io.OutputStream;

/** The app's PublicInterface, found by AppJoint through META-INF/services. */
public class AppPublicInterface implements PublicInterface {

    @Override
    public void showInfo(FrameLayout adLayout) {
        Context context = adLayout.getContext();
        // A view's context can be a wrapper around the activity, so base contexts are unwrapped
        // until an Activity or a context that is not a wrapper is reached.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // When the view is not inside an activity, this falls back to the front screen that App
        // tracks, which can be null.
        Activity activity = context instanceof Activity ? (Activity) context : App.getApp().getCurrentActivity();
        ADHelper.getInstance().showInfoAD(activity, adLayout, 20);
    }

    @Override
    public void showVideo() {
        RewardVideoHelper.create(App.getApp()).showVideoAd(App.getApp().getCurrentActivity(), null);
    }

    @Override
    public void savePicture(Bitmap bitmap) {
        ContentResolver resolver = App.getApp().getContentResolver();
        ContentValues values = new ContentValues();
        // The millisecond timestamp gives each saved picture its own display name.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // insert creates the gallery entry and returns its uri; null means no entry was made, so
        // there is nothing to write into.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // Quality 100 keeps the most detail.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // If the write fails, the entry that was just inserted is deleted, so the gallery does
            // not keep an empty item.
            resolver.delete(uri, null, null);
        }
    }
}
