/*
 * Base for a player overlay that owns one content view inside a shared parent. A view controller
 * calls init with the parent, which records its context and stores whatever initViews returns;
 * show, hide and isShowing then act on that stored view and do nothing while it is null. Messages
 * go through an injected message controller and are dropped while none is set, and the data and
 * layout state setters only store values for subclasses to read.
 */
package com.draralio.sdk.player.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.player.message.IMessageController;

import java.io.Serializable;

public abstract class AbstractPlayView {

    public Context mContext;
    public View mContentView;
    public IMessageController mMessageController;
    public int mLayoutState;
    public PlayData mPlayData;


    public void init(ViewGroup parentView) {
        // mContext is set before initViews runs, so subclasses can already use it while inflating.
        mContext = parentView.getContext();
        mContentView = initViews(parentView);
    }

    public abstract View initViews(ViewGroup parentView);


    public void sendMessage(int msgType) {
        if (mMessageController != null) {
            mMessageController.sendMessage(msgType);
        }
    }

    public void sendMessage(int msgType, Serializable object) {
        if (mMessageController != null) {
            mMessageController.sendMessage(msgType, object);
        }
    }


    public void show() {
        if (mContentView != null) {
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (mContentView != null) {
            mContentView.setVisibility(View.GONE);
        }
    }

    public boolean isShowing() {
        return mContentView != null && mContentView.getVisibility() == View.VISIBLE;
    }


    public void setMessageController(IMessageController mMessageController) {
        this.mMessageController = mMessageController;
    }

    public void setData(PlayData data) {
        mPlayData = data;
    }

    public void setLayoutState(int layoutState) {
        mLayoutState = layoutState;
    }

    public abstract void reset();
}
