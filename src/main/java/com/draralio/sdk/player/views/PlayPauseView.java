/*
 * Puts the play/pause button into the control layer, hidden at first, and sends the play-pause
 * message on each tap; setPlayState keeps the state and swaps the icon and spoken label, and reset
 * puts it back to play.
 */
package com.draralio.sdk.player.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.draralio.sdk.player.R;
import com.draralio.sdk.player.message.IMessageController;

/**
 * The play/pause button: it shows pause while playing (state 2) and play otherwise (3), and a tap
 * asks the player to switch.
 */
public class PlayPauseView extends AbstractPlayView {

    public ImageView mButton;
    /**
     * 3 is the not-playing state the button starts in and is reset to.
     */
    public int mPlayState = 3;

    @Override
    public View initViews(ViewGroup parentView) {
        LayoutInflater.from(mContext).inflate(R.layout.yl_mp_layout_control_view_play_pause, parentView);
        mButton = parentView.findViewById(R.id.player_play_pause);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage(IMessageController.MSG_PLAY_PAUSE);
            }
        });
        View view = parentView.findViewById(R.id.player_play_pause_ctrl_layout);
        view.setVisibility(View.GONE);
        return view;
    }

    public void setPlayState(int state) {
        mPlayState = state;
        // Before initViews the button is null; the state is still kept, but nothing is drawn until
        // the next call.
        if (mButton != null) {
            mButton.setImageResource(state == 2 ? R.drawable.yl_mp_ic_pause : R.drawable.yl_mp_ic_play);
            mButton.setContentDescription(mContext.getString(state == 2 ? R.string.yl_mp_pause : R.string.yl_mp_play));
        }
    }

    @Override
    public void reset() {
        setPlayState(3);
    }
}
