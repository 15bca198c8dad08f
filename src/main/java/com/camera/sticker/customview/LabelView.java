package com.camera.sticker.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.camera.sticker.model.TagItem;

/** A label on a photo: its text on a dark rounded background, placed at its point. */
public class LabelView extends TextView {

    public LabelView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setPadding(16, 6, 16, 6);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xAA000000);
        background.setCornerRadius(24);
        setBackground(background);
    }

    public void init(TagItem tagItem) {
        setText(tagItem.getName());
    }

    /** Adds the label to parent with its point at (x, y): its left edge there when isLeft, else its right edge. */
    public void draw(RelativeLayout parent, int x, int y, boolean isLeft) {
        measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = isLeft ? x : Math.max(0, x - getMeasuredWidth());
        params.topMargin = Math.max(0, y - getMeasuredHeight() / 2);
        parent.addView(this, params);
    }

    /** Starts a small endless pulse. */
    public void wave() {
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.08f, 1f, 1.08f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(600);
        pulse.setRepeatCount(Animation.INFINITE);
        pulse.setRepeatMode(Animation.REVERSE);
        startAnimation(pulse);
    }
}
