/*
 * Shows a first-run consent prompt as a full-screen AlertDialog whose two text links open the user
 * agreement and privacy policy screens. Agreeing dismisses it, stores true under
 * Constants.IS_FIRST_START through SharedPreUtils, then asks the listener to show an ad.
 * Disagreeing queues a toast and calls System.exit(0). onCreate inflates the layout before
 * initView looks up the views, then sizes the window.
 */
package com.dortetra.cn.ad.dialog;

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

    private TextView tv_user_agreement;
    private TextView tv_privacy_policy;
    private TextView btn_disagree,btn_agree;
    private OnDialogDismissListener listener;
    private Context context;

    /**
     * Only the agree button calls displayAd, after dismiss() and after the flag is saved. The
     * listener may be null.
     */
    public static interface OnDialogDismissListener{
        public void displayAd();
    }//回调接口，Dialog关闭时触发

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
        // Not cancelable, so neither back nor an outside tap closes it without an answer.
        setCanceledOnTouchOutside(true);
        setCancelable(false);
    }

    /**
     * 设置窗口大小与位置
     */
    private void computeWeigth() {
        // The window fills the screen and is centred with no vertical offset (y = 0). The bare
        // BitmapDrawable replaces the theme's window background.
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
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

    private void initView(){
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
        // Link taps start activities from the constructor's context and leave the dialog open
        // behind them.
        switch (view.getId()){
            case R.id.tv_user_agreement:
                context.startActivity(new Intent(context, UserAgreementActivity.class));
                break;
            case R.id.tv_privacy_policy:
                context.startActivity(new Intent(context, PrivacyPolicyActivity.class));
                break;
            case R.id.btn_disagree:
                Toast.makeText(context,"您若不同意则无法使用App",Toast.LENGTH_SHORT).show();
                System.exit(0);
                break;
            case R.id.btn_agree:
                // Dismiss comes first, so the dialog is gone before the flag is written and the
                // listener runs.
                dismiss();
                SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START,true);
                if (listener!=null){
                    listener.displayAd();
                }
                break;
        }

    }
}
