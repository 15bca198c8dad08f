/*
 * Shows the settings screen: a back button, rows leading to the feedback, user agreement and
 * privacy policy pages, the version code prefixed with "V", and an info-flow ad frame. onCreate
 * binds every view, and a single onClick switch routes taps by view id.
 */
package com.alnotro.hlpg.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.by.zhangying.adhelper.ADHelper;
import com.pelvomex.cn.ad.activity.PrivacyPolicyActivity;
import com.pelvomex.cn.ad.activity.ProblemActivity;
import com.pelvomex.cn.ad.activity.UserAgreementActivity;
import com.alnotro.hlpg.ad.helper.InformationFlowHelper;
import com.pelvomex.cn.ad.util.Tool;
import com.pelvomex.cn.R;

/**
 * 设置页面
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener{

    private RelativeLayout rl_problem;
    private FrameLayout mInfoFlowLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
        // The frame must be found before the ADHelper call at the end of onCreate, which places
        // its ad into it.
        mInfoFlowLayout = findViewById(R.id.fl_infoFlow_layout);
        findViewById(R.id.rl_yinsi).setOnClickListener(this);
        findViewById(R.id.rl_user).setOnClickListener(this);
        findViewById(R.id.iv_onBack).setOnClickListener(this);
        findViewById(R.id.rl_problem).setOnClickListener(this);
        TextView versionCode = findViewById(R.id.tv_version_code);
        versionCode.setText("V"+Tool.getVersionCode(this));
        ADHelper.getInstance().showInfoAD(this,mInfoFlowLayout, 20);

    }

    private void initView() {
        rl_problem = findViewById(R.id.rl_problem);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through with no action.
        switch (v.getId()) {
            case R.id.iv_onBack:
                 finish();
                break;
            case R.id.rl_problem:
                Intent intent = new Intent(SettingActivity.this, ProblemActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_user:
                startActivity(new Intent(this, UserAgreementActivity.class));
                break;
            case R.id.rl_yinsi:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
        }
    }

    /**
     * 加载信息流广告
     */
    private void loadInformationFlowAd(){
        // Converts the screen width from pixels to dp, so the info-flow ad is requested at the
        // full screen width.
        float dpWidth = Tool.px2dip(this, Tool.getScreenWidth(this));
        InformationFlowHelper.create(getApplicationContext())
                .showPangolinInfoFlow(mInfoFlowLayout,this,dpWidth,0);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the info-flow ad when the screen is destroyed.
        InformationFlowHelper.create(this).destroy();
    }
}
