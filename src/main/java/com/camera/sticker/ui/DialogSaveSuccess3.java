/*
 * Shows a full-screen success dialog that hands its fl_ad frame to the AppJoint PublicInterface
 * service, and offers a yes button and an optional close icon. The constructor's isCloseVisible
 * flag decides, when the view is built, whether the close icon can be seen. Yes dismisses the
 * dialog and then asks the same service to show a video. Close only dismisses.
 */
package com.camera.sticker.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.camera.sticker.R;
import com.example.publiclibrary.PublicInterface;

import io.github.prototypez.appjoint.AppJoint;

public class DialogSaveSuccess3 extends Dialog implements View.OnClickListener {
    private final Context context;
    private Activity activity;
    private boolean isCloseVisible = false;

    public DialogSaveSuccess3(@NonNull Context context, boolean isCloseVisible) {
        super(context);
        this.context = context;
        this.isCloseVisible = isCloseVisible;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save_success3);
        setCanceledOnTouchOutside(true);
        // This runs after setCanceledOnTouchOutside, so the back key does not cancel the dialog.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        // The transparent window covers the whole screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
    }

    private ImageView mIv_close;
    /**
     * This is resolved when the dialog object is constructed, before onCreate, so initView and
     * onClick share one service instance.
     */
    PublicInterface publicInterface = AppJoint.service(PublicInterface.class);

    private void initView() {
        mADLayout = findViewById(R.id.fl_ad);
        publicInterface.showInfo(mADLayout);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        mIv_close = findViewById(R.id.iv_close);
        // isCloseVisible shows the close icon; otherwise it is hidden.
        if (isCloseVisible) {
            mIv_close.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout, so the other views
            // do not shift when it is hidden.
            mIv_close.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_yes) {
            // Dismissing comes first, so the dialog is already closing when the video is
            // requested.
            this.dismiss();
            publicInterface.showVideo();
        } else if (id == R.id.iv_close) {
            this.dismiss();
        }
    }

    public interface OnClickListener {
        void onClick();
    }

    FrameLayout mADLayout;

    @Override
    protected void onStop() {
        super.onStop();
    }
}
