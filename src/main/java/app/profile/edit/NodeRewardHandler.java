/*
 * Success callback for a node-reward request made by the video news dialog. It closes the wait
 * dialog for every response. On code 1 it adds 10 to the dialog's node count, updates its progress
 * view and shows the node reward dialog, whose completion chains to VideoRewardHandler.
 */
package app.profile.edit;

import android.view.View;

import com.welnorex.julang.ui.dialogfragment.ZYVideoNewsDialogFragment;
import com.welnorex.zss.model.GetNodeRewardModel;
import com.welnorex.zss.model.HttpResponseModel;
import com.welnorex.zss.utils.ZLog;

import common.dialog.RulesDialogHelper;

import rx.functions.Action1;

public class NodeRewardHandler implements Action1 {

    public final ZYVideoNewsDialogFragment dialog;

    public NodeRewardHandler(ZYVideoNewsDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void call(Object result) {
        HttpResponseModel model = (HttpResponseModel) result;
        ZYVideoNewsDialogFragment.dismissWaitDialog(dialog);
        if (model.getCode() == 1) {
            dialog.nodeRewards += 10;
            ZLog.e("获取节点奖励成功，节点数：" + dialog.nodeRewards);
            dialog.zcpv.setmAreadyGetAccount(dialog.nodeRewards);
            // The red packet stays shown only while more than 10 remain. For example, rewardCount
            // 60 with nodeRewards now at 50 leaves 10, so it is hidden.
            dialog.zcpv.setShowRedpacket((dialog.rewardCount - dialog.nodeRewards) > 10);
            if(dialog.nodeRewards == 60){
                dialog.zcpv.setVisibility(View.GONE); // 隐藏
            }
            RulesDialogHelper.showNodeRewardDialog(dialog.getChildFragmentManager(),
                    dialog.nodeRewards,
                    ((GetNodeRewardModel) model.getData()).getGold_num(),
                    new VideoRewardHandler(this));
        }
    }
}
