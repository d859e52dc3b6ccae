package app.profile.edit;

import android.view.View;

import com.welnorex.julang.ui.dialogfragment.ZYVideoNewsDialogFragment;
import com.welnorex.zss.model.GetNodeRewardModel;
import com.welnorex.zss.model.HttpResponseModel;
import com.welnorex.zss.utils.ZLog;

import e.w.w;

import o.q.b;

public class NodeRewardHandler implements b {

    public final ZYVideoNewsDialogFragment dialog;

    public NodeRewardHandler(ZYVideoNewsDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a(Object result) {
        HttpResponseModel model = (HttpResponseModel) result;
        // Loading is hidden before the code check, so it clears on failure too; other codes do
        // nothing else.
        ZYVideoNewsDialogFragment.hideLoading(dialog);
        if (model.getCode() == 1) {
            // Each success adds 10, so 60 is reached after six successes.
            dialog.nodeRewards += 10;
            ZLog.e("获取节点奖励成功，节点数：" + dialog.nodeRewards);
            dialog.zcpv.setmAreadyGetAccount(dialog.nodeRewards);
            // The red packet shows while more than 10 remain, e.g. rewardCount 60 and nodeRewards
            // 50 leaves 10 and hides it.
            dialog.zcpv.setShowRedpacket((dialog.rewardCount - dialog.nodeRewards) > 10);
            if(dialog.nodeRewards == 60){
                dialog.zcpv.setVisibility(View.GONE); // 隐藏
            }
            w.a(dialog.getChildFragmentManager(),
                    dialog.nodeRewards,
                    ((GetNodeRewardModel) model.getData()).getGold_num(),
                    new VideoRewardHandler(this));
        }
    }
}
