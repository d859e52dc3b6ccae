/*
 * Binds MediaInfo values into InnerViewHolder rows and hands the row's two buttons to listeners
 * the host sets. Each bind resets the row to its still layer with an empty, hidden player, and
 * takes the like button's visibility from FeedConfig. The like handler changes the MediaInfo
 * itself and stores it in MemoryCache under its video id.
 */
package com.draralio.sdk.ui.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.common.util.MemoryCache;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.configs.FeedConfig;
import com.draralio.sdk.uibase.ui.adapter.viewholder.ItemViewHolder;
import com.draralio.sdk.uibase.util.ImageLoader;

import java.util.Locale;

/**
 * Makes and fills the video rows of the channel feed. The play button goes to the player
 * listener; the like button sends the like (or its withdrawal), then turns the row's like state
 * and count.
 */
public class MediaViewHolder extends ItemViewHolder<MediaInfo, InnerViewHolder> {

    public interface LikeListener {
        void likeVideo(MediaInfo info);
    }

    public interface PlayerOnClickListener {
        void play(InnerViewHolder holder);
    }

    public LikeListener mLikeListener;
    public PlayerOnClickListener mPlayerListener;

    public void setLikeListener(LikeListener likeListener) {
        mLikeListener = likeListener;
    }

    public void setOnPlayerListener(PlayerOnClickListener playerListener) {
        mPlayerListener = playerListener;
    }

    @Override
    public InnerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        final InnerViewHolder holder = new InnerViewHolder(inflater.inflate(R.layout.yl_item_feed_media, parent, false));
        // Both listeners are set once per created holder and read holder.mMediaInfo at click time,
        // so they follow whatever video the row is later rebound to.
        holder.mPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayerListener != null && holder.mMediaInfo != null) {
                    mPlayerListener.play(holder);
                }
            }
        });
        holder.mLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaInfo info = holder.mMediaInfo;
                if (info == null) {
                    return;
                }
                if (mLikeListener != null) {
                    mLikeListener.likeVideo(info);
                }
                // The count changes before the flag flips, since both lines read isLike: a liked
                // video at 10 goes to 9 and unliked, an unliked one at 10 goes to 11 and liked.
                // This runs whether or not a like listener is set.
                info.setLike_num(info.getLike_num() + (info.isLike() ? -1 : 1));
                info.setIsLike(info.isLike() ? 0 : 1);
                MemoryCache.getInstance().put(info.getVideo_id(), info);
                showLike(holder, info);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(InnerViewHolder holder, int position, MediaInfo model) {
        holder.mMediaInfo = model;
        holder.mTitle.setText(model.getTitle());
        holder.mCover.setImageResource(R.drawable.yl_ui_bg_video_place_holder);
        ImageLoader.load(holder.mCover, model.getImage());
        long duration = model.getDuration();
        // The duration is taken as seconds: 125 gives 02:05. Minutes are not capped at 59, so 3725
        // gives 62:05.
        holder.mDuration.setText(String.format(Locale.ROOT, "%02d:%02d", duration / 60, duration % 60));
        if (model.getProvider() != null) {
            holder.mCpName.setText(model.getProvider().getName());
            ImageLoader.loadCpRound(holder.mCpHead, model.getProvider().getAvatar());
        } else {
            holder.mCpName.setText("");
            holder.mCpHead.setImageDrawable(null);
        }
        holder.mStillLayout.setVisibility(View.VISIBLE);
        // A recycled row may still hold the player of the video it showed before; clearing it here
        // puts the cover back on top.
        holder.mPlayerLayout.removeAllViews();
        holder.mPlayerLayout.setVisibility(View.GONE);
        holder.mLike.setVisibility(FeedConfig.getInstance().isLikeShow() ? View.VISIBLE : View.GONE);
        showLike(holder, model);
    }

    private static void showLike(InnerViewHolder holder, MediaInfo info) {
        holder.mLike.setText(String.valueOf(info.getLike_num()));
        holder.mLike.setSelected(info.isLike());
    }
}
