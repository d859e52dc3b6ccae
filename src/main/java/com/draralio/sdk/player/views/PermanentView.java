/*
 * Overlay with a back button that stays on screen: hide is a no-op, so the controllers' hideAll
 * leaves it visible, and a back click sends message 66307. The button's visibility is forced on in
 * layout state 100 and otherwise follows the mSmallVisiable flag.
 */
package com.draralio.sdk.player.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.draralio.sdk.player.R;

/**
 * 永久显示的View
 */
public class PermanentView extends AbstractPlayView implements View.OnClickListener {
    public ImageView mTopBack;//返回键
    public boolean mSmallVisiable = true;

    @Override
    public void reset() {

    }

    @Override
    public View initViews(ViewGroup parentView) {
        // With parentView as root, inflate returns parentView itself, so the lookups here search
        // the whole parent, including layouts added by earlier overlays.
        View view = LayoutInflater.from(parentView.getContext()).inflate(R.layout.yl_mp_layout_control_view_per, parentView);
        mTopBack = view.findViewById(R.id.per_player_goback);

        mTopBack.setOnClickListener(this);
        return parentView.findViewById(R.id.player_per_ctrl_layout);
    }

    @Override
    public void hide() {

    }

    @Override
    public void setLayoutState(int layoutState) {
        super.setLayoutState(layoutState);
        // Needs mTopBack from initViews, so it must follow init. Example: layout state 100 gives
        // VISIBLE whatever the flag; state 0 with the flag false gives GONE.
        mTopBack.setVisibility(mLayoutState == 100 ? View.VISIBLE : (mSmallVisiable ? View.VISIBLE : View.GONE));
    }

    public void setSmallBackVisibility(boolean visibility) {
        // This applies at once in any layout state other than 100. The next setLayoutState call recomputes
        // visibility from the stored flag.
        mSmallVisiable = visibility;
        // Before init there is no button yet; the flag is still kept for the next setLayoutState.
        if (mTopBack != null) {
            mTopBack.setVisibility(mLayoutState == 100 ? View.VISIBLE : (visibility ? View.VISIBLE : View.GONE));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.per_player_goback) {
            sendMessage(66307);
        }
    }

}
