package com.wellatro.newssdk.libraries.bra;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.newssdk.libraries.bra.entity.MultiItemEntity;
import com.wellatro.newssdk.libraries.bra.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The SDK's list adapter: one row per item of {@link #mData}, its row kind taken from the item's
 * type, and, once a load-more listener is set, a load-more footer after the items.
 */
public abstract class BaseQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends RecyclerView.Adapter<K> {

    public static final int LOADING_VIEW = 0x00000222;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public List<T> mData;
    public LoadMoreView loadMoreView;
    public RequestLoadMoreListener loadMoreListener;

    public BaseQuickAdapter(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
    }

    /** Creates the holder of a row kind the items have. */
    public abstract K onCreateDefViewHolder(ViewGroup parent, int viewType);

    /** Binds one item to its holder. */
    public abstract void convert(K holder, T item);

    public void setLoadMoreView(LoadMoreView view) {
        loadMoreView = view;
    }

    /** Shows the footer after the items and asks the listener for more when it comes into view. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
        notifyDataSetChanged();
    }

    /** The page asked for has come: the footer may ask again. */
    public void loadMoreComplete() {
        setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
    }

    public void loadMoreFail() {
        setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
    }

    /** There is nothing more: the footer shows its end view and asks no more. */
    public void loadMoreEnd() {
        setLoadMoreStatus(LoadMoreView.STATUS_END);
    }

    private void setLoadMoreStatus(int status) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loadMoreView.loadMoreStatus = status;
        notifyItemChanged(mData.size());
    }

    public int getLoadMoreViewCount() {
        return loadMoreListener != null && loadMoreView != null && !mData.isEmpty() ? 1 : 0;
    }

    /** Adds the items' rows, and the footer's when they are the first. */
    public void addData(Collection<? extends T> items) {
        int start = mData.size();
        int footer = getLoadMoreViewCount();
        mData.addAll(items);
        notifyItemRangeInserted(start, items.size() + getLoadMoreViewCount() - footer);
    }

    /** Removes the item at this position and its row, and the footer's when it was the last. */
    public void remove(int position) {
        int footer = getLoadMoreViewCount();
        mData.remove(position);
        notifyItemRangeRemoved(position, 1 + footer - getLoadMoreViewCount());
        notifyItemRangeChanged(position, mData.size() - position);
    }

    @Override
    public int getItemCount() {
        return mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= mData.size()) {
            return LOADING_VIEW;
        }
        return mData.get(position).getItemType();
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOADING_VIEW) {
            View footer = LayoutInflater.from(parent.getContext()).inflate(loadMoreView.getLayoutId(), parent, false);
            footer.findViewById(loadMoreView.getLoadFailViewId()).setOnClickListener(v -> {
                loadMoreView.loadMoreStatus = LoadMoreView.STATUS_DEFAULT;
                notifyItemChanged(mData.size());
            });
            return createFooterHolder(footer);
        }
        return onCreateDefViewHolder(parent, viewType);
    }

    /** The footer's holder; a subclass whose holders are not plain BaseViewHolders makes its own. */
    @SuppressWarnings("unchecked")
    public K createFooterHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == LOADING_VIEW) {
            if (loadMoreView.loadMoreStatus == LoadMoreView.STATUS_DEFAULT) {
                loadMoreView.loadMoreStatus = LoadMoreView.STATUS_LOADING;
                holder.itemView.post(() -> loadMoreListener.onLoadMoreRequested());
            }
            loadMoreView.convert(holder);
            return;
        }
        convert(holder, mData.get(position));
    }
}
