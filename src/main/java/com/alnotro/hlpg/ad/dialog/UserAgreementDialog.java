/*
 * Asks the user to accept the user agreement and privacy policy in a full-screen dialog that
 * cannot be cancelled. The two links open their own activities and leave the dialog showing.
 * Disagreeing shows a toast and ends the process. Agreeing closes the dialog, stores the
 * IS_FIRST_START flag as true and lets the caller show an ad.
 */
package com.alnotro.hlpg.ad.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvomex.cn.ad.activity.PrivacyPolicyActivity;
import com.pelvomex.cn.ad.activity.UserAgreementActivity;
import com.pelvomex.cn.ad.util.Constants;
import com.pelvomex.cn.ad.util.SharedPreUtils;
import com.pelvomex.cn.R;

public class UserAgreementDialog extends AlertDialog implements View.OnClickListener {

    private TextView tv_user_agreement, tv_privacy_policy;
    private TextView btn_disagree, btn_agree;
    private OnDialogDismissListener listener;
    private Context context;

    public UserAgreementDialog(Context context, OnDialogDismissListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_user_agreement);
        // The content view is set first because initView looks up its views by id inside it.
        // Before that, findViewById returns null and the listener calls would throw.
        initView();
        computeWeigth();
        setCanceledOnTouchOutside(true);
        // As in the other dialogs, this follows setCanceledOnTouchOutside(true), which would
        // otherwise leave the dialog cancelable. In this order only the buttons close it.
        setCancelable(false);
    }

    private void computeWeigth() {
        Window dialogWindow = getWindow();
        // Stretches the window over the whole screen, centred with no vertical offset, on an empty
        // bitmap background so only the layout's own drawing shows.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        //设置window背景
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置window位置
        dialogWindow.setGravity(Gravity.CENTER);
        // 获得窗口属性,控制dialog的弹出位置
        WindowManager.LayoutParams wlp = dialogWindow.getAttributes();
        wlp.y = 0;
        dialogWindow.setAttributes(wlp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void initView() {
        tv_user_agreement = findViewById(R.id.tv_user_agreement);
        tv_privacy_policy = findViewById(R.id.tv_privacy_policy);
        btn_disagree = findViewById(R.id.btn_disagree);
        btn_agree = findViewById(R.id.btn_agree);

        tv_user_agreement.setOnClickListener(this);
        tv_privacy_policy.setOnClickListener(this);
        btn_agree.setOnClickListener(this);
        btn_disagree.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_user_agreement:
                Intent intent = new Intent(context, UserAgreementActivity.class);
                context.startActivity(intent);
                break;
            case R.id.tv_privacy_policy:
                Intent intent1 = new Intent(context, PrivacyPolicyActivity.class);
                context.startActivity(intent1);
                break;
            case R.id.btn_disagree:
                Toast.makeText(context, "您若不同意则无法使用App", Toast.LENGTH_SHORT).show();
                // System.exit(0) terminates the whole process, so no later code in this dialog or
                // its host runs.
                System.exit(0);
                break;
            case R.id.btn_agree:
                // Closes the dialog first, then records consent and notifies the listener. With a
                // null listener the flag is still saved.
                dismiss();
                SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
                if (listener != null) {
                    listener.displayAd();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Invoked only after the user agrees; the dialog itself shows no ad.
     */
    public interface OnDialogDismissListener {
        void displayAd();
    }
}
