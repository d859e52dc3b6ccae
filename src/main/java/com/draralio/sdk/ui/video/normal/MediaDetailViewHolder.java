package com.draralio.sdk.ui.video.normal;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.uibase.ui.adapter.viewholder.ItemViewHolder;
import com.draralio.sdk.uibase.util.ImageLoader;

/**
 * Makes and fills the related-video rows of the video page; a tap on a row is the page's
 * (it plays that video).
 */
public class MediaDetailViewHolder extends ItemViewHolder<MediaInfo, InnerViewHolder> {

    @Override
    public InnerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new InnerViewHolder(inflater.inflate(R.layout.yl_item_media_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(InnerViewHolder holder, int position, MediaInfo model) {
        holder.mMediaInfo = model;
        holder.mTitle.setText(model.getTitle());
        holder.mCpName.setText(model.getProvider() == null ? "" : model.getProvider().getName());
        ImageLoader.loadWithDefault(holder.mCover, model.getImage(), R.drawable.yl_ui_bg_video_place_holder);
    }
}
