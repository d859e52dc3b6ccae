package com.welnorex.julang;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.welnorex.julang.ui.activity.ZssBaseActivity;

/**
 * The main screen: the tab fragments above a bottom bar of tabs.
 */
public class MainActivity extends ZssBaseActivity {

    private static final int[] TAB_IDS = {R.id.rb_home, R.id.rb_video, R.id.rb_mine};

    public final Fragment[] tabs = new Fragment[TAB_IDS.length];
    public int currentTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        RadioGroup bar = findViewById(R.id.rg_tabs);
        bar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
        bar.check(R.id.rb_home);
    }

    /**
     * Shows tab i, creating its fragment the first time, and hides the one shown before.
     */
    public void showTab(int i) {
        if (i == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0 && tabs[currentTab] != null) {
            transaction.hide(tabs[currentTab]);
        }
        if (tabs[i] == null) {
            tabs[i] = createTab(i);
            if (tabs[i] != null) {
                transaction.add(R.id.fl_content, tabs[i], "tab" + i);
            }
        } else {
            transaction.show(tabs[i]);
        }
        transaction.commitNowAllowingStateLoss();
        currentTab = i;
    }

    /**
     * The fragment of tab i; null for a tab whose screen is not in the build yet.
     */
    public Fragment createTab(int i) {
        return null;
    }
}
