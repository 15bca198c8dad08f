/*
 * Runs the same consent flow as the other agreement dialog, but both documents open in one
 * WebActivity selected by intent extras. Disagree ends the process at once with no message. Agree
 * dismisses, records IS_FIRST_START as true and calls the optional listener. The window is full
 * screen and transparent. setCancelable(false) comes after setCanceledOnTouchOutside(true), so
 * back presses and outside taps cannot close it.
 */
package com.pelvomex.cn.ad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.pelvomex.cn.R;
import com.pelvomex.cn.ad.activity.WebActivity;
import com.pelvomex.cn.ad.util.Constants;
import com.pelvomex.cn.ad.util.SharedPreUtils;

public class UserPolicyDialog extends Dialog implements View.OnClickListener {

    private OnDialogDismissListener listener;
    private String TAG = "UserPolicyDialog";

    public UserPolicyDialog(@NonNull Context context, OnDialogDismissListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

    }

    /**
     * Used only to start WebActivity from the two document links.
     */
    private final Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_policy);
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_dialog_disagree).setOnClickListener(this);
        findViewById(R.id.tv_dialog_agree).setOnClickListener(this);

        findViewById(R.id.tv_yonghu).setOnClickListener(this);
        findViewById(R.id.tv_yinsi).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_dialog_disagree:
                // The process ends immediately, so nothing is stored and the listener is not
                // called.
                System.exit(0);
                break;
            case R.id.tv_dialog_agree:
                dismiss();
                SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
                if (listener != null) {
                    listener.displayAd();
                }
                break;
            case R.id.tv_yonghu:
                // WebActivity is given a "title" string and an integer "flg": 2 for the user
                // agreement here and 1 for the privacy statement below.
                intent = new Intent(context, WebActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("flg", 2);
                context.startActivity(intent);
                break;
            case R.id.tv_yinsi:
                intent = new Intent(context, WebActivity.class);
                intent.putExtra("title", "隐私声明");
                intent.putExtra("flg", 1);
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    public interface OnDialogDismissListener {
        void displayAd();
    }

}
