/*
 * Puts the agreement title and flag 2 into the intent before super.onCreate, which reads them to
 * fill the page.
 */
package com.pelvomex.cn.ad.activity;

import android.os.Bundle;

import com.pelvomex.cn.R;

/** Shows the user agreement. */
public class UserAgreementActivity extends WebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showText(R.string.user_agreement_title, 2);
        super.onCreate(savedInstanceState);
    }
}
