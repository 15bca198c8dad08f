/*
 * Settings screen that shows the app version and an information-flow ad and opens the privacy,
 * user-agreement and problem screens. onCreate sets the layout and registers this activity as the
 * single click listener for four views. onClick then dispatches on the view id.
 */
package www.magiccamera71.apk.ui;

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
import www.magiccamera71.apk.ad.helper.InformationFlowHelper;
import com.pelvomex.cn.ad.util.Tool;

/**
 * Implements View.OnClickListener itself, so any new clickable row must be registered in onCreate
 * and given a case in onClick.
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    private FrameLayout mInfoFlowLayout;
    private RelativeLayout rl_problem;
        /**
         * setContentView must run before initView and every findViewById call, or the lookups
         * return null.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_setting);
            initView();

            mInfoFlowLayout = findViewById(R.id.fl_infoFlow_layout);
            findViewById(R.id.rl_yinsi).setOnClickListener(this);
            findViewById(R.id.rl_user).setOnClickListener(this);
            findViewById(R.id.iv_onBack).setOnClickListener(this);
            findViewById(R.id.rl_problem).setOnClickListener(this);
            ((TextView) findViewById(R.id.tv_version_code)).setText("V" + Tool.getVersionCode(SettingActivity.this));
            // The ad is placed into fl_infoFlow_layout, so mInfoFlowLayout must be assigned above
            // this line.
            ADHelper.getInstance().showInfoAD(this, mInfoFlowLayout, 20);

        }

        /**
         * 初始化问题按钮
         */
        private void initView(){
            //问题
            rl_problem=findViewById(R.id.rl_problem);

        }
        /**
         * Ids with no case are ignored.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_onBack:
                    finish();
                    break;
                case R.id.rl_yinsi:
                    startActivity(new Intent(this, PrivacyPolicyActivity.class));
                    break;
                case R.id.rl_user:
                    startActivity(new Intent(this, UserAgreementActivity.class));
                    break;
                case R.id.rl_problem:
                    startActivity(new Intent(this, ProblemActivity.class));
                    break;
            }
        }



        /**
         * The screen width is converted from pixels to dp before being passed as the ad width, so
         * the ad spans the full screen width.
         */
        private void loadInformationFlowAd() {
            float dp = Tool.px2dip(this, Tool.getScreenWidth(this));
            InformationFlowHelper.create(getApplicationContext()).showPangolinInfoFlow(mInfoFlowLayout, this, dp, 0);
        }


        /**
         * The information-flow helper is released when the screen is destroyed.
         */
        @Override
        protected void onDestroy() {
            super.onDestroy();
            InformationFlowHelper.create(this).destroy();
        }
    }
