/*
 * Each row's layout carries both the header and the body view sets; bind shows one set and fills
 * it. Both players are cleared only when the row gets a different video than before, judged by
 * MediaInfo.equals against the holder's last video.
 */
package com.draralio.sdk.ui.video.feedsytle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.uibase.ui.adapter.viewholder.ItemViewHolder;
import com.draralio.sdk.uibase.util.ImageLoader;

/**
 * Makes and fills the rows of the feed-style video page: row 0, the page's video, shows the large
 * header set; every other row the small body set. A row bound to another video shows its cover
 * again, not the player of the video it held.
 */
public class MediaDetailViewHolder extends ItemViewHolder<MediaInfo, InnerFeedViewHolder> {

    @Override
    public InnerFeedViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new InnerFeedViewHolder(inflater.inflate(R.layout.yl_item_media_detail_feed, parent, false));
    }

    @Override
    public void onBindViewHolder(InnerFeedViewHolder holder, int position, MediaInfo model) {
        // Compared before mMediaInfo is replaced; on the first bind the holder's video is null, so
        // the row counts as new.
        boolean sameVideo = model.equals(holder.mMediaInfo);
        holder.mMediaInfo = model;
        // Only adapter position 0 is the header, so the page's own video must stay first in the
        // list.
        boolean header = position == 0;
        holder.mLayoutRootH.setVisibility(header ? View.VISIBLE : View.GONE);
        holder.mLayoutRoot.setVisibility(header ? View.GONE : View.VISIBLE);
        String cpName = model.getProvider() == null ? "" : model.getProvider().getName();
        if (header) {
            holder.mMediaTitleTvH.setText(model.getTitle());
            holder.mCpNameH.setText(cpName);
            ImageLoader.loadWithDefault(holder.mMediaCoverH, model.getImage(), R.drawable.yl_ui_bg_video_place_holder);
        } else {
            holder.mMediaTitleTv.setText(model.getTitle());
            holder.mCpNameTv.setText(cpName);
            ImageLoader.loadWithDefault(holder.mMediaCoverIv, model.getImage(), R.drawable.yl_ui_bg_video_place_holder);
            if (model.getProvider() != null) {
                ImageLoader.loadCpRound(holder.mCpHeaderIv, model.getProvider().getAvatar());
            } else {
                holder.mCpHeaderIv.setImageDrawable(null);
            }
        }
        // Both sets are reset, not just the one shown, since a row can move between header and
        // body; a player left in the hidden set would stay in the row.
        if (!sameVideo) {
            holder.mCpLayoutH.setVisibility(View.VISIBLE);
            holder.mPlayerLayoutH.removeAllViews();
            holder.mPlayerLayoutH.setVisibility(View.GONE);
            holder.mCpLayout.setVisibility(View.VISIBLE);
            holder.mPlayerLayout.removeAllViews();
            holder.mPlayerLayout.setVisibility(View.GONE);
        }
    }
}
