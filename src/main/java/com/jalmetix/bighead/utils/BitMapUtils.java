/*
 * Draws in layers on a new 1000x1000 white bitmap: first the photo, then the badge, then the text,
 * so each later layer covers the earlier ones.
 */
package com.jalmetix.bighead.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.jalmetix.bighead.R;
import com.jalmetix.bighead.bean.BigHeadBean;
import com.solviria.lib.baseui.utils.EmptyUtils;

/** Composes the add-V picture. */
public class BitMapUtils {
    private static final int SIZE = 1000;

    /** The picked photo (or the default logo) as a square, the badge icon at its lower right and the tag text beside it. */
    public static Bitmap syntheticImg(Context context, BigHeadBean bean) {
        Bitmap result = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        // An empty path, or a file that does not decode, falls back to the default logo.
        Bitmap photo = EmptyUtils.isEmpty(bean.getBHImgPath()) ? null : BitmapFactory.decodeFile(bean.getBHImgPath());
        if (photo == null) {
            photo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_default_logo);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // A null source rect draws the whole photo scaled into the square, so a photo that is not
        // square is stretched rather than cropped.
        canvas.drawBitmap(photo, null, new Rect(0, 0, SIZE, SIZE), paint);
        Bitmap badge = BitmapFactory.decodeResource(context.getResources(), bean.getBHIcon());
        // The badge is 250 px square, spanning 730 to 980 on both axes, 20 px in from the right
        // and bottom edges.
        int badgeSize = SIZE / 4;
        // When the icon id does not decode to a bitmap, no badge is drawn.
        if (badge != null) {
            canvas.drawBitmap(badge, null, new Rect(SIZE - badgeSize - 20, SIZE - badgeSize - 20, SIZE - 20, SIZE - 20), paint);
        }
        if (!EmptyUtils.isEmpty(bean.getBHTagTxt())) {
            // Color and shadow are set only after the bitmaps are drawn, so they affect the text
            // alone.
            paint.setColor(Color.WHITE);
            paint.setTextSize(64);
            paint.setShadowLayer(4, 0, 0, Color.BLACK);
            // The y coordinate is the text's baseline, so the text sits just above 940 at the
            // lower left.
            canvas.drawText(bean.getBHTagTxt(), 40, SIZE - 60, paint);
        }
        return result;
    }
}
