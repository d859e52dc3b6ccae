/*
 * Looks up the row's cover, title and provider views once, by id, when the row is made, so each
 * bind only sets their content.
 */
package com.draralio.sdk.ui.video.normal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.R;

/**
 * One related video's row on the video page: its cover, title and provider.
 */
public class InnerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set on every bind, so a recycled row always holds the video it shows now.
     */
    public MediaInfo mMediaInfo;
    public ImageView mCover;
    public TextView mTitle;
    public TextView mCpName;

    public InnerViewHolder(View itemView) {
        super(itemView);
        mCover = itemView.findViewById(R.id.iv_media_cover);
        mTitle = itemView.findViewById(R.id.tv_media_title);
        mCpName = itemView.findViewById(R.id.tv_cp_name);
    }
}
