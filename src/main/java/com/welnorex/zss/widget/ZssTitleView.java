package com.welnorex.zss.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnorex.zss.R;

/**
 * Title bar of the full-screen pages: a back arrow on the left, the title in the middle and an
 * optional text at the left (hidden unless ztv_show_left_text or setTvLeftVisible(true)).
 * Attributes: ztv_title_text, ztv_left_text, ztv_show_left_text.
 */
public class ZssTitleView extends RelativeLayout {
    public ImageView ivBack;
    public TextView tvTitle;
    public TextView tvLeft;

    public ZssTitleView(Context context) {
        this(context, null);
    }

    public ZssTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.zss_title_view, this, true);
        ivBack = findViewById(R.id.ztv_iv_back);
        tvTitle = findViewById(R.id.ztv_tv_title);
        tvLeft = findViewById(R.id.ztv_tv_left);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZssTitleView);
        try {
            tvTitle.setText(typedArray.getString(R.styleable.ZssTitleView_ztv_title_text));
            tvLeft.setText(typedArray.getString(R.styleable.ZssTitleView_ztv_left_text));
            setTvLeftVisible(typedArray.getBoolean(R.styleable.ZssTitleView_ztv_show_left_text, false));
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * What the back arrow does (usually dismiss the page).
     */
    public void setBack(View.OnClickListener listener) {
        ivBack.setOnClickListener(listener);
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    public void setTvLeftVisible(boolean visible) {
        tvLeft.setVisibility(visible ? VISIBLE : GONE);
    }
}
