package common.dialog;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.login.ThirdPartyLogin;
import app.profile.edit.BindMobileLoginFragment;

/**
 * The app's dialog helper: each method builds one dialog and shows it on the given manager.
 */
public final class RulesDialogHelper {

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
}
