/*
 * Base for video ad cards: binding shows a formatted duration label and binds the player to the
 * card, and playVideo puts the player into the video container and starts it. Players live in the
 * static VideoPlayerView.players map keyed by each view's hashCode. Starting one view's playback
 * calls onRelease on every other registered player's callback and drops their entries. Attaching
 * to a window starts playback only for logged-in accounts, while detaching or onRelease discards
 * the player so the next playVideo builds a new one.
 */
package com.wellatro.newssdk.widget.cardview.adcard.adview;

import app.ad.card.AdvertisementCard;
import app.ad.sdk.core.util.AdTracker;
import app.ad.sdk.widget.view.VideoPlayerView;
import app.news.sdk.account.AccountPrefs;
import app.utils.SdkUtils;
import app.ad.sdk.video.player.PlayerConfig;
import app.ad.sdk.video.player.PlayerCore;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.newssdk.R;
import com.wellatro.newssdk.widget.cardview.adcard.base.AdBaseView;
import com.wellatro.newssdk.widget.views.YdRatioImageView;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public abstract class AdVideoView extends AdBaseView implements VideoPlayerView.Callback {


    public TextView durationView;
    /**
     * Equals 9/16 and is passed to the cover image's setLengthWidthRatio in initViews.
     */
    public float aspectRatio = 0.5625f;
    public FrameLayout videoContainer;
    public View playButton;
    public VideoPlayerView videoPlayer;
    public YdRatioImageView coverImage;

    public AdVideoView(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void bindCard(AdvertisementCard ads) {
        super.bindCard(ads);
        if (card != null) {
            // Durations under an hour show mm:ss, longer ones hh:mm:ss; for example 125 gives
            // 02:05, and 3725 gives 62 minutes, hence 01:02:05.
            if (card.videoDuration > 0) {
                int totalSecond = card.videoDuration;
                int ss = totalSecond % 60;
                int mm = totalSecond / 60;
                if (mm < 60) {
                    durationView.setText(String.format("%02d:%02d", mm, ss)); // 00:00
                } else {
                    int hh = mm / 60;
                    mm = mm % 60;
                    durationView.setText(String.format("%02d:%02d:%02d", hh, mm, ss)); // 00:00:00
                }
                if (!TextUtils.isEmpty(durationView.getText())) {
                    durationView.setVisibility(View.VISIBLE);
                } else {
                    durationView.setVisibility(View.GONE);
                }
            } else {
                durationView.setVisibility(View.GONE);
            }
            // The player is null after onRelease or detach; playVideo then builds and binds a new
            // one.
            if (videoPlayer != null) {
                videoPlayer.bind(card, getMarginResource());
            }
        }
    }

    /**
     * Dimension resource id handed to VideoPlayerView.bind; subclasses can return a different id.
     */
    public int getMarginResource() {
        return R.dimen.ydsdk_ad_news_list_padding_ns;
    }

    @Override
    public void initViews() {
        super.initViews();
        durationView = (TextView) findViewById(R.id.video_duration);
        videoContainer = (FrameLayout) findViewById(R.id.video_container);
        videoContainer.setOnClickListener(this);
        playButton = findViewById(R.id.video_play_button);
        playButton.setOnClickListener(this);
        coverImage = (YdRatioImageView) findViewById(R.id.large_image);
        coverImage.setLengthWidthRatio(aspectRatio);
        coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // The player is registered under this view's hashCode so playVideo can release other
        // views' players and detach can drop this entry; it is added to the container only later,
        // by playVideo.
        VideoPlayerView player = new VideoPlayerView(getContext());
        VideoPlayerView.players.put(hashCode(), player);
        videoPlayer = player;
        player.setVideoCallback(this);
        videoPlayer.setOnClickListener(this);
    }

    /**
     * Releases the player but keeps it and the container's contents, unlike onRelease and detach.
     */
    @Override
    public void onPause() {
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    /**
     * Invoked through the player callback when another view starts playback; that caller's
     * iterator removes this view's map entry, while here the player reference is dropped and the
     * container hidden.
     */
    @Override
    public void onRelease() {
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        if (videoContainer != null) {
            videoContainer.removeAllViews();
            videoPlayer = null;
            videoContainer.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void loadImages() {
        SdkUtils.displayImage(coverImage, card.imageUrl);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Playback starts on attach only when AccountPrefs reports a logged-in account; otherwise
        // it waits for a tap.
        boolean autoPlay = AccountPrefs.isLoggedIn(AccountPrefs.appContext);
        PlayerConfig config = PlayerConfig.DEFAULT;
        if (autoPlay) {
            playVideo(true);
        }
    }

    @Override
    public void onPlayClick() {
        onAdClick();
    }

    @Override
    public void onClick(View v) {
        // Every click is tracked first, including toggle and play-button clicks.
        clickTracker.track();
        if (v.getId() == R.id.btnToggle) {
            toggleView(this, findViewById(R.id.btnToggle));
            return;
        }
        if (v.getId() == R.id.video_play_button && card != null) {
            if (playVideo(false)) {
                String token = UUID.randomUUID().toString();
                AdTracker.reportVideoPlay(card, token);
            }
            return;
        }
        onAdClick();
    }

    @Override
    public abstract int getLayoutId();

    /**
     * Returns true whenever the card has a video URL, even if the core is already in state 2 and
     * nothing is started; callers report a video play only on true.
     */
    public boolean playVideo(boolean auto) {
        if (card != null && !TextUtils.isEmpty(card.videoUrl)) {
            videoContainer.setVisibility(View.VISIBLE);
            if (videoPlayer == null) {
                VideoPlayerView player = new VideoPlayerView(getContext());
                VideoPlayerView.players.put(hashCode(), player);
                videoPlayer = player;
                player.setVideoCallback(this);
                videoPlayer.bind(card, getMarginResource());
            }
            // The player is added only to an empty container, so repeated calls never stack player
            // views.
            if (videoContainer.getChildCount() <= 0) {
                videoContainer.removeAllViews();
                videoContainer.addView(videoPlayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                videoContainer.setVisibility(View.VISIBLE);
            }
            VideoPlayerView player = videoPlayer;
            int hashCode = hashCode();
            // only one player may stay alive: release every other registered player
            if (!VideoPlayerView.players.isEmpty()) {
                Iterator<Map.Entry<Integer, VideoPlayerView>> iterator = VideoPlayerView.players.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, VideoPlayerView> entry = iterator.next();
                    if (entry.getKey().intValue() != hashCode) {
                        VideoPlayerView other = entry.getValue();
                        if (other != null) {
                            VideoPlayerView.Callback otherCallback = other.callback;
                            if (otherCallback != null) {
                                otherCallback.onRelease();
                            }
                        }
                        // Entries are removed even when their player is null; this view's own
                        // entry is the only one kept.
                        iterator.remove();
                    }
                }
            }
            AdvertisementCard playerCard = player.card;
            if (playerCard != null && !TextUtils.isEmpty(playerCard.videoUrl)) {
                // auto is true from onAttachedToWindow and false from a play-button tap.
                player.autoPlay = auto;
                PlayerCore core = player.playerCore;
                if (core.state != 2) {
                    AdvertisementCard current = player.card;
                    String videoUrl = current.videoUrl;
                    Object[] extras = {current.title};
                    // The player core is set up with a one-entry URL map under the default key and
                    // the card title as extra data, then started.
                    LinkedHashMap<String, String> urlMap = new LinkedHashMap<>();
                    urlMap.put("URL_KEY_DEFAULT", videoUrl);
                    core.setUp(new Object[]{urlMap}, 0, 1, extras);
                    player.playerCore.start();
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        if (videoContainer != null) {
            videoContainer.removeAllViews();
            // Unlike onRelease, detach also removes this view's own registry entry, so the next
            // playVideo registers a fresh player.
            VideoPlayerView.players.remove(Integer.valueOf(hashCode()));
            videoPlayer = null;
            videoContainer.setVisibility(View.INVISIBLE);
        }
    }
}
