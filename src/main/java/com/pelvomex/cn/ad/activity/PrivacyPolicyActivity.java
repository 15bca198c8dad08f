/*
 * Puts the privacy title and flag 1 into the intent before super.onCreate, which reads them to
 * fill the page.
 */
package com.pelvomex.cn.ad.activity;

import android.os.Bundle;

import com.pelvomex.cn.R;

/** Shows the privacy statement. */
public class PrivacyPolicyActivity extends WebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showText(R.string.privacy_policy_title, 1);
        super.onCreate(savedInstanceState);
    }
}
