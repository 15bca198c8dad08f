/*
 * Shows a full-screen exit confirmation with a transparent background and a feed ad loaded into
 * its ad container. onCreate sets the layout and window, then initView wires the two buttons and
 * requests the ad straight away, using the constructor's context as the host activity. "Yes" calls
 * the caller's listener and then closes the dialog. "No" only closes it.
 */
package com.pelvomex.cn.ad.dialog;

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

    private String TAG = "AddCityDialog";
    private final OnClickListener listener;
    private FrameLayout mADLayout;
    private final Context context;
    private Activity activity;

    /**
     * The context must be an Activity, because initView casts it to one for the ad request. Any
     * other Context makes creating the dialog fail with a ClassCastException.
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
        setCanceledOnTouchOutside(true);
        // This runs after setCanceledOnTouchOutside(true), which on its own makes the dialog
        // cancelable again. Doing it last means back presses and outside taps cannot close the
        // dialog, so only the two buttons can.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        initView();
    }

    private void initView() {
        mADLayout = findViewById(R.id.fl_ad);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);

        //获取信息流广告
        ADHelper.getInstance().showInfoAD((Activity) context, mADLayout, 20);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_yes:
                // The listener is optional. When it is null, "yes" just closes the dialog, the
                // same as "no".
                if (listener != null) {
                    listener.onClick();
                }
                dismiss();
                break;
            case R.id.btn_no:
                dismiss();
                break;
            default:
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

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (listener != null) {
                listener.onClick();
            }
            mHandler.removeCallbacksAndMessages(null);
        }
    };
}
