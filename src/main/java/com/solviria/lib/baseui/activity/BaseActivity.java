package com.solviria.lib.baseui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

/**
 * Base screen: applies the status bar, sets the layout of getLayoutId() and hands its root to
 * initView. Views found with findView(id, true) report their taps to onClick.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected BaseActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setStatusBar();
        View root = getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(root);
        initView(root);
    }

    public abstract int getLayoutId();

    protected abstract void initView(View view);

    /** Overridden by screens that colour their status bar. */
    public void setStatusBar() {
    }

    @Override
    public void onClick(View v) {
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public <T extends View> T findView(int id, boolean clickable) {
        T view = findViewById(id);
        if (clickable) view.setOnClickListener(this);
        return view;
    }

    /** This base has no swipe-to-close gesture, so every screen already behaves as disabled. */
    public void setSwipeBackEnable(boolean enable) {
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
