/*
 * Drives the home tab: it shows the user's coin count and balance, a rotating tips strip, a timed
 * corner reward button and a pager of news channels. initViews runs the setup once: font and daily
 * reward state, then reset(), then the countdown button's claim chain, then the channel request
 * that builds tabs and pages, and finally EventBus registration. The claim chain runs in a fixed
 * order: server claim, saved counter, a new countdown, an options dialog, and after a watched ad a
 * second extra-reward request. Every network call subscribes on a new thread and delivers on the
 * main thread, so callbacks can touch views, and each is added to the inherited subscriptions
 * collection. A "zy_update_home" message event reloads only the user info.
 */
package com.welnorex.julang.ui.fragment;

import app.config.UserConfig;
import app.callback.RewardCallback;
import app.login.ErrorHandler;
import app.ui.fragment.BaseTabFragment;
import app.ui.fragment.HomePagerAdapter;
import app.ui.fragment.HomeTabSelectedListener;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welnorex.julang.MyApplication;
import com.welnorex.julang.R;
import com.welnorex.julang.ui.activity.TelLoginActivity;
import com.welnorex.julang.ui.dialogfragment.ZYInviteFriendsDialogFragment;
import com.welnorex.julang.ui.dialogfragment.ZYSignInDialogFragment;
import com.welnorex.julang.ui.dialogfragment.ZYVideoNewsDialogFragment;
import com.welnorex.julang.ui.halfScreenDialog.ZYGetRewardsWithOptionsDialogFragment;
import com.welnorex.ydSdk.YDUtils;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.message.ZssMessageEvent;
import com.welnorex.zss.model.GetExtraRewardsBean;
import com.welnorex.zss.net.NetClient;
import com.welnorex.zss.utils.ZLog;
import com.welnorex.zss.widget.commonWidegt.ZssCountDownTextView;
import com.welnorex.zss.widget.zssSwicherView.ArticleListBean;
import com.welnorex.zss.widget.zssSwicherView.ZssSwitcherView;

import common.dialog.RulesDialogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZYHomeFragment extends BaseTabFragment {

    @BindView(R.id.cl_goto_invite)
    public ConstraintLayout clGotoInvite;
    @BindView(R.id.zss_count_view)
    public ZssCountDownTextView zssCountView;
    @BindView(R.id.iv_cancle_switch)
    public ImageView ivCancleSwitch;
    @BindView(R.id.ll_switch)
    public LinearLayout llSwitch;
    @BindView(R.id.zss_switcher_view)
    public ZssSwitcherView zssSwicherView;
    @BindView(R.id.cl_goto_sign)
    public ConstraintLayout clGotoSign;
    @BindView(R.id.cl_goto_video_fragment)
    public ConstraintLayout clGotoVideoFragment;
    @BindView(R.id.cl_goto_news)
    public ConstraintLayout clGotoNews;
    @BindView(R.id.iv_goto_my_coin)
    public ImageView ivGotoMyCoin;
    @BindView(R.id.iv_goto_withdraw)
    public ImageView ivGotoWithdraw;
    @BindView(R.id.iv_earn_coin)
    public ImageView ivEarnCoin;
    @BindView(R.id.cl_my_assets)
    public ConstraintLayout clMyAssets;
    @BindView(R.id.cl_mycoin)
    public ConstraintLayout clMycoin;
    @BindView(R.id.tv_make_money)
    public TextView tvMakeMoney;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager2)
    public ViewPager2 viewPager2;

    /**
     * One child page per channel, built in the channel-list callback; it stays null until a
     * successful response arrives.
     */
    public ArrayList<Fragment> fragments;

    /**
     * Tips shown in the switcher strip, replaced on each home-data response in reset().
     */
    public List<ArticleListBean> articleList;
    @BindView(R.id.tv_earn_mony_tips_money)
    public TextView tvEarnMonyTipsMoney;
    /**
     * Bundled numeric font, loaded once in initViews and applied to the reward tip and to the gold
     * and balance values after each user-info load.
     */
    public Typeface wechatTypeface;

    @BindView(R.id.tv_my_gold_num)
    public TextView tvMyGoldNum;
    @BindView(R.id.tv_my_surplus_money)
    public TextView tvMySurplusMoney;
    @BindView(R.id.appbar_layout)
    public AppBarLayout appbarLayout;
    @BindView(R.id.nested_scroll_view)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.tv_check_my_coin)
    public TextView tvCheckMyCoin;
    @BindView(R.id.cl_feeds_header)
    public ConstraintLayout clFeedsHeader;
    @BindView(R.id.tv_goto_withdraw)
    public TextView tvGotoWithdraw;
    @BindView(R.id.tv_earn_mony_tips)
    public TextView tvEarnMonyTips;
    @BindView(R.id.coordinator)
    public CoordinatorLayout coordinator;
    @BindView(R.id.rl_top_layer)
    public RelativeLayout rlTopLayer;
    @BindView(R.id.ll_top_layer_shield)
    public LinearLayout llTopLayerShield;
    @BindView(R.id.view_line)
    public View viewLine;

    /**
     * Channel names in server order; each one becomes a tab title and the "id" argument of its
     * page.
     */
    public List<String> channelNames;
    /**
     * Count of corner rewards claimed so far, read from and written back to saved progress under
     * "normal_home_rightrewards". At 6 or more, initViews hides the countdown button.
     */
    public int rewardCount;

    @Override
    public int getTopLayoutId() {
        // Returns a view id, the feed header, rather than a layout resource.
        return R.id.cl_feeds_header;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initViews(View view) {

        // Font creation reads from the app's assets, so initViews needs an attached context;
        // requireContext throws if the fragment is detached.
        wechatTypeface = Typeface.createFromAsset(requireContext().getAssets(),
                "WeChatNumber-170206.ttf");

        tvEarnMonyTipsMoney.setTypeface(wechatTypeface);
        // Runs before the saved claim count is read, so any reset it performs is reflected in
        // rewardCount below.
        if (MyApplication.instance.needsDailyReset()) {
            MyApplication.instance.resetDailyRewards();
        }

        rewardCount = MyApplication.instance.getSavedInt("normal_home_rightrewards");
        // The check runs only here, on setup. After a sixth claim in this session the button stays
        // visible until initViews runs again.
        if (rewardCount >= 6) {
            zssCountView.setVisibility(View.GONE);
        }

        // Fills the header before the countdown button is configured. reset() also calls count on
        // zssCountView, so it runs before the listeners below are attached.
        reset();

        // Empty countdown prefix and suffix with formatted time in seconds, so a running timer
        // shows only the remaining time. After the countdown ends, the finish listener puts the
        // claim label back.
        zssCountView.setNormalText("领取奖励")
                .setCountDownText("", "")
                    .setCloseKeepCountDown(true)
                    .setCountDownClickable(true)
                    .setShowFormatTime(true)
                    .setIntervalUnit(TimeUnit.SECONDS)
                    .setOnCountDownStartListener(() -> {

                    })
                    .setOnCountDownTickListener(l -> {

                    })
                    .setOnCountDownFinishListener(() -> {
                        // Skips the label reset when the bound view field is null by the time the
                        // timer ends.
                        if (zssCountView != null) {
                            zssCountView.setText("领取奖励");
                        }
                    })
                    .setOnClickListener(v -> {

                        // Logged-out users are sent to the login screen; no request is made.
                        if (isLoggedIn()) {

                            subscriptions.add(NetClient.getRequest().getHomeRightRewards(ZssConfig.TOKEN)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.newThread())
                                    .subscribe(it -> {
                                        // Code 1 is success for this endpoint. Any other code goes
                                        // to the message-and-countdown branch below.
                                        if (it.getCode() == 1) {

                                            // The counter rises and is saved as soon as the server
                                            // accepts the claim, before any ad is watched, so an
                                            // ignored dialog still counts toward the limit of 6.
                                            rewardCount = rewardCount + 1;
                                            ZLog.e("新闻右上角奖励领取成功，目前已领取次数：" + rewardCount);
                                            MyApplication.instance.saveProgress("normal_home_rightrewards", rewardCount);
                                            // next claim is possible after one hour
                                            zssCountView.startCountDown(60 * 60 - 1);
                                            // Child fragment manager, so the options dialog is
                                            // scoped to this fragment.
                                            FragmentManager fm = getChildFragmentManager();

                                            // Gold from the base claim, read here for the dialog's
                                            // "gold_num" argument.
                                            int goldNum = it.getData().getGold_num();

                                            // Invoked by the options dialog with whether the ad
                                            // was completed. Only a true result triggers the
                                            // extra-reward request with type code 10.
                                            RewardCallback callback = new RewardCallback() {
                                                @Override
                                                public void onResult(boolean success) {
                                                    ZLog.e("新闻右上角奖励广告观看完毕?" + success);
                                                    if (success) {

                                                        subscriptions.add(NetClient.getRequest().getExtraRewards(ZssConfig.TOKEN, new GetExtraRewardsBean(10))
                                                                .observeOn(AndroidSchedulers.mainThread())
                                                                .subscribeOn(Schedulers.newThread())
                                                                .subscribe(model -> {

                                                                    // On success the extra gold is shown in a reward
                                                                    // dialog; a failure code is only logged, so the user
                                                                    // sees nothing.
                                                                    if (model.getCode() == 1) {
                                                                        ZLog.e("领取成功" + model.getData().getGold_num());
                                                                        RulesDialogHelper.showRewardDialog(getChildFragmentManager(), false, model.getData().getGold_num());

                                                                    } else {
                                                                        ZLog.e("领取失败！" + model.getMsg());
                                                                    }

                                                                }, error -> {
                                                                    ErrorHandler.getInstance().handleError(error, getActivity());

                                                                }));

                                                    }
                                                }
                                            };

                                            // The callback goes through the constructor rather
                                            // than the Bundle, because a callback object can't be
                                            // stored as an argument.
                                            Fragment fDialog = new ZYGetRewardsWithOptionsDialogFragment(callback);

                                            Bundle argu = new Bundle();
                                            argu.putInt("gold_num", goldNum);
                                            argu.putBoolean("is_show_ad", true);
                                            argu.putBoolean("is_goto_watch_ad_btn", true);
                                            // The arguments ask the dialog to offer the ad and its
                                            // watch button, tagged with this home corner reward
                                            // type.
                                            argu.putString("type", "watch_ad_type_home_right_reward");

                                            fDialog.setArguments(argu);
                                            // Container id 0 attaches the fragment to no parent
                                            // view. The class-name tag and back-stack entry let
                                            // the back button pop it.
                                            fm.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                                    .add(0, fDialog, ZYGetRewardsWithOptionsDialogFragment.class.getSimpleName())
                                                    .addToBackStack(null)
                                                    .commit();

                                        } else {
                                            String msg = it.getMsg();
                                            // Only this exact server text is swapped for the
                                            // string resource; any other message is shown as
                                            // received.
                                            if (msg.equals("奖励时间未到")) {
                                                msg = getString(R.string.zy_slight_tips_1);
                                            }
                                            showToast(msg);
                                            // A refused claim also restarts the 3599-second timer,
                                            // so the button is blocked for the same 59:59 as after
                                            // a success.
                                            zssCountView.startCountDown(60 * 60 - 1);
                                        }

                                    }, error -> {
                                        // Network failures are only logged. The countdown isn't
                                        // restarted, so the button stays clickable.
                                        ZLog.e(error.toString());
                                    }));

                        } else {
                            goToLogin();
                        }
                    });

        channelNames = new ArrayList<>();
        YDUtils ydUtils = new YDUtils(getActivity());
        // The channel URL is the news server base, the fixed path, and a string from YDUtils built
        // with the host activity.
        String url = ZssConfig.NEWS_SERVER + "/get_channel_list/" + ydUtils.getBaseStr();
        subscriptions.add(NetClient.getYdRequestService().getChannelList(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(it -> {

                    int i = 0;
                    // This endpoint signals success with code 0, not 1 as the other requests here
                    // do. On any other code, no tabs or pages are built.
                    if (it.getCode() == 0) {
                        while (i < it.getChannels().size()) {
                            channelNames.add(it.getChannels().get(i).getChannel_name());
                            i++;
                        }
                        // Same list object as channelNames, not a copy. The tab titles below read
                        // through it, so they follow any later change to that field.
                        List<String> finalChannelNames = channelNames;
                        fragments = new ArrayList<>();
                        i = 0;
                        while (i < finalChannelNames.size()) {
                            Fragment fragment = new ZYHomeFragmentChildFragment();
                            Bundle bundle = new Bundle();
                            // The "id" passed to each page is the channel name itself.
                            String id = finalChannelNames.get(i);
                            bundle.putString("id", id);
                            fragment.setArguments(bundle);
                            fragments.add(fragment);

                            i++;
                        }

                        // The adapter receives this fragment for both arguments; pages and titles
                        // are set up through the fragments field and the mediator below.
                        HomePagerAdapter homePagerAdapter = new HomePagerAdapter(
                                this,
                                this
                        );
                        viewPager2.setAdapter(homePagerAdapter);

                        // -1 is ViewPager2's default limit, which leaves offscreen pages to
                        // RecyclerView's normal caching.
                        viewPager2.setOffscreenPageLimit(-1);

                        tabLayout.setTabMode(TabLayout.MODE_FIXED);
                        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));

                        tabLayout.addOnTabSelectedListener(new HomeTabSelectedListener(this)
                        );

                        // Called once per position to inflate the custom tab view and set its left
                        // text to the matching channel name.
                        TabLayoutMediator layoutMediator = new TabLayoutMediator(
                                tabLayout,
                                viewPager2,
                                (tab, position) -> {
                                    tab.setCustomView(R.layout.item_tablayout_home);

                                    TextView tvLeft = tab.getCustomView().findViewById(R.id.tab_text_left);

                                    tvLeft.setText(finalChannelNames.get(position));
                                });

                        // Must come after setAdapter: TabLayoutMediator.attach throws when the
                        // ViewPager2 has no adapter. It then creates one tab per page.
                        layoutMediator.attach();
                    }

                }, error -> {
                    ZLog.e(error.toString());
                }));

        // The config flag picks one of two top layers. Exactly one of rlTopLayer and
        // llTopLayerShield is visible afterward.
        if (ZssConfig.APP_STATUS_IS_UPPER_SHELF) {
            rlTopLayer.setVisibility(View.VISIBLE);
            llTopLayerShield.setVisibility(View.GONE);
        } else {
            rlTopLayer.setVisibility(View.GONE);
            llTopLayerShield.setVisibility(View.VISIBLE);
        }

        // Registered only here; onDestroy removes the registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void reset() {

        // Logged out: placeholders replace the values, the tips strip is hidden and no requests
        // are made.
        if (!isLoggedIn()) {
            tvMyGoldNum.setText("--");
            tvMySurplusMoney.setText("--");
            llSwitch.setVisibility(View.GONE);
            zssCountView.count(1, 0, TimeUnit.SECONDS, true);
        } else {

            subscriptions.add(NetClient.getRequest().getHomeData(ZssConfig.TOKEN)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(model -> {
                        // The list is replaced with an empty one before the code check. On failure
                        // articleList ends up empty, but the switcher keeps what it last
                        // displayed.
                        articleList = new ArrayList<>();
                        if (model.getCode() == 1) {
                            articleList = model.getData().getTips();
                            zssSwicherView.setArticleList(articleList);
                        } else {
                            ZLog.e(model.getMsg());
                        }

                    }, error -> {
                    }));
            loadUserInfo();
        }
        // Runs in both branches, so a logged-out user gets this call twice in one reset.
        zssCountView.count(1, 0, TimeUnit.SECONDS, true);
    }

    /**
     * Binds all listed ids to one handler that branches on the clicked view's id.
     */
    @OnClick({R.id.cl_goto_invite, R.id.cl_goto_news, R.id.cl_goto_sign, R.id.cl_goto_video_fragment
            , R.id.iv_goto_withdraw, R.id.iv_goto_my_coin, R.id.cl_mycoin, R.id.tv_make_money
            , R.id.iv_cancle_switch, R.id.tv_check_my_coin
    ,R.id.tv_goto_withdraw, R.id.cl_my_assets, R.id.iv_shield_sign
            , R.id.iv_shield_watch })
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Invite, sign-in, coin and assets entries require login and redirect otherwise; the
            // news entry, the withdraw icons and the coin check entries open without a check.
            case R.id.cl_goto_invite:

                if(isLoggedIn()) {
                    FragmentManager fm = getChildFragmentManager();
                    new ZYInviteFriendsDialogFragment().show(fm, ZYInviteFriendsDialogFragment.class.getSimpleName());

                }  else {
                    goToLogin();
                }
                break;
            case R.id.cl_goto_news: {
                FragmentManager fm = getChildFragmentManager();
                new ZYVideoNewsDialogFragment().show(fm, ZYVideoNewsDialogFragment.class.getSimpleName());

                break;
            }
            case R.id.cl_goto_sign:
            // The shield layer's sign button shares the sign-in path.
            case R.id.iv_shield_sign:

                if(isLoggedIn()) {
                    FragmentManager fm = getChildFragmentManager();
                    new ZYSignInDialogFragment().show(fm, ZYSignInDialogFragment.class.getSimpleName());
                } else {
                    goToLogin();
                }
                break;
            case R.id.cl_goto_video_fragment:
            case R.id.iv_shield_watch:
                // Posts a plain String, not a ZssMessageEvent, so this fragment's own event()
                // ignores it.
                EventBus.getDefault().post("zy_goto_video_fragment");
                break;

            case R.id.cl_mycoin:
                if (isLoggedIn()) {
                    RulesDialogHelper.showMyCoinDialog(getChildFragmentManager(), "action_from_home");
                } else {
                    goToLogin();
                }
                break;

            case R.id.cl_my_assets:
                if (isLoggedIn()) {
                    RulesDialogHelper.showBalanceDialog(getChildFragmentManager(), "action_from_home");
                } else {
                    goToLogin();
                }

                break;

            case R.id.iv_goto_withdraw:
            case R.id.tv_goto_withdraw:

                RulesDialogHelper.showBalanceDialog(getChildFragmentManager(), "action_from_home");
                break;
            case R.id.tv_check_my_coin:
            case R.id.iv_goto_my_coin:

                RulesDialogHelper.showMyCoinDialog(getChildFragmentManager(), "action_from_home");

                break;
            case R.id.tv_make_money:

                // Only a true result from the dialog triggers the extra-reward request, here with
                // type code 12.
                RulesDialogHelper.showMakeMoneyDialog(getChildFragmentManager(), 30, 10, result -> {
                    if (result) {
                        subscriptions.add(NetClient.getRequest().getExtraRewards(ZssConfig.TOKEN, new GetExtraRewardsBean(12))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.newThread())
                                .subscribe(model -> {

                                    if (model.getCode() == 1) {
                                        ZLog.e("获取资讯节点额外奖励" + model.getData().getGold_num());
                                        RulesDialogHelper.showRewardDialog(getChildFragmentManager(), false, model.getData().getGold_num());

                                    } else {
                                        ZLog.e("获取资讯节点额外奖励失败" + model.getMsg());
                                    }

                                }, error -> {
                                    // Unlike the corner reward path, this uses requireActivity,
                                    // which throws if the fragment has been detached when the
                                    // error arrives.
                                    ErrorHandler.getInstance().handleError(error, requireActivity());
                                }));
                    }

                });

                break;
            case R.id.iv_cancle_switch:
                // This file only ever hides llSwitch; no code here sets it back to visible.
                llSwitch.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Fetches the user profile, stores it, and shows its gold and balance. It is called from
     * reset() and on the "zy_update_home" event.
     */
    public final void loadUserInfo() {
        subscriptions.add(NetClient.getRequest().getUserInfo(ZssConfig.TOKEN)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(model -> {
                    if (model.getCode() == 1) {
                        // The values shown below are read back from the stored copy rather than
                        // from the response.
                        UserConfig.INSTANCE.saveUserInfo(requireContext(), model.getData(), ZssConfig.TOKEN);
                        // Appending "" makes a String, so setText takes the text overload rather
                        // than treating an int as a resource id.
                        tvMyGoldNum.setText(UserConfig.INSTANCE.getUserInfo(requireContext()).getGold_num() + "");
                        tvMySurplusMoney.setText(UserConfig.INSTANCE.getUserInfo(requireContext()).getSurplus_money());
                        tvMyGoldNum.setTypeface(wechatTypeface);
                        tvMySurplusMoney.setTypeface(wechatTypeface);

                    } else {
                        // Server-side failures show a toast; transport errors go to ErrorHandler
                        // instead.
                        Toast.makeText(getContext(), model.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }, error -> {
                    ErrorHandler.getInstance().handleError(error, getActivity());
                }));
    }

    public final void goToLogin() {
        startActivity(new Intent(getActivity(), TelLoginActivity.class));
    }
    /**
     * Every login gate in this class goes through here, and it throws through requireContext if
     * the fragment is detached.
     */
    public final boolean isLoggedIn() {
        return UserConfig.INSTANCE.isLoggedIn(requireContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(Object event) {
        if (event instanceof ZssMessageEvent) {
            ZssMessageEvent messageEvent = (ZssMessageEvent) event;
            if ("zy_update_home".equals(messageEvent.getMessage())) {
                loadUserInfo();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if initViews' register call actually ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
