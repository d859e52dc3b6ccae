package com.wellatro.newssdk.libraries.bra;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The SDK's row holder.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    /**
     * Shows or hides (GONE) the view with this id.
     */
    public BaseViewHolder setGone(int viewId, boolean visible) {
        itemView.findViewById(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
