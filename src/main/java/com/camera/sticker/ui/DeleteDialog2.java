/*
 * Shows a full-screen confirmation dialog with yes and no buttons, and hands its fl_ad frame to a
 * PublicInterface service looked up through AppJoint. Pressing yes runs the caller's
 * OnClickListener callback and then dismisses the dialog. Pressing no only dismisses it. The
 * layout must be set in onCreate before initView and the frame lookup run, because both find views
 * inside dialog_delete2.
 */
package com.camera.sticker.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.camera.sticker.R;
import com.example.publiclibrary.PublicInterface;

import io.github.prototypez.appjoint.AppJoint;

public class DeleteDialog2 extends Dialog implements View.OnClickListener {

    private String TAG = "AddCityDialog";
    private final Context context;
    private final OnClickListener listener;
    private TextView title;
    private String mTv_title;
    private Activity activity;

    public DeleteDialog2(Context context, OnClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete2);
        setCanceledOnTouchOutside(true);
        // This runs after setCanceledOnTouchOutside, so the back key does not cancel the dialog.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        // The transparent window covers the whole screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
        // The service is looked up each time the dialog is created. It comes after setContentView
        // because findViewById needs the inflated layout to find fl_ad.
        PublicInterface publicInterface = AppJoint.service(PublicInterface.class);
        mADLayout = findViewById(R.id.fl_ad);
        publicInterface.showInfo(mADLayout);
    }


    private void initView() {
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_yes) {
            // With a null listener, yes behaves like no and only dismisses.
            if (listener != null) {
                // The callback runs before dismiss, so it is called while the dialog is still
                // showing.
                listener.onClick();
            }
            this.dismiss();
        } else if (id == R.id.btn_no) {
            this.dismiss();
        }
    }

    public interface OnClickListener {
        void onClick();
    }

    private FrameLayout mADLayout;

    @Override
    protected void onStop() {
        super.onStop();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message, whatever its what value, triggers the same callback. Afterwards all
            // pending callbacks and messages on this handler are cleared, so queued repeats do not
            // fire again.
            if (listener != null) {
                listener.onClick();
            }
            mHandler.removeCallbacksAndMessages(null);
        }
    };
}
