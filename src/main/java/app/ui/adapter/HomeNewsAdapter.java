/*
 * Binds HomeNewsEntity rows in a RecyclerView with several item types. The constructor registers
 * layouts for types 1, 4 and 3, and convert fills the views for each type. Types 1 and 3 show the
 * comment count, title, formatted time and source from the entity's YDResponseBean.Result, then
 * load one rounded image, sized 300 by 300, with Glide. Type 1 uses the first entry of image_urls
 * and type 3 uses image. Type 4 shows the rest value of its rewards entity. Any other type is left
 * as inflated.
 */
package app.ui.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnorex.julang.R;
import com.welnorex.ydSdk.YDResponseBean;
import com.welnorex.zss.model.HomeNewsEntity;
import com.welnorex.zss.utils.ZssTimeFormater;

import java.util.List;

public class HomeNewsAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Used as the Glide scope for every image request, so loads follow this activity's lifecycle.
     */
    public Activity activity;

    /*
     * Updates the contents of the holder's itemView to reflect the given item.
     */
    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Every item must be a HomeNewsEntity; the constructor only accepts a
        // List<HomeNewsEntity>, but any other object would throw ClassCastException here.
        HomeNewsEntity newsEntity = (HomeNewsEntity) item;
        RequestBuilder<Drawable> requestBuilder;
        RequestOptions requestOptions;
        switch (newsEntity.getItemType()) {
            case 1:
                YDResponseBean.Result result1 = newsEntity.getResult();
                String time = ZssTimeFormater.CalculateTime(result1.getDate());
                // A nonzero comment count is written as the count plus the "评" suffix; for
                // example 25 shows "25评". A zero count clears the view.
                if (result1.getComment_count() != 0) {
                    TextView tv_comments = helper.itemView.findViewById(R.id.tv_comments);
                    tv_comments.setText(result1.getComment_count() + "评");
                } else {
                    helper.setText(R.id.tv_comments, "");
                }
                helper.setText(R.id.tv_title, result1.getTitle());
                // tv_time and the placeholder drawables come from the com.welnorex.zss R class, not
                // the app's own R like the other ids.
                helper.setText(com.welnorex.zss.R.id.tv_time, time);
                helper.setText(R.id.tv_media, result1.getSource());
                // Corner radius 12 and an override of 300 by 300 for the decoded image; the same
                // values are used for video rows.
                RoundedCorners roundedCorners = new RoundedCorners(12);
                requestOptions = new RequestOptions().transform(roundedCorners)
                        .override(300, 300);
                // The small placeholder shows only while a load started below is in progress; rows
                // that return early get no placeholder.
                requestOptions.placeholder(com.welnorex.zss.R.drawable.zy_bg_homechild_placeholder_small);
                // Cleared before the early returns, so a recycled holder drops the previous row's
                // pending or shown image even when this row has no picture.
                Glide.with(activity).clear((ImageView) helper.itemView.findViewById(R.id.iv_pic));
                // A null or empty image_urls list ends convert here; nothing follows in this case,
                // so returning instead of breaking skips no other binding.
                if (result1.getImage_urls() == null) {
                    return;
                }
                if (result1.getImage_urls().size() <= 0) {
                    return;
                }
                // Only the first URL is loaded; for example, with three URLs only the image at
                // index 0 appears.
                requestBuilder = Glide.with(activity).load(result1.getImage_urls().get(0));
                requestBuilder.apply(requestOptions);
                requestBuilder.into((ImageView) helper.itemView.findViewById(R.id.iv_pic));
                break;
            case 4:
                // The empty-string prefix turns the rest value into text for setText; for example,
                // 5 shows as "5".
                helper.setText(R.id.tv_num, "" + newsEntity.getNormalRewardsEntity().getRest());
                break;
            case 3:
                YDResponseBean.Result result = newsEntity.getResult();
                String videoTime = ZssTimeFormater.CalculateTime(result.getDate());
                // Uses the same comment-count rule as type 1.
                if (result.getComment_count() != 0) {
                    TextView tv_videocomments = helper.itemView.findViewById(R.id.tv_comments);
                    tv_videocomments.setText(result.getComment_count() + "评");
                } else {
                    helper.setText(R.id.tv_comments, "");
                }
                helper.setText(R.id.tv_title, result.getTitle());
                helper.setText(com.welnorex.zss.R.id.tv_time, videoTime);
                helper.setText(R.id.tv_media, result.getSource());
                RoundedCorners roundedCorners_video = new RoundedCorners(12);
                requestOptions = new RequestOptions().transform(roundedCorners_video)
                        .override(300, 300);
                // Video rows use the big placeholder, where article rows use the small one.
                requestOptions.placeholder(com.welnorex.zss.R.drawable.zy_bg_homechild_item_palceholder_big);
                Glide.with(activity).clear((ImageView) helper.itemView.findViewById(R.id.iv_pic));
                // Only null is checked here; unlike type 1, there is no list to be empty.
                if (result.getImage() == null) {
                    return;
                }
                requestBuilder = Glide.with(activity).load(result.getImage());
                requestBuilder.apply(requestOptions);
                requestBuilder.into((ImageView) helper.itemView.findViewById(R.id.iv_pic));
                break;
            default:
                break;
        }

    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);

    }


    /**
     * Each of the types 1, 4 and 3 is mapped to its own layout before any row is bound.
     */
    public HomeNewsAdapter(Activity activity, List<HomeNewsEntity> data) {
        super(data);
        this.activity = activity;
        addItemType(1, R.layout.item_homefragment_child_articals);
        addItemType(4, R.layout.item_homefragment_normal_rewards);
        addItemType(3, R.layout.item_homefragment_child_video_articals);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow((BaseViewHolder) holder);
    }
}
