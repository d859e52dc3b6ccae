/*
 * A single day cell of a daily red-packet check-in row. Every constructor inflates the cell layout
 * into this view and looks up its children. The two-argument constructor also applies XML
 * attributes for the day label, the amount and the visibility of the left and right dashed
 * connectors. initUI restyles the cell for day index i relative to the current day. Days up to the
 * current one show an opened packet with a check mark when collected, or a closed packet with a
 * gray dot. Later days show an unavailable packet.
 */
package com.welnorex.zss.widget.zywidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnorex.zss.R;
import com.welnorex.zss.utils.ZssDeviceHelper;

public class ZYWelfareGetRedpaperView extends LinearLayout {

    public ImageView ivRedpaper,lDashLine,rDashLine;
    public TextView tvNum,tvDay;
    public String strDay,strNum;
    public boolean lDashLineVisiable,rDashLineVisiable;
    public ImageView ivStatus;
    public static int STATUS_OPENED = 0;
    public static int STATUS_closed =1;
    public static int STATUS_UNGETABLE =2;
    /**
     * Captured right after inflation so initUI can undo the yellow or gray color a previous call
     * applied when the cell is refreshed.
     */
    private ColorStateList tvNumDefaultColors;

    public ZYWelfareGetRedpaperView(Context context) {
        this(context, null);
    }

    /**
     * This constructor inflates the layout and finds the child views, which initUI relies on, and
     * reads the attributes.
     */
    public ZYWelfareGetRedpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflateCell(context);

        TypedArray a =context.obtainStyledAttributes(attrs,R.styleable.ZYWelfareGetRedpaperView);
        try {
            strDay = a.getString(R.styleable.ZYWelfareGetRedpaperView_zwgrv_day);
            strNum = a.getString(R.styleable.ZYWelfareGetRedpaperView_zwgrv_num);
            // Both dashed lines default to visible when the attribute is absent.
            lDashLineVisiable  = a.getBoolean(R.styleable.ZYWelfareGetRedpaperView_zwgrv_l_dashline,true);
            rDashLineVisiable = a.getBoolean(R.styleable.ZYWelfareGetRedpaperView_zwgrv_r_dashline,true);
        }finally {
            // Recycling inside finally returns the TypedArray even if reading an attribute throws.
            a.recycle();
        }

        tvDay.setText(strDay);
        tvNum.setText(strNum);

        if(lDashLineVisiable){
            lDashLine.setVisibility(VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the line's space, so the cell's layout does not
            // shift.
            lDashLine.setVisibility(INVISIBLE);
        }
        if(rDashLineVisiable){
            rDashLine.setVisibility(VISIBLE);
        }else{
            rDashLine.setVisibility(INVISIBLE);
        }


    }

    public ZYWelfareGetRedpaperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only inflates; unlike the two-argument constructor, this one does not read the XML
        // attributes.
        inflateCell(context);
    }

    /** Inflates the cell's layout and finds the child views that initUI relies on. */
    private void inflateCell(Context context) {
        LayoutInflater.from(context).inflate(R.layout.zss_welfare_red_packet,this);
        ivRedpaper = (ImageView)findViewById(R.id.iv_red_packet);
        tvNum = (TextView) findViewById(R.id.tv_red_packet_amount);
        tvNumDefaultColors = tvNum.getTextColors();
        tvDay = (TextView) findViewById(R.id.tv_current_day);
        lDashLine =(ImageView) findViewById(R.id.iv_line_left);
        rDashLine =(ImageView) findViewById(R.id.iv_line_right);
        ivStatus = (ImageView)findViewById(R.id.iv_status);
    }

    public void initUI(int i,int day,boolean isGotten,int num){
        // i is zero-based while the label is one-based; for example, i 0 shows 1 followed by the
        // day suffix.
        tvDay.setText((i+1)+"天");
        tvNum.setText(""+ num);
        // Resets the color first because only some branches below set a color of their own.
        tvNum.setTextColor(tvNumDefaultColors);
        // day is in the same index space as i. For example, with day 2, cells 0 to 2 take this
        // branch and cell 3 onward are unavailable.
        if(i<=day){
            if(isGotten){
                ivRedpaper.setImageResource(R.drawable.zy_ic_welfare_redpaper_opened);
                if(i==day){
                    tvNum.setText(""+ num);
                    // The current day's collected amount is highlighted in yellow; earlier
                    // collected days keep the default color.
                    tvNum.setTextColor(getResources().getColor(R.color.zy_yellow_FFBD00));
                }
                 // A 20dp check icon is centered in the status slot; the RelativeLayout params
                 // assume iv_status sits inside a RelativeLayout.
                 int dPx = (int)ZssDeviceHelper.dp2px(getContext(),20);
                 RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(dPx, dPx);
                 rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
                 ivStatus.setLayoutParams(rlp);
                ivStatus.setImageResource(R.drawable.zy_ic_welfare_checked);
            }else{
                if(i==day){
                    // When today is not yet collected, the amount is replaced with pending text in
                    // gray and the day label becomes today.
                    tvNum.setText("待领取");
                    tvNum.setTextColor(getResources().getColor(R.color.black99));
                    tvDay.setText("今天");
                }
                ivRedpaper.setImageResource(R.drawable.zy_ic_welfare_redpaper_closed);
                // A 3dp dot marks a day that was not collected; the same sizing is reused below
                // for future days.
                int dPx = (int)ZssDeviceHelper.dp2px(getContext(),3);
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(dPx, dPx);
                rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
                ivStatus.setLayoutParams(rlp);
                ivStatus.setImageResource(R.drawable.zy_bg_welfare_gray_dot);
            }
        }else {
            // Days after the current one get the unavailable packet and the small gray dot, and
            // keep the default text color.
            ivRedpaper.setImageResource(R.drawable.zy_ic_welfare_redpaper_ungetable);
            int dPx = (int)ZssDeviceHelper.dp2px(getContext(),3);
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(dPx, dPx);
            rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
            ivStatus.setLayoutParams(rlp);
            ivStatus.setImageResource(R.drawable.zy_bg_welfare_gray_dot);
        }
    }
}
