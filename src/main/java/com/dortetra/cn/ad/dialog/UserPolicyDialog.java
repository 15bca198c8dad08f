/*
 * Shows another first-run consent prompt: a full-screen, transparent dialog whose two links both
 * open WebActivity. The two links differ only in the title extra and an int extra flg, which is 2
 * for the user agreement link and 1 for the privacy link. Agreeing dismisses the dialog, saves
 * true under Constants.IS_FIRST_START and calls the optional listener. Disagreeing calls
 * System.exit(0) at once.
 */
package com.dortetra.cn.ad.dialog;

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

    private String TAG = "UserPolicyDialog";
    private OnDialogDismissListener listener;
    private final Context context;

    public interface OnDialogDismissListener{
        void displayAd();
    }

    public UserPolicyDialog(@NonNull Context context, OnDialogDismissListener  listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_policy);

        // setCancelable(false) comes after setCanceledOnTouchOutside(true), so the dialog ends up
        // not cancelable and ignores the back key and outside taps.
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // initView must run after setContentView, since findViewById searches the inflated layout.
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_dialog_disagree).setOnClickListener(this);
        findViewById(R.id.tv_dialog_agree).setOnClickListener(this);
        findViewById(R.id.tv_yonghu).setOnClickListener(this);
        findViewById(R.id.tv_yinsi).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_dialog_disagree:
                // No message is shown before the process ends.
                System.exit(0);
                break;
            case R.id.tv_dialog_agree:
                // The flag is written even when the listener is null. The dialog is already
                // dismissed when displayAd runs.
                dismiss();
                SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START,true);
                if (listener!=null){
                    listener.displayAd();
                }

                break;
            case R.id.tv_yonghu:
                Intent userIntent = new Intent(context, WebActivity.class);
                userIntent.putExtra("title","用户协议");
                userIntent.putExtra("flg",2);
                context.startActivity(userIntent);
                break;
            case R.id.tv_yinsi:
                Intent privacyIntent = new Intent(context,WebActivity.class);
                privacyIntent.putExtra("title","隐私声明");
                privacyIntent.putExtra("flg",1);
                context.startActivity(privacyIntent);
                break;

        }
    }

}
