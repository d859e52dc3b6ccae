/*
 * Pairs a SurfaceView with a PlayerCore and overlays a centred play button. The surface's
 * lifecycle passes its holder to the player, and play builds a one-entry source map from the bound
 * card's URL. The play button only forwards the tap to the callback, which decides whether to call
 * play.
 */
package app.ad.sdk.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ad.card.AdvertisementCard;
import app.ad.sdk.video.player.PlayerCore;
import app.utils.SdkUtils;

import com.wellatro.newssdk.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An ad card's inline video player: the picture and a start button, sized to the screen width less
 * the card's margins at 16:9. {@link #players} holds the player of every ad view (by the view's
 * hashCode), so that one plays at a time.
 */
public class VideoPlayerView extends FrameLayout implements SurfaceHolder.Callback {

    public static final Map<Integer, VideoPlayerView> players = new LinkedHashMap<>();

    public interface Callback {
        void onRelease();

        void onPlayClick();
    }

    public Callback callback;
    public AdvertisementCard card;
    public boolean autoPlay;
    public final PlayerCore playerCore = new PlayerCore();
    public int marginResource;
    public final ImageView startButton;

    public VideoPlayerView(Context context) {
        super(context);
        // The surface is added first, so the start button, added later, draws on top of it.
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setImageResource(R.drawable.ydsdk_ad_video_play);
        startButton.setOnClickListener(v -> {
            if (callback != null) {
                callback.onPlayClick();
            }
        });
        addView(startButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setVideoCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * marginDimenRes is read when the view is attached, so bind must come before attachment for
     * the margin to apply to the size.
     */
    public void bind(AdvertisementCard card, int marginDimenRes) {
        this.card = card;
        this.marginResource = marginDimenRes;
    }

    /** Plays the bound card's video, unless it is playing already. */
    public void play(boolean auto) {
        // autoPlay is recorded even when the call returns early below.
        autoPlay = auto;
        // Preparing is not playing, so a second call while the player is preparing starts over:
        // setUp releases the earlier MediaPlayer.
        if (card == null || TextUtils.isEmpty(card.videoUrl) || playerCore.state == PlayerCore.STATE_PLAYING) {
            return;
        }
        LinkedHashMap<String, String> urlMap = new LinkedHashMap<>();
        urlMap.put("URL_KEY_DEFAULT", card.videoUrl);
        // Index 0 picks the single URL_KEY_DEFAULT entry of the one-map source array; 1 is passed
        // as the screen and the card title as an extra.
        playerCore.setUp(new Object[]{urlMap}, 0, 1, card.title);
        playerCore.start();
        startButton.setVisibility(View.GONE);
    }

    public void release() {
        playerCore.release();
        startButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 0.5625 is 9/16: a width of 1000 pixels gives a height of about 562.
        SdkUtils.resizeToScreenWidth(this, 0.5625f, marginResource);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The holder may arrive before or after start; PlayerCore keeps it and applies it when it
        // creates its MediaPlayer.
        playerCore.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the display stops the player from drawing to a surface that no longer exists.
        playerCore.setDisplay(null);
    }
}
