package common.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.callback.RewardCallback;
import app.login.ThirdPartyLogin;
import app.profile.edit.BindMobileLoginFragment;

import com.welnorex.zss.ui.ZssRemindDialogFragment;
import com.welnorex.julang.ui.dialogfragment.ZYExchangeRecordDialogFragment;
import com.welnorex.julang.ui.dialogfragment.ZYMyCashDialogFragment;
import com.welnorex.julang.ui.dialogfragment.ZYMyGoldDialogFragment;
import com.welnorex.julang.ui.dialogfragment.ZYWithdrawAndExchangeMoneyDialogFragment;
import com.welnorex.julang.ui.halfScreenDialog.ZYGetExtraRewardsDialogFragment;
import com.welnorex.julang.ui.halfScreenDialog.ZYGetNodeRewardsTypeVideoDialogFragment;
import com.welnorex.julang.ui.dialogfragment.ZYReadTipsAndRecordDialogFragment;
import com.welnorex.julang.ui.halfScreenDialog.ZYGetNodeRewardsDialogFragment;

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
     * The value stored under key in the preferences file, or def when the file holds none.
     */
    public static Object getValue(Context context, String file, String key, Object def) {
        Object value = context.getSharedPreferences(file, Context.MODE_PRIVATE).getAll().get(key);
        return value != null ? value : def;
    }

    /**
     * A two-button remind dialog: title, content, and the texts of the left and right buttons;
     * each button closes it and tells the listener.
     */
    public static void showRemindDialog(FragmentManager fragmentManager, String title, String content, String left, String right,
                                        ZssRemindDialogFragment.ZssRemindDialogClickListener listener) {
        ZssRemindDialogFragment dialog = new ZssRemindDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        bundle.putString("CONTENT", content);
        bundle.putString("LEFT", left);
        bundle.putString("RIGHT", right);
        dialog.setArguments(bundle);
        dialog.setOnclick(listener);
        dialog.show(fragmentManager, "ZssRemindDialogFragment");
    }

    /**
     * Same dialog as showRemindDialog.
     */
    public static void showConfirmDialog(FragmentManager fragmentManager, String title, String content, String left, String right,
                                         ZssRemindDialogFragment.ZssRemindDialogClickListener listener) {
        showRemindDialog(fragmentManager, title, content, left, right, listener);
    }

    /**
     * The exchange (type 2) or withdraw (type 1) page; from names the screen it was opened from.
     */
    public static void showCashDialog(FragmentManager fragmentManager, int type, String from) {
        ZYWithdrawAndExchangeMoneyDialogFragment dialog = new ZYWithdrawAndExchangeMoneyDialogFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("from", from);
        dialog.setArguments(args);
        dialog.show(fragmentManager, "ZYWithdrawAndExchangeMoneyDialogFragment");
    }

    /**
     * Same page as showCashDialog.
     */
    public static void showExchangeDialog(FragmentManager fragmentManager, int type, String from) {
        showCashDialog(fragmentManager, type, from);
    }

    /**
     * Same page as showCashDialog.
     */
    public static void show(FragmentManager fragmentManager, int type, String from) {
        showCashDialog(fragmentManager, type, from);
    }

    /**
     * The "my cash" page.
     */
    public static void showBalanceDialog(FragmentManager fragmentManager, String from) {
        ZYMyCashDialogFragment dialog = new ZYMyCashDialogFragment();
        Bundle args = new Bundle();
        args.putString("from", from);
        dialog.setArguments(args);
        dialog.show(fragmentManager, "ZYMyCashDialogFragment");
    }

    /**
     * The "my gold" page.
     */
    public static void showCoinDialog(FragmentManager fragmentManager, String from) {
        ZYMyGoldDialogFragment dialog = new ZYMyGoldDialogFragment();
        Bundle args = new Bundle();
        args.putString("from", from);
        dialog.setArguments(args);
        dialog.show(fragmentManager, "ZYMyGoldDialogFragment");
    }

    /**
     * Same page as showCoinDialog.
     */
    public static void showMyCoinDialog(FragmentManager fragmentManager, String from) {
        showCoinDialog(fragmentManager, from);
    }

    /**
     * The records of the money log: withdrawals for type 1, gold exchanges for any other type.
     */
    public static void showDetailDialog(FragmentManager fragmentManager, int type) {
        ZYExchangeRecordDialogFragment dialog = new ZYExchangeRecordDialogFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        dialog.setArguments(args);
        dialog.show(fragmentManager, "ZYExchangeRecordDialogFragment");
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
