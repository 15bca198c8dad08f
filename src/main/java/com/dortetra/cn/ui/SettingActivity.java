/*
 * Shows the settings screen: onCreate inflates activity_setting, routes four clickable rows
 * through one onClick switch, prints the version code with a "V" prefix and asks ADHelper for an
 * info-flow ad in mInfoFlowLayout. loadInformationFlowAd is a second way to fill the same
 * container, sizing the ad to the screen width in dp, and onDestroy asks InformationFlowHelper to
 * release its ad.
 */
package com.dortetra.cn.ui;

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
import com.dortetra.cn.ad.helper.InformationFlowHelper;
import com.pelvomex.cn.ad.util.Tool;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout rl_problem;
    //信息流
    private FrameLayout mInfoFlowLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
        // The container must be found before showInfoAD below, which receives it.
        mInfoFlowLayout = findViewById(R.id.fl_infoFlow_layout);
        findViewById(R.id.rl_yinsi).setOnClickListener(this);
        findViewById(R.id.rl_user).setOnClickListener(this);
        findViewById(R.id.iv_onBack).setOnClickListener(this);
        findViewById(R.id.rl_problem).setOnClickListener(this);

        //赋值
        TextView tv_version_code = this.findViewById(R.id.tv_version_code);
        tv_version_code.setText("V" + Tool.getVersionCode(this));
        ADHelper.getInstance().showInfoAD(this,mInfoFlowLayout, 20);
    }

    private void initView() {
        rl_problem = findViewById(R.id.rl_problem);
    }

    @Override
    public void onClick(View view) {
        // Each registered id opens its page, or for the back icon closes this screen; ids not
        // listed are ignored.
        switch (view.getId()) {
            case R.id.rl_yinsi:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
            case R.id.rl_user:
                startActivity(new Intent(this, UserAgreementActivity.class));
                break;
            case R.id.iv_onBack:
                finish();
                break;
            case R.id.rl_problem:
                startActivity(new Intent(this, ProblemActivity.class));
                break;
        }
    }

    /**
     * The screen width is read in pixels and converted to dp, so the ad is requested at the full
     * screen width with a height argument of 0.
     */
    private void loadInformationFlowAd() {
        //辅助方法，获取展示广告位的屏幕宽度
        int width = Tool.getScreenWidth(this);
        //根据手机分辨率转换成dp
        float widthDp = Tool.px2dip(this, width);
        //显示信息流
        InformationFlowHelper.create(getApplicationContext()).showPangolinInfoFlow(mInfoFlowLayout, this, widthDp, 0);
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, and then the helper releases its ad resources.
        super.onDestroy();
        //销毁资源
        InformationFlowHelper.create(this).destroy();
    }


}
