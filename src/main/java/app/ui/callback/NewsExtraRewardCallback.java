/*
 * When a reward result comes back true, the web view screen asks the server for an extra reward,
 * with the stored token and a request bean built with 12; a successful answer shows its gold
 * amount in the reward dialog on that activity.
 */
package app.ui.callback;

import app.login.ErrorHandler;
import app.support.util.helper.ErrorReporter;

import com.welnorex.julang.ui.activity.ZssWebViewActivity;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.model.GetExtraRewardsBean;
import com.welnorex.zss.net.NetClient;
import com.welnorex.zss.utils.ZLog;

import common.dialog.RulesDialogHelper;


import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class NewsExtraRewardCallback implements app.callback.RewardCallback {
    public final ZssWebViewActivity activity;

    public NewsExtraRewardCallback(ZssWebViewActivity zssWebViewActivity) {
        this.activity = zssWebViewActivity;
    }

    @Override // app.callback.RewardCallback
    public void onResult(boolean z) {
        // Only a true result requests the extra reward; false does nothing.
        if (z) {
            // subscribeOn runs the network call on a new thread, and observeOn brings both the
            // result and the error callback back to the main thread, where the fragment manager
            // and the error handler are used.
            NetClient.getRequest().getExtraRewards(ZssConfig.TOKEN, new GetExtraRewardsBean(12)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(model -> {
                // Code 1 logs the gold amount and passes it on; other codes are only logged.
                // Request errors go to ErrorHandler.
                if (model.getCode() == 1) {
                    ZLog.e(ErrorReporter.newBuilder("获取资讯节点额外奖励").append(model.getData().getGold_num()).toString());
                    // The fragment manager comes from the activity given to the constructor, so
                    // the dialog opens on that screen.
                    RulesDialogHelper.showRewardDialog(this.activity.getSupportFragmentManager(), false, model.getData().getGold_num());
                } else {
                    ZLog.e(ErrorReporter.newBuilder("获取资讯节点额外奖励失败").append(model.getMsg()).toString());
                }
            }, throwable -> ErrorHandler.getInstance().handleError(throwable, this.activity));
        }
    }
}
