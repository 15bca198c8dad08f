/*
 * Shows the service agreement and privacy terms as a full-screen, transparent dialog that cannot
 * be cancelled. Both document links open WebActivity with a title and a numeric flg extra.
 * Disagreeing ends the process at once, and agreeing closes the dialog, saves IS_FIRST_START as
 * true and calls the listener to display an ad.
 */
package com.alnotro.hlpg.ad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;

import com.pelvomex.cn.ad.activity.WebActivity;
import com.pelvomex.cn.ad.util.Constants;
import com.pelvomex.cn.ad.util.SharedPreUtils;
import com.pelvomex.cn.R;

/**
 * 服务协议隐私条款
 */
public class UserPolicyDialog extends Dialog implements View.OnClickListener {
    private OnDialogDismissListener listener;
    private final Context context;
    private String TAG = "UserPolicyDialog";

    public UserPolicyDialog(@NonNull Context ctx, OnDialogDismissListener listener) {
        super(ctx);
        this.context = ctx;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_policy);
        setCanceledOnTouchOutside(true);
        // This must follow setCanceledOnTouchOutside(true), since that call makes the dialog
        // cancelable again. In this order outside touches and the back key leave it open.
        setCancelable(false);//点击外部不可dismiss
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_dialog_disagree).setOnClickListener(this);
        findViewById(R.id.tv_dialog_agree).setOnClickListener(this);
        findViewById(R.id.tv_yonghu).setOnClickListener(this);
        findViewById(R.id.tv_yinsi).setOnClickListener(this);
    }

    public interface OnDialogDismissListener {
        void displayAd();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_agree:
                dismiss();
                // The flag is saved after dismiss and before the callback. A null listener skips
                // only the callback, not the flag.
                SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
                if (listener != null) {
                    listener.displayAd();
                }
                break;
            case R.id.tv_dialog_disagree:
                // Unlike the agreement dialog, no message is shown before System.exit(0)
                // terminates the process.
                System.exit(0);
                break;
            case R.id.tv_yonghu:
                Intent intent1 = new Intent(context, WebActivity.class);
                intent1.putExtra("title", "用户协议");
                // flg 2 goes with the user agreement title and flg 1 with the privacy statement.
                // These two are the only extras this dialog passes to WebActivity.
                intent1.putExtra("flg", 2);
                context.startActivity(intent1);
                break;
            case R.id.tv_yinsi:
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("title", "隐私声明");
                intent.putExtra("flg", 1);
                context.startActivity(intent);
                break;
        }
    }
}
