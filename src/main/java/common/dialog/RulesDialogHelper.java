package common.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.callback.RewardCallback;
import app.login.ThirdPartyLogin;
import app.profile.edit.BindMobileLoginFragment;

import com.welnorex.julang.ui.halfScreenDialog.ZYGetExtraRewardsDialogFragment;
import com.welnorex.julang.ui.halfScreenDialog.ZYGetNodeRewardsTypeVideoDialogFragment;

/**
 * The app's dialog helper: each method builds one dialog and shows it on the given manager.
 */
public final class RulesDialogHelper {

    /**
     * Set once the Pangle ad SDK is initialised (MyApplication); RewardVideoAd refuses to start
     * before.
     */
    public static boolean ttAdSdkInitialized;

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
     * The gold a reward brought (it closes itself after 3 s); isVideoFragment gives it the colours
     * it has over a video.
     */
    public static void showRewardDialog(FragmentManager fragmentManager, boolean isVideoFragment, int goldNum) {
        ZYGetExtraRewardsDialogFragment dialog = new ZYGetExtraRewardsDialogFragment();
        Bundle args = new Bundle();
        args.putInt("gold_num", goldNum);
        args.putBoolean("is_video_fragment", isVideoFragment);
        dialog.setArguments(args);
        dialog.show(fragmentManager, "ZYGetExtraRewardsDialogFragment");
    }

    /**
     * The Home tab's "make money" offer: alreadyNum rounds done, 60 - alreadyNum to go, goldNum for
     * watching the rewarded video; the callback hears whether it was watched to the end (false on
     * cancel).
     */
    public static void showMakeMoneyDialog(FragmentManager fragmentManager, int alreadyNum, int goldNum, RewardCallback callback) {
        ZYGetNodeRewardsTypeVideoDialogFragment dialog = new ZYGetNodeRewardsTypeVideoDialogFragment(callback);
        Bundle args = new Bundle();
        args.putInt("gold_num", goldNum);
        args.putInt("already_num", alreadyNum);
        dialog.setArguments(args);
        dialog.show(fragmentManager, "ZYGetNodeRewardsTypeVideoDialogFragment");
    }
}
