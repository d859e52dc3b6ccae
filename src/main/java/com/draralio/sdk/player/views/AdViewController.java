/*
 * Drives a reduced overlay set: a gesture view with gestures set to NONE and a loading view. init
 * clears the parent, builds both views, adds them to mControllers and inits each in list order;
 * data, message controller, layout state and reset are then forwarded to every entry.
 * setPlayerState turns integer states into visibility changes and calls on the mobile listener.
 * init must run before setPlayerState and the forwarding methods, because the list and view fields
 * are null until then.
 */
package com.draralio.sdk.player.views;

import android.view.ViewGroup;

import com.draralio.sdk.player.PlayerView;
import com.draralio.sdk.player.controller.IBusiness;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.player.message.IMessageController;

import java.util.ArrayList;
import java.util.List;

public class AdViewController implements IViewController {

    public ViewGroup mParentView;
    public List<AbstractPlayView> mControllers;
    public AbstractPlayView mLoadingView;
    public AbstractPlayView mGestureView;

    public PlayerView.OnMobileListener onMobileListener;


    @Override
    public void init(ViewGroup parentView) {
        mParentView = parentView;
        // Each overlay's initViews adds its layout into this emptied parent, so calling init again
        // rebuilds the overlays instead of stacking a second copy.
        parentView.removeAllViews();
        mGestureView = new PlayGestureView();
        ((PlayGestureView)mGestureView).setSupportGesture(PlayGestureView.SupportGesture.NONE);
        mLoadingView = new PlayLoadingView();
        mControllers = new ArrayList<>();
        // List order is the order of every init, hide, data and reset broadcast; the gesture
        // view's layout goes into the parent before the loading view's.
        mControllers.add(mGestureView);
        mControllers.add(mLoadingView);
        initAll();
    }


    @Override
    public void setPlayerState(int state) {
        // States not listed, such as 7, change nothing. Example: state 0 hides both overlays and
        // then shows only the loading view; state 2 reports false to the mobile listener and shows
        // the gesture view without hiding the loading view.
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
            case 2:
                if (onMobileListener != null) onMobileListener.isMobileShow(false);
                showPlaying();
                mGestureView.show();
                break;
            case 3:
                showPause();
                break;
            case 9:
                showMobile();
                break;
        }
    }

    @Override
    public void setData(PlayData data) {
        for (AbstractPlayView view : mControllers) {
            view.setData(data);
        }
    }


    @Override
    public void setRelateListener(IBusiness.RelateListener relateListener) {

    }

    @Override
    public void setMessageController(IMessageController messageController) {

        for (AbstractPlayView controller : mControllers) {
            controller.setMessageController(messageController);
        }
    }

    @Override
    public boolean isShowingController() {
        // Returns false in every state, and showController and hideController below change nothing
        // for this set.
        return false;
    }

    @Override
    public void showController() {

    }

    @Override
    public void hideController() {

    }

    @Override
    public void setOnMobileListener(PlayerView.OnMobileListener onMobileListener) {
        this.onMobileListener = onMobileListener;
    }

    @Override
    public void reset() {
        // Lets reset run before init, when the list does not exist yet.
        if (mControllers == null) return;
        for (AbstractPlayView view : mControllers) {
            view.reset();
        }
    }

    private void showPause() {
    }


    private void showBuffering() {

    }

    private void hideBuffering() {

    }

    private void showLoading() {
        hideAll();
        mLoadingView.show();
    }

    private void showPrepared() {
        // Hiding everything first removes the loading view shown for state 0 before the gesture
        // view appears.
        hideAll();
        mGestureView.show();
        showPlaying();
    }

    private void showPlaying() {
    }

    private void showError() {
        hideAll();
    }

    private void showComplete() {
        hideAll();
    }

    private void showMobile() {
        // After this, both overlays are hidden and the listener has been told true; a later state
        // 2 sends false.
        hideAll();
        if (onMobileListener != null) onMobileListener.isMobileShow(true);
    }


    private void initAll() {
        for (AbstractPlayView controller : mControllers) {
            controller.init(mParentView);
        }
    }

    private void hideAll() {
        // hide sets each entry's content view to GONE when it has one.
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
