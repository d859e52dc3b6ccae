/*
 * Holds at most one MediaPlayer: open releases the previous one, builds a new one with this object
 * as all six listeners, sets the stored display and starts an asynchronous prepare. mPrepared
 * gates start, pause, seekTo, isPlaying and getCurrentPosition, so calls made before preparation
 * or after an error do nothing or give false and 0. Each MediaPlayer event goes straight on to the
 * one Listener given at construction, and the core never starts playback by itself.
 */
package com.draralio.sdk.player.core;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.draralio.sdk.common.util.FSLogcat;

import java.io.IOException;

/**
 * The player core: one Android MediaPlayer playing one address. It prepares asynchronously and
 * tells its listener of each step; the listener decides when to start.
 */
public class MediaPlayerCore implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnSeekCompleteListener {

    public static final String TAG = "YLSDK.Player";

    public interface Listener {
        void onPrepared();

        void onCompletion();

        void onError(int what, int extra);

        void onInfo(int what, int extra);

        void onVideoSizeChanged(int width, int height);

        void onSeekComplete();
    }

    private final Listener mListener;
    /**
     * null before the first open and after release.
     */
    private MediaPlayer mPlayer;
    /**
     * True from onPrepared until release or an error.
     */
    private boolean mPrepared;
    /**
     * Kept so a player built by a later open gets a surface that already exists.
     */
    private SurfaceHolder mDisplay;

    public MediaPlayerCore(Listener listener) {
        mListener = listener;
    }

    /**
     * Starts preparing the address; a bad address is told as an error at once.
     */
    public void open(String url) {
        // Releasing first leaves one MediaPlayer at a time and resets mPrepared.
        release();
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
        mPlayer.setOnInfoListener(this);
        mPlayer.setOnVideoSizeChangedListener(this);
        mPlayer.setOnSeekCompleteListener(this);
        if (mDisplay != null) {
            mPlayer.setDisplay(mDisplay);
        }
        // Any exception from setDataSource or prepareAsync is caught, and the listener gets
        // MEDIA_ERROR_UNKNOWN with extra 0 before open returns.
        try {
            mPlayer.setDataSource(url);
            mPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            FSLogcat.e(TAG, "cannot open " + url + ": " + e);
            mListener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void setDisplay(SurfaceHolder holder) {
        // Works before or after open: with no player the holder is only stored for the next one.
        mDisplay = holder;
        if (mPlayer != null) {
            mPlayer.setDisplay(holder);
        }
    }

    public boolean isPrepared() {
        return mPlayer != null && mPrepared;
    }

    public boolean isPlaying() {
        // Checks preparation first, so an unprepared or released player gives false without asking
        // MediaPlayer.
        return isPrepared() && mPlayer.isPlaying();
    }

    public void start() {
        if (isPrepared()) {
            mPlayer.start();
        }
    }

    public void pause() {
        if (isPlaying()) {
            mPlayer.pause();
        }
    }

    public void seekTo(int ms) {
        if (isPrepared()) {
            mPlayer.seekTo(ms);
        }
    }

    public long getCurrentPosition() {
        // 0 while not prepared, so a report made before preparation reads position 0.
        return isPrepared() ? mPlayer.getCurrentPosition() : 0;
    }

    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        // Reset even when there was no player.
        mPrepared = false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        mListener.onPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mListener.onCompletion();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Unprepared after an error, so later start, seek and pause calls are skipped until the
        // next open.
        mPrepared = false;
        mListener.onError(what, extra);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Every info code is passed on, not only buffering ones.
        mListener.onInfo(what, extra);
        return true;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        mListener.onSeekComplete();
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        mListener.onVideoSizeChanged(width, height);
    }
}
