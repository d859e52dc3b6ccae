/*
 * The footer sits at the position equal to the wrapped adapter's count, so it is always the last
 * row. Loading is driven by binding: each bind of a row near the end posts a check to that row's
 * view. The check then runs after the current layout pass, so the listener can change the data and
 * notify. The listener's noData and hasMoreData choose the state, and setPreLoadNum sets how early
 * the check starts; it defaults to 0, which means only the footer's bind.
 */
package com.draralio.sdk.uibase.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a list adapter and adds the LoadMoreView as a last row once the list has items. Binding a
 * row within preLoadNum of the end asks the listener: more data is requested (load(1)), the end is
 * shown (load(2)) or, for an empty list, the footer is hidden (load(3)).
 */
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The footer's view type; the wrapped adapter must not use this value.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    public interface OnLoadMoreListener {
        void load(int state);

        void onLoadMoreRequested();

        boolean noData();

        boolean hasMoreData();
    }

    private final RecyclerView.Adapter mAdapter;
    private final LoadMoreView mLoadMoreView;
    private OnLoadMoreListener mListener;
    /**
     * How many rows before the footer also trigger the check.
     */
    private int mPreLoadNum;

    public LoadMoreAdapter(RecyclerView.Adapter adapter, LoadMoreView loadMoreView) {
        mAdapter = adapter;
        mLoadMoreView = loadMoreView;
    }

    public void setPreLoadNum(int preLoadNum) {
        mPreLoadNum = preLoadNum;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        int count = mAdapter.getItemCount();
        // An empty wrapped list gives no rows at all, not a lone footer.
        return count == 0 ? 0 : count + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == mAdapter.getItemCount() ? TYPE_FOOTER : mAdapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The single LoadMoreView is reused whenever a footer holder is made, so it is first
            // detached from any earlier parent.
            if (mLoadMoreView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mLoadMoreView.getParent()).removeView(mLoadMoreView);
            }
            return new RecyclerView.ViewHolder(mLoadMoreView) {
            };
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer has nothing to bind, but its bind still reaches the load check below.
        if (holder.getItemViewType() != TYPE_FOOTER) {
            mAdapter.onBindViewHolder(holder, position);
        }
        // With 10 items and preLoadNum 2, getItemCount is 11 and the threshold is 8, so binding
        // rows 8 and 9 and the footer (row 10) each posts a check; several checks can therefore
        // run as the list nears its end.
        if (mListener != null && position >= getItemCount() - 1 - mPreLoadNum) {
            // RecyclerView throws if the adapter is notified while it is computing a layout, so
            // the listener is called later through the view's message queue.
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    checkLoadMore();
                }
            });
        }
    }

    private void checkLoadMore() {
        // noData is checked first, so an empty list gets load(3) even if hasMoreData is true.
        if (mListener.noData()) {
            mListener.load(3);
        } else if (mListener.hasMoreData()) {
            // The state is set to loading before the request starts.
            mListener.load(1);
            mListener.onLoadMoreRequested();
        } else {
            mListener.load(2);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != TYPE_FOOTER) {
            mAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != TYPE_FOOTER) {
            mAdapter.onViewDetachedFromWindow(holder);
        }
    }
}
