/*
 * Shows the quick-login layout itself after the base onCreate; getLayoutId stays 0, so the base
 * skips setContentView.
 */
package com.welnorex.julang.ui.activity;

import android.os.Bundle;

import com.welnorex.julang.R;

public class ZYQuickLoginActivity extends ZssBaseActivity {

    @Override
    public void onCreate(Bundle saveInstance){
        super.onCreate(saveInstance);
        setContentView(R.layout.activity_quick_login);
    }

}
