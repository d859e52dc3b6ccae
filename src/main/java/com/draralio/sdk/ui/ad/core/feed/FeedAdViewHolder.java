/*
 * Binds one ad entity into a feed row built from the yl_item_feed_ad layout. onCreateViewHolder
 * inflates the row and caches its child views in an InnerViewHolder. onBindViewHolder collapses
 * the row when the entity has no materials. Otherwise it fills the texts from the first material
 * and sizes the media area by one of three cases: video, loaded image, or neither. It then resets
 * the player area and reports exposure. Finally it either lets the entity's ad view register
 * interaction or attaches VideoOnClickListener instances that jump through Adjump.
 */
package com.draralio.sdk.ui.ad.core.feed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.core.AdSizeUtils;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.report.AdReport;
import com.draralio.sdk.uibase.ui.adapter.viewholder.ItemViewHolder;
import com.draralio.sdk.uibase.util.ImageLoader;

/**
 * The type Feed ad view holder.
 */
public class FeedAdViewHolder extends ItemViewHolder<AdEntity, FeedAdViewHolder.InnerViewHolder> {
    public int width;

    @Override
    public void onBindViewHolder(InnerViewHolder viewHolder, int position, final AdEntity adEntity) {
        // The height is rewritten on every bind because holders are recycled: a row once bound to
        // an empty entity keeps height 0 until the non-empty branch restores WRAP_CONTENT.
        ViewGroup.MarginLayoutParams rootParams = (ViewGroup.MarginLayoutParams) viewHolder.rootView.getLayoutParams();

        // An empty entity collapses the row to zero height instead of hiding it, and the early
        // return skips exposure reporting and listener changes.
        if (adEntity == null || adEntity.getMaterials() == null || adEntity.getMaterials().size() == 0) {
            rootParams.height = 0;
            viewHolder.rootView.setLayoutParams(rootParams);
            return;
        } else {
            rootParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewHolder.rootView.setLayoutParams(rootParams);

        }
        viewHolder.adEntity = adEntity;
        AdEntity.Material material = adEntity.getMaterials().get(0);
        // A null or empty title or subtitle becomes "", so setText never receives null.
        String title = TextUtils.isEmpty(material.getTitle()) ? "" : material.getTitle();
        String desc = TextUtils.isEmpty(material.getSubTitle())?"":material.getSubTitle();
        viewHolder.title.setText(title);
        viewHolder.desc.setText(desc);

        // 内容素材加载
        if (!TextUtils.isEmpty(material.getVideo())) {
            // A video material spans the screen width at 16:9, for example 1080 * 9 / 16 = 607
            // after integer division. The poster is the image URL if present, otherwise the video
            // URL.
            int videoWidth = FSScreen.getScreenWidth(viewHolder.still.getContext());
            ViewGroup.LayoutParams layoutParams = viewHolder.layoutTotal.getLayoutParams();
            layoutParams.width = videoWidth;
            layoutParams.height = videoWidth*9/16;
            viewHolder.layoutTotal.setLayoutParams(layoutParams);
            String imageUrl = !TextUtils.isEmpty(material.getImg()) ? material.getImg() : material.getVideo();
            ImageLoader.load(viewHolder.still, imageUrl);
        } else if (!TextUtils.isEmpty(material.getImg())) {
            // An image-only material is sized only once loading finishes: height = screenWidth /
            // AdSizeUtils.getImageScale(width, height). For example, a scale of 2.0 on a 1080
            // screen gives 540. The drawable is set here by hand.
            ImageLoader.load(viewHolder.still, material.getImg(), new ImageLoader.Callback() {
                @Override
                public void ready(Drawable drawable, int width, int height) {
                    int screenWidth = FSScreen.getScreenWidth(viewHolder.still.getContext());
                    float imgScale = AdSizeUtils.getImageScale(width, height);
                    ViewGroup.LayoutParams layoutParams = viewHolder.layoutTotal.getLayoutParams();
                    layoutParams.width = screenWidth;
                    layoutParams.height = (int) (screenWidth / imgScale);
                    viewHolder.layoutTotal.setLayoutParams(layoutParams);
                    viewHolder.still.setImageDrawable(drawable);
                }
            });
        } else {
            // With neither video nor image, the media area keeps the screen width but gets height
            // 0, so the placeholder drawable takes no space.
            int videoWidth = FSScreen.getScreenWidth(viewHolder.still.getContext());
            ViewGroup.LayoutParams layoutParams = viewHolder.layoutTotal.getLayoutParams();
            layoutParams.width = videoWidth;
            layoutParams.height = 0;
            viewHolder.layoutTotal.setLayoutParams(layoutParams);
            viewHolder.still.setImageResource(R.drawable.yl_ui_bg_video_place_holder);
        }

        // Player state is reset on every bind, so a recycled row never shows player views left
        // from an earlier entity.
        viewHolder.still.setVisibility(View.VISIBLE);
        viewHolder.layoutPlayer.setVisibility(View.INVISIBLE);
        viewHolder.layoutPlayer.removeAllViews();
        viewHolder.playView.setImageResource(R.drawable.yl_mp_ic_center_play);
        // Exposure is reported on every non-empty bind, including rebinds of the same entity.
        AdReport.getInstance().reportShow(adEntity, viewHolder.rootView);
        adEntity.onExpose(viewHolder.rootView);

        // Old listeners are cleared before registration. Setting a listener makes a view clickable
        // and setting null does not undo that, so setClickable(false) is needed as well.
        viewHolder.layoutTotal.setOnClickListener(null);
        viewHolder.layoutTotal.setClickable(false);
        viewHolder.layoutInfo.setOnClickListener(null);
        viewHolder.layoutInfo.setClickable(false);
        viewHolder.still.setOnClickListener(null);
        viewHolder.still.setClickable(false);
        // A true result means the ad view has taken over clicks on the content layout and the
        // still image, so no fallback listeners are added.
        boolean handled = adEntity.getAdView() != null && adEntity.getAdView().registerInteraction(
                false, adEntity,
                viewHolder.layoutStill,
                viewHolder.still);

        if (!handled) {
            // Each of the three views gets its own listener, but all of them read the same holder.
            viewHolder.layoutTotal.setOnClickListener(new VideoOnClickListener(viewHolder));
            viewHolder.layoutInfo.setOnClickListener(new VideoOnClickListener(viewHolder));
            viewHolder.still.setOnClickListener(new VideoOnClickListener(viewHolder));
        }
    }

    /**
     * jump action
     */
    public class VideoOnClickListener implements View.OnClickListener {
        public InnerViewHolder holder;

        public VideoOnClickListener(InnerViewHolder holder) {
            this.holder = holder;
        }

        private void jumpAd(View view) {
            AdEntity adEntity = holder.adEntity;
            Adjump.jump(view.getContext(), view, adEntity);
        }

        @Override
        public void onClick(View v) {
            jumpAd(v);
        }
    }

    @Override
    public InnerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.yl_item_feed_ad, parent, false);
        // The parent width is captured on the first creation where it is non-zero. While the
        // parent is unmeasured it stays 0, and the next creation tries again.
        if (width == 0) width = parent.getWidth();
        InnerViewHolder holder = new InnerViewHolder(view);

        holder.rootView = view.findViewById(R.id.layout_root);
        holder.layoutInfo = view.findViewById(R.id.layout_info);
        holder.layoutTotal = view.findViewById(R.id.layout_total);
        holder.still = view.findViewById(R.id.still);
        holder.layoutStill = view.findViewById(R.id.layout_content);

        holder.title = view.findViewById(R.id.tv_ad_title);
        holder.layoutPlayer = view.findViewById(R.id.layout_player);
        holder.desc = view.findViewById(R.id.tv_ad_desc);
        holder.playView = view.findViewById(R.id.iv_media_play);
        holder.layoutStub = view.findViewById(R.id.layout_player_stub);
        return holder;
    }

    /**
     * ViewHolder
     */
    public class InnerViewHolder extends RecyclerView.ViewHolder {
        public AdEntity adEntity;
        public ViewGroup rootView;
        public ViewGroup layoutInfo;
        public ViewGroup layoutStill;
        public ViewGroup layoutTotal;
        public ViewGroup layoutPlayer;
        public TextView title;
        public TextView desc;
        public ImageView still;
        public ImageView playView;
        public View layoutStub;

        public InnerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
