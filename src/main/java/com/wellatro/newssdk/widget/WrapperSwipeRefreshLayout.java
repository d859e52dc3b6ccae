/*
 * A pull-to-refresh container that adds no behavior of its own beyond BaseRefreshLayout.
 */
package com.wellatro.newssdk.widget;

import app.news.sdk.ui.loadmore.BaseRefreshLayout;

import android.content.Context;
import android.util.AttributeSet;

public class WrapperSwipeRefreshLayout extends BaseRefreshLayout {

  public WrapperSwipeRefreshLayout(Context context) {
    // Passes null attributes so code-built instances share the XML constructor path.
    this(context, null);
  }

  public WrapperSwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

}
