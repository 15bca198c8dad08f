/*
 * Shows a full-screen exit confirmation dialog with a transparent window background that also
 * hosts an ad. onCreate inflates the layout and sets the window options, then initView wires the
 * two buttons and asks ADHelper to load an info ad into the fl_ad container. A tap on the yes
 * button runs the caller's callback and then dismisses, while the no button only dismisses.
 */
package com.melvoza.vt.ad.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.by.zhangying.adhelper.ADHelper;
import com.pelvomex.cn.R;

public class ExitDialog extends Dialog implements View.OnClickListener {

    private FrameLayout mADLayout;

    public interface OnClickListener {
        void onClick();
    }

    private Activity activity;
    private String TAG = "AddCityDialog";
    /**
     * May be null; the yes button and the handler both check it before calling.
     */
    private final OnClickListener listener;
    private final Context context;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (listener != null) {
                listener.onClick();
            }
            mHandler.removeCallbacksAndMessages(null);
        }
    };
    
    /**
     * The context is later cast to Activity for the ad load, so anything else makes initView throw
     * ClassCastException.
     */
    public ExitDialog(@NonNull Context context, OnClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);

        // setCancelable(false) runs last and clears the cancel flag that this call turned on, so
        // neither back nor an outside touch closes the dialog; only the buttons do.
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView() {
        mADLayout = findViewById(R.id.fl_ad);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);
        // The ad is loaded last, so both buttons are already wired if this call throws.
        ADHelper.getInstance().showInfoAD((Activity) context, mADLayout, 20);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_yes:
                // The callback runs first, while the dialog is still showing, and dismiss follows.
                if (listener != null) {
                    listener.onClick();
                }
                dismiss();
                break;
            case R.id.btn_no:
                dismiss();
                break;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }
}
