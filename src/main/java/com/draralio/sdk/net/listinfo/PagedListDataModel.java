package com.draralio.sdk.net.listinfo;

import java.util.List;

/**
 * Base of the SDK's paged list models: a subclass loads a page, records it with setRequestResult
 * and sends it to the handler with sendPageData.
 */
public abstract class PagedListDataModel<T> {

    protected ListPageInfo<T> mListPageInfo;
    private PagedListDataHandler<T> mHandler;

    public interface PagedListDataHandler<T> {
        void onPageDataLoaded(ListPageInfo<T> listPageInfo, ExtraInfo extraInfo);
    }

    public abstract void doQueryData();

    public void queryFirstPage() {
        doQueryData();
    }

    public void queryNextPage() {
        doQueryData();
    }

    public void setPageListDataHandler(PagedListDataHandler<T> handler) {
        mHandler = handler;
    }

    public ListPageInfo<T> getListPageInfo() {
        return mListPageInfo;
    }

    protected void setRequestResult(List<T> list, boolean hasMore) {
        mListPageInfo.setPage(list, hasMore);
    }

    protected void sendPageData() {
        sendPageData(null);
    }

    protected void sendPageData(ExtraInfo extraInfo) {
        if (mHandler != null) {
            mHandler.onPageDataLoaded(mListPageInfo, extraInfo);
        }
    }
}
