package common.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.callback.RewardCallback;
import app.login.ThirdPartyLogin;
import app.profile.edit.BindMobileLoginFragment;

import com.welnorex.julang.ui.dialogfragment.ZYReadTipsAndRecordDialogFragment;
import com.welnorex.julang.ui.halfScreenDialog.ZYGetExtraRewardsDialogFragment;
import com.welnorex.julang.ui.halfScreenDialog.ZYGetNodeRewardsDialogFragment;

/**
 * The app's dialog helper: each method builds one dialog and shows it on the given manager.
 */
public final class RulesDialogHelper {

    /**
     * Set once the rewarded-video ad SDK is started; RewardVideoAd refuses to run before.
     */
    public static boolean ttAdSdkInitialized = false;

    private RulesDialogHelper() {
    }

    /**
     * After a QQ or WeChat login that the server answers with -1 (no phone bound yet): opens the
     * bind-phone dialog for that account. id is the QQ openid or the WeChat unionid.
     */
    public static void showBindDialog(FragmentManager fragmentManager, ThirdPartyLogin.LoginType loginType, String id) {
        new BindMobileLoginFragment(loginType, id).show(fragmentManager, "BindMobileLoginFragment");
    }

    /**
     * Same dialog as showBindDialog.
     */
    public static void showThirdPartyLoginDialog(FragmentManager fragmentManager, ThirdPartyLogin.LoginType loginType, String id) {
        showBindDialog(fragmentManager, loginType, id);
    }

    /**
     * The extra-reward dialog: the gold just earned, closing itself after a short count.
     * isVideo gives it the look it has over a playing video.
     */
    public static void showRewardDialog(FragmentManager fragmentManager, boolean isVideo, int gold) {
        ZYGetExtraRewardsDialogFragment dialog = new ZYGetExtraRewardsDialogFragment();
        Bundle args = new Bundle();
        args.putInt("gold_num", gold);
        args.putBoolean("is_video_fragment", isVideo);
        dialog.setArguments(args);
        dialog.show(fragmentManager, "ZYGetExtraRewardsDialogFragment");
    }

    /**
     * The node-reward dialog of the video pages: the gold of the node just claimed, the nodes
     * claimed so far (alreadyNum) and an offer of a rewarded video, whose outcome goes to callback.
     */
    public static void showNodeRewardDialog(FragmentManager fragmentManager, int alreadyNum, int gold, RewardCallback callback) {
        ZYGetNodeRewardsDialogFragment dialog = new ZYGetNodeRewardsDialogFragment(callback);
        Bundle args = new Bundle();
        args.putInt("gold_num", gold);
        args.putInt("already_num", alreadyNum);
        args.putBoolean("is_video_fragment", true);
        dialog.setArguments(args);
        dialog.show(fragmentManager, "ZYGetNodeRewardsDialogFragment");
    }

    /**
     * The page of the reading and watching reward rules.
     */
    public static void showRulesDialog(FragmentManager fragmentManager) {
        new ZYReadTipsAndRecordDialogFragment().show(fragmentManager, "ZYReadTipsAndRecordDialogFragment");
    }
}
