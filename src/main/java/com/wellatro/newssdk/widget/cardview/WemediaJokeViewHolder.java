/*
 * Binds a joke-style feed card whose visible text is the item's summary, shown in the base
 * holder's title view. bindContent also looks up the picture container, image and show-full label
 * and attaches the click listener, so those fields stay null until the first bind.
 */
package com.wellatro.newssdk.widget.cardview;

import app.feed.item.NewsItem;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.newssdk.R;
import com.wellatro.newssdk.adapter.MultipleItemQuickAdapter;
import com.wellatro.newssdk.widget.cardview.base.WeMediaFeedCardBaseViewHolder;

public class WemediaJokeViewHolder extends WeMediaFeedCardBaseViewHolder {

  public ViewGroup pictureJoke;
  public ImageView jokeImage;
  public TextView clickToShowFull;

  public WemediaJokeViewHolder(MultipleItemQuickAdapter multipleItemQuickAdapter, View itemView) {
    super(itemView);
    this.adapter = multipleItemQuickAdapter;
  }

  @Override
  public void bindItemData(NewsItem newsItem) {

  }

  @Override
  public void bindContent() {
    // titleView comes from the base holder and may be absent from this layout; an empty summary
    // hides it.
    if (titleView != null) {
      if (!TextUtils.isEmpty(cardData.summary)) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(cardData.summary);
      } else {
        titleView.setVisibility(View.GONE);
      }
    }

    // These lookups run again on every bind and only refresh the fields.
    pictureJoke = itemView.findViewById(R.id.picture_joke);
    jokeImage = itemView.findViewById(R.id.joke_img_view);
    clickToShowFull = itemView.findViewById(R.id.click_to_show_full);

    // The listener is attached here rather than in the constructor, so clicks work only after a
    // bind.
    View newsLayout = findViewById(R.id.channel_news_normal_item);
    newsLayout.setOnClickListener(this);
  }
}
