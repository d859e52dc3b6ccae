/*
 * Wraps one MediaPlayerCore in a FrameLayout, with a SurfaceView below a controller layer, and
 * keeps the current playback in mPlayData. Every play call goes through open, except playUrl:
 * release the old playback, build a fresh PlayData with a new UUID task id, fetch addresses from
 * HttpProxy, then either open the first one on the core or park it in mPendingUrl until message
 * 66316. Core events come back through the Listener methods and become state numbers in setState,
 * which tells the overlays first and the UserCallbacks after. A main-looper Handler sends progress
 * events while playing, and reports go to the reporter chosen by mLayoutState.
 */
package com.draralio.sdk.player;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.PlayUrl;
import com.draralio.sdk.entity.PlayUrlList;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.player.controller.IBusiness;
import com.draralio.sdk.player.core.HttpProxy;
import com.draralio.sdk.player.core.MediaPlayerCore;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.player.message.IMessageController;
import com.draralio.sdk.player.views.AdViewController;
import com.draralio.sdk.player.views.FullViewController;
import com.draralio.sdk.player.views.IViewController;
import com.draralio.sdk.player.views.NormalViewController;
import com.draralio.sdk.player.report.FullPlayerReporter;
import com.draralio.sdk.player.report.NormalPlayerReporter;
import com.draralio.sdk.player.report.PlayerReporter;
import com.draralio.sdk.report.YLReport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The SDK's video player: a picture (SurfaceView) under a set of overlays (the controller style:
 * 1 little video, 2 ad, 3 feed). It asks HttpProxy for the video's addresses, plays the first on
 * the MediaPlayerCore and tells its UserCallbacks and overlays each state (numbers in
 * UserCallback). On mobile data it waits (state 9) until the user agrees, once per run.
 */
public class PlayerView extends FrameLayout implements IMessageController, MediaPlayerCore.Listener {

    /**
     * Only handed to the current controller, in setOnMobileListener and setControllerStyle; this
     * class never calls it itself.
     */
    public interface OnMobileListener {
        void isMobileShow(boolean isShow);
    }

    /**
     * Milliseconds between two progress events (type 11).
     */
    private static final long PROGRESS_INTERVAL = 500;
    /**
     * Static, so once the user agrees to mobile data (message 66316), every PlayerView in the
     * process plays without asking again.
     */
    private static boolean sMobileAllowed;

    /**
     * Holds the overlays above the picture; each controller style inits its views into it.
     */
    private final FrameLayout mControllerLayer;
    /**
     * Built with this view as its listener, so core events arrive in onPrepared, onCompletion and
     * the other Listener methods below.
     */
    private final MediaPlayerCore mCore = new MediaPlayerCore(this);
    /**
     * Called in order of addition; adding the same callback twice keeps both, so it hears each
     * event twice.
     */
    private final List<UserCallback> mCallbacks = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself each round, even while paused, until removed, but dispatches only while the
     * core plays. Each event overwrites what with 0 and sets currentPos, e.g. position 12500 ms
     * gives a type 11 event with what 0 and currentPos 12500.
     */
    private final Runnable mProgress = new Runnable() {
        @Override
        public void run() {
            if (mCore.isPlaying() && mPlayData != null) {
                mPlayData.what = 0;
                mPlayData.currentPos = mCore.getCurrentPosition();
                dispatch(11, 0);
            }
            // Reposted whatever the state; only start, release, onCompletion, onError and
            // onDetachedFromWindow remove it.
            mHandler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    /**
     * Replaced whole by setControllerStyle; set in the constructor, so never null afterwards.
     */
    private IViewController mController;
    private OnMobileListener mOnMobileListener;
    private IBusiness.RelateListener mRelateListener;
    private MediaInfo mMediaInfo;
    private PlayData mPlayData;
    /**
     * Address waiting for mobile-data consent; cleared when opened or on release.
     */
    private String mPendingUrl;
    /**
     * Last state number set; -1 means nothing open. resume compares it with 6 so a finished video
     * is not started again.
     */
    private int mState = -1;
    /**
     * 100 is full screen, 101 otherwise; it picks the reporter and canBack's answer.
     */
    private int mLayoutState = 101;
    /**
     * Whether onPrepared and a replay's onSeekComplete may start playback.
     */
    private boolean mNeedPlay = true;
    /**
     * True between a replay's seekTo(0) and the next onSeekComplete, so only that seek starts
     * playback.
     */
    private boolean mReplaying;
    private final PlayerReporter mNormalReporter = new NormalPlayerReporter();
    private final PlayerReporter mFullReporter = new FullPlayerReporter();
    /**
     * Position at the last start; each tick reports from here to the current position.
     */
    private long mTickStartPos;

    public PlayerView(Context context) {
        this(context, null);
    }

    /**
     * The SurfaceView is added before the controller layer, so the overlays draw on top of the
     * picture.
     */
    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surface = new SurfaceView(context);
        // The core keeps the holder, so a surface created before or after open reaches the
        // MediaPlayer either way; null on destroy detaches it.
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mCore.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mCore.setDisplay(null);
            }
        });
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mControllerLayer = new FrameLayout(context);
        addView(mControllerLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Must come after mControllerLayer is set, since the controller inits its views into that
        // layer.
        setControllerStyle(3);
    }

    /**
     * Any style other than 1 or 2 gives the feed overlays. The new controller gets the listeners,
     * layout state and PlayData already held, so a switch during playback keeps them.
     */
    public void setControllerStyle(int style) {
        if (style == 1) {
            mController = new FullViewController();
        } else if (style == 2) {
            mController = new AdViewController();
        } else {
            mController = new NormalViewController();
        }
        mController.init(mControllerLayer);
        mController.setMessageController(this);
        mController.setRelateListener(mRelateListener);
        mController.setOnMobileListener(mOnMobileListener);
        mController.setLayoutState(mLayoutState);
        mController.setData(mPlayData);
    }

    public void addUserCallback(UserCallback callback) {
        // null is ignored.
        if (callback != null) {
            mCallbacks.add(callback);
        }
    }

    public void setOnMobileListener(OnMobileListener listener) {
        // Kept in a field too, so a later setControllerStyle passes it to the new controller.
        mOnMobileListener = listener;
        mController.setOnMobileListener(listener);
    }

    public void setRelateListener(IBusiness.RelateListener listener) {
        mRelateListener = listener;
        mController.setRelateListener(listener);
    }

    /**
     * Plays a video of a little-video page and returns the playback's task id. autoPlay false
     * prepares without starting; replay plays the current video again from the start, under the
     * same task id.
     */
    public String playShortVideo(MediaInfo mediaInfo, boolean autoPlay, boolean replay) {
        // Set before the replay check, so autoPlay false also holds a replay at position 0.
        mNeedPlay = autoPlay;
        // A replay needs a prepared core; otherwise it falls through to a fresh open with a new
        // task id. A replay starts in onSeekComplete, not here.
        if (replay && mPlayData != null && mCore.isPrepared()) {
            mReplaying = true;
            mCore.seekTo(0);
            return mPlayData.getTaskId();
        }
        return open(mediaInfo);
    }

    /**
     * Plays a video of a feed.
     */
    public void play(MediaInfo mediaInfo) {
        mNeedPlay = true;
        open(mediaInfo);
    }

    /**
     * Plays a video by its address (an ad's video), without a video id.
     */
    public void playUrl(String url) {
        // No address request and no click report: the address goes straight to the core, and
        // ignoreReport marks the PlayData. mMediaInfo is not touched.
        release();
        mNeedPlay = true;
        PlayData data = new PlayData();
        data.taskId = UUID.randomUUID().toString();
        data.ignoreReport = true;
        mPlayData = data;
        mController.setData(data);
        // State 0, loading.
        setState(0, 0);
        mCore.open(url);
    }

    /**
     * Returns the new task id at once; the addresses come later through the subscriber.
     */
    private String open(MediaInfo mediaInfo) {
        // Releasing first ends the previous playback's reports while its PlayData is still
        // current.
        release();
        mMediaInfo = mediaInfo;
        final PlayData data = PlayData.from(mediaInfo, UUID.randomUUID().toString());
        mPlayData = data;
        mController.setData(data);
        setState(0, 0);
        // The click is reported before any address is known.
        YLReport.instance().reportVideoClick(data, data.getTaskId());
        HttpProxy.getInstance().getPlayUrls(data.getVideoId(), new NSubscriber<PlayUrlList>() {
            @Override
            public void onNext(PlayUrlList playUrlList) {
                // A later open replaces mPlayData, so an answer that belongs to an older video is
                // dropped.
                if (data != mPlayData) {
                    return;
                }
                // An answer without addresses is treated like a failed request: state 8.
                if (playUrlList == null || playUrlList.getData() == null || playUrlList.getData().isEmpty()) {
                    setState(8, 0);
                    return;
                }
                // Only the first address is used; with two addresses, index 0 plays.
                PlayUrl url = playUrlList.getData().get(0);
                data.selectedPlay = url;
                mController.setData(data);
                mPendingUrl = url.getUrl();
                // On a connected mobile network without consent, state 9 is shown and the address
                // waits in mPendingUrl for message 66316.
                if (onMobileData() && !sMobileAllowed) {
                    setState(9, 0);
                } else {
                    openPending();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (data == mPlayData) {
                    setState(8, 0);
                }
            }
        });
        return data.getTaskId();
    }

    private void openPending() {
        // Takes the waiting address once; a second call with nothing waiting does nothing.
        String url = mPendingUrl;
        mPendingUrl = null;
        if (url != null) {
            mCore.open(url);
        }
    }

    private boolean onMobileData() {
        // No ConnectivityManager or no active network counts as not mobile, so playback goes on
        // without asking.
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public boolean isPlaying() {
        return mCore.isPlaying();
    }

    public void pause() {
        // Does nothing unless playing. The tick comes after the pause, so it ends at the paused
        // position; then the pause report and state 3 follow.
        if (mCore.isPlaying()) {
            mCore.pause();
            tick(PlayerReporter.TickEndReason.PAUSE);
            reporter().pauseReport(mPlayData);
            setState(3, 0);
        }
    }

    /**
     * Plays on from where it stopped, or starts a prepared video that waited.
     */
    public void resume() {
        mNeedPlay = true;
        // State 6 (complete) blocks it, so only a replay or a new play starts a finished video. If
        // the core is not prepared yet, mNeedPlay true lets onPrepared start it.
        if (mCore.isPrepared() && !mCore.isPlaying() && mState != 6) {
            start();
        }
    }

    /**
     * false keeps a video that gets ready from starting by itself (the page is out of sight).
     */
    public void setNeedPlay(boolean needPlay) {
        mNeedPlay = needPlay;
    }

    public void release() {
        mHandler.removeCallbacks(mProgress);
        // The tick and the destroy report come before the core is released, while the position can
        // still be read.
        if (mPlayData != null) {
            if (mCore.isPlaying()) {
                tick(PlayerReporter.TickEndReason.RELEASE);
            }
            reporter().destroy(mPlayData);
        }
        mCore.release();
        mPendingUrl = null;
        mPlayData = null;
        mReplaying = false;
        mState = -1;
        // mMediaInfo is kept, so a retry or replay message still finds the last video.
        mController.reset();
    }

    /**
     * False while full screen: back then leaves full screen first.
     */
    public boolean canBack() {
        return mLayoutState != 100;
    }

    private void start() {
        // The STARTED tick carries equal start and end positions, e.g. 0 and 0 on a fresh start,
        // 12500 and 12500 when resuming there.
        mCore.start();
        mTickStartPos = mCore.getCurrentPosition();
        reporter().tick(mPlayData, mTickStartPos, mTickStartPos, PlayerReporter.TickEndReason.STARTED);
        setState(2, 0);
        // Removing before posting leaves a single pending progress runnable.
        mHandler.removeCallbacks(mProgress);
        mHandler.postDelayed(mProgress, PROGRESS_INTERVAL);
    }

    /** The full-screen player reports through its own reporter. */
    private PlayerReporter reporter() {
        // Chosen at each call, so a stretch of play that ends in another layout is reported by the
        // reporter of the layout it ends in.
        return mLayoutState == 100 ? mFullReporter : mNormalReporter;
    }

    /** Reports the play since the last start, from its start position to the current one. */
    private void tick(PlayerReporter.TickEndReason reason) {
        reporter().tick(mPlayData, mTickStartPos, mCore.getCurrentPosition(), reason);
    }

    private void setState(int state, int ext) {
        mState = state;
        // Overlays get the state before the callbacks, so they are updated even when a callback
        // stops the event.
        mController.setPlayerState(state);
        dispatch(state, ext);
    }

    private void dispatch(int type, int ext) {
        // Iterates over a copy, so a callback that adds callbacks during an event does not disturb
        // the loop; the first one returning true stops the rest.
        for (UserCallback callback : new ArrayList<>(mCallbacks)) {
            if (callback.event(type, mPlayData, ext)) {
                return;
            }
        }
    }

    @Override
    public void onPrepared() {
        // State 1 and a PREPARED tick at 0 and 0 are sent every time; playback starts only with
        // mNeedPlay and a PlayData.
        setState(1, 0);
        reporter().tick(mPlayData, 0, 0, PlayerReporter.TickEndReason.PREPARED);
        if (mNeedPlay && mPlayData != null) {
            start();
        }
    }

    @Override
    public void onCompletion() {
        // Progress stops before the COMPLETE tick, which runs from mTickStartPos to the end
        // position.
        mHandler.removeCallbacks(mProgress);
        tick(PlayerReporter.TickEndReason.COMPLETE);
        setState(6, 0);
    }

    @Override
    public void onError(int what, int extra) {
        // No tick is sent here; the core has already marked itself unprepared, so isPlaying gives
        // false afterwards.
        mHandler.removeCallbacks(mProgress);
        setState(8, what);
    }

    @Override
    public void onInfo(int what, int extra) {
        // 701 and 702 become states 4 and 5 with extra as ext, and 702 also reports the address in
        // use. Any other code is stored in what and sent as type 11, the same type progress uses
        // with what 0.
        if (what == 701) {
            reporter().buffer(mPlayData, false, extra, null);
            setState(4, extra);
        } else if (what == 702) {
            reporter().buffer(mPlayData, true, extra, mPlayData == null || mPlayData.selectedPlay == null ? null : mPlayData.selectedPlay.getUrl());
            setState(5, extra);
        } else if (mPlayData != null) {
            mPlayData.what = what;
            mPlayData.currentPos = mCore.getCurrentPosition();
            dispatch(11, extra);
        }
    }

    /**
     * A replay starts once the player is back at the start.
     */
    @Override
    public void onSeekComplete() {
        // Any other seek completion is ignored.
        if (mReplaying) {
            mReplaying = false;
            if (mNeedPlay) {
                start();
            }
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        // Type 10 carries only the width as ext; the height is not passed on.
        dispatch(10, width);
    }

    @Override
    public void sendMessage(int msgType) {
        sendMessage(msgType, null);
    }

    @Override
    public void sendMessage(int msgType, Serializable object) {
        // Back in full screen returns to layout 101 and sends event 101; otherwise event 401 goes
        // to the callbacks. 66315 and MSG_RETRY both play mMediaInfo again with a new task id;
        // other numbers are ignored.
        switch (msgType) {
            case 66307:
                if (mLayoutState == 100) {
                    mLayoutState = 101;
                    mController.setLayoutState(mLayoutState);
                    dispatch(101, 0);
                } else {
                    dispatch(401, 0);
                }
                break;
            case 66315:
                if (mMediaInfo != null) {
                    play(mMediaInfo);
                }
                break;
            case 66316:
                // Consent is stored before opening and, being static, covers later videos as well.
                sMobileAllowed = true;
                openPending();
                break;
            case 66317:
                // Ignored without a listener or when the object is not a PlayData.
                if (mRelateListener != null && object instanceof PlayData) {
                    mRelateListener.play((PlayData) object);
                }
                break;
            case MSG_PLAY_PAUSE:
                if (mCore.isPlaying()) {
                    pause();
                } else {
                    resume();
                }
                break;
            case MSG_TOGGLE_CONTROLLER:
                if (mController.isShowingController()) {
                    mController.hideController();
                } else {
                    mController.showController();
                }
                break;
            case MSG_RETRY:
                if (mMediaInfo != null) {
                    play(mMediaInfo);
                }
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the progress runnable while detached; playback itself is left as it is.
        mHandler.removeCallbacks(mProgress);
    }
}
