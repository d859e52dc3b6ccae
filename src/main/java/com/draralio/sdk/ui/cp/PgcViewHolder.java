/*
 * Holder for a PGC video row: initView looks up the views, and bindData fills the title, the
 * provider name, a still with 5 dp rounded corners, and the duration text. dip2px converts dp to
 * pixels with the display density so that the corner radius stays the same size on any screen.
 */
package com.draralio.sdk.ui.cp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.util.YLMathUtil;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.Provider;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.uibase.util.ImageLoader;

public class PgcViewHolder extends RecyclerView.ViewHolder {

    public ViewGroup layoutStill;
    public ImageView still;
    public TextView title;
    public TextView tvName;
    public TextView duration;

    public PgcViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    public void initView() {
        layoutStill = itemView.findViewById(R.id.layout_content);
        still = itemView.findViewById(R.id.still);
        title = itemView.findViewById(R.id.tv_ad_title);
        tvName = itemView.findViewById(R.id.tv_ad_desc);
        duration=itemView.findViewById(R.id.tv_duration);
    }

    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new PgcViewHolder(View.inflate(parent.getContext(), R.layout.yl_item_cp_pgc, null));
    }


    public void bindData(MediaInfo data) {
        title.setText(data.getTitle());
        Provider provider = data.getProvider();
        // A missing provider and a provider with a null name both end up as an empty string, so
        // setText never gets null.
        String name = provider == null ? "" : data.getProvider().getName();
        tvName.setText(name == null ? "" : name);
        ImageLoader.loadRound(still, data.getImage(), dip2px(still.getContext(), 5), R.drawable.yl_ui_bg_video_place_holder);
        // The duration is cast to whole seconds before YLMathUtil formats it.
        duration.setText(YLMathUtil.secondTimeToString((int) data.getDuration()));
    }


    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel. Example: 5 dp at density 2.75
        // gives 13.75 + 0.5 = 14.25, which becomes 14.
        return (int) (dpValue * scale + 0.5f);
    }
}
