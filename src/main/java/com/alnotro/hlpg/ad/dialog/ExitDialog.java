/*
 * Shows a full-screen exit confirmation dialog with yes and no buttons and an information-flow ad
 * loaded into a frame inside it. Yes runs the caller's callback and then closes the dialog; no
 * only closes it. The window is made transparent and stretched to match the parent before the
 * views are wired up.
 */
package com.alnotro.hlpg.ad.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.by.zhangying.adhelper.ADHelper;
import com.pelvomex.cn.R;

/**
 * 应用退出弹出的窗口
 */
public class ExitDialog extends Dialog implements View.OnClickListener {
    private String TAG = "AddCityDialog";
    private final Context context;
    private final OnClickListener listener;
    private FrameLayout mADLayout;
    private Activity activity;

    public ExitDialog(@NonNull Context ctx, OnClickListener listener) {
        super(ctx);
        this.listener = listener;
        this.context = ctx;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        setCanceledOnTouchOutside(true);
        // This comes after setCanceledOnTouchOutside(true), which on Android also makes the dialog
        // cancelable again. In this order neither an outside touch nor the back key closes the
        // dialog, so only the two buttons do.
        setCancelable(false);//点击外部不可dismiss
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView() {
        mADLayout = findViewById(R.id.fl_ad);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);
        // The constructor's context is cast to Activity here, so the dialog must be built with an
        // Activity or this throws ClassCastException.
        ADHelper.getInstance().showInfoAD((Activity) context,mADLayout,20);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_no:
                dismiss();
                break;
            case R.id.btn_yes:
                // The callback runs before dismiss, while the dialog is still showing. With a null
                // listener the dialog just closes.
                if (listener != null) listener.onClick();
                dismiss();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (listener != null) listener.onClick();
            mHandler.removeCallbacksAndMessages(null);
        }
    };

    public interface OnClickListener {
        void onClick();
    }
}
