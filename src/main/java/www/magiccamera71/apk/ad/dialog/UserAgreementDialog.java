/*
 * Shows a first-run agreement dialog with links to the user agreement and privacy policy pages.
 * onCreate sets the layout, binds the four text views in initView, and then resizes the window in
 * computeWeigth. Agreeing dismisses the dialog, stores true under IS_FIRST_START, and then asks
 * the listener to display an ad. Disagreeing shows a toast and ends the process. Both links start
 * activities through the context passed to the constructor.
 */
package www.magiccamera71.apk.ad.dialog;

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
    private OnDialogDismissListener listener;
    private Context context;
    private TextView tv_user_agreement;
    private TextView tv_privacy_policy;
    private TextView btn_disagree;
    private TextView btn_agree;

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
        // The window is sized after setContentView, so the full-screen layout applies to the
        // dialog as it is built.
        computeWeigth();
        setCanceledOnTouchOutside(true);
        setCancelable(false);//点击外部不可dismiss
    }

    private void computeWeigth() {
        Window window = getWindow();
        //设置Dialog全屏
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // An empty BitmapDrawable draws nothing. This replaces the default dialog frame, so only
        // the layout's own background shows.
        window.setBackgroundDrawable(new BitmapDrawable());
        //设置Dialog居中显示
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // With CENTER gravity, y is an offset from the center. Zero keeps the dialog exactly
        // centered vertically.
        layoutParams.y = 0;//将y属性设置为0
        window.setAttributes(layoutParams);
    }

    /**
     * Only delegates to Dialog.dismiss, so dismissing here has no extra side effects.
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

    @Override
    public void onClick(View v) {
        // Each id maps to one action. Clicks on any other view fall through and do nothing.
        switch (v.getId()) {
            case R.id.tv_user_agreement:
                Intent intent = new Intent(context, UserAgreementActivity.class);
                context.startActivity(intent);
                break;
            case R.id.tv_privacy_policy:
                Intent intentPrivacy = new Intent(context, PrivacyPolicyActivity.class);
                context.startActivity(intentPrivacy);
                break;
            case R.id.btn_disagree:
                // Ends the process after the toast, and no preference is written on this path.
                Toast.makeText(context, "您若不同意则无法使用App", Toast.LENGTH_SHORT).show();
                System.exit(0);
                break;
            case R.id.btn_agree:
                // The order is dismiss, then persist the flag, then the callback. The listener
                // therefore runs with the dialog already closed and the preference already
                // written.
                dismiss();
                SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
                if (listener != null) {
                    listener.displayAd();
                }
                break;
        }
    }

    /**
     * Called only from the agree path, never on dismiss in general.
     */
    public interface OnDialogDismissListener {
        void displayAd();
    }
}
