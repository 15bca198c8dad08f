package com.camera.sticker.base;

import android.support.v7.app.AppCompatActivity;

/** Base of the sticker module's screens. */
public class BaseActivity extends AppCompatActivity {
}
