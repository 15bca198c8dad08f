/*
 * Shows a full-screen, transparent-backed dialog after a picture is saved. On creation it inflates
 * its layout, hands the ad container to the shared PublicInterface service to fill, and wires the
 * confirm button and the close icon to one click handler. Confirming dismisses the dialog and then
 * calls the service's video method; the close icon only dismisses.
 */
package com.jalmetix.bighead.activity;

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

import com.example.publiclibrary.PublicInterface;
import com.jalmetix.bighead.R;

import io.github.prototypez.appjoint.AppJoint;

public class DialogSaveSuccess2 extends Dialog implements View.OnClickListener {
    private final Context context;
    private ImageView mIv_close;
    private boolean isCloseVisible = false;
    FrameLayout mADLayout;
    /**
     * Resolved through AppJoint when the dialog is constructed; it is used both to fill the ad
     * area and to start video playback.
     */
    PublicInterface publicInterface = AppJoint.service(PublicInterface.class);
    private Activity activity;

    public interface OnClickListener {
        void onClick();
    }

    /**
     * isCloseVisible shows the close icon when true; otherwise it is hidden.
     */
    public DialogSaveSuccess2(@NonNull Context context, boolean isCloseVisible) {
        super(context);
        this.context = context;
        this.isCloseVisible = isCloseVisible;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save_success2); /// 对话框本身的布局
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        // 设置窗口背景色透明叠加
        getWindow().setBackgroundDrawable(new ColorDrawable(this.getContext().getResources().getColor(R.color.transparent)));
        // 设置窗口宽高
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView() {
        mADLayout = findViewById(R.id.fl_ad);
        publicInterface.showInfo(mADLayout);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        mIv_close = findViewById(R.id.iv_close);
        // INVISIBLE rather than GONE keeps the icon's space in the layout, so the rest of the
        // dialog does not shift when the icon is hidden.
        if (isCloseVisible) {
            mIv_close.setVisibility(View.VISIBLE);
        } else {
            mIv_close.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_yes) {
            dismiss();
            // 这是播放视频的接口
            publicInterface.showVideo();
        } else if (id == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    protected void onStop(){
        super.onStop();
    }



}
