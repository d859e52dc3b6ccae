/*
 * Header rows get their own view types, counted up from a reserved value near Integer.MIN_VALUE so
 * they do not clash with the wrapped adapter's types. Every other call goes to the wrapped adapter
 * with the position less the number of headers. Adding a header does not notify the RecyclerView,
 * so headers are meant to be added before the list is shown.
 */
package com.draralio.sdk.uibase.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter and puts fixed header views above its rows; the wrapped adapter's rows
 * follow, their positions moved down by the number of headers.
 */
public class HeaderAndFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header n gets type TYPE_HEADER + n; with two headers, the types are MIN_VALUE + 100 and
     * MIN_VALUE + 101.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 100;

    private final RecyclerView.Adapter mAdapter;
    private final List<View> mHeaders = new ArrayList<>();

    public HeaderAndFooterAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
    }

    public void addHeaderView(View view) {
        mHeaders.add(view);
    }

    /**
     * A type counts as a header's only within the range of headers added so far; the wrapped
     * adapter must not use types in that range.
     */
    private boolean isHeader(int viewType) {
        return viewType >= TYPE_HEADER && viewType < TYPE_HEADER + mHeaders.size();
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            return TYPE_HEADER + position;
        }
        return mAdapter.getItemViewType(position - mHeaders.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isHeader(viewType)) {
            // The header's own view becomes the row, so it is first taken out of any earlier
            // parent, because Android throws when a view is added to a second parent.
            View view = mHeaders.get(viewType - TYPE_HEADER);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // A header view without layout params gets a full-width, content-height row.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Headers are fixed views with nothing to bind; with two headers, position 3 is bound as
        // the wrapped adapter's row 1.
        if (position >= mHeaders.size()) {
            mAdapter.onBindViewHolder(holder, position - mHeaders.size());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Attach and detach events of header rows are not passed on to the wrapped adapter.
        if (!isHeader(holder.getItemViewType())) {
            mAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!isHeader(holder.getItemViewType())) {
            mAdapter.onViewDetachedFromWindow(holder);
        }
    }
}
