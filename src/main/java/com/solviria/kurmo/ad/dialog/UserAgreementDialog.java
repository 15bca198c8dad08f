/*
 * Asks the user to accept the user agreement and the privacy policy before the app goes on. The
 * two links open UserAgreementActivity or PrivacyPolicyActivity on top while the dialog stays
 * open. Agreeing dismisses the dialog, stores IS_FIRST_START as true through SharedPreUtils and
 * then calls the listener's displayAd; disagreeing shows a toast and exits. The window is
 * stretched to full screen with an empty background after the content view is set.
 */
package com.solviria.kurmo.ad.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.solviria.kurmo.R;
import com.pelvomex.cn.ad.activity.PrivacyPolicyActivity;
import com.pelvomex.cn.ad.activity.UserAgreementActivity;
import com.pelvomex.cn.ad.util.Constants;
import com.pelvomex.cn.ad.util.SharedPreUtils;

/**
 * 同意《用户协议》和《隐私政策》弹窗
 */

public class UserAgreementDialog extends AlertDialog implements View.OnClickListener {

    private TextView btn_agree;
    private TextView btn_disagree, tv_user_agreement, tv_privacy_policy;
    /**
     * Optional; when it is null, agreeing still dismisses the dialog and stores the flag, but no
     * one is notified.
     */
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
        initView();
        computeWeigth();
        // setCancelable(false) comes last, so neither back nor an outside touch closes it without
        // writing IS_FIRST_START or calling displayAd.
        setCanceledOnTouchOutside(true);
        setCancelable(false);
    }

    /**
     * Stretches the window to match the parent in both directions and gives it a BitmapDrawable
     * without a bitmap, so no window background is drawn. It then centers the window with a
     * vertical offset of zero from that center.
     */
    private void computeWeigth() {
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = 0;
        window.setAttributes(params);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Every id must exist in dialog_user_agreement, or findViewById returns null and the
     * setOnClickListener calls throw.
     */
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
                // The intent carries no FLAG_ACTIVITY_NEW_TASK, so this relies on context being an
                // Activity.
                context.startActivity(new Intent(context, UserAgreementActivity.class));
                break;
            case R.id.tv_privacy_policy:
                context.startActivity(new Intent(context, PrivacyPolicyActivity.class));
                break;
            case R.id.btn_agree:
                // The flag is written only on this path, after the dialog is dismissed and before
                // displayAd runs.
                dismiss();
                SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START,true);
                if (listener != null)
                    listener.displayAd();
                break;
            case R.id.btn_disagree:
                // Ends the whole process after the toast. Nothing is stored.
                Toast.makeText(context, "您若不同意则无法使用App", Toast.LENGTH_SHORT).show();
                System.exit(0);
                break;
            default:
                break;
        }
    }

    public interface OnDialogDismissListener {
        void displayAd();
    }
}
