/*
 * Full-screen fragment that shows four fixed rules in tv_rules_content, with some numbers drawn in
 * a highlight color. initView builds the text in a SpannableStringBuilder, colors ranges by index
 * and then sets the text. colorSpan parses the color string into a new span on each call, because
 * one span object marks only one range.
 */
package com.welnorex.julang.ui.dialogfragment;

import app.profile.edit.BaseFullScreenBindingFragment;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welnorex.julang.R;

public class ZYReadTipsAndRecordDialogFragment extends BaseFullScreenBindingFragment {
    @BindView(R.id.tv_rules_content)
    public TextView tvRulesContent;

    @Override
    public void initView(View rootView) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("1. 阅读资讯每30秒，即可获得最高100金币\n" +
                "2. 观看视频每30秒，即可获得最高100金币\n" +
                "3. 观看新闻视频每30秒，即可获得最高100金币\n" +
                "4. 阅读金币可直接进行现金兑换提现");

        // Ranges are [start, end) indexes into the joined text: 8–10 is "30" and 18–21 is "100" on
        // the first line, and the next four pairs mark the same numbers on lines two and three.
        // Any edit to the text shifts them.
        ssb.setSpan(colorSpan("#FF7130"), 8, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(colorSpan("#FF7130"), 18, 21, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(colorSpan("#FF7130"), 32, 34, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(colorSpan("#FF7130"), 42, 45, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(colorSpan("#FF7130"), 58, 60, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(colorSpan("#FF7130"), 68, 71, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tvRulesContent.setText(ssb);
    }

    public final ForegroundColorSpan colorSpan(String color) {
        return new ForegroundColorSpan(Color.parseColor(color));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.df_read_rules_welfare_record;
    }

    @Override
    public void initEvent() {

    }
}
