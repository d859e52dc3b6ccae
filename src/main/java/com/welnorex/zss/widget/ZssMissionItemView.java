/*
 * A task-list row: the attribute constructor inflates the row layout, binds the title,
 * description, reward count, coin icon, divider and a countdown text button, fills them from XML
 * attributes and loads the left icon with Glide. Setters then restyle the button, switch the
 * reward and divider visibility and color part of the description. isRewardsGetable is only a flag
 * that callers set and read back; nothing here ties it to the views.
 */
package com.welnorex.zss.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.welnorex.zss.R;
import com.welnorex.zss.widget.commonWidegt.ZssCountDownTextView;

/**
 * Description: 任务列表项样式控件
 */
public class ZssMissionItemView extends ConstraintLayout {
    public boolean isRewardsGetable;
    public boolean isViewLineVisible;
    public int resIdIvLeft;
    public ImageView ivLeft, ivCoin;
    public TextView tvDesc, tvTitle, tvRewardsNum;
    public View viewLine;
    public String strTvDesc, strTvTitle, strTvRewardsNum, strTvRightBtn;
    public ZssCountDownTextView tvRightBtn;
    public Typeface type;

    /**
     * Binds no views, so every setter below depends on the attribute constructor having run.
     */
    public ZssMissionItemView(Context context) {
        super(context);
    }

    public ZssMissionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflation runs before the edit-mode check, so the layout editor shows the layout, but
        // the fields stay unbound and the XML text is not applied.
        LayoutInflater.from(context).inflate(R.layout.zss_mission_item_view, this);

        if (isInEditMode()) {
            return;
        }

        ivLeft = (ImageView) findViewById(R.id.iv_left_icon);
        tvTitle = findViewById(R.id.tv_title);
        tvDesc = findViewById(R.id.tv_desc);
        viewLine = findViewById(R.id.view_line);
        tvRightBtn = findViewById(R.id.tv_right_btn);
        tvRewardsNum = findViewById(R.id.tv_rewards_num);
        ivCoin = findViewById(R.id.iv_coin0);

        //获取自定义属性和默认值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZssMissionItemView);
        try {
            strTvDesc = typedArray.getString(R.styleable.ZssMissionItemView_zmiv_tv_desc);
            strTvTitle = typedArray.getString(R.styleable.ZssMissionItemView_zmiv_tv_title);
            strTvRewardsNum = typedArray.getString(R.styleable.ZssMissionItemView_zmiv_tv_rewards_num);
            strTvRightBtn = typedArray.getString(R.styleable.ZssMissionItemView_zmiv_tv_right_btn);
            // zy_ic_welfare is the fallback icon, and the divider defaults to visible when
            // zmiv_v_line_display is absent.
            resIdIvLeft = typedArray.getResourceId(R.styleable.ZssMissionItemView_zmiv_iv_left, R.drawable.zy_ic_welfare);
            isViewLineVisible = typedArray.getBoolean(R.styleable.ZssMissionItemView_zmiv_v_line_display, true);

        } finally {
            //回收TypedArray
            typedArray.recycle();
        }

        tvDesc.setText(strTvDesc);
        tvRewardsNum.setText(strTvRewardsNum);
        tvRightBtn.setText(strTvRightBtn);
        tvTitle.setText(strTvTitle);
        // Going through the setter means a false attribute hides the divider with INVISIBLE, so it
        // keeps its space.
        setViewLineVisibility(isViewLineVisible);

        Glide.with(context)
                .load(resIdIvLeft)
                .into(ivLeft);

    }

    public ZssCountDownTextView getTvRightBtn() {
        return tvRightBtn;
    }

    public boolean isRewardsGetable() {
        return isRewardsGetable;
    }

    /**
     * Joins the two strings into a small HTML fragment and parses it, so the percent text is drawn
     * in a fixed color after the description; for ("Done ", "50%") the row reads "Done 50%" with
     * only "50%" colored. Both strings go in unescaped, so any markup characters in them are
     * parsed as HTML as well.
     */
    public void setDescWithPercent(String descString, String percentString) {
        String str = descString + "<font color=#FBB260>" + percentString + "</font>";
        Spanned spanned = Html.fromHtml(str);
        tvDesc.setText(spanned);
    }

    public void setRewardsGetable(boolean rewardsGetable) {
        isRewardsGetable = rewardsGetable;
    }

    /**
     * The coin icon and the count always change together, and INVISIBLE keeps their space in the
     * layout.
     */
    public void setRewardsNumVisiable(boolean isVisiable){
        ivCoin.setVisibility(isVisiable? VISIBLE : INVISIBLE);
        tvRewardsNum.setVisibility(isVisiable? VISIBLE : INVISIBLE);
    }

    /**
     * Switches the button's text color and background drawable between the clickable and
     * not-clickable resource pairs.
     */
    public void setRightBtnClickable(boolean isClickable) {
        if (isClickable) {
            tvRightBtn.setTextColor(getResources().getColor(R.color.white));
            tvRightBtn.setClickable(true);
            tvRightBtn.setBackground(getResources().getDrawable(R.drawable.zy_bg_mission_item_right_btn_clickable));
        } else {
            tvRightBtn.setTextColor(getResources().getColor(R.color.zy_btn_invalidate));
            tvRightBtn.setClickable(true);
            tvRightBtn.setBackground(getResources().getDrawable(R.drawable.zy_bg_mission_item_right_btn_not_clickable));
        }
    }

    /**
     * The listener goes on the countdown button only, not on the whole row.
     */
    public void setRightBtnOnClick(OnClickListener onClickListener) {
        tvRightBtn.setOnClickListener(onClickListener);
    }

    public void setRightBtnText(String string) {
        tvRightBtn.setText(string);
    }

    /**
     * INVISIBLE hides the divider but keeps its space in the layout.
     */
    public void setViewLineVisibility(boolean isVisible) {
        viewLine.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }
}
