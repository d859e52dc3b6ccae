/*
 * Base for video fragments. Subclasses decide back handling and how to take a new MediaInfo, while
 * the base stores a UserCallback for their players and ignores any presenter passed to
 * setPresenter.
 */
package com.draralio.sdk.ui.video;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.player.UserCallback;
import com.draralio.sdk.uibase.ui.BaseFragment;

public abstract class BaseVideoFragment extends BaseFragment implements VideoPlayerContract.View{
    public UserCallback mUserCallback;

    public abstract boolean canBack();

    public abstract void onNewIntent(MediaInfo mediaInfo);

    @Override
    public void setPresenter(VideoPlayerContract.Presenter presenter) {

    }

    public void setUserCallBack(UserCallback userCallBack) {
        this.mUserCallback = userCallBack;
    }
}
