/*
 * Asks for consent when the app first starts. Two links open the user agreement and privacy policy
 * screens. Agree stores the first-start flag and asks the listener to show an ad, and disagree
 * ends the process. onCreate inflates the views, wires all four click targets, stretches the
 * window to full screen and then turns cancellation off.
 */
package com.pelvomex.cn.ad.dialog;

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

import com.pelvomex.cn.R;
import com.pelvomex.cn.ad.activity.PrivacyPolicyActivity;
import com.pelvomex.cn.ad.activity.UserAgreementActivity;
import com.pelvomex.cn.ad.util.Constants;
import com.pelvomex.cn.ad.util.SharedPreUtils;

public class UserAgreementDialog extends AlertDialog implements View.OnClickListener {

    private final OnDialogDismissListener listener;
    private final Context context;
    private TextView tv_user_agreement;
    private TextView tv_privacy_policy;
    private TextView btn_agree;
    private TextView btn_disagree;

    /**
     * The context is used to start the two policy activities and to show the toast. Starting an
     * activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws, so an Activity
     * context is expected here.
     */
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
        // Not cancelable, so neither back nor an outside tap closes it without storing consent or
        // calling the listener.
        setCanceledOnTouchOutside(true);
        setCancelable(false);

    }

    /**
     * Fills the screen and replaces the default dialog frame background with an empty drawable. It
     * also centres the window with a zero vertical offset, so the dialog's own layout alone
     * decides where its content sits.
     */
    private void computeWeigth() {
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 0;
        window.setAttributes(lp);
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_user_agreement:
                Intent userAgreement = new Intent(context, UserAgreementActivity.class);
                context.startActivity(userAgreement);
                break;
            case R.id.tv_privacy_policy:
                Intent privacy = new Intent(context, PrivacyPolicyActivity.class);
                context.startActivity(privacy);
                break;
            case R.id.btn_agree:
                // The dialog closes first, then IS_FIRST_START is written as true, then the
                // optional listener runs. By the time displayAd is called, the dialog is already
                // gone and consent is recorded.
                dismiss();
                SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
                if (listener != null) {
                    listener.displayAd();
                }
                break;
            case R.id.btn_disagree:
                // Declining shows why and then ends the process; the app is not usable without
                // agreement.
                Toast.makeText(context, "您若不同意则无法使用App", Toast.LENGTH_SHORT).show();
                System.exit(0);
                break;
            default:
                break;
        }
    }

    /**
     * Despite its name, this callback is only invoked from the agree button, never on a plain
     * dismiss or on disagree.
     */
    public interface OnDialogDismissListener {
        void displayAd();
    }
}
