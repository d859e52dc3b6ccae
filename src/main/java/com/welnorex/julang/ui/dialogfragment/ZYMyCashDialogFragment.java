/*
 * Full-screen fragment that shows the user's cash summary and a paged ledger of this month's
 * income and withdrawal entries. initView sets the number font, reads the caller tag, starts the
 * summary and first-page requests, and builds the list adapter. initEvent wires back navigation
 * plus pull-to-refresh and load-more, both of which go through loadMoneyLog. loadMoneyLog uses the
 * shared refreshing and loadingMore flags to choose the page and whether a response replaces or
 * extends the list, clearing them once data arrives. The fragment registers with EventBus once its
 * view exists, so an update message reloads the summary, and unregisters in onDestroy.
 */
package com.welnorex.julang.ui.dialogfragment;

import app.profile.edit.BaseFullScreenBindingFragment;
import app.login.ErrorHandler;
import app.support.util.helper.ErrorReporter;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welnorex.julang.R;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.message.ZssMessageEvent;
import com.welnorex.zss.model.CheckMoneyLogModel;
import com.welnorex.zss.net.NetClient;
import com.welnorex.zss.utils.ZLog;
import com.welnorex.zss.utils.ZssTimeFormater;
import com.welnorex.zss.widget.ZssTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZYMyCashDialogFragment extends BaseFullScreenBindingFragment {

    @BindView(R.id.ztv_title_view)
    public ZssTitleView ztvTitleView;
    @BindView(R.id.tv_my_surplus_money)
    public TextView tvMySurplusMoney;
    @BindView(R.id.tv_todays_num)
    public TextView tvTodaysNum;
    @BindView(R.id.tv_total_num)
    public TextView tvTotalNum;
    @BindView(R.id.tv_curtime)
    public TextView tvCurtime;
    @BindView(R.id.recy_content)
    public RecyclerView recyContent;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_0)
    public TextView tv0;
    @BindView(R.id.tv_2)
    public TextView tv2;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.rl_top_bg)
    public RelativeLayout rlTopBg;
    @BindView(R.id.rl_bottom_bg)
    public RelativeLayout rlBottomBg;

    /**
     * Backing list given to the adapter at creation; later pages go through setNewData and addData
     * on the adapter.
     */
    public List<CheckMoneyLogModel.Results> results;
    public BaseQuickAdapter adapter;
    /**
     * Last page number requested. It is 0 until the first loadMoneyLog sets it to 1.
     */
    public int page = 0;
    /**
     * noMore mirrors whether the last response had no next page. refreshing and loadingMore mark
     * which kind of load is in flight and are read again when its response arrives.
     */
    public boolean noMore = true, refreshing, loadingMore;
    @BindView(R.id.tv_withdraw)
    public TextView tvWithdraw;
    public Typeface typeface;
    /**
     * Caller tag from the arguments' "from" key; it decides which refresh event the back action
     * posts.
     */
    public String from;
    public Activity activity;


    @Override
    public int getContentLayoutId() {

        return R.layout.df_my_cash;
    }

    @Override
    public void initView(View rootView) {
        // The font loaded from assets is shared by the three summary numbers and by every list
        // row's amount.
        typeface = Typeface.createFromAsset(requireContext().getAssets(), "WeChatNumber-170206.ttf");
        tvMySurplusMoney.setTypeface(typeface);
        tvTodaysNum.setTypeface(typeface);
        tvTotalNum.setTypeface(typeface);
        activity = getActivity();

        // requireArguments throws if the fragment was created without an arguments bundle.
        Bundle bundle = requireArguments();
        from = bundle.getString("from");


        // Setting refreshing first makes the initial loadMoneyLog request page 1 and replace the
        // list. The adapter is only assigned further down, but the response is delivered on the
        // main thread after this method has returned.
        refreshing = true;
        loadMoneyHome();
        loadMoneyLog();

        results = new ArrayList<>();
        tvCurtime.setText(ZssTimeFormater.getStrNowYM());
        adapter = new BaseQuickAdapter(R.layout.item_gold_details, results) {
            @Override
            public void convert(BaseViewHolder helper, Object item) {
                CheckMoneyLogModel.Results results = (CheckMoneyLogModel.Results) item;
                // The server timestamp's "T" becomes a space and the text is cut to 19 characters,
                // giving "yyyy-MM-dd HH:mm:ss"; a value shorter than 19 characters throws here.
                helper.setText(R.id.tv_time, results.getCreated_at().replace("T", " ").substring(0, 19));
                ((TextView) helper.itemView.findViewById(R.id.tv_num)).setTypeface(typeface);
                // Income rows get a "+" amount, and income_pattern values 1 through 4 pick a
                // description; values outside 1–4 set no description.
                if (results.isType()) {
                    helper.setText(R.id.tv_num, "+" + results.getNum() + "元");
                    if (results.getIncome_pattern() == 1) {
                        helper.setText(R.id.tv_desc, "填写邀请码");
                    } else if (results.getIncome_pattern() == 2) {
                        helper.setText(R.id.tv_desc, "金币兑换");
                    } else if (results.getIncome_pattern() == 3) {
                        helper.setText(R.id.tv_desc, "好友绑定微信");
                    } else if (results.getIncome_pattern() == 4) {
                        helper.setText(R.id.tv_desc, "好友绑定QQ");
                    }
                } else {
                    // Spending rows map expenditure_pattern 0 through 2 to a description and
                    // always show a "-" amount.
                    if (results.getExpenditure_pattern() == 0) {
                        helper.setText(R.id.tv_desc, "提现到支付宝");
                    } else if (results.getExpenditure_pattern() == 1) {
                        helper.setText(R.id.tv_desc, "提现到微信");
                    } else if (results.getExpenditure_pattern() == 2) {
                        helper.setText(R.id.tv_desc, "充话费");
                    }
                    helper.setText(R.id.tv_num, "-" + results.getNum() + "元");
                }
                Glide.with(helper.itemView.findViewById(R.id.iv_icon).getContext())
                        .load(results.getIcon())
                        .into((ImageView) helper.itemView.findViewById(R.id.iv_icon));
            }
        };
        recyContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty view appears whenever the adapter holds no rows, including when a page's
        // entries were all filtered out as not from this month.
        adapter.setEmptyView(LayoutInflater.from(recyContent.getContext()).inflate(R.layout.zy_empty_view, recyContent, false));
        recyContent.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        ztvTitleView.setBack(v -> {
            // Only the two known caller tags post a refresh event; any other value, including
            // null, just dismisses.
            if ("action_from_mime".equals(from)) {
                EventBus.getDefault().post(new ZssMessageEvent("zy_update_mine_fragment"));

            } else if ("action_from_home".equals(from)) {
                EventBus.getDefault().post(new ZssMessageEvent("zy_update_home"));

            }
            dismiss();
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner is closed after a fixed 1000 ms whatever the request does. Load-more
                // is switched back on because an earlier last page may have disabled it.
                refreshing = true;
                refreshLayout.finishRefresh(1000);
                loadMoneyLog();
                refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Marks the request as a next-page load, so loadMoneyLog increments the page and
                // appends the response.
                loadingMore = true;
                refreshLayout.finishLoadMore(1000);
                loadMoneyLog();
            }
        });
    }

    public final void loadMoneyLog() {//零钱日记

        // A refresh clears loadingMore, so page becomes 1 and the list is replaced. Loading more
        // from page 3 gives page 4.
        if (refreshing) {
            page = 1;
            loadingMore = false;
            ErrorReporter.report(ErrorReporter.newBuilder("isRefresh,page"), page);
        }
        if (loadingMore) {
            page++;
            ErrorReporter.report(ErrorReporter.newBuilder("isLoadMore,page"), page);
        }
        subscriptions.add(NetClient.getRequest().checkMoneyLog(ZssConfig.TOKEN, page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(model -> {
                    // Only entries whose first seven characters (year and month) match today's are
                    // kept, so a page can add fewer rows than the server returned, or none.
                    List<CheckMoneyLogModel.Results> resultsList = new ArrayList<>();
                    if (model.getCode() == 1) {
                        List<CheckMoneyLogModel.Results> res = model.getData().getResults();
                        for (int i = 0; i < res.size(); i++) {
                            if (res.get(i).getCreated_at().substring(0, 7).equals(ZssTimeFormater.getStringToDay().substring(0, 7))) {
                                resultsList.add(res.get(i));
                            }
                        }
                        //判断下一页是否为null。如果为null没有下一页了需要设置不在上拉刷新
                        noMore = TextUtils.isEmpty(model.getData().getNext());
                        ZLog.e("fillData:type" + typeface + "size:" + resultsList.size() + "isNomore?" + noMore);
                        // A refresh replaces the rows and a load-more appends them; because a
                        // refresh clears loadingMore before sending, a refresh response does not
                        // append as well.
                        if (refreshing) {
                            ZLog.e("isRefresh");
                            adapter.setNewData(resultsList);
                            refreshing = false;
                        }
                        if (loadingMore) {
                            ZLog.e("isLoadMore");
                            adapter.addData(resultsList);
                            loadingMore = false;
                        }
                        // Disabling load-more stops further page requests; the refresh listener
                        // turns it back on.
                        if (noMore) {
                            ZLog.e("isNomore");
                            refreshLayout.setEnableLoadMore(false);
                        }


                        ZLog.e("size:" + resultsList.size() + "page:" + page + "isNomore?" + noMore);
                    } else showToast(model.getMsg());

                }, throwable -> {
                    // A failed load-more undoes its page increment, so the retry asks for the same
                    // page. For example, page 3 goes to 4, the request fails, and page returns to
                    // 3.
                    if (loadingMore && !refreshing) {
                        page--;
                    }
                    loadingMore = false;
                    ErrorHandler.getInstance().handleError(throwable, getActivity());
                }));
    }

    public final void loadMoneyHome() {//明细首页
        subscriptions.add(NetClient.getRequest().getMoneyHome(ZssConfig.TOKEN)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(model -> {
                    if (model.getCode() == 1) {
                        // The three summary values are concatenated onto an empty string to turn
                        // them into text.
                        tvTodaysNum.setText("" + model.getData().getToday_profit_surplus_money());
                        tvMySurplusMoney.setText("" + model.getData().getSurplus_money());
                        tvTotalNum.setText("" + model.getData().getTotal_cash_withdrawal());
                    } else {
                        showToast(model.getMsg());
                    }
                }, throwable -> ErrorHandler.getInstance().handleError(throwable, getActivity())));
    }

    /**
     * Only a ZssMessageEvent whose message is "action_update_mycash" reloads the summary; the
     * ledger list is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(Object object) {
        if (object instanceof ZssMessageEvent) {
            if ("action_update_mycash".equals(((ZssMessageEvent) object).getMessage())) {
                loadMoneyHome();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only when registered avoids an EventBus error if the view was never
        // created.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The isRegistered guard keeps a second onViewCreated from registering again, which
        // EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
