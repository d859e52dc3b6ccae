/*
 * Binds the first material of an AdEntity into a feed list row that shows a large still image or
 * video cover with a title and description. createViewHolder inflates the row, the constructor
 * looks up every child view once through initView, and onBindViewHolder forwards AdEntity data to
 * bindData. bindData sizes the media area, resets recycled state, fires exposure reports and
 * decides who handles clicks. If the entity's ad view registers its own interaction, clicks are
 * left to it; otherwise this holder reports a show event and becomes the click listener, and
 * onClick reports the click and jumps through Adjump using the adEntity stored by the latest
 * bindData.
 */
package com.draralio.sdk.ui.ad.core.feed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.report.AdReportBody;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.Constants;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.core.AdSizeUtils;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.report.AdReport;
import com.draralio.sdk.uibase.util.ImageLoader;
import com.draralio.sdk.uibase.util.UiUtil;

/**
 * 首位大图\底部视频 广告
 */

public class FeedBottomVideoHolder extends AdViewHolder implements View.OnClickListener {
    public ImageView still;
    public ViewGroup layoutPlayer;

    public TextView title;
    public ViewGroup layoutInfo;
    public TextView desc;
    public ImageView playView;

    /**
     * Container whose width and height bindData sets from the screen width and image ratio; this,
     * not still, is what sizes the media area.
     */
    public ViewGroup layoutTotal;
    public ViewGroup layoutStill;

    public View layoutStub;
    public View rootView;

    /**
     * Container handed to registerInteraction; it is shown and emptied only for a remote view, in
     * which case rootView is hidden.
     */
    public ViewGroup layoutAd;
    public ImageView adIcon;
    public ImageView imageLook;

    public static RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        // Inflating against the parent with attachToRoot false applies the root's layout
        // attributes from XML, while RecyclerView still does the attaching itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.yl_item_feed_ad, viewGroup, false);
        return new FeedBottomVideoHolder(itemView);
    }

    public FeedBottomVideoHolder(View itemView) {
        super(itemView);
        // initView must run before any bind, since bindData and the posted runnable read the views
        // it looks up.
        initView();

    }

    @Override
    public void bindData(AdEntity data) {
        this.adEntity = data;
        // With nothing to show, rootView is collapsed to zero height rather than hidden, and the
        // next valid bind restores WRAP_CONTENT, since a recycled row keeps its last layout
        // params.
        ViewGroup.LayoutParams lp = rootView.getLayoutParams();

        if (adEntity == null || adEntity.getMaterials() == null || adEntity.getMaterials().size() == 0) {
            lp.height = 0;
            rootView.setLayoutParams(lp);
            return;
        } else {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rootView.setLayoutParams(lp);

        }
        // Only the first material is shown; any further materials are ignored.
        AdEntity.Material material = adEntity.getMaterials().get(0);
        title.setText(TextUtils.isEmpty(material.getTitle()) ? "" : material.getTitle());
        desc.setText(TextUtils.isEmpty(material.getSubTitle()) ? "" : material.getSubTitle());

        if (TextUtils.isEmpty(material.getVideo())) {
            // With no video and no image, the media area keeps the screen width but gets zero
            // height, so only the text stays visible, and still shows the placeholder drawable.
            if (TextUtils.isEmpty(material.getImg())) {
                int width = FSScreen.getScreenWidth(still.getContext());
                ViewGroup.LayoutParams iplp = layoutTotal.getLayoutParams();
                iplp.width = width;
                iplp.height = 0;
                layoutTotal.setLayoutParams(iplp);
                still.setImageResource(R.drawable.yl_ui_bg_video_place_holder);
            } else {
                // The size is applied only once the image arrives, so until then the media area
                // keeps its previous layout params.
                ImageLoader.load(still, material.getImg(), new ImageLoader.Callback() {
                    @Override
                    public void ready(Drawable resource, int w, int h) {
                        // A positive Constants.MEDIA_WIDTH overrides the screen width. Without the
                        // inherited needScale flag the ratio is fixed at 1.7777778, so a 1080 px
                        // width gives (int)(1080 / 1.7777778) = 607 px of height.
                        int width = Constants.MEDIA_WIDTH > 0 ? Constants.MEDIA_WIDTH : FSScreen.getScreenWidth(still.getContext());
                        float imgScale = needScale ? AdSizeUtils.getImageScale(w, h) : 1.7777778F;
                        ViewGroup.LayoutParams iplp = layoutTotal.getLayoutParams();
                        iplp.width = width;
                        iplp.height = (int) (width / imgScale);
                        layoutTotal.setLayoutParams(iplp);
                        still.setImageDrawable(resource);
                        if (imgLoadCallBack != null) {
                            // The caller receives the loaded image width and a row height
                            // estimate: the media height plus 50dp.
                            imgLoadCallBack.ready(w, iplp.height + (UiUtil.dip2px(layoutInfo.getContext(), 50)));
                        }
                    }
                }); // 显示图片
            }
        } else {
            // With a video, the area is always screen width at 9/16 height in integer math, e.g.
            // 1080 * 9 / 16 = 607. The cover loads from the image URL if there is one, otherwise
            // from the video URL itself.
            int width = FSScreen.getScreenWidth(still.getContext());
            ViewGroup.LayoutParams iplp = layoutTotal.getLayoutParams();
            iplp.width = width;
            iplp.height = width * 9 / 16;
            layoutTotal.setLayoutParams(iplp);

            ImageLoader.load(still, TextUtils.isEmpty(material.getImg()) ? material.getVideo() : material.getImg());
        }
        still.setVisibility(View.VISIBLE);

        // The player slot is hidden and emptied on every bind, so a recycled row never shows a
        // player left from a previous ad.
        layoutPlayer.setVisibility(View.INVISIBLE);
        layoutPlayer.removeAllViews();
        playView.setImageResource(R.drawable.yl_mp_ic_center_play);
        // Exposure goes to AdReport and to the entity only when the inherited needReport flag is
        // set.
        if (needReport) {
            AdReport.getInstance().reportShow(adEntity, itemView);
            adEntity.onExpose(itemView);
        }
        // All click handlers are cleared first and are put back at the end only when the ad view
        // does not take over interaction.
        layoutTotal.setOnClickListener(null);
        layoutTotal.setClickable(false);
        layoutInfo.setOnClickListener(null);
        layoutInfo.setClickable(false);
        still.setOnClickListener(null);
        still.setClickable(false);
        itemView.setOnClickListener(null);
        boolean interact = false;
        if (adEntity.getAdView() != null) {
            // A remote view replaces the whole native row: rootView is hidden and layoutAd is
            // emptied to receive the ad's own content.
            boolean isRemoteView = (adEntity.getAdSource() != null && adEntity.getAdSource().getAlli() == 20);
            if (isRemoteView) {
                rootView.setVisibility(View.GONE);
                layoutAd.setVisibility(View.VISIBLE);
                layoutAd.removeAllViews();
            } else {
                rootView.setVisibility(View.VISIBLE);
                layoutAd.setVisibility(View.GONE);
            }
            // The return value of registerInteraction decides below whether this holder installs
            // its own click handling.
            interact = adEntity.getAdView().registerInteraction(isRemoteView, adEntity, layoutAd, itemView);
            // When the entity carries a size, the reported height scales it to the screen width: a
            // 640x360 ad on a 1080 px screen gives 360 * 1080 / 640 = 607.
            if (imgLoadCallBack != null && adEntity.getWith() != 0 && adEntity.getHeight() != 0) {
                float screenWidth = FSScreen.getScreenWidth(title.getContext());
                imgLoadCallBack.ready(FSScreen.getScreenWidth(title.getContext()), (int) (adEntity.getHeight() * screenWidth / adEntity.getWith()));
            }
        } else {
            layoutAd.setVisibility(View.GONE);
            rootView.setVisibility(View.VISIBLE);
        }

        // On this fallback path the show event goes to YLReport on every bind, whatever needReport
        // says, and this holder takes clicks on the media area, the info area, the image and the
        // whole row.
        if (!interact) {
            final AdReportBody body = new AdReportBody();
            body.setAd_id(adEntity.getAdSlotId());
            body.setAd_source(String.valueOf(202));
            body.setAd_type(adEntity.getAdPos());
            body.setPos(adEntity.getPosition());
            body.setBuffer(1);
            body.setReq_id(adEntity.getReqId());

            YLReport.instance().report(YLReport.EVENT.AD_SHOW, body);

            layoutTotal.setOnClickListener(this);
            layoutInfo.setOnClickListener(this);
            still.setOnClickListener(this);
            itemView.setOnClickListener(this);

        }
    }

    public void initView() {
        rootView = itemView.findViewById(R.id.layout_root);
        still = itemView.findViewById(R.id.still);
        layoutPlayer = itemView.findViewById(R.id.layout_player);
        title = itemView.findViewById(R.id.tv_ad_title);
        layoutInfo = itemView.findViewById(R.id.layout_info);
        desc = itemView.findViewById(R.id.tv_ad_desc);
        playView = itemView.findViewById(R.id.iv_media_play);
        layoutTotal = itemView.findViewById(R.id.layout_total);
        layoutStill = itemView.findViewById(R.id.layout_content);
        layoutStub = itemView.findViewById(R.id.layout_player_stub);
        layoutAd = itemView.findViewById(R.id.layout_third_ad);
        adIcon = itemView.findViewById(R.id.ad_icon);
        imageLook = itemView.findViewById(R.id.image_look);

        // Posting delays reading isBanner until the runnable runs, so a flag set on the holder
        // after construction still applies. The casts require adIcon and imageLook to sit in a
        // RelativeLayout.
        adIcon.post(new Runnable() {
            @Override
            public void run() {
                if (isBanner) {
                    // 修改广告标识位置
                    RelativeLayout.LayoutParams adLp = (RelativeLayout.LayoutParams) adIcon.getLayoutParams();
                    adLp.setMargins(0, 0, 0, 0);
                    adIcon.setLayoutParams(adLp);
                    RelativeLayout.LayoutParams lookLp = (RelativeLayout.LayoutParams) imageLook.getLayoutParams();
                    lookLp.setMargins(0, 0, 0, 0);
                    imageLook.setLayoutParams(lookLp);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(int position, Object data) {
        // Data of any other type is ignored, and the row stays as it was last bound.
        if (data instanceof AdEntity) {
            bindData((AdEntity) data);
        }
    }

    @Override
    public void onClick(View v) {
        // The body carries the same fields as the show event in bindData, taken from the entity
        // bound last.
        final AdReportBody body = new AdReportBody();
        body.setAd_id(adEntity.getAdSlotId());
        body.setAd_source(String.valueOf(202));
        body.setAd_type(adEntity.getAdPos());
        body.setPos(adEntity.getPosition());
        body.setBuffer(1);
        body.setReq_id(adEntity.getReqId());

        YLReport.instance().report(YLReport.EVENT.AD_CLICK, body);
        Adjump.jump(v.getContext(), v, adEntity);
    }
}
