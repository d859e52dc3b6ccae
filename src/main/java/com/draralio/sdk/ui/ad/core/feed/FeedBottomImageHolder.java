/*
 * Binds an ad entity as an image with a title and description block beneath it, for a
 * RecyclerView. The constructor caches the views and defers banner margin changes. bindData hides
 * the row for an empty entity and fills or hides the text block. It then sizes the image once it
 * loads, reporting its height plus 75 dp to the inherited imgLoadCallBack. An entity with an ad
 * view hands interaction to that view, and an alli value of 20 reuses layoutPlayer as the ad
 * container. Otherwise the holder sends its own show event and installs a click listener that
 * reports and jumps via Adjump.
 */
package com.draralio.sdk.ui.ad.core.feed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

/**
 * 底图信息
 */
public class FeedBottomImageHolder extends AdViewHolder {
    public ViewGroup layoutTotal;
    public View rootView;
    public ImageView still;
    public ViewGroup layoutStill;
    public ViewGroup layoutInfo;
    public TextView title;
    public TextView desc;
    public ImageView playView;
    public ViewGroup layoutPlayer;

    public ImageView adIcon;
    public ImageView imageLook;

    public FeedBottomImageHolder(View itemView) {
        super(itemView);
        initView();
    }

    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new FeedBottomImageHolder(View.inflate(parent.getContext(), R.layout.yl_item_bottom_feed_ad, null));
    }

    @Override
    public void bindData(AdEntity adEntity) {
        // An empty entity hides the whole root and returns before any reporting or listener
        // change.
        if (adEntity == null || adEntity.getMaterials() == null || adEntity.getMaterials().size() == 0) {
            rootView.setVisibility(View.GONE);
            return;
        } else {
            rootView.setVisibility(View.VISIBLE);
        }
        this.adEntity = adEntity;
        AdEntity.Material material = adEntity.getMaterials().get(0);
        // The text block is hidden only when both title and subtitle are empty. If just one is
        // empty, it is shown as "".
        if (TextUtils.isEmpty(material.getTitle()) && TextUtils.isEmpty(material.getSubTitle())) {
            layoutInfo.setVisibility(View.GONE);
            desc.setVisibility(View.GONE);
        } else {
            layoutInfo.setVisibility(View.VISIBLE);
            desc.setVisibility(View.VISIBLE);
            String desc1 = TextUtils.isEmpty(material.getTitle()) ? "" : material.getTitle();
            String desc2 = TextUtils.isEmpty(material.getSubTitle()) ? "" : material.getSubTitle();
            title.setText(desc1);
            desc.setText(desc2);
        }

        // With no image URL, the image gets height 0 and no load is started.
        if (TextUtils.isEmpty(material.getImg())) {  // 内容素材加载
            ViewGroup.LayoutParams layoutParams = still.getLayoutParams();
            layoutParams.height = 0;
            still.setLayoutParams(layoutParams);
        } else {
            // After loading, height = screenWidth / image scale. The reported height adds 75 dp,
            // so 1080 / 2.0 = 540 plus 225 at density 3.0 gives 765.
            ImageLoader.load(still, material.getImg(), new ImageLoader.Callback() {
                @Override
                public void ready(Drawable drawable, int width, int height) {
                    int screenWidth = FSScreen.getScreenWidth(still.getContext());
                    float imgScale = AdSizeUtils.getImageScale(width, height);
                    ViewGroup.LayoutParams layoutParams = still.getLayoutParams();
                    layoutParams.width = screenWidth;
                    layoutParams.height = (int) (screenWidth / imgScale);
                    still.setLayoutParams(layoutParams);
                    still.setImageDrawable(drawable);
                    if (imgLoadCallBack != null)
                        imgLoadCallBack.ready(width, layoutParams.height + dip2px(still.getContext(),75f));
                }
            });
        }


        still.setVisibility(View.VISIBLE);
        // The player container is hidden and emptied on each bind; the ad-view branch below may
        // show it again.
        layoutPlayer.setVisibility(View.INVISIBLE);
        layoutPlayer.removeAllViews();

        // needReport is inherited and gates only this exposure report, not the show event sent
        // further down.
        if (needReport) {
            AdReport.getInstance().reportShow(adEntity, itemView);
            adEntity.onExpose(itemView);
        }
        boolean mixtureAd;
        boolean handledByAdView = false;
        if (adEntity.getAdView() != null) {
            // An alli value of 20 hides rootView and hands layoutPlayer, made visible and emptied,
            // to registerInteraction as the container. Any other value makes layoutPlayer GONE.
            mixtureAd = adEntity.getAdSource() != null && adEntity.getAdSource().getAlli() == 20;
            if (mixtureAd) {
                rootView.setVisibility(View.GONE);
                layoutPlayer.setVisibility(View.VISIBLE);
                layoutPlayer.removeAllViews();
            } else {
                rootView.setVisibility(View.VISIBLE);
                layoutPlayer.setVisibility(View.GONE);
            }
            handledByAdView = adEntity.getAdView().registerInteraction(mixtureAd, adEntity,
                    layoutPlayer,
                    itemView);
            // A second size report uses the entity's own dimensions: 640 by 360 on a 1080 screen
            // gives 607. It runs during bind, so it can come before the image callback.
            if (null != imgLoadCallBack && adEntity.getWith() != 0 && adEntity.getHeight() != 0) {
                imgLoadCallBack.ready(FSScreen.getScreenWidth(title.getContext()), (int) (FSScreen.getScreenWidth(title.getContext()) * adEntity.getHeight() / adEntity.getWith()));
            }
        } else {
            // Without an ad view, layoutPlayer stays INVISIBLE as set above.
            rootView.setVisibility(View.VISIBLE);
        }

        // 若 adView 已经注册交互事件，则不再添加点击事件，此时广告点击交由 adView 自己处理
        if (!handledByAdView) {
            // The body is built per bind and captured by the listener, so the click event repeats
            // the show event's fields. The show is sent regardless of needReport.
            AdReportBody body = new AdReportBody();
            body.setAd_id(adEntity.getAdSlotId());
            body.setAd_source(String.valueOf(202));
            body.setAd_type(adEntity.getAdPos());
            body.setPos(adEntity.getPosition());
            body.setBuffer(1);
            body.setReq_id(adEntity.getReqId());
            YLReport.instance().report(YLReport.EVENT.AD_SHOW, body);

            // The entity is read from the holder field when clicked, so it follows the latest
            // bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YLReport.instance().report(YLReport.EVENT.AD_CLICK, body);
                    Adjump.jump(itemView.getContext(), view, FeedBottomImageHolder.this.adEntity);
                }
            });
        } else {
            // The listener is cleared so a recycled holder never keeps a click from an earlier
            // entity.
            itemView.setOnClickListener(null);
        }
    }

    /**
     * Rounds dp to px by adding 0.5 before truncating, so the 75 dp above becomes 225 at density
     * 3.0.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onBindViewHolder(int position, Object item) {
        // Items that are not AdEntity are ignored, leaving the previously bound content in place.
        if (item instanceof AdEntity) {
            bindData((AdEntity) item);
        }
    }

    public void initView() {
        rootView = itemView.findViewById(R.id.layout_root);
        still = itemView.findViewById(R.id.still);
        layoutStill = itemView.findViewById(R.id.layout_content);

        layoutPlayer = itemView.findViewById(R.id.layout_player);
        title = itemView.findViewById(R.id.tv_ad_title);
        layoutInfo = itemView.findViewById(R.id.layout_info);

        desc = itemView.findViewById(R.id.tv_ad_desc);
        playView = itemView.findViewById(R.id.iv_media_play);

        layoutTotal = itemView.findViewById(R.id.layout_total);
        adIcon = itemView.findViewById(R.id.ad_icon);
        imageLook = itemView.findViewById(R.id.image_look);
        // Posting defers the isBanner check until the runnable runs. Both views must have
        // RelativeLayout params, or the casts fail.
        adIcon.post(new Runnable() {
            @Override
            public void run() {
                if (isBanner) {
                    RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) adIcon.getLayoutParams();
                    layoutParam.setMargins(0, 0, 0, 0);
                    adIcon.setLayoutParams(layoutParam);
                    RelativeLayout.LayoutParams layoutParam1 = (RelativeLayout.LayoutParams) imageLook.getLayoutParams();
                    layoutParam1.setMargins(0, 0, 0, 0);
                    imageLook.setLayoutParams(layoutParam1);
                }
            }
        });
    }
}
