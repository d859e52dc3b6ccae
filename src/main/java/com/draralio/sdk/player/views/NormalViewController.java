/*
 * Drives the fullest overlay set: gesture, play/pause, buffering, loading, mobile tip, play-done,
 * error and a permanent view. init clears the parent, creates all eight and inits them in list
 * order, which is also the order of the hide, data, message controller, layout state and reset
 * broadcasts. setPlayerState maps integer states to which overlays are visible, and showController
 * and hideController toggle only the play/pause view. init must run before every other method
 * except reset and setOnMobileListener, since setRelateListener and the rest use fields created
 * there.
 */
package com.draralio.sdk.player.views;

import android.view.ViewGroup;

import com.draralio.sdk.player.PlayerView;
import com.draralio.sdk.player.controller.IBusiness;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.player.message.IMessageController;

import java.util.ArrayList;
import java.util.List;

public class NormalViewController implements IViewController {

    public ViewGroup mParentView;
    public List<AbstractPlayView> mControllers;

    public PlayerView.OnMobileListener onMobileListener;

    public AbstractPlayView mGestureView;
    public PlayPauseView mPlayPauseController;
    public AbstractPlayView mLoadingView;
    public AbstractPlayView mBufferingView;
    public PlayDoneView mPlayDoneView;
    public AbstractPlayView mPermanentView;
    public AbstractPlayView mMobileController;
    public AbstractPlayView mPlayerErrorView;

    @Override
    public void init(ViewGroup parentView) {
        this.mParentView = parentView;
        // Overlays inflate into this emptied parent, so calling init again replaces them rather
        // than stacking copies.
        parentView.removeAllViews();
        mGestureView = new PlayGestureView();
        mPlayPauseController = new PlayPauseView();
        mLoadingView = new PlayLoadingView();
        mPlayDoneView = new PlayDoneView();
        mPermanentView = new PermanentView();
        mBufferingView = new PlayBufferingView();
        mPlayerErrorView = new PlayErrorView();
        mMobileController = new MobileTipView();

        mControllers = new ArrayList<>();
        mControllers.add(mGestureView);
        mControllers.add(mPlayPauseController);
        mControllers.add(mBufferingView);
        mControllers.add(mLoadingView);
        mControllers.add(mMobileController);
        mControllers.add(mPlayDoneView);
        mControllers.add(mPlayerErrorView);
        // The permanent view is last and its hide does nothing, so hideAll leaves it visible in
        // every state.
        mControllers.add(mPermanentView);

        initAll();
    }

    @Override
    public void setData(PlayData data) {
        for (AbstractPlayView view : mControllers) {
            view.setData(data);
        }
    }

    @Override
    public boolean isShowingController() {
        return mPlayPauseController.isShowing();
    }

    @Override
    public void showController() {

        // Visibility is only set when it would change.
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

        // Unlisted states, such as 7, change nothing. States 3, 4 and 5 skip hideAll and adjust
        // one overlay over whatever is already shown; for example state 4 after state 2 shows the
        // buffering view while the gesture view stays visible.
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
            case 4:
                showBuffering();
                break;
            case 5:
                hideBuffering();
                break;
            case 3:
                showPause();
                break;
            case 2:
                // State 2 hides only the mobile tip and play-done views rather than calling
                // hideAll, so a visible loading, buffering or error view stays as it is; it then
                // reports false, sets play state 2 and shows the gesture view.
                mMobileController.hide();
                if (onMobileListener != null) onMobileListener.isMobileShow(false);
                mPlayDoneView.hide();
                showPlaying();
                mGestureView.show();
                break;
            case 9:
                showMobile();
                break;
        }
    }

    @Override
    public void setRelateListener(IBusiness.RelateListener relateListener) {
        // The listener goes only to the play-done view, which reads it each time it is shown.
        mPlayDoneView.setRelateListener(relateListener);
    }

    @Override
    public void setOnMobileListener(PlayerView.OnMobileListener onMobileListener) {
        this.onMobileListener = onMobileListener;
    }

    private void showPause() {
        mPlayPauseController.setPlayState(3);
    }


    private void showBuffering() {
        mBufferingView.show();
    }

    private void hideBuffering() {
        mBufferingView.hide();
    }

    private void showLoading() {
        hideAll();
        mLoadingView.show();
    }

    private void showPrepared() {
        // Hides everything, including the loading view from state 0, then shows the gesture view;
        // the play/pause view stays hidden but carries play state 2.
        hideAll();
        mGestureView.show();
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
        // Showing the play-done view is what builds its related list from the relate listener.
        mPlayDoneView.show();
    }

    private void showMobile() {
        // Play state 3 is set before hideAll hides the view, so it carries state 3 when next
        // shown; the mobile tip then shows alongside the permanent view.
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
    public void reset() {
        // Lets reset run before init without failing.
        if (mControllers == null) return;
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
