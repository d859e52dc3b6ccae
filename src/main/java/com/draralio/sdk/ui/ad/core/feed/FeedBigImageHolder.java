/*
 * Binds an ad entity as a large rounded image with a description line, for a RecyclerView. The
 * constructor looks up the child views and defers banner margin changes until later. bindData
 * hides the row for an empty entity. Otherwise it sizes the image once it loads and reports
 * exposure when the inherited needReport flag is set. An entity with an ad view hands interaction
 * to that view, and an alli value of 20 switches display to the separate layoutAd container. When
 * the ad view does not handle clicks, the holder sends its own show event and installs a click
 * listener that reports and jumps via Adjump.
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
 * 大图
 */
public class FeedBigImageHolder extends AdViewHolder {
    public ViewGroup layoutTotal;
    public View rootView;
    public ImageView still;
    public ViewGroup layoutStill;
    public ViewGroup layoutInfo;
    public TextView desc;
    public ImageView playView;
    public ViewGroup layoutPlayer;

    public ViewGroup layoutAd;
    public ImageView adIcon;
    public ImageView imageLook;


    public FeedBigImageHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Inflated without a parent, so the RecyclerView supplies the item's layout params when it
     * adds the view.
     */
    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new FeedBigImageHolder(View.inflate(parent.getContext(), R.layout.yl_item_big_img_ad, null));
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
        // Stored in the inherited adEntity field, which the click listener reads at click time.
        this.adEntity = adEntity;
        AdEntity.Material material = adEntity.getMaterials().get(0);
        String desc1 = TextUtils.isEmpty(material.getSubTitle()) ? "" : material.getSubTitle();

        desc.setText(desc1);

        // The style defaults to "4" when there is no ad source; only "3" changes the sizing below.
        String style = adEntity.getAdSource() == null ? "4" : adEntity.getAdSource().getStyle();

        // With no image URL, the image gets height 0 and no load is started.
        if (TextUtils.isEmpty(material.getImg())) {  // 内容素材加载
            ViewGroup.LayoutParams layoutParams = still.getLayoutParams();
            layoutParams.height = 0;
            still.setLayoutParams(layoutParams);
        } else {
            // The rounded load passes radius 20. Style "3" uses a fixed ratio of 6.4, so a 1080
            // screen gives 168 after truncation; other styles use the loaded image's scale.
            // imgLoadCallBack receives the image's own width and the displayed height.
            ImageLoader.loadRound(still, material.getImg(), 20, new ImageLoader.Callback() {
                @Override
                public void ready(Drawable drawable, int width, int height) {
                    int screenWidth = FSScreen.getScreenWidth(still.getContext());
                    float imgScale;
                    if (style.equals("3")) {
                        imgScale = 6.4f;
                    } else {
                        imgScale = AdSizeUtils.getImageScale(width, height);
                    }
                    ViewGroup.LayoutParams layoutParams = still.getLayoutParams();
                    layoutParams.width = screenWidth;
                    layoutParams.height = (int) (screenWidth / imgScale);
                    still.setLayoutParams(layoutParams);
                    still.setImageDrawable(drawable);
                    if (imgLoadCallBack != null)
                        imgLoadCallBack.ready(width, layoutParams.height);
                }
            });
        }


        still.setVisibility(View.VISIBLE);

        // The player container is emptied on each bind, so recycled rows keep no leftover views.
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
            // An alli value of 20 hides rootView and hands an emptied, visible layoutAd to
            // registerInteraction. Any other value keeps rootView and hides layoutAd.
            mixtureAd = adEntity.getAdSource() != null && adEntity.getAdSource().getAlli() == 20;
            if (mixtureAd) {
                rootView.setVisibility(View.GONE);
                layoutAd.setVisibility(View.VISIBLE);
                layoutAd.removeAllViews();
            } else {
                rootView.setVisibility(View.VISIBLE);
                layoutAd.setVisibility(View.GONE);
            }
            handledByAdView = adEntity.getAdView().registerInteraction(mixtureAd, adEntity,
                    layoutAd,
                    itemView);
            // A second size report uses the entity's own dimensions: 640 by 360 on a 1080 screen
            // gives 1080 * 360 / 640 = 607. It runs during bind, so it can arrive before the image
            // callback.
            if (null != imgLoadCallBack && adEntity.getWith() != 0 && adEntity.getHeight() != 0) {
                imgLoadCallBack.ready(FSScreen.getScreenWidth(rootView.getContext()), (int) (FSScreen.getScreenWidth(rootView.getContext()) * adEntity.getHeight() / adEntity.getWith()));
            }
        } else {
            layoutAd.setVisibility(View.GONE);
            rootView.setVisibility(View.VISIBLE);
        }

        // 若 adView 已经注册交互事件，则不再添加点击事件，此时广告点击交由 adView 自己处理
        if (!handledByAdView) {
            // 上报事件
            AdReportBody body = new AdReportBody();
            // The body is built per bind and captured by the listener, so the click event carries
            // the same fields as this show event. The ad source is fixed at 202.
            body.setAd_id(adEntity.getAdSlotId());
            body.setAd_source(String.valueOf(202));
            body.setAd_type(adEntity.getAdPos());
            body.setPos(adEntity.getPosition());
            body.setBuffer(1);
            body.setReq_id(adEntity.getReqId());
            YLReport.instance().report(YLReport.EVENT.AD_SHOW, body);

            // The listener reads FeedBigImageHolder.this.adEntity when clicked, not the bind-time
            // argument.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YLReport.instance().report(YLReport.EVENT.AD_CLICK, body);
                    Adjump.jump(itemView.getContext(), view, FeedBigImageHolder.this.adEntity);
                }
            });
        } else {
            // The listener is cleared so a recycled holder never keeps a click from an earlier
            // entity.
            itemView.setOnClickListener(null);
        }
    }

    /**
     * Converts dp to px by multiplying by screen density and adding 0.5 before truncating, so 75
     * dp at density 3.0 gives 225.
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
        layoutInfo = itemView.findViewById(R.id.layout_info);

        desc = itemView.findViewById(R.id.tv_ad_desc);
        playView = itemView.findViewById(R.id.iv_media_play);
        layoutTotal = itemView.findViewById(R.id.layout_total);
        layoutAd = itemView.findViewById(R.id.layout_third_ad);
        adIcon = itemView.findViewById(R.id.ad_icon);
        imageLook = itemView.findViewById(R.id.image_look);
        // Posting defers the isBanner check until the runnable runs, so the flag can be set after
        // construction. The casts require both views to sit in a RelativeLayout.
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
