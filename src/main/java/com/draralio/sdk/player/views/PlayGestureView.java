/*
 * Inflates the gesture layout into the given parent and turns each tap on it into
 * MSG_TOGGLE_CONTROLLER, which PlayerView answers by hiding the controls when shown and showing
 * them when hidden.
 */
package com.draralio.sdk.player.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.player.R;
import com.draralio.sdk.player.message.IMessageController;

/**
 * The touch layer over the picture: a tap shows or hides the play controls, unless gestures are
 * off (NONE), as over an ad.
 */
public class PlayGestureView extends AbstractPlayView {

    public enum SupportGesture {
        NONE,
        TAP
    }

    /**
     * Read at each tap, so a change after initViews holds from the next tap.
     */
    public SupportGesture mSupportGesture = SupportGesture.TAP;

    public void setSupportGesture(SupportGesture supportGesture) {
        mSupportGesture = supportGesture;
    }

    @Override
    public View initViews(ViewGroup parentView) {
        LayoutInflater.from(mContext).inflate(R.layout.yl_mp_layout_control_view_gesture, parentView);
        View view = parentView.findViewById(R.id.player_gesture_ctrl_layout);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With NONE the tap is taken by this view but sends nothing.
                if (mSupportGesture != SupportGesture.NONE) {
                    sendMessage(IMessageController.MSG_TOGGLE_CONTROLLER);
                }
            }
        });
        // Unlike the buffering and error views it stays visible, since a GONE view gets no taps.
        return view;
    }

    @Override
    public void reset() {
    }
}
