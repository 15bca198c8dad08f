package com.camera.sticker.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/** A dialog that shows the layout of initLayout() and hands its root to initView. */
public abstract class BaseCustomDialog extends Dialog {

    public BaseCustomDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(initLayout(), null);
        setContentView(view);
        initView(view);
    }

    public abstract int initLayout();

    protected abstract void initView(View view);
}
