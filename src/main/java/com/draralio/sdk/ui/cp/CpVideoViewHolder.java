/*
 * Binds a MediaInfo into a grid card whose width is half the screen and whose height is 1.46 times
 * that width. It also shows the like count and picks the cover style from isUgc. When
 * onCreateViewHolder makes an InnerViewHolder, it registers that holder's CacheListener with the
 * MemoryCache singleton and records it in cacheListeners. When MemoryCache reports a changed media
 * with the same video id as a holder's bound item, the listener refreshes that holder's like count
 * in place. release() unregisters every recorded listener at once.
 */
package com.draralio.sdk.ui.cp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.util.CacheListener;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.common.util.MemoryCache;
import com.draralio.sdk.common.util.YLMathUtil;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.uibase.ui.adapter.viewholder.ItemViewHolder;
import com.draralio.sdk.uibase.util.ImageLoader;
import com.draralio.sdk.uibase.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class CpVideoViewHolder extends ItemViewHolder<MediaInfo, CpVideoViewHolder.InnerViewHolder> {

    // 是否是UGC，false 为 PGC
    public boolean isUgc = true;
    /** The listeners of the holders made here, until release() takes them out of MemoryCache. */
    public final List<CacheListener> cacheListeners = new ArrayList<>();

    @Override
    public void onBindViewHolder(InnerViewHolder holder, int position, MediaInfo data) {
        if (data == null) return;

        holder.mediaInfo = data;

        ViewGroup.LayoutParams params = holder.cover.getLayoutParams();
        params.width = FSScreen.getScreenWidth(holder.cover.getContext()) / 2;
        // Example: a 1080 px wide screen gives a width of 540 and a height of 540 * 1.46 = 788.4,
        // which the int cast truncates to 788.
        params.height = (int) ((params.width ) * 1.46);
        holder.cover.setLayoutParams(params);

        // coverBlur gets the same LayoutParams object, so both image views take the same size.
        holder.coverBlur.setLayoutParams(params);

        ImageLoader.load(holder.cover, data.getImage());
        
        holder.likeCount.setText(YLMathUtil.toRoundString(data.getLike_num()));

        // For PGC items, the cover is fitted whole inside the box, and coverBlur is filled with a
        // blurred, rounded version of the same image.
        if(!isUgc) {
            ImageLoader.load(holder.cover, data.getImage());
            ImageLoader.loadBlurRound(holder.coverBlur, data.getImage(),
                    10, 1, UiUtil.dip2px(holder.cover.getContext(), 2));
            holder.cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            // For UGC items, FIT_XY stretches the image to the card box, with corners rounded by 5
            // dp and a placeholder drawable shown while it loads.
            holder.cover.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.loadRound(holder.cover, data.getImage(), UiUtil.dip2px(holder.cover.getContext(), 5), R.drawable.yl_ui_bg_video_place_holder);
        }
    }

    @Override
    public InnerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View root = View.inflate(parent.getContext(), R.layout.yl_cpdetail_holder, null);
        InnerViewHolder holder = new InnerViewHolder(root);
        // Registration happens once per created holder, not on each bind, so a recycled holder
        // keeps a single listener for its whole life.
        MemoryCache.getInstance().addListener(holder.cacheListener);
        cacheListeners.add(holder.cacheListener);
        return holder;
    }

    /** The page that shows these holders has closed: they stop listening to MemoryCache. */
    public void release() {
        // After clear(), only holders created later are tracked and registered again.
        MemoryCache.getInstance().removeListeners(cacheListeners);
        cacheListeners.clear();
    }

    public void setUgc(boolean ugc) {
        isUgc = ugc;
    }

    public class InnerViewHolder extends RecyclerView.ViewHolder {

        public MediaInfo mediaInfo;
        public ImageView cover;
        public ImageView coverBlur;
        public TextView likeCount;

        /**
         * Because holders are reused, mediaInfo is whatever item was bound last. The listener
         * updates that object's like count and like flag in place, then redraws the count text.
         */
        public CacheListener cacheListener = new CacheListener() {
            @Override
            public void onCacheMediaChange(MediaInfo media) {
                if (media.getVideo_id().equals(mediaInfo.getVideo_id())) {
                    mediaInfo.setLike_num(media.getLike_num());
                    mediaInfo.setIsLike(media.getIsLike());
                    likeCount.setText(YLMathUtil.toRoundString(mediaInfo.getLike_num()));
                }
            }
        };

        public InnerViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            likeCount=itemView.findViewById(R.id.tv_like_count);
            coverBlur=itemView.findViewById(R.id.iv_cover_blur);
        }
    }
}
