/*
 * Shows a full-screen, transparent, non-cancelable policy dialog with agree and disagree buttons
 * and two links. Agreeing dismisses it, stores true under IS_FIRST_START, and then calls the
 * listener's displayAd. Disagreeing exits the process with no message and no preference write.
 * Each link starts WebActivity with a title and an flg number that tell the two pages apart.
 */
package www.magiccamera71.apk.ad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;

import com.pelvomex.cn.R;

import com.pelvomex.cn.ad.activity.WebActivity;
import com.pelvomex.cn.ad.util.Constants;
import com.pelvomex.cn.ad.util.SharedPreUtils;

public class UserPolicyDialog extends Dialog implements View.OnClickListener {

    private String TAG = "UserPolicyDialog";
    private OnDialogDismissListener listener;
    private final Context context;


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
        // This is called last, so it leaves the dialog non-cancelable: outside taps and the back
        // key do not close it despite the previous line.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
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
        switch (v.getId()) {
            case R.id.tv_dialog_agree:
                // The flag is written after dismiss and before the callback, so displayAd already
                // sees it stored.
                dismiss();
                SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
                if (listener != null) {
                    listener.displayAd();
                }
                break;
            case R.id.tv_dialog_disagree:
                // Ends the process immediately. Nothing is saved, so the dialog will appear again
                // on the next start if the caller checks IS_FIRST_START.
                System.exit(0);
                break;
            case R.id.tv_yinsi:
                Intent intent1 = new Intent(context, WebActivity.class);
                intent1.putExtra("title", "隐私声明");
                // flg 1 pairs with the yinsi title. The yonghu link below sends 2, and this pair
                // is all the launched activity receives from here.
                intent1.putExtra("flg", 1);
                context.startActivity(intent1);
                break;
            case R.id.tv_yonghu:
                Intent intent2 = new Intent(context, WebActivity.class);
                intent2.putExtra("title", "用户协议");
                intent2.putExtra("flg", 2);
                context.startActivity(intent2);
                break;
        }
    }

    public interface OnDialogDismissListener {
        void displayAd();
    }
}
