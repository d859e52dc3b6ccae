/*
 * Shows a paged list of money records in a RecyclerView inside a pull-to-refresh layout. initView
 * reads the "type" argument, builds an adapter over the records list and starts an automatic
 * refresh; the refresh and load-more listeners set isRefreshing or isLoadingMore and then call
 * loadRecords when type is 1, or reloadRecords otherwise. Both fetch the same checkMoneyLog
 * endpoint for the current page and differ only in the callback pair they subscribe with. fillData
 * takes a page of results and uses the same flags to replace the list on refresh or append on
 * load-more, and loadMoreFailed undoes a load-more's page step.
 */
package com.welnorex.julang.ui.dialogfragment;

import app.profile.edit.BaseFullScreenBindingFragment;
import app.profile.edit.ExchangeErrorCallback;
import app.profile.edit.ExchangeIncomeListCallback;
import app.profile.edit.ExchangeLogErrorCallback;
import app.profile.edit.ExchangeRecordListCallback;
import app.support.util.helper.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welnorex.julang.R;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.model.CheckMoneyLogModel;
import com.welnorex.zss.net.NetClient;
import com.welnorex.zss.utils.ZLog;
import com.welnorex.zss.widget.ZssTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZYExchangeRecordDialogFragment extends BaseFullScreenBindingFragment {
    @BindView(2131232028)
    public ZssTitleView titleView;
    @BindView(R.id.recy_content)
    public RecyclerView recyContent;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Set once from the arguments; 1 routes fetches through loadRecords, any other value through
     * reloadRecords.
     */
    public int type;
    /**
     * Initial, empty data for the adapter; fillData changes the rows only through the adapter's
     * setNewData and addData.
     */
    public List<CheckMoneyLogModel.Results> records;
    public BaseQuickAdapter adapter;
    /**
     * Page requested next; starts at 1, is reset to 1 by a refresh, goes up by one per load-more
     * and back down by one in loadMoreFailed.
     */
    public int page = 1;
    /**
     * fillData reads this after every result. While it is true, each result ends with the no-more
     * toast and setEnableLoadMore(false).
     */
    public boolean hasNoMore = true;
    /**
     * Set by the refresh listener and cleared by fillData; while true, a fetch resets the page to
     * 1 and cancels a pending load-more.
     */
    public boolean isRefreshing;
    /**
     * Set by the load-more listener and cleared by fillData, by loadMoreFailed, or by a refresh
     * that is pending at fetch time.
     */
    public boolean isLoadingMore;

    @Override
    public int getContentLayoutId() {
        return R.layout.df_exchange_record;
    }

    @Override
    public void initView(View view) {
        // getArguments() must be non-null; a bundle without "type" yields 0, which takes the
        // reloadRecords path.
        type = getArguments().getInt("type");
        titleView.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        records = new ArrayList<>();
        adapter = new BaseQuickAdapter(R.layout.item_exchange_record, records) {
            @Override
            public void convert(BaseViewHolder helper, Object object) {
                CheckMoneyLogModel.Results item = (CheckMoneyLogModel.Results) object;
                // Replaces the T separator with a space and keeps the first 19 characters, the
                // date and the time to the second; a value shorter than 19 characters makes
                // substring throw.
                helper.setText(R.id.tv_time, item.getCreated_at().replace("T", " ").substring(0, 19));
                // The amount is shown with the 元 suffix appended.
                helper.setText(R.id.tv_num, item.getNum() + "元");
                // The row's type picks both the row labels and the dialog title, so the title
                // follows whichever row was bound last; with no rows the title is never set here.
                if (item.isType()) {
                    helper.setText(R.id.tv_type, "兑换");
                    helper.setText(R.id.tv_status, "兑换成功");
                    titleView.setTitleText("兑换记录");
                } else {
                    helper.setText(R.id.tv_type, "提现");
                    helper.setText(R.id.tv_status, "提现成功");
                    titleView.setTitleText("提现明细");
                }
            }
        };
        recyContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shows this view while it has no rows, for example when the first page comes
        // back empty.
        adapter.setEmptyView(LayoutInflater.from(recyContent.getContext()).inflate(R.layout.zy_empty_view, recyContent, false));
        recyContent.setAdapter(adapter);

        // Start the first refresh automatically
        refreshLayout.autoRefresh();
    }

    @Override
    public void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                isRefreshing = true;
                // SmartRefreshLayout ends the refresh animation 1000 ms from now whatever the
                // request is doing, so the spinner does not wait for the network.
                layout.finishRefresh(1000);
                if (type == 1) {
                    loadRecords(ZYExchangeRecordDialogFragment.this);
                } else {
                    reloadRecords(ZYExchangeRecordDialogFragment.this);
                }
                // Re-enables load-more, which fillData switches off while hasNoMore is true.
                layout.setEnableLoadMore(true);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                isLoadingMore = true;
                layout.finishLoadMore(1000);
                if (type == 1) {
                    loadRecords(ZYExchangeRecordDialogFragment.this);
                } else {
                    reloadRecords(ZYExchangeRecordDialogFragment.this);
                }
            }
        });
    }

    public static void loadRecords(ZYExchangeRecordDialogFragment zyExchangeRecordDialogFragment) {
        // Refresh is checked first and clears isLoadingMore, so when both flags are set only the
        // reset happens and page 1 is requested. After a refresh a load-more asks for page 2, the
        // next for page 3. Each new page is also passed to ErrorReporter.report.
        if (zyExchangeRecordDialogFragment.isRefreshing) {
            zyExchangeRecordDialogFragment.page = 1;
            zyExchangeRecordDialogFragment.isLoadingMore = false;
            ErrorReporter.report(ErrorReporter.newBuilder("isRefresh,page"), zyExchangeRecordDialogFragment.page);
        }
        if (zyExchangeRecordDialogFragment.isLoadingMore) {
            zyExchangeRecordDialogFragment.page++;
            ErrorReporter.report(ErrorReporter.newBuilder("isLoadMore,page"), zyExchangeRecordDialogFragment.page);
        }

        // Runs on a new thread and delivers on the main thread; ExchangeRecordListCallback
        // receives results and ExchangeErrorCallback receives failures, both constructed with this
        // fragment.
        NetClient.getRequest()
                .checkMoneyLog(ZssConfig.TOKEN, zyExchangeRecordDialogFragment.page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ExchangeRecordListCallback(zyExchangeRecordDialogFragment),
                        new ExchangeErrorCallback(zyExchangeRecordDialogFragment));
    }

    /**
     * Same page stepping as loadRecords; only the callbacks differ, ExchangeIncomeListCallback and
     * ExchangeLogErrorCallback.
     */
    public static void reloadRecords(ZYExchangeRecordDialogFragment zyExchangeRecordDialogFragment) {
        if (zyExchangeRecordDialogFragment.isRefreshing) {
            zyExchangeRecordDialogFragment.page = 1;
            zyExchangeRecordDialogFragment.isLoadingMore = false;
            ErrorReporter.report(ErrorReporter.newBuilder("isRefresh,page"), zyExchangeRecordDialogFragment.page);
        }
        if (zyExchangeRecordDialogFragment.isLoadingMore) {
            zyExchangeRecordDialogFragment.page++;
            ErrorReporter.report(ErrorReporter.newBuilder("isLoadMore,page"), zyExchangeRecordDialogFragment.page);
        }

        NetClient.getRequest()
                .checkMoneyLog(ZssConfig.TOKEN, zyExchangeRecordDialogFragment.page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ExchangeIncomeListCallback(zyExchangeRecordDialogFragment),
                        new ExchangeLogErrorCallback(zyExchangeRecordDialogFragment));
    }

    /**
     * Static and given the fragment, so a callback holding an instance can hand it a page; the
     * type, list size and hasNoMore are logged first.
     */
    public static void fillData(ZYExchangeRecordDialogFragment instance, List list) {
        ZLog.e(ErrorReporter.newBuilder("fillData:type").append(instance.type)
                .append("size:").append(list.size()).append("isNomore?").append(instance.hasNoMore).toString());
        // A refresh replaces the adapter's rows with list and a load-more appends to them; each
        // branch clears its own flag so the same result is not applied twice.
        if (instance.isRefreshing) {
            ZLog.e("isRefresh");
            instance.adapter.setNewData(list);
            instance.isRefreshing = false;

        }
        if (instance.isLoadingMore) {
            ZLog.e("isLoadMore");
            instance.adapter.addData(list);
            instance.isLoadingMore = false;
        }
        // While hasNoMore is true, every result ends with the toast and the setEnableLoadMore(false) call,
        // whether it came from a refresh or a load-more.
        if (instance.hasNoMore) {
            ZLog.e("isNomore");
            instance.showToast("没有更多了哦~");
            instance.refreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * A failed load-more leaves the page where it was, so the next pull asks for the same page.
     */
    public void loadMoreFailed() {
        // Only a load-more with no refresh pending steps back: after a failed page-3 request page
        // returns to 2. A refresh already set page to 1, so it is left alone; isLoadingMore is
        // cleared either way.
        if (isLoadingMore && !isRefreshing) {
            page--;
        }
        isLoadingMore = false;
    }
}
