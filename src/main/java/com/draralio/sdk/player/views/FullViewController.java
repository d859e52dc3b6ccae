/*
 * Drives an overlay set made of a play/pause view, a mobile tip view and an error view. init
 * clears the parent, creates the three views and inits them in list order; data, message
 * controller, layout state and reset are forwarded to each. setPlayerState turns integer states
 * into visibility changes and play-state updates on the play/pause view, while showController,
 * hideController and isShowingController deal only with that play/pause view. init must run before
 * every other method apart from setOnMobileListener, since the list and view fields are null until
 * then, and reset here needs them too.
 */
package com.draralio.sdk.player.views;

import android.view.ViewGroup;

import com.draralio.sdk.player.PlayerView;
import com.draralio.sdk.player.controller.IBusiness;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.player.message.IMessageController;

import java.util.ArrayList;
import java.util.List;

public class FullViewController implements IViewController {
    public ViewGroup mParentView;

    public PlayPauseView mPlayPauseController;
    public AbstractPlayView mMobileController;
    public AbstractPlayView mPlayerErrorView;

    public List<AbstractPlayView> mControllers;

    public PlayerView.OnMobileListener onMobileListener;

    @Override
    public void init(ViewGroup parentView) {
        this.mParentView = parentView;
        // Each overlay inflates into this emptied parent, so a repeated init replaces the overlays
        // rather than adding more.
        parentView.removeAllViews();
        mPlayPauseController = new PlayPauseView();
        mPlayerErrorView = new PlayErrorView();
        mMobileController = new MobileTipView();

        mControllers = new ArrayList<>();
        mControllers.add(mPlayPauseController);
        mControllers.add(mMobileController);
        mControllers.add(mPlayerErrorView);

        initAll();
    }

    @Override
    public void setData(PlayData data) {
        for (AbstractPlayView view : mControllers) {
            view.setData(data);
        }
    }

    @Override
    public void showController() {
        // The check means visibility is only set when it would actually change.
        if (!mPlayPauseController.isShowing()) {
            mPlayPauseController.show();
        }
    }

    @Override
    public void hideController() {
        if (mPlayPauseController.isShowing()) {
            mPlayPauseController.hide();
        }
    }

    @Override
    public void setPlayerState(int state) {

        // Only states 0, 1, 2, 3, 6, 8 and 9 are handled; others, such as 4 and 5, leave the
        // overlays as they are. State 3 only sets play state 3 on the play/pause view and changes
        // no visibility.
        switch (state) {
            case 0:
                showLoading();
                break;
            case 1:
                showPrepared();
                break;
            case 8:
                showError();
                break;
            case 6:
                showComplete();
                break;
            case 3:
                showPause();
                break;
            case 2:
                // State 2 hides only the mobile tip rather than calling hideAll, so a visible
                // error view stays; it then reports false to the listener and sets play state 2.
                mMobileController.hide();
                if (onMobileListener != null) onMobileListener.isMobileShow(false);
                showPlaying();
                break;
            case 9:
                showMobile();
                break;
        }
    }

    @Override
    public void setRelateListener(IBusiness.RelateListener relateListener) {

    }

    @Override
    public void setOnMobileListener(PlayerView.OnMobileListener onMobileListener) {
        this.onMobileListener = onMobileListener;
    }

    private void showPause() {
        mPlayPauseController.setPlayState(3);
    }


    private void showLoading() {
        hideAll();
    }

    private void showPrepared() {
        // hideAll also hides the play/pause view, so after state 1 it stays hidden with play state
        // 2 until showController is called.
        hideAll();
        showPlaying();
    }

    private void showPlaying() {
        mPlayPauseController.setPlayState(2);
    }

    private void showError() {
        hideAll();
        mPlayerErrorView.show();
    }

    private void showComplete() {
        hideAll();
    }

    private void showMobile() {
        // Play state 3 is set before hideAll hides the view, so the play/pause view carries state
        // 3 when next shown; the mobile tip is then the only visible overlay.
        mPlayPauseController.setPlayState(3);
        hideAll();
        mMobileController.show();
        if (onMobileListener != null) onMobileListener.isMobileShow(true);
    }

    @Override
    public void setMessageController(IMessageController messageController) {
        for (AbstractPlayView controller : mControllers) {
            controller.setMessageController(messageController);
        }
    }

    @Override
    public boolean isShowingController() {
        return mPlayPauseController.isShowing();
    }

    @Override
    public void reset() {
        // Needs init first; unlike the other controllers there is no guard for a null list.
        for (AbstractPlayView view : mControllers) {
            view.reset();
        }
    }

    private void initAll() {
        for (AbstractPlayView controller : mControllers) {
            controller.init(mParentView);
        }
    }

    private void hideAll() {
        for (AbstractPlayView controller : mControllers) {
            controller.hide();
        }
    }

    @Override
    public void setLayoutState(int layoutState) {
        for (AbstractPlayView controller : mControllers) {
            controller.setLayoutState(layoutState);
        }
    }
}
