/*
 * Hosts a full-screen page with two tabs, exchanging gold for cash and withdrawing the cash
 * balance, over a header that shows the matching balance and a details link. onViewCreated reads
 * the "type" and "from" arguments before initView, because the header and the first selected tab
 * depend on the type. Child pages and other screens post string messages on the default EventBus;
 * this fragment answers two of them by reloading user info and rewriting the balance. On back, it
 * posts a refresh message chosen by "from" so the opening screen can update.
 */
package com.welnorex.julang.ui.dialogfragment;

import app.config.UserConfig;
import app.login.ErrorHandler;
import app.profile.edit.BaseFullScreenBindingFragment;
import app.profile.edit.TabPageChangeListener;
import app.profile.edit.WithdrawTabController;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welnorex.julang.MyApplication;
import com.welnorex.julang.R;
import com.welnorex.zss.adapter.ZssFragmentViewPagerAdapter;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.message.ZssMessageEvent;
import com.welnorex.zss.net.NetClient;
import com.welnorex.zss.utils.ZLog;
import com.welnorex.zss.widget.ZssTitleView;

import common.dialog.RulesDialogHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZYWithdrawAndExchangeMoneyDialogFragment extends BaseFullScreenBindingFragment {

    /**
     * Bound by the generated _ViewBinding class, so these fields are null before binding and after
     * unbind.
     */
    @BindView(R.id.title_view)
    public ZssTitleView titleView;

    @BindView(R.id.tv_rules)
    public TextView tvRules;
    @BindView(R.id.iv_rules)
    public ImageView ivRules;

    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;

    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.tv_num)
    public TextView tvNum;

    /**
     * Tab labels, index-aligned with fragments: index 0 is exchange, index 1 is withdraw.
     */
    public List<String> titles;
    public List<Fragment> fragments;
    /**
     * Read from the "type" argument; 1 opens the withdraw tab and header, and any other value,
     * including a missing argument (0), opens exchange.
     */
    public int pageType;
    public Typeface typeface;
    /**
     * Read from the "from" argument and compared only when back is pressed; null or an unknown
     * value posts no refresh message.
     */
    public String fromAction;

    @Override
    public int getContentLayoutId() {
        return R.layout.df_withdraw_and_exchange_money;
    }

    @Override
    public void initView(View view) {
        //返回
        titleView.setBack(v1 -> {
            // Literal-first equals keeps a null fromAction safe; at most one branch posts, then
            // the page always dismisses.
            if ("action_from_my_cash".equals(fromAction)) {
                EventBus.getDefault().post(new ZssMessageEvent("action_update_mycash"));
            } else if ("action_from_mime".equals(fromAction)) {
                ZLog.e("ACTION_FROM_MIME");
                EventBus.getDefault().post(new ZssMessageEvent("zy_update_mine_fragment"));
            } else if ("action_from_home".equals(fromAction)) {
                EventBus.getDefault().post(new ZssMessageEvent("zy_update_home"));
            } else if ("action_from_mygold".equals(fromAction)) {
                EventBus.getDefault().post(new ZssMessageEvent("zy_update_my_gold"));
            }else if("action_from_welfare".equals(fromAction)){
                EventBus.getDefault().post(new ZssMessageEvent("ACTION_UPDATE_WELFARE"));
            }
            dismiss();
        });
        //初始化headView
        setupHeader(pageType);
        //标题
        titles = new ArrayList<>();
        titles.add("兑换现金");
        titles.add("提现");
        //内容
        fragments = new ArrayList<>();
        fragments.add(new ZYExchangeMoneyDialogFragment());
        fragments.add(new ZYWithdrawDialogFragment());
        // The adapter receives the fragments list in the same order as titles, so tab positions
        // and labels stay matched.
        mViewPager.setOffscreenPageLimit(0);
        mViewPager.setAdapter(new ZssFragmentViewPagerAdapter(getChildFragmentManager(), fragments));
        CommonNavigator navi = new CommonNavigator(getActivity());
        navi.setAdjustMode(true);
        navi.setScrollPivotX(.65f);
        //标题控制器
        navi.setAdapter(new WithdrawTabController(this));
        magicIndicator.setNavigator(navi);
        // The indicator is bound to the pager before the start page is chosen, so the selection
        // below is mirrored on the tabs.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // Both the pager and the indicator are moved explicitly so the tab highlight matches the
        // first page. For example, type 1 goes to position 1, the withdraw page.
        if (pageType == 1) {
            mViewPager.setCurrentItem(1);
            magicIndicator.onPageSelected(1);
        } else {
            mViewPager.setCurrentItem(0);
            magicIndicator.onPageSelected(0);
        }
        // The listener is added after the initial setCurrentItem, so choosing the start page does
        // not reach TabPageChangeListener.
        mViewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    }

    /**
     * Lets code that holds the fragment redraw the header for a given tab type without going
     * through initView.
     */
    public static void applyTabType(ZYWithdrawAndExchangeMoneyDialogFragment fragment, int type) {
        fragment.setupHeader(type);
    }

    /**
     * Type 1 shows the withdraw title and the cash balance as stored in UserConfig. Any other
     * value shows the exchange title and the gold count converted to text. Both detail listeners
     * pass the pageType field read from the arguments, not the type parameter. requireContext()
     * throws if the fragment is detached.
     */
    public final void setupHeader(int type) {
        if (type == 1) {
            titleView.setTitleText("余额提现");
            tvRules.setText("提现明细");
            tvNum.setText(UserConfig.INSTANCE.getUserInfo(requireContext()).getSurplus_money());
            tvRules.setOnClickListener(v -> RulesDialogHelper.showDetailDialog(getChildFragmentManager(), pageType));
        } else {
            titleView.setTitleText("兑换现金");
            tvRules.setText("兑换明细");
            tvNum.setText(String.valueOf(UserConfig.INSTANCE.getUserInfo(requireContext()).getGold_num()));
            tvRules.setOnClickListener(v -> RulesDialogHelper.showDetailDialog(getChildFragmentManager(), pageType));
        }
    }

    //1：显示金币数量，其他：显示余额
    public final void refreshBalance(int pageType) {
        // Reloads user info on a new thread and handles the reply on the main thread, so the view
        // updates below run on the UI thread.
        NetClient.getRequest()
                .getUserInfo(ZssConfig.TOKEN)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(model -> {
                    if (model.getCode() == 1) {
                        // The fresh user info is saved before the label is touched, so the cache
                        // updates even if the view is already gone.
                        UserConfig.INSTANCE.saveUserInfo(MyApplication.appContext, model.getData(), ZssConfig.TOKEN);
                        // tvNum is null once the bindings are cleared, so a reply that arrives
                        // after the view is torn down only logs.
                        if (tvNum == null) {
                            ZLog.e("nullllll");
                            return;
                        } else {
                            // For example, pageType 1 with gold_num 120 shows "120"; any other
                            // value shows surplus_money as returned.
                            tvNum.setText(pageType == 1 ? model.getData().getGold_num() + "" : model.getData().getSurplus_money());
                        }

                    } else {
                        // A non-1 code is shown to the user as the server message; stream errors
                        // go to ErrorHandler with the current activity.
                        Toast.makeText(getContext(), model.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }, error -> ErrorHandler.getInstance().handleError(error, getActivity()));

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null here, or this throws; the arguments are read before
        // initView, which uses pageType.
        pageType = getArguments().getInt("type");
        fromAction = getArguments().getString("from");
        initView(view);

        // The font is applied after initView, so it covers whatever setupHeader wrote into tvNum.
        typeface = Typeface.createFromAsset(requireContext().getAssets(), "WeChatNumber-170206.ttf");
        tvNum.setTypeface(typeface);
        // Registration comes last, so events are handled only once the views are set up.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered guard avoids an exception from EventBus if registration never happened.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    /**
     * Both checks run independently on the main thread: the gold message reloads with 1 and the
     * cash message with 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(Object event) {
        if (event instanceof ZssMessageEvent) {
            if ("zy_update_my_gold".equals(((ZssMessageEvent) event).getMessage())) {
                refreshBalance(1);
            }
            if (("zy_update_my_surplus_money").equals(((ZssMessageEvent) event).getMessage())) {
                refreshBalance(2);
            }
        }
    }
}
