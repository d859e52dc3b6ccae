package com.draralio.sdk.player.views;

import android.view.ViewGroup;

import com.draralio.sdk.player.PlayerView;
import com.draralio.sdk.player.controller.IBusiness;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.player.message.IMessageController;

/**
 * A set of overlays over the player, shown and hidden by the player's state (see UserCallback for
 * the state numbers) and layout state (100 full screen).
 */
public interface IViewController {
    void init(ViewGroup parentView);

    void setPlayerState(int state);

    void setData(PlayData data);

    void setRelateListener(IBusiness.RelateListener relateListener);

    void setMessageController(IMessageController messageController);

    boolean isShowingController();

    void showController();

    void hideController();

    void setOnMobileListener(PlayerView.OnMobileListener onMobileListener);

    void reset();

    void setLayoutState(int layoutState);
}
