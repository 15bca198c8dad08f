/*
 * Shows a full-screen exit confirmation dialog with an info ad in its frame, and reports a "yes"
 * choice to the caller's listener before it closes. onCreate sets the layout, makes the window
 * transparent and full screen, then calls initView, which wires both buttons and asks ADHelper to
 * fill the ad frame. The constructor's context is cast to Activity for the ad call, so it must be
 * an Activity.
 */
package www.magiccamera71.apk.ad.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.by.zhangying.adhelper.ADHelper;
import com.pelvomex.cn.R;

public class ExitDialog extends Dialog implements View.OnClickListener {

    private String TAG = "AddCityDialog";
    private final ExitDialog.OnClickListener listener;
    private final Context context;
    private FrameLayout mADLayout;
    private Activity activity;

    public ExitDialog(@NonNull Context context, ExitDialog.OnClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        setCanceledOnTouchOutside(true);
        // This runs after setCanceledOnTouchOutside(true), so the dialog ends up non-cancelable:
        // neither the back key nor an outside tap closes it, and only the two buttons do.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView() {
        mADLayout = findViewById(R.id.fl_ad);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);
        // The cast throws ClassCastException if the dialog was built with a non-Activity context.
        ADHelper.getInstance().showInfoAD((Activity)context,mADLayout,20);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                // The listener may be null. When it is set, it runs before dismiss, so it sees the
                // dialog still showing.
                if (listener != null) {
                    listener.onClick();
                }
                dismiss();
                break;
            case R.id.btn_no:
                dismiss();
                break;
        }
    }

    public interface OnClickListener {
        void onClick();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Any message delivered here notifies the listener once and then empties this handler's queue,
     * so pending duplicates do not fire again.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (listener != null) {
                listener.onClick();
            }
            mHandler.removeCallbacksAndMessages(null);//清除所有待处理的消息
        }
    };
}
