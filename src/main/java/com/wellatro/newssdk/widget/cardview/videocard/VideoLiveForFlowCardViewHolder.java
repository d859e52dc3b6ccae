/*
 * Binds a news or video item to a card with a title, a cover image, a play button and a bottom
 * panel. bindContent first binds the panel wrapper, which creates and inflates the panel on first
 * use. It then gives the panel the card and a callback that removes this card from the list when
 * the panel reports a toggle. For VideoItem data it builds one tip line from the play count and
 * the duration. Taps on the cover, the play button, the video title and the item container all go
 * to the base holder's click handling.
 */
package com.wellatro.newssdk.widget.cardview.videocard;

import app.feed.video.VideoItem;
import app.feed.item.NewsItem;
import app.livecard.LiveCardLayoutListener;
import app.news.sdk.account.AccountPrefs;
import internal.feed.core.util.DisplayUtil;
import app.utils.SdkUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.newssdk.R;
import com.wellatro.newssdk.YdCustomConfigure;
import com.wellatro.newssdk.adapter.MultipleItemQuickAdapter;
import com.wellatro.newssdk.libraries.bra.entity.MultiItemEntity;
import com.wellatro.newssdk.widget.cardview.base.WeMediaFeedCardBaseViewHolder;
import com.wellatro.newssdk.widget.feedback.normal.CardBottomPanelWrapper;
import com.wellatro.newssdk.widget.views.YdRatioImageView;

public class VideoLiveForFlowCardViewHolder extends WeMediaFeedCardBaseViewHolder {

    public TextView newsTitleView;
    public TextView videoTitleView;
    public YdRatioImageView coverImage;
    public ImageView playButton;
    public View titleBackground;
    public TextView durationView;
    public View liveItemView = null;

    public <T extends MultiItemEntity> VideoLiveForFlowCardViewHolder(Context context,
                                                          MultipleItemQuickAdapter adapter, View itemView) {
        super(itemView);
        videoTitleView = (TextView) findViewById(R.id.video_title);
        videoTitleView.setOnClickListener(this);

        //视频
        coverImage = (YdRatioImageView)findViewById(R.id.large_image);//findViewById
        coverImage.setOnClickListener(this);
        playButton = (ImageView)findViewById(R.id.video_play_button);
        durationView = (TextView)findViewById(R.id.video_duration);
        playButton.setOnClickListener(this);
        titleBackground = findViewById(R.id.title_background);
        ViewTreeObserver vto = titleBackground.getViewTreeObserver();
        // The listener gets this holder and runs on each global layout pass of the title
        // background's view tree.
        vto.addOnGlobalLayoutListener(new LiveCardLayoutListener(this));
        newsTitleView = (TextView) findViewById(R.id.news_title);
        videoTitleView = (TextView) findViewById(R.id.video_title);
        findViewById(R.id.title_background).setVisibility(View.GONE);

        liveItemView = findViewById(R.id.channel_video_live_item);
        liveItemView.setOnClickListener(this);

        // On screens narrower than 481 pixels the news title is set to size 16.5.
        if(DisplayUtil.getScreenWidth(AccountPrefs.appContext) < 481) {
            newsTitleView.setTextSize(16.5f);
        }
    }

    @Override
    public void bindContent() {
        if (!TextUtils.isEmpty(cardData.title)) {
            newsTitleView.setText(cardData.title);
        }
        applyTitleReadState(newsTitleView, false);
        videoTitleView.setVisibility(View.GONE);
        newsTitleView.setTextSize(YdCustomConfigure.getInstance().getFontSize());
        // Width budget for the bottom panel: the smaller of the screen width and the screen height
        // minus twice the list's left padding. For example, 1080 wide, 1920 high and 30 px padding
        // give min(1080, 1860) = 1080.
        int maxSize = (int) Math.min(DisplayUtil.getScreenWidth(AccountPrefs.appContext),
                DisplayUtil.getScreenHeight(AccountPrefs.appContext) - 2 * AccountPrefs.appContext.getResources().getDimension (
                        R.dimen.ydsdk_news_list_padding_left));
        // This call must come before panel.bindCard, because the panel's child views are created
        // inside it on the first bind.
        bottomPanelWrapper.bindPanel(null, cardData, maxSize, true, 0);
        CardBottomPanelWrapper.PanelCallback panelCallback = new CardBottomPanelWrapper.PanelCallback() {
            @Override
            public void onPanelClick() {

            }

            @Override
            public void onPanelToggle(boolean visible) {
                // The flag is inverted before it is passed on, but the handler removes the card
                // whatever the flag, so every toggle takes the card out.
                onPanelVisibilityChanged(!visible);
            }
        };
        CardBottomPanelWrapper.BottomPanel panel = bottomPanelWrapper.panel;
        if (panel != null) {
            // The panel reads back the channel, card and type that bindPanel just stored in the
            // wrapper.
            panel.bindCard(bottomPanelWrapper.channel, bottomPanelWrapper.card, panelCallback, bottomPanelWrapper.panelType);
            // The feedback button is hidden on this card whatever bindCard decided.
            bottomPanelWrapper.panel.setShowFbButton(false);
        }

        /**
         * 点播，直播视频Item
         */
        if (!TextUtils.isEmpty(cardData.image)) {
            // Only a non-empty image URL touches the cover; otherwise it keeps the visibility and
            // picture from an earlier bind.
            coverImage.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            coverImage.setLayoutParams(params);
            SdkUtils.displayImageWithDefault(coverImage, cardData.image);
        }

        videoTitleView.setTextSize(YdCustomConfigure.getInstance().getFontSize());
        if(!TextUtils.isEmpty(cardData.title)){
            videoTitleView.setText(cardData.title);
        }

        // Hidden first, so a non-video item never shows a tip left over from a recycled holder.
        durationView.setVisibility(View.GONE);
        if(cardData instanceof VideoItem){
            int playCount = ((VideoItem)cardData).playCount;
            String viewTimesStr = null;
            if (playCount > 0) {
                // Counts above 10000 are shown in units of ten thousand with one decimal and a W
                // suffix, so 25000 becomes 2.5W. Counts from 1 to 10000 are shown as they are, and
                // 0 or less gives no text.
                if (playCount > 10000) {
                    viewTimesStr = String.format("%.1f", ((float) playCount) / 10000) + "W";
                } else {
                    viewTimesStr = String.valueOf(playCount);
                }
            }
            String durationStr = null;
            int durationInSecond = ((VideoItem) cardData).duration;

            if (durationInSecond > 0) {
                int second = durationInSecond % 60;
                int minute = durationInSecond / 60;
                // Under an hour the format is mm:ss, so 125 s gives 02:05. Longer durations use
                // hh:mm:ss: 3725 s gives minute 62, then hour 1 and minute 2, so 01:02:05. Zero or
                // less gives no text.
                if (minute < 60) {
                    durationStr = String.format("%02d:%02d", minute, second);
                } else {
                    int hour = minute / 60;
                    minute = minute % 60;
                    durationStr = String.format("%02d:%02d:%02d", hour, minute, second);
                }
            }

            boolean hasIcon = false;
            String tipsText = null;
            // The eye icon appears only when there is a play count. Both parts together look like
            // "2.5W | 02:05"; with neither part, tipsText stays null and the view is hidden.
            if (!TextUtils.isEmpty(viewTimesStr) && !TextUtils.isEmpty(durationStr)) {
                hasIcon = true;
                tipsText = viewTimesStr + " | " + durationStr;
            } else if (!TextUtils.isEmpty(viewTimesStr)) {
                hasIcon = true;
                tipsText = viewTimesStr;
            } else if (!TextUtils.isEmpty(durationStr)) {
                tipsText = durationStr;
            }

            durationView.setText(tipsText);

            durationView.setVisibility(TextUtils.isEmpty(tipsText) ? View.GONE : View.VISIBLE);
            // A zero resource clears the left drawable and the padding is reset too, so a recycled
            // holder does not keep the icon from a previous item.
            durationView.setCompoundDrawablesWithIntrinsicBounds(hasIcon ? R.drawable.ydsdk_theme_kuaishou_eye : 0, 0, 0, 0);
            durationView.setCompoundDrawablePadding(hasIcon ? DisplayUtil.dpToPx(4.0f) : 0);
        }
    }

    private void onPanelVisibilityChanged(boolean visible) {
        removeSelf();
    }

    @Override
    public void bindItemData(NewsItem source) {

    }
}
