/*
 * A settings row built from an inflated layout: the attribute constructor binds the child views,
 * reads the text, color, size, icon and secondary-text attributes from XML, applies them to the
 * views, and loads the left icon through Glide. Afterwards, the public methods change the
 * secondary text, its typeface and the visibility of the right arrow, and they rely on the views
 * that this constructor binds.
 */
package com.welnorex.zss.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnorex.zss.R;
import com.welnorex.zss.utils.ZssDeviceHelper;

/**
 * Description: 自定义设置行控件
 */
public class ZssItemView extends RelativeLayout {
    public ImageView ivLeft;
    public ImageView ivRightArrow;
    public TextView tvContent;
    public TextView tvSecondary;
    public View viewLine;

    public String strTvContent;
    public int colorTvContent;
    public float sizeTvContent;
    public String strTvSecondary;
    public int resIdIvLeft;
    public Typeface type;

    /**
     * Inflates nothing, so every view and attribute field stays null or zero, and the methods
     * below need the attribute constructor.
     */
    public ZssItemView(Context context) {
        super(context);
    }

    public ZssItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor the constructor stops before inflating or reading assets, so the
        // preview shows an empty row.
        if (isInEditMode()) {
            return;
        }

        LayoutInflater.from(context).inflate(R.layout.zss_item_view, this);
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        ivRightArrow = findViewById(R.id.iv_right_arrow);
        tvContent = findViewById(R.id.tv_content);
        tvSecondary = findViewById(R.id.tv_content_secondary);
        viewLine = findViewById(R.id.view_line);
        // Loaded from the app's assets once per row, but only applied when
        // setDefalutTypeface(true) is called.
        type = Typeface.createFromAsset(context.getAssets(), "WeChatNumber-170206.ttf");

        //获取自定义属性和默认值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZssItemView);
        try {
            strTvContent = typedArray.getString(R.styleable.ZssItemView_ziv_tv_content);
            // black22 is the fallback color when the ziv_tv_content_color attribute is absent.
            colorTvContent = typedArray.getColor(R.styleable.ZssItemView_ziv_tv_content_color, getResources().getColor(R.color.black22));
            //默认值应该取自定义对应dp值
            sizeTvContent = typedArray.getDimension(R.styleable.ZssItemView_ziv_tv_content_size,
                    ZssDeviceHelper.dp2px(context, 14));

            // zy_ic_delete_icon is the fallback when no left icon attribute is given.
            resIdIvLeft = typedArray.getResourceId(R.styleable.ZssItemView_ziv_iv_left, R.drawable.zy_ic_delete_icon);
            strTvSecondary = typedArray.getString(R.styleable.ZssItemView_ziv_tv_secondary);
        } finally {
            //回收TypedArray
            typedArray.recycle();
        }

        tvContent.setText(strTvContent);
        tvContent.setTextColor(colorTvContent);
        // The size is already in pixels, for example the 14dp fallback becomes 42px at density 3
        // through dp2px, so the unit must be PX; the default SP unit would scale it a second time.
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeTvContent);
        tvSecondary.setText(strTvSecondary);

        Glide.with(context)
                .load(resIdIvLeft)
                .into(ivLeft);

        // Every row built from XML starts with its divider hidden, and INVISIBLE keeps the
        // divider's space in the layout.
        viewLine.setVisibility(INVISIBLE);

    }

    /**
     * Passing false leaves whatever typeface the secondary text already has, so this method never
     * restores a default.
     */
    public void setDefalutTypeface(boolean isUseDefault) {
        if (isUseDefault) {
            tvSecondary.setTypeface(type);
        }
    }

    /**
     * Hiding uses GONE, so the arrow stops taking space; a null argument throws when it is
     * unboxed.
     */
    public void setIvRightArrowVisibility(Boolean isVisible) {
        ivRightArrow.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setSecondaryText(String string) {
        tvSecondary.setText(string);
    }

}
