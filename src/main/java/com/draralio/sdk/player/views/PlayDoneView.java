/*
 * Overlay shown by the controllers on state 6, with a replay area and a horizontal list of related
 * items. Each show asks the relate listener for its list and builds a fresh adapter, hiding the
 * list when there is nothing to show. A replay click sends message 66315, and an item tap sends
 * 66317 with that item's PlayData.
 */
package com.draralio.sdk.player.views;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.player.R;
import com.draralio.sdk.player.controller.IBusiness;
import com.draralio.sdk.player.entity.PlayData;

/**
 * 播放完成展示的界面
 */
public class PlayDoneView extends AbstractPlayView implements View.OnClickListener, PlayDoneRelateAdapter.OnItemClickListener {

    public static final String TAG = PlayDoneView.class.getSimpleName();

    public RecyclerView mRecyclerView;

    public LinearLayoutManager linearLayoutManager;

    public IBusiness.RelateListener mRelateListener;

    @Override
    public void reset() {

    }

    @Override
    public View initViews(ViewGroup parentView) {

        // Inflating with parentView as root returns parentView, so the content view is the
        // container found by id in the parent.
        View view2 = LayoutInflater.from(mContext).inflate(R.layout.yl_mp_layout_play_done_view, parentView);

        View replay = view2.findViewById(R.id.play_done_re_layout);
        // Setting a click listener makes the panel clickable, so taps on its background are
        // consumed here rather than reaching views underneath; it only logs.
        view2.findViewById(R.id.play_done_ctrl_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "点击了 PlayView Container");
            }
        });
        replay.setOnClickListener(this);

        mRecyclerView = view2.findViewById(R.id.play_done_relate);
        // This layout manager is passed to every adapter, which sizes items from its width.
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        return parentView.findViewById(R.id.play_done_ctrl_layout);
    }


    @Override
    public void setData(PlayData playData) {
        // Only data with a non-empty video id is stored. Anything else, including null, keeps the
        // previous value.
        if (playData != null && !TextUtils.isEmpty(playData.getVideoId())) {
            super.setData(playData);
        }
    }

    public void setRelateListener(IBusiness.RelateListener relateListener) {
        this.mRelateListener = relateListener;
    }

    @Override
    public void show() {
        super.show();
        // A missing listener, a null list or an empty list hides the recycler view, while the
        // panel itself stays shown.
        if (mRelateListener == null || mRelateListener.getRelate() == null || mRelateListener.getRelate().isEmpty()) {
            mRecyclerView.setVisibility(View.GONE);
            return;
        }

        mRecyclerView.setVisibility(View.VISIBLE);
        // A new adapter on each show rebuilds the list from whatever getRelate returns at this
        // moment.
        PlayDoneRelateAdapter playDoneRelateAdapter = new PlayDoneRelateAdapter(linearLayoutManager, mRelateListener.getRelate());
        playDoneRelateAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(playDoneRelateAdapter);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.play_done_re_layout) {
            sendMessage(66315);
        }

    }


    @Override
    public void onItemClick(PlayData data) {
        // Forwards the tapped item with its message so the receiver knows which item was chosen.
        sendMessage(66317, data);
    }
}
