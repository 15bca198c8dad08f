/*
 * Offers the same agree-or-leave choice as a transparent full-screen dialog, with both policy
 * texts opened in one WebActivity. Agreeing dismisses the dialog, stores IS_FIRST_START as true
 * and then calls displayAd on the listener if there is one. Disagreeing calls System.exit(0) at
 * once, with no message and nothing stored. setCancelable(false) follows
 * setCanceledOnTouchOutside(true), so back and outside touches leave the dialog open.
 */
package com.solviria.kurmo.ad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.solviria.kurmo.R;
import com.pelvomex.cn.ad.activity.WebActivity;
import com.pelvomex.cn.ad.util.Constants;
import com.pelvomex.cn.ad.util.SharedPreUtils;

/**
 * 用户协议和隐私政策
 */
public class UserPolicyDialog extends Dialog implements View.OnClickListener {

    private String TAG = "UserPolicyDialog";
    private final Context context;
    /**
     * May be null; only displayAd is guarded, and the dismiss and the stored flag happen either
     * way.
     */
    private OnDialogDismissListener listener;

    public UserPolicyDialog(@NonNull Context context, OnDialogDismissListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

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

    /**
     * All four ids must be present in dialog_user_policy; a missing one makes findViewById return
     * null and the call throw.
     */
    private void initView() {
        findViewById(R.id.tv_dialog_disagree).setOnClickListener(this);
        findViewById(R.id.tv_dialog_agree).setOnClickListener(this);
        findViewById(R.id.tv_yonghu).setOnClickListener(this);
        findViewById(R.id.tv_yinsi).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_disagree:
                System.exit(0);
                break;
            case R.id.tv_dialog_agree:
                dismiss();
                SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START,true);
                if (listener != null) {
                    listener.displayAd();
                }
                break;
            case R.id.tv_yonghu:
                // The two links differ only in the title and flg extras given to WebActivity: flg
                // 2 with this title here, and flg 1 for the privacy link.
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("title", "用户协议"); //用户协议标识
                intent.putExtra("flg", 2);


                context.startActivity(intent);
                break;
            case R.id.tv_yinsi:

                Intent intent1 = new Intent(context, WebActivity.class);
                intent1.putExtra("title", "隐私声明"); //隐私声明
                intent1.putExtra("flg", 1);

                context.startActivity(intent1);
                break;
        }
    }

    public interface OnDialogDismissListener {
        void displayAd();
    }
}
