/*
 * Overlay with a tip text and a continue button: the text reflects the selected play's size, and a
 * continue click sends message 66316 through the message controller.
 */
package com.draralio.sdk.player.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draralio.sdk.common.util.FSString;
import com.draralio.sdk.player.R;
import com.draralio.sdk.player.entity.PlayData;

public class MobileTipView extends AbstractPlayView implements View.OnClickListener {

    public TextView mTip;

    @Override
    public View initViews(ViewGroup parentView) {
        // Inflating with parentView as root attaches the layout to the parent; the returned
        // content view is the inner layout found by id, which show and hide then toggle.
        View view = LayoutInflater.from(mContext).inflate(R.layout.yl_mp_llayout_control_view_mobile, parentView);

        mTip = view.findViewById(R.id.tip);
        view.findViewById(R.id.continue_play).setOnClickListener(this);
        return view.findViewById(R.id.player_mobile_ctrl_layout);
    }

    @Override
    public void setData(PlayData data) {
        super.setData(data);
        // The data is stored even when null; with no data or no selected play, the tip text is
        // left unchanged.
        if (data == null || data.getSelectedPlay() == null) return;
        long size = data.getSelectedPlay().getSize();
        // A positive size fills the format string with the size from FSString.getFileSize; zero or
        // a negative size uses the plain tip string instead.
        if (size > 0) {
            String use_mobile_play = mContext.getResources().getString(R.string.yl_mp_use_mobile_play);
            mTip.setText(String.format(use_mobile_play, FSString.getFileSize(size)));
        } else {
            mTip.setText(R.string.yl_mp_use_mobile_play_tip);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.continue_play) {
            // Sent only for the continue button, since that is the only view given this listener.
            sendMessage(66316);
        }
    }

    @Override
    public void reset() {

    }

}
