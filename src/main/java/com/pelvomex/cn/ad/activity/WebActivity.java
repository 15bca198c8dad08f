package com.pelvomex.cn.ad.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.pelvomex.cn.R;

/**
 * A text page: the "title" extra over the text that "flg" names (1 the privacy statement, 2 the
 * user agreement, 3 the common questions). The back control closes it.
 */
public class WebActivity extends AppCompatActivity {

    private static final int[] TEXTS = {R.string.privacy_policy_text, R.string.user_agreement_text, R.string.problem_text};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_content)).setText(TEXTS[getIntent().getIntExtra("flg", 1) - 1]);
    }

    /** For the pages that always show one text: sets the title and text to show; call before onCreate. */
    protected void showText(int titleId, int flg) {
        getIntent().putExtra("title", getString(titleId)).putExtra("flg", flg);
    }
}
