/*
 * Runs when the node reward dialog reports back, and acts only when complete is true. It then
 * requests an extra reward with the stored token and a GetExtraRewardsBean of 13. On code 1 it
 * shows the gold amount in a reward dialog, on any other code it logs the message, and network
 * errors go to ErrorHandler. It reaches the video news dialog through the owning
 * NodeRewardHandler, which supplies the fragment manager and the activity.
 */
package app.profile.edit;

import app.callback.RewardCallback;
import app.login.ErrorHandler;

import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.model.GetExtraRewardsBean;
import com.welnorex.zss.model.GetExtraRewardsModel;
import com.welnorex.zss.model.HttpResponseModel;
import com.welnorex.zss.net.NetClient;
import com.welnorex.zss.utils.ZLog;

import common.dialog.RulesDialogHelper;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class VideoRewardHandler implements RewardCallback {

    public final NodeRewardHandler owner;

    public VideoRewardHandler(NodeRewardHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean complete) {
        if (complete) {
            // 请求额外奖励
            NetClient.getRequest().getExtraRewards(ZssConfig.TOKEN, new GetExtraRewardsBean(13))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object result) {
                            HttpResponseModel model = (HttpResponseModel) result;
                            // The data is cast to GetExtraRewardsModel only on code 1; other codes
                            // only log getMsg.
                            if (model.getCode() == 1) {
                                ZLog.e("获取视频资讯节点额外奖励" + ((GetExtraRewardsModel) model.getData()).getGold_num());
                                RulesDialogHelper.showRewardDialog(owner.dialog.getChildFragmentManager(), false, ((GetExtraRewardsModel) model.getData()).getGold_num());
                            } else {
                                ZLog.e("获取视频资讯节点额外奖励失败" + model.getMsg());
                            }
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object result) {
                            Throwable throwable = (Throwable) result;
                            // getActivity returns null once the dialog is detached, and
                            // ErrorHandler receives that value as is.
                            ErrorHandler.getInstance().handleError(throwable, owner.dialog.getActivity());
                        }
                    });
        }
    }
}
