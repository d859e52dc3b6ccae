/*
 * Large-image ad card identical to AdCardView03 except for its layout; view lookup and image
 * loading are inherited unchanged.
 */
package com.wellatro.newssdk.widget.cardview.adcard.adview;

import android.content.Context;
import android.view.View;

import com.wellatro.newssdk.R;

public class AdCardView11 extends AdCardView03 {
    public AdCardView11(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_news_list_template_11;
    }
}
