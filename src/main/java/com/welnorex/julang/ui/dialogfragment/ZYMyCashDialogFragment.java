package com.welnorex.julang.ui.dialogfragment;

import app.profile.edit.BaseFullScreenBindingFragment;
import app.login.ErrorHandler;
import app.util.text.builder.ErrorReporter;
import a.g.a.a.a.c;
import a.g.a.a.a.e_2;
import a.l.a.a.f.i_2;
import a.l.a.a.l.b;
import a.l.a.a.l.d_2;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnorex.julang.R;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.message.ZssMessageEvent;
import com.welnorex.zss.model.CheckMoneyLogModel;
import com.welnorex.zss.net.NetClient;
import com.welnorex.zss.utils.ZLog;
import com.welnorex.zss.utils.ZssTimeFormater;
import com.welnorex.zss.widget.ZssTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import m.a.a.m_2;

import o.o.b.a_2;

import org.greenrobot.eventbus.ThreadMode;

import rx.schedulers.Schedulers;

/**
 * Shows the cash balance summary and a paged log of this month's cash entries. The back button
 * reports the exit to whichever screen the "from" argument names.
 */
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

    public List<CheckMoneyLogModel.Results> results;
    public c adapter;
    public int page = 0;
    /**
     * noMore starts true. refreshing and loadingMore tell loadMoneyLog how to set the page and
     * whether to replace or append rows.
     */
    public boolean noMore = true, refreshing, loadingMore;
    @BindView(R.id.tv_withdraw)
    public TextView tvWithdraw;
    public Typeface typeface;
    public String from;
    public Activity activity;


    @Override
    public int getContentLayoutId() {

        return R.layout.df_my_cash;
    }

    @Override
    public void initView(View rootView) {
        // The font file must exist in assets, or createFromAsset throws.
        typeface = Typeface.createFromAsset(requireContext().getAssets(), "WeChatNumber-170206.ttf");
        tvMySurplusMoney.setTypeface(typeface);
        tvTodaysNum.setTypeface(typeface);
        tvTotalNum.setTypeface(typeface);
        activity = getActivity();

        // requireArguments throws if the fragment has no arguments. A missing "from" key leaves it
        // null, so the back button then sends no message.
        Bundle bundle = requireArguments();
        from = bundle.getString("from");


        // These requests are sent before adapter is assigned below. Their callbacks use adapter,
        // so they rely on the response arriving after initView returns.
        refreshing = true;
        loadMoneyHome();
        loadMoneyLog();

        results = new ArrayList<>();
        tvCurtime.setText(ZssTimeFormater.getStrNowYM());
        adapter = new c(R.layout.item_gold_details, results) {
            @Override
            public void a(e_2 helper, Object item) {
                CheckMoneyLogModel.Results results = (CheckMoneyLogModel.Results) item;
                // created_at is expected to look like "yyyy-MM-ddTHH:mm:ss…" and becomes
                // "yyyy-MM-dd HH:mm:ss". A value shorter than 19 characters throws
                // StringIndexOutOfBoundsException.
                helper.setText(R.id.tv_time, results.getCreated_at().replace("T", " ").substring(0, 19));
                ((TextView) helper.itemView.findViewById(R.id.tv_num)).setTypeface(typeface);
                // A true isType marks income and shows "+". An income_pattern outside 1–4 leaves
                // tv_desc as it was.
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
                    // Expenditure patterns start at 0, while income patterns start at 1. Values
                    // outside 0–2 leave tv_desc unchanged.
                    if (results.getExpenditure_pattern() == 0) {
                        helper.setText(R.id.tv_desc, "提现到支付宝");
                    } else if (results.getExpenditure_pattern() == 1) {
                        helper.setText(R.id.tv_desc, "提现到微信");
                    } else if (results.getExpenditure_pattern() == 2) {
                        helper.setText(R.id.tv_desc, "充话费");
                    }
                    helper.setText(R.id.tv_num, "-" + results.getNum() + "元");
                }
                a.e.b.b.d(helper.itemView.findViewById(R.id.iv_icon).getContext())
                        .a(results.getIcon())
                        .a((ImageView) helper.itemView.findViewById(R.id.iv_icon));
            }
        };
        recyContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty view appears while results holds no rows.
        adapter.setEmptyView(R.layout.zy_empty_view, recyContent);
        recyContent.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        ztvTitleView.setBack(v -> {
            // These strings must match exactly what the opening screen passed as "from"; the
            // spelling "mime" included.
            if ("action_from_mime".equals(from)) {
                m.a.a.c.b().b(new ZssMessageEvent("zy_update_mine_fragment"));

            } else if ("action_from_home".equals(from)) {
                m.a.a.c.b().b(new ZssMessageEvent("zy_update_home"));

            }
            dismiss();
        });
        // Pull-to-refresh sets refreshing first so that loadMoneyLog restarts at page 1 and
        // replaces the list.
        refreshLayout.W = new d_2() {
            @Override
            public void a(i_2 refreshLayout) {
                refreshing = true;
                refreshLayout.b(1000);
                loadMoneyLog();
                refreshLayout.a(true);
            }
        };
        // Load-more sets loadingMore first so that loadMoneyLog moves to the next page and
        // appends.
        refreshLayout.a(new b() {
            @Override
            public void b(i_2 refreshLayout) {
                loadingMore = true;
                refreshLayout.a(1000);
                loadMoneyLog();
            }
        });
    }

    public final void loadMoneyLog() {//零钱日记

        // Both flags may be set at once: page becomes 1 and then 2. Refreshing alone gives page 1,
        // and loading more from page 3 gives page 4.
        if (refreshing) {
            page = 1;
            ErrorReporter.append(ErrorReporter.newBuilder("isRefresh,page"), page);
        }
        if (loadingMore) {
            page++;
            ErrorReporter.append(ErrorReporter.newBuilder("isLoadMore,page"), page);
        }
        NetClient.getRequest().checkMoneyLog(ZssConfig.TOKEN, page)
                .a(a_2.a())
                .b(Schedulers.newThread())
                .a(model -> {
                    List<CheckMoneyLogModel.Results> resultsList = new ArrayList<>();
                    if (model.getCode() == 1) {
                        List<CheckMoneyLogModel.Results> res = model.getData().getResults();
                        for (int i = 0; i < res.size(); i++) {
                            // Only entries whose first 7 characters, the year and month, match
                            // today's are kept. A page can therefore add zero rows while a next
                            // page still exists.
                            if (res.get(i).getCreated_at().substring(0, 7).equals(ZssTimeFormater.getStringToDay().substring(0, 7))) {
                                resultsList.add(res.get(i));
                            }
                        }
                        //判断下一页是否为null。如果为null没有下一页了需要设置不在上拉刷新
                        noMore = TextUtils.isEmpty(model.getData().getNext());
                        ZLog.e("fillData:type" + typeface + "size:" + resultsList.size() + "isNomore?" + noMore);
                        // The flags are cleared only here, on code 1. After a failed or erroring
                        // call they stay set, so the next call repeats the same page change.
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
                        if (noMore) {
                            ZLog.e("isNomore");
                            refreshLayout.a_6(false);
                        }


                        ZLog.e("size:" + resultsList.size() + "page:" + page + "isNomore?" + noMore);
                    } else showToast(model.getMsg());

                }, throwable -> ErrorHandler.getInstance().handleError(throwable, getActivity()));
    }

    public final void loadMoneyHome() {//明细首页
        NetClient.getRequest().getMoneyHome(ZssConfig.TOKEN)
                .a(a_2.a())
                .b(Schedulers.newThread())
                .a(model -> {
                    if (model.getCode() == 1) {
                        // Prefixing "" turns the numbers into text. Passing an int to setText
                        // would be read as a string resource id.
                        tvTodaysNum.setText("" + model.getData().getToday_profit_surplus_money());
                        tvMySurplusMoney.setText("" + model.getData().getSurplus_money());
                        tvTotalNum.setText("" + model.getData().getTotal_cash_withdrawal());
                    } else {
                        showToast(model.getMsg());
                    }
                }, throwable -> ErrorHandler.getInstance().handleError(throwable, getActivity()));
    }

    /**
     * Only a ZssMessageEvent carrying "action_update_mycash" does anything here. It reloads the
     * summary figures, not the log list.
     */
    @m_2(threadMode = ThreadMode.MAIN)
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
        if (m.a.a.c.b().a(this)) {
            m.a.a.c.b().d(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!m.a.a.c.b().a(this)) {
            m.a.a.c.b().c(this);
        }
    }
}
