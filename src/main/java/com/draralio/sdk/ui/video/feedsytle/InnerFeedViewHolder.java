/*
 * Looks up, once and by id in one item view, the widgets of two row layouts: a large header set,
 * whose fields end in H, and a smaller body set. The fragment plays row 0 in mPlayerLayoutH, with
 * mCpLayoutH as the view hidden during playback. Other rows play in mPlayerLayout, with mCpLayout
 * hidden.
 */
package com.draralio.sdk.ui.video.feedsytle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.R;

public class InnerFeedViewHolder extends RecyclerView.ViewHolder {
    // 大尺寸区控件集合
    public ViewGroup mLayoutRootH; // 容器
    public ImageView mMediaCoverH; // 封面
    public ViewGroup mPlayerLayoutH; // 播放区域容器
    public TextView mMediaTitleTvH;
    public TextView mCpNameH;
    public ViewGroup mCpLayoutH; // Cp信息容器

    // 小尺寸区控件集合
    public ViewGroup mLayoutRoot; // 容器
    public ImageView mMediaCoverIv;
    public ImageView mCpHeaderIv;
    public ViewGroup mCpLayout;
    public ImageView mPlayIv;
    public ViewGroup mPlayerLayout; // 播放区域容器
    public TextView mCpNameTv;
    public TextView mMediaTitleTv;
    /**
     * Not assigned in this class; the fragment reads it to report shows, to start playback and to
     * match the playing video id.
     */
    public MediaInfo mMediaInfo;

    public InnerFeedViewHolder(View itemView) {
        super(itemView);

        // findViewById returns null for an id missing from the item layout, so the fields of a set
        // that the layout lacks stay null.
        mLayoutRootH = itemView.findViewById(R.id.layout_meidia_header);
        mPlayerLayoutH = itemView.findViewById(R.id.layout_player_h);
        mMediaCoverH = itemView.findViewById(R.id.iv_media_cover_h);
        mMediaTitleTvH = itemView.findViewById(R.id.ui_video_title_h);
        mCpNameH = itemView.findViewById(R.id.ui_video_cp_h);
        mCpLayoutH = itemView.findViewById(R.id.layout_cp_root_h);

        mLayoutRoot = itemView.findViewById(R.id.layout_meidia_body);
        mCpNameTv = itemView.findViewById(R.id.tv_cp_name);
        mMediaTitleTv = itemView.findViewById(R.id.tv_media_title);
        mMediaCoverIv = itemView.findViewById(R.id.iv_media_cover);
        mCpHeaderIv = itemView.findViewById(R.id.iv_cp_head);
        mCpLayout = itemView.findViewById(R.id.layout_cover);
        mPlayIv = itemView.findViewById(R.id.iv_play);
        mPlayerLayout = itemView.findViewById(R.id.layout_player);
    }
}
