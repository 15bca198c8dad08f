/*
 * Settings screen: shows the app version and an info-flow ad, and routes taps on its rows to the
 * privacy policy, user agreement and problem screens, with a back icon that finishes the activity.
 * Its views are wired in onCreate, and the ad helper is destroyed in onDestroy.
 */
package com.pelvomex.cn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.by.zhangying.adhelper.ADHelper;
import com.pelvomex.cn.R;
import com.pelvomex.cn.ad.activity.PrivacyPolicyActivity;
import com.pelvomex.cn.ad.activity.ProblemActivity;
import com.pelvomex.cn.ad.activity.UserAgreementActivity;
import com.pelvomex.cn.ad.helper.InformationFlowHelper;
import com.pelvomex.cn.ad.util.Tool;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener{

    private RelativeLayout rl_problem;
    private FrameLayout mInfoFlowLayout;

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
        // The label is "V" followed by the value from Tool.getVersionCode.
        tv_version_code.setText("V"+Tool.getVersionCode(this));

        ADHelper.getInstance().showInfoAD(this,mInfoFlowLayout,20);

    }

    private void initView() {
        rl_problem = findViewById(R.id.rl_problem);

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id over the four ids registered in onCreate; any other id is ignored.
        switch (v.getId()){
            case R.id.rl_yinsi:
                startActivity(new Intent(this,PrivacyPolicyActivity.class));
                break;
            case R.id.rl_user:
                startActivity(new Intent(this,UserAgreementActivity.class));
                break;
            case R.id.iv_onBack:
                finish();
                break;
            case R.id.rl_problem:
                startActivity(new Intent(this, ProblemActivity.class));
                break;
        }
    }

    private void loadInformationFlowAd() {
        float value = Tool.px2dip(this, Tool.getScreenWidth(this));
        InformationFlowHelper.create(getApplicationContext()).showPangolinInfoFlow(mInfoFlowLayout, this, value, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the info-flow helper after the base class teardown.
        InformationFlowHelper.create(this).destroy();
    }
}
