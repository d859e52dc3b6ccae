/*
 * Binds a news item to a card with a title and one small image, using the plain image URL when the
 * cover URL is empty. With no image, the image frame is hidden and the title gets top padding from
 * a dimension resource; otherwise that padding is zeroed. A tag view is shown only for a fixed set
 * of layout types.
 */
package com.wellatro.newssdk.widget.cardview.newscard;

import app.feed.item.NewsItem;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.newssdk.R;
import com.wellatro.newssdk.adapter.MultipleItemQuickAdapter;
import com.wellatro.newssdk.widget.cardview.base.WeMediaFeedCardBaseViewHolder;

public class SmallImageCardViewHolder extends WeMediaFeedCardBaseViewHolder {

    public ImageView imageView;
    public View frameView = null;

    public ImageView videoTagView = null;
    public ImageView multiImgTagView = null;


    public SmallImageCardViewHolder(Context context, MultipleItemQuickAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        frameView = findViewById(R.id.news_image_frame);
        imageView = (ImageView) findViewById(R.id.news_image);

        videoTagView = (ImageView) findViewById(R.id.video_tag);
        multiImgTagView = (ImageView) findViewById(R.id.multi_img_tag);

        findViewById(R.id.channel_news_normal_item).setOnClickListener(this);
    }

    @Override
    public void bindContent() {
        // The fallback is written back into cardData, so the item keeps the copied cover URL for
        // later binds and for any other reader.
        if (TextUtils.isEmpty(cardData.coverImage) && !TextUtils.isEmpty(cardData.image)) {
            cardData.coverImage = cardData.image;
        }
        // isImageEmpty comes from the base class and runs after the fallback above, so an item
        // with only image set counts as having one.
        if (isImageEmpty()) {
            setTitlePaddingTop(context.getResources().getDimensionPixelOffset(R.dimen.ydsdk_title_top_padding));
            frameView.setVisibility(View.GONE);
        } else {
            setTitlePaddingTop(0);
            frameView.setVisibility(View.VISIBLE);
            loadImage(imageView, cardData.coverImage);
        }

        if(videoTagView!=null){
            // The tag is shown only for layoutType 20, 21, 22 or 23 and hidden for every other
            // value; the null check covers layouts that lack this view.
            if (cardData.layoutType == 20 ||
                    cardData.layoutType == 22 ||
                    cardData.layoutType == 21 ||
                    cardData.layoutType == 23) {
                videoTagView.setVisibility(View.VISIBLE);
            }else {
                videoTagView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void bindItemData(NewsItem item) {

    }

    @Override
    public void bindCard(NewsItem item, MultipleItemQuickAdapter adapter) {
        super.bindCard(item, adapter);
    }

    @Override
    public void onClick(View v) {
        v.getId();
        super.onClick(v);
    }

    /**
     * Only the top padding changes: left, right and bottom are read back so they stay as the
     * layout set them. Nothing happens if the base class has no title view.
     */
    public final void setTitlePaddingTop(int paddingTop) {
        if (titleView != null) {
            titleView.setPadding(titleView.getPaddingLeft(), paddingTop, titleView.getPaddingRight(), titleView.getPaddingBottom());
        }
    }
}
