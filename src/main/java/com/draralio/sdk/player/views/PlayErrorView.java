/*
 * Inflates the error layout into the given parent, hides it at first and makes a tap on it send
 * MSG_RETRY, which PlayerView answers by playing its last MediaInfo again under a new task id.
 */
package com.draralio.sdk.player.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.player.R;
import com.draralio.sdk.player.message.IMessageController;

/**
 * "Playback failed, tap to retry" over the picture.
 */
public class PlayErrorView extends AbstractPlayView {

    @Override
    public View initViews(ViewGroup parentView) {
        LayoutInflater.from(mContext).inflate(R.layout.yl_mp_layout_control_view_error, parentView);
        View view = parentView.findViewById(R.id.player_error_ctrl_layout);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage(IMessageController.MSG_RETRY);
            }
        });
        // Starts hidden; the click listener is already set for when it is shown.
        view.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void reset() {
    }
}
