/*
 * Draws a feed item's photo and labels inside the dialog's layout, captures that layout as a
 * bitmap and saves it as a JPEG in the photo save folder. Both steps are posted on pictureLayout:
 * the image and labels are drawn after 200 ms and the capture runs after 1000 ms. The capture
 * therefore includes them only if they have been drawn by then. bindPic reads mCView, which only
 * initView sets, so it must be called after initView has run.
 */
package com.camera.sticker.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.camera.sticker.R;
import com.camera.sticker.common.util.FileUtils;
import com.camera.sticker.common.util.ImageUtils;
import com.camera.sticker.common.util.TimeUtils;
import com.camera.sticker.customview.LabelView;
import com.camera.sticker.model.FeedItem;
import com.camera.sticker.model.TagItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PhotoSaveDialog extends BaseCustomDialog {

    RelativeLayout pictureLayout;
    ImageView picture;
    private View mCView;
    private List<TagItem> tagList = new ArrayList<>();



    public PhotoSaveDialog(@NonNull Context context) {
        super(context);
    }

    public List<TagItem> getTagList() {
        return tagList;
    }

    public void setTagList(List<TagItem> tagList) {
        if (this.tagList.size() > 0){
            this.tagList.clear();
        }
        this.tagList.addAll(tagList);
    }
    @Override
    protected void initView(View mCView) {
        this.mCView = mCView;
    }
    @Override
    public int initLayout() {
        return R.layout.dialog_save;
    }

    public PhotoSaveDialog bindPic(FeedItem feedItem, Activity activity) {
        pictureLayout = mCView.findViewById(R.id.pictureLayout);
        picture = mCView.findViewById(R.id.picture);

        // The tags are copied into this dialog's own list, which the delayed runnable reads.
        setTagList(feedItem.getTagList());

        Log.e("asdadsdaasasd",pictureLayout.toString());
        pictureLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                picture.setImageBitmap(BitmapFactory.decodeFile(feedItem.getImgPath()));
                for (TagItem tagItem : getTagList()) {
                    LabelView labelView = new LabelView(activity);
                    labelView.init(tagItem);
                    // Uses the same scaling as the photo grid: each coordinate is multiplied by
                    // the layout width divided by 1242.
                    labelView.draw(pictureLayout, (int) (tagItem.getX() * (pictureLayout.getWidth() / 1242D)), (int) (tagItem.getY() * (pictureLayout.getWidth() / 1242D)), tagItem.isLeft());
                    labelView.wave();
                }
            }
        }, 200L);
        pictureLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                onSave(activity);
            }
        }, 1000L);
        return this;
    }

    /**
     * The file name is the current time to the second, so two saves in the same second share a
     * name. The JPEG is written at quality 90 to the path that ImageUtils.saveToFile returns. The
     * dialog is dismissed at the end whether or not the save worked.
     */
    public void onSave(Activity activity) {
        Bitmap bitmap = screenShotView(pictureLayout);//获取控件截图

        try {
            File bitmapFile;
            String displayName = TimeUtils.dtFormat(new Date(), "yyyyMMddHHmmss");
            bitmapFile = new File(ImageUtils.saveToFile(FileUtils.getInst().getPhotoSavedPath() + "/" + displayName + ".jpg", false, bitmap));

            // The stream is closed however the write ends; a failed write reaches the outer catch.
            try (FileOutputStream fos = new FileOutputStream(bitmapFile)) {
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                    fos.flush();
                } else {
                    throw new IOException("JPEG not written: " + bitmapFile);
                }
            }

            // Shown only when saving succeeded.
            new DialogSaveSuccess3(activity, false).show();
        } catch (Exception e) {
            Toast.makeText(activity, "图片处理错误，请退出相机并重试", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }

        dismiss();
    }


    /**
     * Builds the view's drawing cache, takes a bitmap from it, then turns the cache off and
     * destroys it, so each call builds the cache again.
     */
    public static Bitmap screenShotView(View view) {

        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap b = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();

        return b;
    }
}
