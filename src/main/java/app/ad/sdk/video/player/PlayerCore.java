package app.ad.sdk.video.player;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import app.utils.SdkUtils;

import com.wellatro.newssdk.libraries.ydvd.YdVideoPlayerManager;

/**
 * Plays one video on Android's MediaPlayer. The sources are an array whose first element maps
 * quality keys ("URL_KEY_DEFAULT") to URLs, in order; setUp picks one by index. A started player is
 * YdVideoPlayerManager's default player until it is released.
 */
public class PlayerCore implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_COMPLETE = 6;
    public static final int STATE_ERROR = 7;

    public int state = STATE_NORMAL;
    public Object[] sources;
    public int sourceIndex;
    public int screen;
    public Object[] extras;
    public MediaPlayer mediaPlayer;
    public SurfaceHolder display;

    public void setUp(Object[] sources, int defaultIndex, int screen, Object... extras) {
        release();
        this.sources = sources;
        this.sourceIndex = defaultIndex;
        this.screen = screen;
        this.extras = extras;
    }

    /** The URL setUp picked, null when there is none. */
    public String getUrl() {
        Object url = sources == null ? null : SdkUtils.getMapValueAt(sources, sourceIndex);
        return url == null ? null : url.toString();
    }

    /** Prepares the picked URL and plays it once ready; a source that cannot be read ends in STATE_ERROR. */
    public void start() {
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            mediaPlayer.setDataSource(getUrl());
            if (display != null) {
                mediaPlayer.setDisplay(display);
            }
            mediaPlayer.prepareAsync();
            state = STATE_PREPARING;
            YdVideoPlayerManager.defaultPlayer = this;
        } catch (Exception e) {
            release();
            state = STATE_ERROR;
        }
    }

    public void setDisplay(SurfaceHolder holder) {
        display = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (YdVideoPlayerManager.defaultPlayer == this) {
            YdVideoPlayerManager.defaultPlayer = null;
        }
        state = STATE_NORMAL;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        state = STATE_PLAYING;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        state = STATE_COMPLETE;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        release();
        state = STATE_ERROR;
        return true;
    }
}
