package com.draralio.sdk.ui.ad.core.littlevideo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.uibase.ui.adapter.viewholder.ItemViewHolder;
import com.draralio.sdk.uibase.util.ImageLoader;

/**
 * A full-page ad between little videos: its picture and title, or the network's own view; its
 * show is reported when it is bound with its ad, and a tap follows the ad.
 */
public class LittleVideoAdViewHolder extends ItemViewHolder<AdEntity, LittleVideoAdViewHolder.InnerViewHolder> {

    @Override
    public InnerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new InnerViewHolder(inflater.inflate(R.layout.yl_item_little_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(final InnerViewHolder holder, int position, final AdEntity model) {
        holder.adEntity = model;
        holder.layoutAd.removeAllViews();
        holder.itemView.setOnClickListener(null);
        if (model.getMaterials() == null || model.getMaterials().isEmpty()) {
            holder.title.setText("");
            holder.still.setImageDrawable(null);
            return;
        }
        AdEntity.Material material = model.getMaterials().get(0);
        holder.title.setText(material.getTitle());
        ImageLoader.load(holder.still, material.getImg());
        // a network's own view takes the page's taps itself
        Adjump.bind(model, true, holder.layoutAd, holder.itemView);
    }

    public class InnerViewHolder extends RecyclerView.ViewHolder {
        public AdEntity adEntity;
        public ImageView still;
        public TextView title;
        public ViewGroup layoutAd;

        public InnerViewHolder(View itemView) {
            super(itemView);
            layoutAd = itemView.findViewById(R.id.layout_third_ad);
            still = itemView.findViewById(R.id.still);
            title = itemView.findViewById(R.id.tv_ad_title);
        }
    }
}
