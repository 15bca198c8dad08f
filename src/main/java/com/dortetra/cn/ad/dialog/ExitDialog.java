/*
 * Shows a full-screen dialog with a transparent background, yes and no buttons, and a native feed
 * ad that ADHelper fills into the fl_ad frame once the views are set up. Yes runs the caller's
 * callback and then dismisses; no only dismisses.
 */
package com.dortetra.cn.ad.dialog;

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

public class ExitDialog extends Dialog implements View.OnClickListener{

    private String TAG = "AddCityDialog";

    private Activity activity;
    private final Context context;

    public interface OnClickListener {
        void onClick();
    }

    private final OnClickListener listener;

    private FrameLayout mADLayout;

    /**
     * The context must be an Activity, because initView casts it to one for the ad call. The
     * listener may be null.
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

        // Order matters here: setCanceledOnTouchOutside(true) also turns cancelable on, and the
        // later setCancelable(false) turns it off again. As a result, neither an outside tap nor
        // the back key closes the dialog.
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

        // 原生信息流广告
        ADHelper.getInstance().showInfoAD((Activity)context,mADLayout, 20);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_yes:
                // The callback fires before dismiss(), while the dialog is still showing. With a
                // null listener, the yes button just closes the dialog.
                if (listener != null){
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

    /**
     * This Handler is bound to the looper of the thread that creates the dialog. On any message it
     * fires the yes callback, then drops every queued message and callback, so the queued ones do
     * not fire it again.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (listener != null){
                listener.onClick();
            }
            mHandler.removeCallbacksAndMessages(null);
        }
    };

}
