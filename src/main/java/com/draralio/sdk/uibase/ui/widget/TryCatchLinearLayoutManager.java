package com.draralio.sdk.uibase.ui.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.util.FSLogcat;

/**
 * A vertical LinearLayoutManager that logs, instead of crashing on, the inconsistency RecyclerView
 * throws when its list changed without a matching notify.
 */
public class TryCatchLinearLayoutManager extends LinearLayoutManager {

    public TryCatchLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            FSLogcat.e("YLSDK.UI", "layout: " + e.getMessage());
        }
    }
}
