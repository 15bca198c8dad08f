/*
 * Settings screen: it shows the app version prefixed with "V", opens the user agreement, privacy
 * policy and problem screens from their rows, finishes when the back icon is tapped, and loads an
 * information-flow ad into its container through ADHelper. onDestroy destroys the ad through
 * InformationFlowHelper.
 */
package com.solviria.kurmo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solviria.kurmo.R;
import com.pelvomex.cn.ad.activity.PrivacyPolicyActivity;
import com.pelvomex.cn.ad.activity.ProblemActivity;
import com.pelvomex.cn.ad.activity.UserAgreementActivity;
import com.solviria.kurmo.ad.helper.InformationFlowHelper;
import com.pelvomex.cn.ad.util.Tool;
import com.by.zhangying.adhelper.ADHelper;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout rl_problem;
    private FrameLayout mInfoFlowLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
        // The container must be found before showInfoAD uses it below.
        mInfoFlowLayout = findViewById(R.id.fl_infoFlow_layout);
        findViewById(R.id.rl_yinsi).setOnClickListener(this);
        findViewById(R.id.rl_user).setOnClickListener(this);
        findViewById(R.id.iv_onBack).setOnClickListener(this);
        findViewById(R.id.rl_problem).setOnClickListener(this);
        TextView tv = findViewById(R.id.tv_version_code);
        // Example: a version code of 12 is shown as "V12".
        tv.setText("V"+ Tool.getVersionCode(this));


        ADHelper.getInstance().showInfoAD(this,mInfoFlowLayout,20);
    }

    private void initView(){
        rl_problem=findViewById(R.id.rl_problem);

    }

    @Override
    public void onClick(View v) {
        // All four rows and the back icon share this listener, and the view id picks the action.
        switch (v.getId()) {
            case R.id.iv_onBack:
                finish();
                break;
            case R.id.rl_user:
                startActivity(new Intent(SettingActivity.this, UserAgreementActivity.class));
                break;
            case R.id.rl_yinsi:
                startActivity(new Intent(SettingActivity.this, PrivacyPolicyActivity.class));
                break;
            case R.id.rl_problem:
                startActivity(new Intent(SettingActivity.this, ProblemActivity.class));
                break;
            default:
                break;
        }
    }
    private void loadInformationFlowAd() {
        // Converts the screen width from pixels to dp before passing it as the ad width.
        float adWidth = Tool.px2dip(this, Tool.getScreenWidth(this));
        InformationFlowHelper.create(getApplicationContext()).showPangolinInfoFlow(mInfoFlowLayout, this, adWidth, 0);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the information-flow ad when the screen is destroyed.
        InformationFlowHelper.create(this).destroy();
    }
}
