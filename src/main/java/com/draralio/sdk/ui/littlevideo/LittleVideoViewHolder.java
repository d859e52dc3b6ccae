/*
 * Binds each MediaInfo to a full-screen video item in a RecyclerView. onCreateViewHolder inflates
 * the item, wires its click and gesture handlers and registers a CacheListener with MemoryCache.
 * onBindViewHolder fills the views and stores the model as the tag of four clickable views, which
 * the click, double-tap and cache handlers use to find the bound video. A like change cached for
 * the same video_id is copied into the bound model and redrawn. setLayoutManager must be called
 * before covers load, and release removes every registered cache listener.
 */
package com.draralio.sdk.ui.littlevideo;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.util.CacheListener;
import com.draralio.sdk.common.util.MemoryCache;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.report.UserEvent;
import com.draralio.sdk.report.UserPage;
import com.draralio.sdk.report.VideoFeedBackBody;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.configs.LittleVideoConfig;
import com.draralio.sdk.ui.cp.CpDetailActivity;
import com.draralio.sdk.ui.view.LittleVideoUiView;
import com.draralio.sdk.uibase.ui.adapter.viewholder.ItemViewHolder;
import com.draralio.sdk.uibase.ui.widget.LikeView;
import com.draralio.sdk.uibase.util.ImageLoader;
import com.draralio.sdk.user.YLUser;

import java.util.ArrayList;
import java.util.List;

public class LittleVideoViewHolder extends ItemViewHolder<MediaInfo, LittleVideoViewHolder.InnerViewHolder> {
    public LittleVideoCommentListener mCommentListener;
    /** The listeners of the holders made here, until release() takes them out of MemoryCache. */
    public final List<CacheListener> cacheListeners = new ArrayList<>();
    public LittleVideoLikeListener mLikeListener;
    /**
     * Supplies the page size that cover scaling reads, so it must be set before any cover finishes
     * loading.
     */
    public LinearLayoutManager mManger;
    public OnLikeViewListener onGestureListener;

    /**
     * Formats a count: below 10000 it is printed as is, otherwise it is shown in units of 10000
     * with one truncated decimal and a "w" suffix, so 12345 gives "1.2w", 123456 gives "12.3w" and
     * 10500 gives "1w" since a zero decimal is left out.
     */
    private String toRoundString(int num) {
        StringBuilder builder = new StringBuilder();
        if (num < 10000)
            builder.append(num).append("");
        else {
            builder.append(num / 10000);
            // The thousands digit becomes the decimal: 12345 / 1000 = 12, and 12 % 10 = 2.
            int t = num / 1000 % 10;
            if (t != 0)
                builder.append(".").append(t);
            builder.append("w");
        }
        return builder.toString();
    }

    @Override
    public void onBindViewHolder(final InnerViewHolder holder, int position, MediaInfo model) {
        // A null model leaves the holder showing whatever it was last bound to.
        if (model == null) return;

        holder.mediaInfo = model;

        // Logged-out likes are kept in MemoryCache, so the model's like state is overwritten from
        // the cached entry with the same video_id before it is drawn.
        if (!YLUser.getInstance().isLogin()) {
            MediaInfo mediaInfo = MemoryCache.getInstance().getMediaInfo(model.getVideo_id());
            model.setIsLike(mediaInfo.getIsLike());
        }

        holder.title.setText(model.getTitle());
        // The cover is cleared before the asynchronous load so a recycled holder does not show the
        // previous video's image meanwhile.
        holder.cover.setImageResource(0);
        ImageLoader.load(holder.cover, model.getImage(), new ImageLoader.Callback() {
            @Override
            public void ready(Drawable drawable, int width, int height) {
                // Scaling is centred on the middle of the layout manager's area, so an enlarged
                // cover is cropped equally on both sides.
                holder.cover.setPivotX(mManger.getWidth() / 2.0f);
                holder.cover.setPivotY(mManger.getHeight() / 2.0f);
                // On a 1080x1920 page (ratio 1.78), a 1080x2400 image fits to height 2400, so
                // scaleY is 1.25. A 1000x1600 image (1.6, above 1.45) fits to width 1200, so
                // scaleX is about 1.11. A 1920x1080 image fits to height 607.5, so scaleY is about
                // 0.32. An equal ratio keeps both scales at 1.
                holder.cover.setScaleX(1f);
                // Both scales are reset first because a recycled holder keeps the scale set for
                // its last image.
                holder.cover.setScaleY(1f);
                // Compares the image's height-to-width ratio with the page's; a taller image is
                // stretched on Y to the height it has when fitted to the page width.
                if (height * 1.0f / width > mManger.getHeight() * 1.0f / mManger.getWidth()) {
                    float trueHeight = (height * 1.0f * mManger.getWidth() / width);
                    holder.cover.setScaleY(trueHeight / mManger.getHeight());
                } else if (height * 1.0f / width < mManger.getHeight() * 1.0f / mManger.getWidth()) {
                    // Among images flatter than the page, those above ratio 1.45 are fitted to the
                    // page height and scaled on X, and flatter ones are fitted to the width and
                    // shrunk on Y.
                    if ((height * 1.0f / width) > 1.45) {
                        float trueWidth = (width * 1.0f * mManger.getHeight() / height);
                        holder.cover.setScaleX(trueWidth / mManger.getWidth());
                    } else {
                        float trueHeight = (height * 1.0f * mManger.getWidth() / width);
                        holder.cover.setScaleY((trueHeight / mManger.getHeight()));
                    }
                }
                holder.cover.setImageDrawable(drawable);
            }
        });
        if (model.getProvider() != null) {
            ImageLoader.loadCpRound(holder.avatar, model.getProvider().getAvatar());
        } else {
            holder.avatar.setImageResource(R.drawable.yl_ui_bg_video_place_holder);
        }
        if (model.getProvider() != null) {
            holder.cpName.setVisibility(View.VISIBLE);
            String name = "";
            // The right-hand style puts "@" before the creator name.
            if (LittleVideoConfig.getInstance().getLittleVideoStyle() == LittleVideoConfig.LittleVideoStyle.STYLE_RIGHT) {
                name += "@";
            }
            holder.cpName.setText(name + model.getProvider().getName());
        } else {
            holder.cpName.setVisibility(View.GONE);
        }

        // These tags are read back by ItemOnClickListener, by the cache listener through
        // commentContainer and by the double-tap handler through heart.
        holder.commentContainer.setTag(model);
        holder.heart.setTag(model);
        holder.share.setTag(model);
        holder.headContainer.setTag(model);

        holder.likeCount.setText(toRoundString(model.getLike_num()));
        holder.littleVideoUiView.setLike(model.isLike());
        // Passing null when the extra entity is not an AdEntity clears any ad left from the
        // holder's previous video.
        holder.littleVideoUiView.setAdEntity(model.getExtraEntity() instanceof AdEntity ? (AdEntity) (model.getExtraEntity()) : null);
    }

    @Override
    public InnerViewHolder onCreateViewHolder(final LayoutInflater inflater, final ViewGroup parent, int viewType) {

        View convertView = inflater.inflate(R.layout.yl_item_videoview, parent, false);
        final InnerViewHolder holder = new InnerViewHolder(convertView);

        // One listener serves all four clickable views and tells them apart by view id.
        ItemOnClickListener listener = new ItemOnClickListener(holder);
        holder.commentContainer.setOnClickListener(listener);
        holder.share.setOnClickListener(listener);
        holder.heart.setOnClickListener(listener);
        holder.headContainer.setOnClickListener(listener);
        holder.cacheListener = new CacheListener() {
            @Override
            public void onCacheMediaChange(MediaInfo mediaInfo) {
                // Acts only when the change is for the video now bound (same video_id) but is a
                // different object, copying like count and state into the bound model; updateInfo
                // then redraws from the cached object, so the comment count also comes from the
                // cache.
                Object object = holder.commentContainer.getTag();
                if (object instanceof MediaInfo && mediaInfo != object) {
                    if (mediaInfo.getVideo_id().equals(((MediaInfo) object).getVideo_id())) {
                        ((MediaInfo) object).setLike_num(mediaInfo.getLike_num());
                        ((MediaInfo) object).setIsLike(mediaInfo.getIsLike());
                        holder.updateInfo(mediaInfo);
                    }
                }
            }
        };
        // Each new holder adds one listener, recorded in cacheListeners so release can remove them
        // together; binding adds none.
        MemoryCache.getInstance().addListener(holder.cacheListener);
        cacheListeners.add(holder.cacheListener);

        return holder;
    }

    /** The page that shows these holders has closed: they stop listening to MemoryCache. */
    public void release() {
        MemoryCache.getInstance().removeListeners(cacheListeners);
        // Holders created after this call register again and are recorded afresh.
        cacheListeners.clear();
    }

    public void setCommentListener(LittleVideoCommentListener mCommentListener) {
        this.mCommentListener = mCommentListener;
    }

    public void setHeartListener(LittleVideoLikeListener mLikeListener) {
        this.mLikeListener = mLikeListener;
    }

    public void setLayoutManager(LinearLayoutManager mManger) {
        this.mManger = mManger;
    }


    public interface LittleVideoCommentListener {
        void onClickComment(MediaInfo model);
    }

    public interface LittleVideoLikeListener {
        void onClickLike(MediaInfo model, InnerViewHolder holder, int position);
    }

    /**
     * Receives LikeView gestures with the holder's adapter position, which is
     * RecyclerView.NO_POSITION when the holder is no longer in the adapter.
     */
    public interface OnLikeViewListener {
        void onDoubleClick(MediaInfo mediaInfo, LittleVideoViewHolder.InnerViewHolder holder, int adapterPosition);

        void onSingleClick(RecyclerView.ViewHolder holder, int position);
    }

    /**
     * Holds the item's views, found once by id, and the model last bound in mediaInfo.
     */
    public class InnerViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView avatar;
        public TextView cpName;
        public LinearLayout likeContainer;
        public ImageView heart;
        public TextView likeCount;
        public LikeView likeView;
        public ImageView cover;
        public ViewGroup playerLayout;
        public ImageView play;
        public ImageView comment;
        public TextView commentText;
        public ImageView share;
        public ViewGroup stillLayout;

        public CacheListener cacheListener;
        public LinearLayout commentContainer;
        public RelativeLayout headContainer;

        public LittleVideoUiView littleVideoUiView;
        public MediaInfo mediaInfo;

        public InnerViewHolder(View convertView) {
            super(convertView);

            title = (TextView) convertView.findViewById(R.id.title);
            avatar = (ImageView) convertView.findViewById(R.id.ic_head);
            likeContainer = (LinearLayout) convertView.findViewById(R.id.ll_like);
            heart = (ImageView) convertView.findViewById(R.id.ic_like);
            likeView = (LikeView) convertView.findViewById(R.id.like_view);
            cover = (ImageView) convertView.findViewById(R.id.cover);
            playerLayout = (ViewGroup) convertView.findViewById(R.id.layout_player);
            stillLayout = (ViewGroup) convertView.findViewById(R.id.layout_content);
            play = (ImageView) convertView.findViewById(R.id.ic_play);
            cpName = convertView.findViewById(R.id.cpname);
            comment = (ImageView) convertView.findViewById(R.id.ic_comment);
            commentText = (TextView) convertView.findViewById(R.id.tv_comment);
            commentContainer = convertView.findViewById(R.id.ll_comment);
            share = (ImageView) convertView.findViewById(R.id.ic_share);
            likeCount = (TextView) convertView.findViewById(R.id.tv_like);
            headContainer = convertView.findViewById(R.id.rl_head);
            littleVideoUiView = convertView.findViewById(R.id.lv_ui);
            // A double tap reads the video from the heart's tag and reports a "like" action even
            // for a video already liked, then forwards it; a single tap is only forwarded.
            likeView.setOnGestureListener(new LikeView.OnGestureListener() {

                @Override
                public void onDoubleClick() {
                    Object object = heart.getTag();
                    if (object != null) {
                        MediaInfo mediaInfo = (MediaInfo) object;

                        VideoFeedBackBody body = new VideoFeedBackBody();
                        body.setAction("like");
                        body.setVideoid(mediaInfo.getVideo_id());
                        YLReport.instance().report(YLReport.EVENT.VIDEO_LIKE, body);

                        if (onGestureListener != null) {
                            onGestureListener.onDoubleClick(mediaInfo, InnerViewHolder.this, getAdapterPosition());
                        }
                    }
                }

                @Override
                public void onSingleClick() {
                    if (onGestureListener != null) {
                        onGestureListener.onSingleClick(InnerViewHolder.this, getAdapterPosition());
                    }
                }
            });
        }

        /**
         * Redraws the like icon and the like and comment counts with the same "w" formatting as
         * binding.
         */
        public void updateInfo(MediaInfo mediaInfo) {
            littleVideoUiView.setLike(mediaInfo.isLike());
            likeCount.setText(toRoundString(mediaInfo.getLike_num()));
            commentText.setText(toRoundString(mediaInfo.getComment_num()));
        }

        public void isMobileShow(boolean isMobile) {
            // When true the LikeView is hidden, so its tap and double-tap handlers cannot fire.
            likeView.setVisibility(isMobile ? View.GONE : View.VISIBLE);
        }
    }

    public void setOnLikeViewListener(OnLikeViewListener onGestureListener) {
        this.onGestureListener = onGestureListener;
    }

    public class ItemOnClickListener implements View.OnClickListener {
        public final InnerViewHolder holder;

        public ItemOnClickListener(InnerViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Each clickable view gets its MediaInfo tag at binding; with no tag every branch is
            // skipped and nothing happens.
            MediaInfo mediaInfo = (MediaInfo) v.getTag();
            if (v.getId() == R.id.ll_comment && mediaInfo != null) {
                if (mCommentListener != null) {
                    mCommentListener.onClickComment(mediaInfo);
                }
                // Reports use the provider's id, or an empty string when the video has no
                // provider.
                String id = mediaInfo.getProvider() != null ? mediaInfo.getProvider().getId() : "";
                YLReport.instance().reportUserEvent(UserPage.PPLAY, UserEvent.CLICK_COMMENT, mediaInfo.getTaskID(), id, mediaInfo.getVideo_id(), 0);
            } else if (v.getId() == R.id.ic_share && mediaInfo != null) {
                String id = mediaInfo.getProvider() != null ? mediaInfo.getProvider().getId() : "";
                YLReport.instance().reportUserEvent(UserPage.PPLAY, UserEvent.CLICK_SHARE, mediaInfo.getTaskID(), id, mediaInfo.getVideo_id(), 0);
                // Sharing itself is left to the callback set in LittleVideoConfig; with none set
                // only the report is sent.
                if (LittleVideoConfig.getInstance().getShareCallback() != null) {
                    LittleVideoConfig.getInstance().getShareCallback().onShare(v.getContext(), mediaInfo);
                }
            } else if (v.getId() == R.id.ic_like && mediaInfo != null) {
                VideoFeedBackBody body = new VideoFeedBackBody();
                // The reported action follows the state before the click: "cancel" for a liked
                // video, "like" otherwise.
                body.setAction(mediaInfo.isLike() ? "cancel" : "like");
                body.setVideoid(mediaInfo.getVideo_id());
                YLReport.instance().report(YLReport.EVENT.VIDEO_LIKE, body);
                // The listener receives this holder and its adapter position along with the video.
                if (mLikeListener != null)
                    mLikeListener.onClickLike(mediaInfo, holder, holder.getAdapterPosition());

                String id = mediaInfo.getProvider() != null ? mediaInfo.getProvider().getId() : "";
                YLReport.instance().reportUserEvent(UserPage.PPLAY, UserEvent.CLICK_LIKE, mediaInfo.getTaskID(), id, mediaInfo.getVideo_id(), 0);
            } else if (v.getId() == R.id.rl_head && mediaInfo != null) {
                // Opens the creator page for the video's provider, then reports the click.
                CpDetailActivity.start(v.getContext(), mediaInfo.getProvider(), 0);
                String id = mediaInfo.getProvider() != null ? mediaInfo.getProvider().getId() : "";
                YLReport.instance().reportUserEvent(UserPage.PPLAY, UserEvent.CLICK_CP, mediaInfo.getTaskID(), id, mediaInfo.getVideo_id(), 0);
            }
        }
    }

}
