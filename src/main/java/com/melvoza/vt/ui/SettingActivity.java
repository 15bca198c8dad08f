/*
 * Settings screen with a back button and entries for the problem, user-agreement and
 * privacy-policy screens. It shows the version as "V" plus the version code and loads an info-flow
 * ad when the screen is created. All clicks go to one onClick that dispatches on the view id.
 */
package com.melvoza.vt.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvomex.cn.ad.activity.PrivacyPolicyActivity;
import com.pelvomex.cn.ad.activity.ProblemActivity;
import com.pelvomex.cn.ad.activity.UserAgreementActivity;
import com.melvoza.vt.ad.helper.InformationFlowHelper;
import com.pelvomex.cn.ad.util.Tool;
import com.by.zhangying.adhelper.ADHelper;
import com.pelvomex.cn.R;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    private FrameLayout mInfoFlowLayout;

    private RelativeLayout rl_problem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
        // The ad container must be found before showInfoAD below, which receives it.
        mInfoFlowLayout = findViewById(R.id.fl_infoFlow_layout);
        findViewById(R.id.rl_yinsi).setOnClickListener(this);
        findViewById(R.id.rl_user).setOnClickListener(this);
        findViewById(R.id.iv_onBack).setOnClickListener(this);
        findViewById(R.id.rl_problem).setOnClickListener(this);
        TextView tv_version_code = findViewById(R.id.tv_version_code);
        tv_version_code.setText("V" + Tool.getVersionCode(this));

        ADHelper.getInstance().showInfoAD(SettingActivity.this, mInfoFlowLayout, 20);

    }

    private void initView() {
        rl_problem = findViewById(R.id.rl_problem);

    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.iv_onBack:
                finish();
                break;
            case R.id.rl_problem:
                Intent intent1 = new Intent(SettingActivity.this, ProblemActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_user:
                Intent intent2 = new Intent(this, UserAgreementActivity.class);
                startActivity(intent2);
                break;
            case R.id.rl_yinsi:
                Intent intent3 = new Intent(this, PrivacyPolicyActivity.class);
                startActivity(intent3);
                break;
        }

    }

    /**
     * Converts the screen width from pixels to dp and passes it as the ad width, so the ad spans
     * the screen; the last argument is 0.
     */
    private void loadInformationFlowAd() {
        int screenWidth = Tool.getScreenWidth(this);
        float px2dip = Tool.px2dip(this, screenWidth);
        InformationFlowHelper.create(getApplicationContext())
                .showPangolinInfoFlow(mInfoFlowLayout, this, px2dip, 0);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the info-flow ad helper when the screen is destroyed.
        InformationFlowHelper.create(this).destroy();
    }


}
