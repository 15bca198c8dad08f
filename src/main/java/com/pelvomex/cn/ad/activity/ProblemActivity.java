package com.pelvomex.cn.ad.activity;

import android.os.Bundle;

import com.pelvomex.cn.R;

/** Shows the common questions and their answers. */
public class ProblemActivity extends WebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showText(R.string.problem_title, 3);
        super.onCreate(savedInstanceState);
    }
}
