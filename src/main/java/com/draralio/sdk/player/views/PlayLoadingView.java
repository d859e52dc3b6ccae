/*
 * Puts the loading sign into the control layer, hidden at first; reset has nothing to clear.
 */
package com.draralio.sdk.player.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.player.R;

/**
 * The loading sign over the picture.
 */
public class PlayLoadingView extends AbstractPlayView {

    @Override
    public View initViews(ViewGroup parentView) {
        LayoutInflater.from(mContext).inflate(R.layout.yl_mp_layout_control_view_loading, parentView);
        // Inflating with a parent attaches the layout and returns the parent, so the sign's own
        // root is looked up in it.
        View view = parentView.findViewById(R.id.player_loading_ctrl_layout);
        view.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void reset() {
    }
}
