/*
 * Shows the user's gold balance, its cash value, today's earnings and a paged list of gold records
 * from the current month. onViewCreated loads a font, reads the "from" argument, fetches today's
 * earnings and the first page, and registers with EventBus; initView draws the stored balance and
 * builds the list adapter. Pull-to-refresh and load-more set isRefresh or isLoadMore and call
 * loadData, whose callback reads those flags to replace or extend the list and then clears them. A
 * "zy_update_my_gold" event redraws the balance, and closing the screen posts an update event for
 * the screen named in fromAction.
 */
package com.welnorex.julang.ui.dialogfragment;

import app.config.UserConfig;
import common.dialog.RulesDialogHelper;
import app.login.ErrorHandler;
import app.profile.edit.BaseFullScreenBindingFragment;
import app.support.util.helper.ErrorReporter;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welnorex.julang.R;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.message.ZssMessageEvent;
import com.welnorex.zss.model.CheckGoldLogModel;
import com.welnorex.zss.model.UserInfoModel;
import com.welnorex.zss.net.NetClient;
import com.welnorex.zss.utils.ZLog;
import com.welnorex.zss.utils.ZssTimeFormater;
import com.welnorex.zss.widget.ZssTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZYMyGoldDialogFragment extends BaseFullScreenBindingFragment {

    @BindView(R.id.ztv_title_view)
    public ZssTitleView ztvTitleView;
    @BindView(R.id.tv_my_surplus_money)
    public TextView tvMySurplusMoney;
    @BindView(R.id.tv_my_gold_num)
    public TextView tvMyGoldNum;
    @BindView(R.id.tv_todays_earning)
    public TextView tvTodaysEarning;
    @BindView(R.id.tv_exchange)
    public TextView tvExchange;
    @BindView(R.id.recy_content)
    public RecyclerView recyContent;
    @BindView(R.id.tv_curtime)
    public TextView tvCurtime;
    @BindView(R.id.tv_tips)
    public TextView tvTips;
    @BindView(R.id.tv_0)
    public TextView tv0;
    @BindView(R.id.tv_9)
    public TextView tv9;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Adapter over CheckGoldLogModel.Results rows; loadData replaces its data on a refresh and
     * appends to it on a load-more.
     */
    public BaseQuickAdapter adapter;
    public int goldNum;
    public UserInfoModel userInfo;

    /**
     * Last page number requested; loadData sets it to 1 on a refresh, adds one on a load-more, and
     * takes one back when a load-more request fails.
     */
    public int page = 0;
    /**
     * The refresh and load-more listeners set these before calling loadData, and its success
     * callback reads and clears them.
     */
    public boolean isRefresh, isLoadMore;
    /**
     * True when the last response had an empty next link; load-more then stays off until the next
     * refresh turns it back on.
     */
    public boolean noMore = true;
    /**
     * Number font loaded in onViewCreated and applied to the balance views and to each row's
     * amount.
     */
    public Typeface type;
    /**
     * Value of the "from" argument, which the back handler compares to choose which update event
     * to post.
     */
    public String fromAction;
    public List<CheckGoldLogModel.Results> results;


    @Override
    public void initEvent() {
        // Dismisses first, then tells the opening screen to reload: "action_from_mime" posts
        // "zy_update_mine_fragment", "action_from_home" posts "zy_update_home", and any other
        // value posts nothing.
        ztvTitleView.setBack(view -> {
            dismiss();
            if ("action_from_mime".equals(fromAction)) {
                EventBus.getDefault().post(new ZssMessageEvent("zy_update_mine_fragment"));
            } else if ("action_from_home".equals(fromAction)) {
                EventBus.getDefault().post(new ZssMessageEvent("zy_update_home"));
            }

        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                // Ends the refresh animation after 1000 ms whatever the request does, so the
                // spinner does not wait on the network.
                refreshLayout.finishRefresh(1000);
                loadData();
                // Turns load-more back on after a last page turned it off, because the list
                // restarts from page 1.
                refreshLayout.setEnableLoadMore(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoadMore = true;
                // Ends the load-more animation after 1000 ms, independent of the response.
                refreshLayout.finishLoadMore(1000);
                loadData();

            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.df_my_gold;
    }

    @Override
    public void initView(View rootView) {
        userInfo = UserConfig.INSTANCE.getUserInfo(requireContext());
        goldNum = userInfo.getGold_num();

        // The cash value is 10000 gold per unit: 12345 gold gives 1.2345, which "0.00" shows as
        // "1.23", and 25000 gives "2.50".
        double goldNumMoney = goldNum * 1.0 / 10000.0;
        //数字格式化成保留两位小数的形式
        DecimalFormat df = new DecimalFormat("0.00");
        //显示到textview
        tvMySurplusMoney.setText(df.format(goldNumMoney));
        tvMyGoldNum.setText("" + goldNum);
        tvCurtime.setText(ZssTimeFormater.getStrNowYM());

        adapter = new BaseQuickAdapter<CheckGoldLogModel.Results, BaseViewHolder>(R.layout.item_gold_details, results) {
            @Override
            public void convert(BaseViewHolder helper, CheckGoldLogModel.Results item) {
                // The 'T' between date and time becomes a space and the text is cut to 19
                // characters, so a value of the form yyyy-MM-ddTHH:mm:ss.SSS shows as yyyy-MM-dd
                // HH:mm:ss; a value shorter than 19 characters makes substring throw.
                helper.setText(R.id.tv_time, item.getCreated_at().replace("T", " ").substring(0, 19));
                helper.setText(R.id.tv_desc, item.getDescriptions());
                TextView tvNum = helper.itemView.findViewById(R.id.tv_num);
                tvNum.setTypeface(type);
                // isType() chooses the sign shown before the same amount: true gives "+", false
                // gives "-".
                if (item.isType()) {
                    helper.setText(R.id.tv_num, "+" + item.getGold_num());
                } else {
                    helper.setText(R.id.tv_num, "-" + item.getGold_num());
                    TextView num = helper.itemView.findViewById(R.id.tv_num);
                    num.setTypeface(type);
                }
                // Loads the row's icon URL into iv_icon with Glide, using that view's context.
                Glide.with(helper.itemView.findViewById(R.id.iv_icon).getContext()).load(item.getIcon()).into((ImageView) helper.itemView.findViewById(R.id.iv_icon));
            }
        };
        recyContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shows this view instead of rows when its data is empty, for example when the
        // page held no record from this month.
        adapter.setEmptyView(LayoutInflater.from(recyContent.getContext()).inflate(R.layout.zy_empty_view, recyContent, false));
        recyContent.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The font file must exist in assets, or createFromAsset throws.
        type = Typeface.createFromAsset(requireContext().getAssets(), "WeChatNumber-170206.ttf");
        tvMyGoldNum.setTypeface(type);
        tvTodaysEarning.setTypeface(type);
        tvMySurplusMoney.setTypeface(type);
        // getArguments() must be non-null here; a missing "from" key leaves fromAction null, and
        // back then posts no event.
        fromAction = getArguments().getString("from");
        results = new ArrayList<>();
        // Makes the first loadData a refresh, so it requests page 1 and replaces the list through
        // setNewData.
        isRefresh = true;
        // The request runs on a new thread and delivers on the main thread, so the callback can
        // set view text; a code other than 1 leaves the view unchanged, and errors go to
        // ErrorHandler with the hosting activity.
        subscriptions.add(NetClient.getRequest()
                .getTodaysNum(ZssConfig.TOKEN)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(model -> {
                    if (model.getCode() == 1) {
                        tvTodaysEarning.setText("" + model.getData().getToday_profit_gold_num());
                        ZLog.e("" + model.getData().getGold_num());
                    }
                }, throwable -> ErrorHandler.getInstance().handleError(throwable, getActivity())));
        loadData();
        // EventBus throws when the same object registers twice, so registration is checked first;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Pages are 1-based. If both flags are set, page is reset to 1 and the load counts as a refresh.
     */
    public final void loadData() {

        if (isRefresh) {
            page = 1;
            ErrorReporter.report(ErrorReporter.newBuilder("isRefresh,page"), page);
        }

        else if (isLoadMore) {
            // Example: after pages 1 and 2 have loaded, a load-more requests page 3.
            page = page +1;
            ErrorReporter.report(ErrorReporter.newBuilder("isLoadMore,page"), page);
        }

        // The response reaches the callback on the main thread, and the subscription is kept in
        // the base class's subscriptions.
        subscriptions.add(NetClient
                .getRequest()
                .getEarningDetails(ZssConfig.TOKEN, page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(model -> {
                    if (model.getCode() == 1) {

                        // results takes the page's entries whose first seven characters, the year
                        // and month, match the current date's.
                        results = new ArrayList<>();
                        for (int i = 0; i < model.getData().getResults().size(); i++) {
                            String s = model.getData().getResults().get(i).getCreated_at().substring(0, 7);
                            String s1 = ZssTimeFormater.getStringToDay().substring(0, 7);
                            if (s.equals(s1)) {
                                results.add(model.getData().getResults().get(i));
                            }
                        }

                        // TextUtils.isEmpty treats both null and "" as empty, so either one means
                        // no later page.
                        noMore = TextUtils.isEmpty(model.getData().getNext());
                        final List<CheckGoldLogModel.Results> data = this.results;
                        ZLog.e(ErrorReporter.newBuilder("fillData:type").append(type).append("size:").append(data.size()).append("isNomore?").append(noMore).toString());




                        // Each flag is cleared right after use, so the next load reads only the
                        // flag set for it. A refresh replaces the list, so it clears both flags.
                        if (isRefresh) {
                            ZLog.e("isRefresh");
                            adapter.setNewData(data);
                             isRefresh = false;
                            isLoadMore = false;
                        }

                        // Appends this page's filtered rows after the rows already shown.
                        if (isLoadMore) {
                            ZLog.e("isLoadMore");
                            adapter.addData(data);
                            isLoadMore = false;
                        }

                        if (noMore) {
                            ZLog.e("isNomore");
                            // Only the refresh listener turns load-more back on.
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                }, throwable -> {
                    // Only a pure load-more moved page forward, so only it is undone: a failed
                    // request for page 4 puts page back to 3, and the next load-more asks for page
                    // 4 again. isRefresh is left as it was, so after a failed refresh the next
                    // load is again a refresh.
                    if (isLoadMore && !isRefresh) {
                        page = page - 1;
                    }
                    isLoadMore = false;
                    ErrorHandler.getInstance().handleError(throwable, getActivity());
                }));

    }

    @OnClick({R.id.tv_exchange, R.id.tv_tips})
    public void onViewClicked(View view) {
        // tv_tips opens the coin explanation dialog as a child of this fragment, and tv_exchange
        // opens the exchange dialog through RulesDialogHelper with 2 and "action_from_mygold".
        switch (view.getId()) {
            case R.id.tv_tips:
                FragmentManager fragmentManager = getChildFragmentManager();
                ZYZCoinExplainDialogFragment coinExplainDialogFragment = new ZYZCoinExplainDialogFragment();
                coinExplainDialogFragment.show(fragmentManager, "ZYZCoinExplainDialogFragment");
                break;

            case R.id.tv_exchange:
                RulesDialogHelper.showExchangeDialog(getChildFragmentManager(), 2,  "action_from_mygold");
                break;

        }
    }

    /**
     * Runs on the main thread for any posted object, but only a ZssMessageEvent carrying
     * "zy_update_my_gold" acts: it re-reads gold_num from UserConfig and redraws both balance
     * views with the same 10000-to-1, two-decimal rule as initView. Today's earnings and the list
     * are not reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(Object object) {
        if (object instanceof ZssMessageEvent) {
            ZssMessageEvent zssMessageEvent = (ZssMessageEvent) object;

            if ("zy_update_my_gold".equals(zssMessageEvent.getMessage())) {
                goldNum = UserConfig.INSTANCE.getUserInfo(requireContext()).getGold_num();

                double goldNumMoney = goldNum * 1.0 / 10000.0;
                //数字格式化成保留两位小数的形式
                DecimalFormat df = new DecimalFormat("0.00");
                //显示到textview
                tvMySurplusMoney.setText(df.format(goldNumMoney));
                tvMyGoldNum.setText("" + goldNum);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onViewCreated, so EventBus holds no reference to the
        // destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
