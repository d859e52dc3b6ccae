/*
 * Shows an ad as a feed row with a rounded image whose width is a fixed share of the screen, plus
 * a subtitle line and a labelled title line. createViewHolder inflates the row, the constructor
 * runs initView to look up children, and onBindViewHolder forwards AdEntity data to bindData.
 * bindData fills the text, resizes the image once it loads, clears the player slot and reports
 * exposure. If the entity's ad view takes over interaction, no click listener is set; otherwise a
 * show event is reported and a listener reports the click and opens the ad through Adjump.
 */
package com.draralio.sdk.ui.ad.core.feed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.report.AdReportBody;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.core.AdSizeUtils;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.report.AdReport;
import com.draralio.sdk.uibase.util.ImageLoader;
import com.draralio.sdk.uibase.util.UiUtil;

/**
 * 右侧附图 广告
 */

public class FeedRightImageHolder extends AdViewHolder {
    public ImageView still;
    public ViewGroup layoutPlayer;

    public TextView title;
    public TextView desc;
    public ImageView playView;

    public ViewGroup layoutTotal;
    public ViewGroup layoutStill;
    public View rootView;

    public static RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        // Inflating with a null root drops the layout_ attributes of the XML root, so RecyclerView
        // gives the row default layout params.
        View itemView = View.inflate(viewGroup.getContext(), R.layout.yl_item_right_img_ad, null);
        return new FeedRightImageHolder(itemView);
    }

    public FeedRightImageHolder(View itemView) {
        super(itemView);
        initView();
    }

    @Override
    public void bindData(AdEntity data) {
        // Empty or missing materials hide the row and return early, leaving adEntity as it was
        // from the previous bind.
        if (data == null || data.getMaterials() == null || data.getMaterials().size() == 0) {
            rootView.setVisibility(View.GONE);
            return;
        } else {
            rootView.setVisibility(View.VISIBLE);

        }
        this.adEntity = data;

        AdEntity.Material material = adEntity.getMaterials().get(0);
        // The subtitle goes to the title view. The desc view gets the title plus three spaces and
        // the label, or just the label when the title is empty.
        title.setText(TextUtils.isEmpty(material.getSubTitle()) ? "" : material.getSubTitle());
        desc.setText(TextUtils.isEmpty(material.getTitle()) ? "广告" : material.getTitle() + "   " + "广告");

        // With no image, the view is 35% of the screen wide with zero height and shows the
        // placeholder.
        if (TextUtils.isEmpty(material.getImg())) {
            int width = FSScreen.getScreenWidth(title.getContext());
            ViewGroup.LayoutParams iplp = still.getLayoutParams();
            iplp.width = (int) (width * 0.35);
            iplp.height = 0;
            still.setLayoutParams(iplp);
            still.setImageResource(R.drawable.yl_ui_bg_video_place_holder);
        } else {
            // The image loads with 10dp rounded corners, and its size is set in the callback.
            ImageLoader.loadRound(still, material.getImg(), UiUtil.dip2px(still.getContext(), 10), new ImageLoader.Callback() {
                @Override
                public void ready(Drawable resource, int w, int h) {
                    int width = FSScreen.getScreenWidth(title.getContext());
                    // The ratio always comes from AdSizeUtils.getImageScale on the loaded size,
                    // with no fixed default. The width is 35% of the screen, 378 px on a 1080 px
                    // screen, and the height is that width divided by the ratio.
                    float imgScale = AdSizeUtils.getImageScale(w,h);
                    ViewGroup.LayoutParams iplp = still.getLayoutParams();
                    double maxWidth = width * 0.35;
                    iplp.width = (int) maxWidth;
                    iplp.height = (int) (maxWidth / imgScale);
                    still.setLayoutParams(iplp);
                    still.setImageDrawable(resource);

                    // The reported row height adds 20dp to the image height.
                    if (imgLoadCallBack != null) {
                        imgLoadCallBack.ready(w, iplp.height + (dip2px(still.getContext(), 20)));
                    }
                }
            }); // 显示图片
        }
        still.setVisibility(View.VISIBLE);

        // Hiding and emptying the player slot on each bind keeps a recycled row free of views from
        // an earlier ad.
        layoutPlayer.setVisibility(View.INVISIBLE);
        layoutPlayer.removeAllViews();

        // AdReport and the entity's own exposure hook run only when needReport is set.
        if (needReport) {
            AdReport.getInstance().reportShow(adEntity, itemView);
            adEntity.onExpose(itemView);
        }

        boolean interact = false;
        if (adEntity.getAdView() != null) {
            // For a remote view the native row is hidden, and layoutPlayer is shown and cleared as
            // the container for registerInteraction.
            boolean isRemoteView = (adEntity.getAdSource() != null && adEntity.getAdSource().getAlli() == 20);
            if (isRemoteView) {
                rootView.setVisibility(View.GONE);
                layoutPlayer.setVisibility(View.VISIBLE);
                layoutPlayer.removeAllViews();
            } else {
                rootView.setVisibility(View.VISIBLE);
                layoutPlayer.setVisibility(View.GONE);
            }
            interact = adEntity.getAdView().registerInteraction(isRemoteView, adEntity, layoutPlayer, itemView);

            // A known entity size is scaled to the screen width: 640x360 on a 1080 px screen
            // reports 360 * 1080 / 640 = 607.
            if (imgLoadCallBack != null && adEntity.getWith() != 0 && adEntity.getHeight() != 0) {
                float screenWidth = FSScreen.getScreenWidth(title.getContext());
                imgLoadCallBack.ready(FSScreen.getScreenWidth(title.getContext()), (int) (adEntity.getHeight() * screenWidth / adEntity.getWith()));
            }
        } else {
            rootView.setVisibility(View.VISIBLE);
        }

        // Here the show event is sent on every bind, regardless of needReport, and the click
        // listener reuses the same body.
        if (!interact) {
            final AdReportBody body = new AdReportBody();
            body.setAd_id(adEntity.getAdSlotId());
            body.setAd_source(String.valueOf(202));
            body.setAd_type(adEntity.getAdPos());
            body.setPos(adEntity.getPosition());
            body.setBuffer(1);
            body.setReq_id(adEntity.getReqId());

            YLReport.instance().report(YLReport.EVENT.AD_SHOW, body);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YLReport.instance().report(YLReport.EVENT.AD_CLICK, body);
                    Adjump.jump(itemView.getContext(), v, adEntity);
                }
            });
        } else {
            // Clearing the listener stops a recycled row from keeping click handling from an
            // earlier bind.
            itemView.setOnClickListener(null);
        }
    }

    public void initView() {
        layoutStill = itemView.findViewById(R.id.layout_content);
        still = itemView.findViewById(R.id.still);
        layoutPlayer = itemView.findViewById(R.id.layout_player);
        title = itemView.findViewById(R.id.tv_ad_title);
        desc = itemView.findViewById(R.id.tv_ad_desc);
        playView = itemView.findViewById(R.id.iv_media_play);
        layoutTotal = itemView.findViewById(R.id.layout_total);
        rootView = itemView.findViewById(R.id.layout_root);

    }

    @Override
    public void onBindViewHolder(int position, Object data) {
        if (data instanceof AdEntity) {
            bindData((AdEntity) data);
        }
    }

    /**
     * Density-based dp to px with round to nearest: 20dp at density 2.75 is 55 + 0.5, truncated to
     * 55.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
