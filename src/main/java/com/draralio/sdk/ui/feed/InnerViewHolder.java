/*
 * Holds the views of one video row of the channel feed, looked up once from the inflated row.
 * MediaViewHolder fills them on each bind and reads mMediaInfo in its click handlers.
 */
package com.draralio.sdk.ui.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.R;

/**
 * One video row of the channel feed: the cover (still layer) over the player's place.
 */
public class InnerViewHolder extends RecyclerView.ViewHolder {
    /**
     * The video the row is bound to; it is null until the first bind, and the play and like clicks
     * do nothing while it is null.
     */
    public MediaInfo mMediaInfo;
    public ViewGroup mPlayerLayout;
    public ViewGroup mStillLayout;
    public TextView mTitle;
    public ImageView mCover;
    public ImageView mPlay;
    public TextView mDuration;
    public TextView mCpName;
    public ImageView mCpHead;
    public TextView mLike;

    public InnerViewHolder(View itemView) {
        super(itemView);
        mPlayerLayout = itemView.findViewById(R.id.layout_player);
        mStillLayout = itemView.findViewById(R.id.layout_content);
        mTitle = itemView.findViewById(R.id.tv_media_title);
        mCover = itemView.findViewById(R.id.iv_media_cover);
        mPlay = itemView.findViewById(R.id.iv_play);
        mDuration = itemView.findViewById(R.id.tv_media_video_time);
        mCpName = itemView.findViewById(R.id.tv_cp_name);
        mCpHead = itemView.findViewById(R.id.iv_cp_head);
        mLike = itemView.findViewById(R.id.tv_like);
    }
}
