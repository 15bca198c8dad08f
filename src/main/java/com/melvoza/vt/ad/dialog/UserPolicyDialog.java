/*
 * Offers an agree-or-exit choice in a full-screen dialog with a transparent window background.
 * Agreeing dismisses it, stores Constants.IS_FIRST_START as true and calls the listener's
 * displayAd, while disagreeing exits the process at once with no message. The two link views open
 * WebActivity with a title extra and a flg extra of 1 or 2, which tells the two requests apart.
 */
package com.melvoza.vt.ad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.pelvomex.cn.ad.activity.WebActivity;
import com.pelvomex.cn.ad.util.Constants;
import com.pelvomex.cn.ad.util.SharedPreUtils;
import com.pelvomex.cn.R;

public class UserPolicyDialog extends Dialog implements View.OnClickListener {
    private String TAG = "UserPolicyDialog";
    private final Context context;
    /**
     * Null is allowed; agreement then only dismisses and stores the flag.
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
        // The next line turns cancelable off again, so back and outside touches do nothing and
        // only the agree or disagree views close the dialog.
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_agree:
                dismiss();
                SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
                if (listener != null) {
                    listener.displayAd();
                }
                break;
            case R.id.tv_dialog_disagree:
                // Ends the process immediately, without a toast and without storing the
                // first-start flag.
                System.exit(0);
                break;
            case R.id.tv_yinsi:
                Intent intent1 = new Intent(context, WebActivity.class);
                intent1.putExtra("title", "隐私声明");
                // This view sends flg 1; the tv_yonghu branch below sends flg 2.
                intent1.putExtra("flg", 1);
                context.startActivity(intent1);
                break;
            case R.id.tv_yonghu:
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("flg", 2);
                context.startActivity(intent);
                break;
        }
    }

    public interface OnDialogDismissListener {
        void displayAd();
    }
}
