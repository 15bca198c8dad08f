/*
 * Presents a full-screen first-launch agreement prompt that the user must answer. onCreate
 * inflates the layout, wires four text views in initView and then sizes the window in
 * computeWeigth. The two link views open the user agreement and privacy policy screens without
 * closing the dialog. Agreeing dismisses it, stores Constants.IS_FIRST_START as true through
 * SharedPreUtils and asks the listener to show an ad, while disagreeing ends the process.
 */
package com.melvoza.vt.ad.dialog;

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

import com.pelvomex.cn.ad.activity.PrivacyPolicyActivity;
import com.pelvomex.cn.ad.activity.UserAgreementActivity;
import com.pelvomex.cn.ad.util.Constants;
import com.pelvomex.cn.ad.util.SharedPreUtils;
import com.pelvomex.cn.R;

public class UserAgreementDialog extends AlertDialog implements View.OnClickListener {
    private TextView tv_user_agreement;
    private TextView tv_privacy_policy;
    private TextView btn_disagree;
    private TextView btn_agree;
    /**
     * Optional; a null listener only skips the ad step after agreement.
     */
    private OnDialogDismissListener listener;
    /**
     * Used to start the linked activities and to show the toast.
     */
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
        // Outside touch turns cancelable on and the next line turns it off again, so neither back
        // nor an outside touch closes it without an answer.
        setCanceledOnTouchOutside(true);
        setCancelable(false);
    }

    /**
     * Stretches the window to fill the screen and sets an empty BitmapDrawable as its background,
     * so the default dialog frame is not drawn. It then centres the window and sets a zero
     * vertical offset through the window attributes.
     */
    private void computeWeigth() {
        Window window = getWindow();
        WindowManager.LayoutParams lp;
        //设置宽高
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.CENTER);
        //设置位置
        lp = window.getAttributes();
        lp.y = 0;
        window.setAttributes(lp);
    }

    /**
     * Only delegates to the superclass, so dismissing triggers nothing of this dialog's own.
     */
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

    /**
     * The only callback this dialog raises, called once the user agrees.
     */
    public interface OnDialogDismissListener {
        void displayAd();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the document screen on top while the dialog stays open, so the user comes back
            // to the same choice.
            case R.id.tv_user_agreement:
                context.startActivity(new Intent(context, UserAgreementActivity.class));
                break;
            case R.id.tv_privacy_policy:
                context.startActivity(new Intent(context, PrivacyPolicyActivity.class));
                break;
            case R.id.btn_agree:
                // Order on agreement: dismiss first, then store the first-start flag as true, then
                // run the ad callback if a listener was given.
                dismiss();
                SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
                if (listener != null) {
                    listener.displayAd();
                }
                break;
            case R.id.btn_disagree:
                // Terminates the whole process after the toast, and the first-start flag stays
                // unwritten.
                Toast.makeText(context, "您若不同意则无法使用App", Toast.LENGTH_SHORT).show();
                System.exit(0);
                break;
        }
    }
}
