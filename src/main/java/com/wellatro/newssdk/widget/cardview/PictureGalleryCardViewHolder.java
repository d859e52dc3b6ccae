/*
 * Binds a picture-gallery feed card. It shows the card image through SdkUtils when an image URL is
 * present and, only beside a visible image, a formatted picture count read from GalleryItem cards.
 * The constructor finds the count label and image view, makes the item layout send clicks to this
 * holder, and on first construction caches a shared width derived from the display size. cardData,
 * context and the click handling come from WeMediaFeedCardBaseViewHolder, and bindContent reads
 * cardData, so it must be set before that call.
 */
package com.wellatro.newssdk.widget.cardview;

import app.utils.SdkUtils;
import app.feed.item.NewsItem;
import app.feed.gallery.GalleryItem;
import app.news.sdk.account.AccountPrefs;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.newssdk.R;
import com.wellatro.newssdk.adapter.MultipleItemQuickAdapter;
import com.wellatro.newssdk.widget.cardview.base.WeMediaFeedCardBaseViewHolder;

public class PictureGalleryCardViewHolder extends WeMediaFeedCardBaseViewHolder {

  /**
   * Shared by all instances; -1 means not yet computed, and the first constructor call replaces it
   * with a pixel width.
   */
  public static int galleryImageWidth = -1;

  public TextView pictureNumber = null;
  public ImageView newsImage;

  public PictureGalleryCardViewHolder(MultipleItemQuickAdapter multipleItemQuickAdapter, View view) {
    super(view);
    this.adapter = multipleItemQuickAdapter;
    pictureNumber = (TextView) findViewById(R.id.picture_number);
    newsImage = (ImageView) findViewById(R.id.news_image);

    View newsLayout = findViewById(R.id.channel_news_normal_item);
    newsLayout.setOnClickListener(this);

    // Screen width minus the horizontal padding on both sides, computed once
    if (galleryImageWidth == -1) {
      // Uses the application-wide context from AccountPrefs, which must already be set before the
      // first holder is built, or getSystemService throws on null.
      Context context = AccountPrefs.appContext;
      WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      Display display = wm.getDefaultDisplay();
      Point point = new Point();
      display.getSize(point);
      int screenWidth = point.x;
      // getDimension returns pixels as a float; for example, a 1080-pixel-wide display with 45 px
      // padding gives 1080 - 90 = 990.
      float padding = context.getResources().getDimension(R.dimen.ydsdk_news_list_beauty_padding);
      // The cast drops any fractional pixel.
      galleryImageWidth = (int) (screenWidth - padding * 2);
    }
  }

  @Override
  public void bindItemData(NewsItem newsItem) {

  }


  @Override
  public void bindContent() {
    if (TextUtils.isEmpty(cardData.image)) {
      newsImage.setVisibility(View.GONE);
    } else {
      newsImage.setVisibility(View.VISIBLE);
      SdkUtils.displayImageWithDefault(newsImage, cardData.image);
    }

    // Reading the visibility set just above ties the count to the image: an empty image URL hides
    // both, while a zero count or a non-gallery item hides only the count.
    if (newsImage.getVisibility() == View.VISIBLE &&
            cardData instanceof GalleryItem
            && ((GalleryItem) cardData).itemCount != 0) {
      pictureNumber.setVisibility(View.VISIBLE);
      // The count is substituted into a string resource, so its wording and placement come from
      // the localized format.
      pictureNumber.setText(context.getString(R.string.ydsdk_picture_gallery_unit,
              ((GalleryItem) cardData).itemCount));
    } else {
      pictureNumber.setVisibility(View.GONE);
    }
  }
}
