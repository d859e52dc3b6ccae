package com.draralio.sdk.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.entity.AdEntity;

/**
 * The layer of a little video's texts and buttons: it shows the heart liked or not, and a text ad
 * (its first material's title) or none; a shown text ad is reported shown, and a tap on it follows
 * the ad.
 */
public class LittleVideoUiView extends RelativeLayout {

    public LittleVideoUiView(Context context) {
        super(context);
    }

    public LittleVideoUiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLike(boolean like) {
        ImageView heart = findViewById(R.id.ic_like);
        if (heart != null) {
            heart.setSelected(like);
            heart.setImageResource(like ? R.drawable.yl_ic_liked : R.drawable.yl_ic_like);
        }
    }

    public void setAdEntity(final AdEntity adEntity) {
        TextView ad = findViewById(R.id.tv_little_ad);
        if (ad == null) {
            return;
        }
        String title = adEntity == null || adEntity.getMaterials() == null || adEntity.getMaterials().isEmpty()
                ? null : adEntity.getMaterials().get(0).getTitle();
        ad.setText(title);
        ad.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ad.setOnClickListener(null);
        if (TextUtils.isEmpty(title)) {
            return;
        }
        // a network's ad takes the text's taps itself
        Adjump.bind(adEntity, false, this, ad);
    }
}
