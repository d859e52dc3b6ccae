/*
 * Builds one banner page view and fills it with a drawable resource. createView inflates the item
 * layout and keeps its ImageView, which both onBind overloads then use, so createView must run
 * before any onBind.
 */
package com.welnorex.zss.widget.commonWidegt.mzBannnerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.welnorex.zss.R;

public class ZssBannerViewHolder {
    public ImageView mImageView;

    public View createView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.zss_banner_item,null);
        mImageView = (ImageView) view.findViewById(R.id.banner_image);
        return view;
    }

    public void onBind(Context context, int position, Integer data) {
        mImageView.setImageResource(data);
    }

    public void onBind(Context context, int position, Object data) {
        // The data must be an Integer drawable resource id; any other type throws
        // ClassCastException here.
        onBind(context,position,(Integer)data);
    }
}
