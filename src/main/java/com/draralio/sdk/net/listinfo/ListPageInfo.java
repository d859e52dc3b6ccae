package com.draralio.sdk.net.listinfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The last page a list model loaded and whether more may follow.
 */
public class ListPageInfo<T> {

    private final int mPageSize;
    private List<T> mDataPageList = new ArrayList<>();
    private boolean mHasMore = true;

    public ListPageInfo(int pageSize) {
        mPageSize = pageSize;
    }

    public int getPageSize() {
        return mPageSize;
    }

    /**
     * The page just loaded; empty after a failed load.
     */
    public List<T> getDataPageList() {
        return mDataPageList;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    void setPage(List<T> list, boolean hasMore) {
        mDataPageList = list == null ? new ArrayList<T>() : list;
        mHasMore = hasMore;
    }
}
