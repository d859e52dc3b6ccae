/*
 * Full-width variant of the related-video ad cell. Holder creation sizes the image to the parent's
 * inner width at 16:9 and attaches one click listener that lasts for the holder's lifetime.
 * Binding only fills title, subtitle and image, the image shown with a placeholder, and reports a
 * show; it does not call onExpose or registerInteraction and never collapses the row.
 */
package com.draralio.sdk.ui.ad.core.relate;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.report.AdReport;
import com.draralio.sdk.uibase.ui.adapter.viewholder.ItemViewHolder;
import com.draralio.sdk.uibase.util.ImageLoader;

/**
 *  相关视频中的平台广告
 */
public class RelateAdViewHolder2 extends ItemViewHolder<AdEntity, RelateAdViewHolder2.InnerViewHolder> {
    public RelateAdViewHolder2() {

    }

    @Override
    public void onBindViewHolder(final InnerViewHolder holder, int position, AdEntity adEntity) {
        // A null entity leaves the holder showing whatever it last bound.
        if (adEntity == null) return;

        holder.adEntity = adEntity;
        // getMaterials() is expected to be non-null and non-empty; an empty list makes get(0)
        // throw.
        AdEntity.Material material = adEntity.getMaterials().get(0);
        holder.mTvAdTitle.setText(holder.itemView.getContext().getString(R.string.yl_ad_s)+material.getTitle());
        if (TextUtils.isEmpty(material.getSubTitle())) {
            holder.mTvAdDesc.setVisibility(View.GONE);
        } else {
            holder.mTvAdDesc.setVisibility(View.VISIBLE);
            holder.mTvAdDesc.setText(material.getSubTitle());
        }
        // The placeholder drawable fills the fixed-size image until the real image loads.
        ImageLoader.loadWithDefault(holder.mImAdIcom,material.getImg(), R.drawable.yl_ui_bg_video_place_holder );

        AdReport.getInstance().reportShow(adEntity, holder.itemView);
    }


    @Override
    public InnerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.yl_item_media_detail_ad, viewGroup, false);
        InnerViewHolder holder = new InnerViewHolder(view);
        // Forced visible because the layout's root may be declared with a different visibility.
        holder.itemView.setVisibility(View.VISIBLE);
        int width = FSScreen.getScreenWidth(viewGroup.getContext());
        //动态设置image尺寸
        int screenW = width - viewGroup.getPaddingLeft() - viewGroup.getPaddingRight();
        int screenH = screenW * 9 / 16;

        // The cast requires the cover image's parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams adImageParam = (RelativeLayout.LayoutParams) holder.mImAdIcom.getLayoutParams();
        adImageParam.width = screenW;
        adImageParam.height = screenH;
        holder.mImAdIcom.setLayoutParams(adImageParam);

        // Set once at creation; the listener reads holder.adEntity at click time, so rebinding
        // needs no new listener.
        holder.itemView.setOnClickListener(new VideoOnClickListener(holder));
        return holder;
    }

    public class VideoOnClickListener implements View.OnClickListener {
        public InnerViewHolder holder;
        public VideoOnClickListener(InnerViewHolder holder) {
            this.holder = holder;
        }
        @Override
        public void onClick(View v) {
            jumpAd(v);
        }
        private void jumpAd(View v) {
            // The entity is read when clicked, so the jump always targets the ad most recently
            // bound to this holder.
            final AdEntity adEntity = holder.adEntity;
            Adjump.jump(v.getContext(),v,adEntity);
        }
    }

    public class InnerViewHolder extends RecyclerView.ViewHolder {

        public AdEntity adEntity;

        public TextView mTvAdTitle;
        public TextView mTvAdDesc;
        public ImageView mImAdIcom;

        public InnerViewHolder(View itemView) {
            super(itemView);
            mTvAdTitle = itemView.findViewById(R.id.tv_cp_name);
            mTvAdDesc = itemView.findViewById(R.id.tv_media_title);
            mImAdIcom = (ImageView) itemView.findViewById(R.id.iv_media_cover);
        }
    }
}
