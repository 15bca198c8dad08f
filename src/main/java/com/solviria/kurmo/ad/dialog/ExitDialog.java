/*
 * Shows a full-screen exit prompt with a transparent window background, a yes and a no button, and
 * an info-flow ad that ADHelper loads into the fl_ad container when the dialog is first created.
 * Pressing yes calls the listener's onClick and then dismisses, while pressing no only dismisses.
 * setCancelable(false) runs after setCanceledOnTouchOutside(true), so neither back nor an outside
 * touch closes the dialog, and the buttons are the only way out.
 */
package com.solviria.kurmo.ad.dialog;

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

import com.solviria.kurmo.R;
import com.by.zhangying.adhelper.ADHelper;

/**
 * description: 退出弹窗
 */
public class ExitDialog extends Dialog implements View.OnClickListener {

    private String TAG = "AddCityDialog";
    private final Context context;
    /**
     * May be null; both the yes button and the handler check it before calling.
     */
    private final ExitDialog.OnClickListener listener;

    private Activity activity;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (listener != null) {
                listener.onClick();
            }
            mHandler.removeCallbacksAndMessages(null);
        }
    };

    private FrameLayout mADLayout;

    public ExitDialog(@NonNull Context context, ExitDialog.OnClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
    }

    /**
     * The context given to the constructor must be an Activity, since it is cast for the ad call.
     * This runs after setContentView so that the ids resolve.
     */
    private void initView() {
        mADLayout = findViewById(R.id.fl_ad);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);

        //展示信息流广告
        ADHelper.getInstance().showInfoAD((Activity) context, mADLayout, 20);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_no:
                dismiss();
                break;
            // The listener runs before dismiss, so it still sees the dialog showing.
            case R.id.btn_yes:
                if (listener != null) {
                    listener.onClick();
                }
                dismiss();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    public interface OnClickListener {
        void onClick();
    }
}
