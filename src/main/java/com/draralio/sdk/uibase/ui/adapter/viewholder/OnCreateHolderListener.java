package com.draralio.sdk.uibase.ui.adapter.viewholder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets a MultiAdapter's owner make the rows of items the registered holders do not: getType gives
 * a row type for such an item, or -99 to leave it to the registered holders.
 */
public interface OnCreateHolderListener {
    int getType(int position);

    RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType);

    boolean onBindHolder(int position, RecyclerView.ViewHolder holder, Object data);
}
