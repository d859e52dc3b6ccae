/*
 * Runs the app's main screen as tab fragments switched by a RadioGroup. initView finds fragments
 * restored under the tags tab0 to tab2 and hides them, then checks the home button, whose listener
 * calls showTab. showTab creates a tab's fragment on first use, adds it under its tag and hides
 * the tab shown before, so one tab is visible at a time. EventBus events switch to the video tab
 * or reset BaseTabFragment tabs on login and logout; the registration in initView is paired with
 * the unregistration in onDestroy.
 */
package com.welnorex.julang;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import android.content.Intent;

import app.login.QQLoginHandler;
import app.ui.fragment.BaseTabFragment;

import com.tencent.tauth.Tencent;
import com.welnorex.julang.ui.activity.ZssBaseActivity;
import com.welnorex.julang.ui.fragment.ZYHomeFragment;
import com.welnorex.julang.ui.fragment.ZYMineFragment;
import com.welnorex.julang.ui.fragment.ZYVideoFragment;
import com.welnorex.zss.message.ZssMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: the tab fragments above a bottom bar of tabs. Switches to the video tab on the
 * "zy_goto_video_fragment" event and resets the tabs on login and logout.
 */
public class MainActivity extends ZssBaseActivity {

    /**
     * A position in this array is the tab index that tabs, showTab and createTab use, and the
     * fragment tag is "tab" plus that index.
     */
    private static final int[] TAB_IDS = {R.id.rb_home, R.id.rb_video, R.id.rb_mine};

    public final Fragment[] tabs = new Fragment[TAB_IDS.length];
    /**
     * -1 means no tab is shown yet, so the first showTab hides nothing.
     */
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
                // Maps the checked button to its index; a checkedId not in TAB_IDS, such as -1
                // when the group is cleared, shows nothing.
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
        // After a recreate the fragment manager puts the old tab fragments back; they are found by
        // tag and hidden, so the check below shows one of them instead of adding a second copy.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            tabs[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (tabs[i] != null) {
                restored.hide(tabs[i]);
            }
        }
        // Committed now, so the hides are done before the check below fires showTab.
        restored.commitNowAllowingStateLoss();
        // Checking fires the listener, so showTab(0) runs here; currentTab is still -1, which
        // passes the early return.
        bar.check(R.id.rb_home);
        // Registered after the tabs are set up; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * MAIN mode delivers on the UI thread, which the handler needs because it changes views and
     * fragments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(Object o) {
        // A String "zy_goto_video_fragment" checks the video button, and the listener then shows
        // tab 1.
        if ("zy_goto_video_fragment".equals(o)) {
            ((RadioGroup) findViewById(R.id.rg_tabs)).check(R.id.rb_video);
        } else if (o instanceof ZssMessageEvent) {
            String message = ((ZssMessageEvent) o).getMessage();
            // Login and logout both reset every created tab that is a BaseTabFragment; tabs never
            // opened are null and skipped.
            if ("zy_login".equals(message) || "action_logout".equals(message)) {
                for (Fragment tab : tabs) {
                    if (tab instanceof BaseTabFragment) {
                        ((BaseTabFragment) tab).reset();
                    }
                }
            }
        }
    }

    /**
     * QQ answers a bind started from the profile editor here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to Tencent with a QQLoginHandler for this activity.
        Tencent.onActivityResultData(requestCode, resultCode, data, new QQLoginHandler(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView; without it EventBus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows tab i, creating its fragment the first time, and hides the one shown before.
     */
    public void showTab(int i) {
        // Reselecting the shown tab does nothing, so no fragment is added again.
        if (i == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Before the first tab, or when the shown tab has no fragment, nothing is hidden.
        if (currentTab >= 0 && tabs[currentTab] != null) {
            transaction.hide(tabs[currentTab]);
            // onTabLeft runs while the transaction is still being built, before the hide is
            // committed.
            onTabLeft(currentTab);
        }
        if (tabs[i] == null) {
            // When createTab returns null nothing is added, yet currentTab still moves to i below.
            tabs[i] = createTab(i);
            if (tabs[i] != null) {
                // Added with its tag so initView can find it after the activity is recreated.
                transaction.add(R.id.fl_content, tabs[i], "tab" + i);
            }
        } else {
            transaction.show(tabs[i]);
        }
        // Committed now, so the fragment is attached or shown when this returns.
        transaction.commitNowAllowingStateLoss();
        currentTab = i;
    }

    /**
     * Tab i is being left for another one.
     */
    public void onTabLeft(int i) {
        // The video tab, index 1, is the only one with a leave hook, through
        // ZYVideoFragment.onHide.
        if (i == 1 && tabs[1] instanceof ZYVideoFragment) {
            ((ZYVideoFragment) tabs[1]).onHide();
        }
    }

    /**
     * The fragment of tab i; null for a tab whose screen is not in the build yet.
     */
    public Fragment createTab(int i) {
        // Indices 0, 2 and 1 give the home, mine and video fragments; any other index gives null.
        if (i == 0) {
            return new ZYHomeFragment();
        }
        if (i == 2) {
            return new ZYMineFragment();
        }
        if (i == 1) {
            return new ZYVideoFragment();
        }
        return null;
    }
}
