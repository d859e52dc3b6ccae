/*
 * RecyclerView item holder that binds the first material of an AdEntity into a related-video cell:
 * title prefixed with a string resource, optional subtitle, and a rounded cover sized when the
 * image arrives. Rows whose entity has no materials collapse to zero height. After filling the
 * views it reports a show and calls onExpose, then either lets the entity's AdView register its
 * own click handling or falls back to VideoOnClickListener, which calls Adjump.jump.
 * InnerViewHolder keeps the bound entity so a click reads the current one.
 */
package com.draralio.sdk.ui.ad.core.relate;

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
 *  相关视频中的平台广告
 */
public class RelateAdViewHolder extends ItemViewHolder<AdEntity, RelateAdViewHolder.InnerViewHolder> {
    public RelateAdViewHolder() {}

    @Override
    public void onBindViewHolder(final InnerViewHolder holder, int position, AdEntity adEntity) {
        //根据广告是否有效，动态调整view高度
        RecyclerView.LayoutParams rootViewParam = (RecyclerView.LayoutParams) holder.rootView.getLayoutParams();
        // Hiding by height instead of removing keeps adapter positions intact.
        if (adEntity == null || adEntity.getMaterials() == null || adEntity.getMaterials().size() == 0) {
            rootViewParam.height = 0;
            holder.rootView.setLayoutParams(rootViewParam);
            return ;
        } else {
            // Recycled holders may still carry height 0 from an earlier empty bind, so it is
            // restored each time.
            rootViewParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.rootView.setLayoutParams(rootViewParam);
        }

        int screenW = (FSScreen.getScreenWidth(holder.rootView.getContext())-holder.rootView.getPaddingLeft() - holder.rootView.getPaddingRight())/2;
        int screenH = screenW * 9 / 16;

        holder.adEntity = adEntity;
        AdEntity.Material material = adEntity.getMaterials().get(0);
        holder.mTvAdTitle.setText(holder.itemView.getContext().getString(R.string.yl_ad_s)+material.getTitle());
        // An empty or null subtitle hides the description line rather than leaving a blank row.
        if (TextUtils.isEmpty(material.getSubTitle())) {
            holder.mTvAdDesc.setVisibility(View.GONE);
        } else {
            holder.mTvAdDesc.setVisibility(View.VISIBLE);
            holder.mTvAdDesc.setText(material.getSubTitle());
        }

        // The callback sizes the cover to half the screen width and derives height from the
        // image's scale: on a 1080-pixel screen the width is 540, and if getImageScale returns 1.8
        // the height is (int)(540 / 1.8) = 300.
        ImageLoader.loadRound(holder.mImAdCover, material.getImg(), 20, new ImageLoader.Callback() {
            @Override
            public void ready(Drawable resource, int width, int height) {
                int screenW = FSScreen.getScreenWidth(holder.rootView.getContext()) / 2;
                float scale = AdSizeUtils.getImageScale(width, height);

                ViewGroup.LayoutParams params = holder.mImAdCover.getLayoutParams();
                params.width = screenW;
                params.height = (int) (params.width / scale);
                holder.mImAdCover.setLayoutParams(params);

                holder.mImAdCover.setImageDrawable(resource);
            }
        });

        AdReport.getInstance().reportShow(adEntity, holder.itemView);
        adEntity.onExpose(holder.itemView);
        // Listeners from a previous bind are cleared first, since holders are reused.
        holder.itemView.setOnClickListener(null);
        holder.mImAdCover.setOnClickListener(null);
        holder.mImAdCover.setClickable(false);
        if (adEntity.getAdView() != null) {
            // registerInteraction returning false means the AdView did not take over clicks, so
            // the local jump listener is installed instead.
            if (!adEntity.getAdView().registerInteraction(false, adEntity, (ViewGroup) holder.itemView, holder.mImAdCover)) {
                holder.itemView.setOnClickListener(new VideoOnClickListener(holder));
                holder.mImAdCover.setOnClickListener(new VideoOnClickListener(holder));
            }
        } else {
            holder.itemView.setOnClickListener(new VideoOnClickListener(holder));
            holder.mImAdCover.setOnClickListener(new VideoOnClickListener(holder));
        }
    }


    @Override
    public InnerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item itself.
        View view = inflater.inflate(R.layout.yl_item_media_detail, viewGroup, false);
        return new InnerViewHolder(view);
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
            // Reading holder.adEntity at click time means a recycled holder jumps to the ad
            // currently bound, not the one present when the listener was made.
            final AdEntity adEntity = holder.adEntity;
            Adjump.jump(v.getContext(),v,adEntity);
        }
    }

    public class InnerViewHolder extends RecyclerView.ViewHolder {

        public AdEntity adEntity;

        public View rootView;

        public TextView mTvAdTitle;
        public TextView mTvAdDesc;
        public ImageView mImAdCover;

        public InnerViewHolder(View itemView) {
            super(itemView);
            // onBindViewHolder casts this view's params to RecyclerView.LayoutParams, so this id
            // has to sit on the item's root view.
            rootView = itemView.findViewById(R.id.layout_video_cell);
            mTvAdTitle = itemView.findViewById(R.id.tv_cp_name);
            mTvAdDesc = itemView.findViewById(R.id.tv_media_title);
            mImAdCover = (ImageView) itemView.findViewById(R.id.iv_media_cover);
        }
    }
}
