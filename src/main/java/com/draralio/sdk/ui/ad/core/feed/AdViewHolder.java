/*
 * Base RecyclerView holder for ad rows, carrying the bound AdEntity and the flags that
 * AdOnCreateViewHolderListener sets when it creates the holder.
 */
package com.draralio.sdk.ui.ad.core.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.ui.ad.entity.AdEntity;

public abstract class AdViewHolder extends RecyclerView.ViewHolder {

    public AdEntity adEntity;
    public boolean needReport = true;
    /**
     * Set to false by AdOnCreateViewHolderListener for the default holder of type 107.
     */
    public boolean needScale = true;

    public void setImgLoadCallBack(ImgLoadCallBack imgLoadCallBack) {
        this.imgLoadCallBack = imgLoadCallBack;
    }

    public ImgLoadCallBack imgLoadCallBack;

    public AdViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(AdEntity entity);
    public boolean isBanner=false;


    public abstract void onBindViewHolder(int position, Object o);

    public interface ImgLoadCallBack{
        void ready(int width,int height);
    }
}
