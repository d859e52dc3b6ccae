/*
 * Routes a click on the profile-edit screen to one of six actions, picked by the code fixed at
 * construction. The actions are opening a single-image gallery picker, a gender dialog, a
 * phone-change dialog, QQ or WeChat account binding, or closing the editor and broadcasting an
 * update event. Each branch casts the stored fragment to EditInfoFragment and returns. Code 0 is
 * the only one that reaches the picker call after the switch.
 */
package unnamed;

import app.login.ThirdPartyLogin;
import app.profile.edit.EditInfoFragment;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.welnorex.julang.ui.dialogfragment.ZYModifyTelDialogFragment;
import com.welnorex.zss.message.ZssMessageEvent;
import com.welnorex.zss.model.UserInfoModel;

import androidx.fragment.app.FragmentManager;

import org.greenrobot.eventbus.EventBus;

public final class MineActionClickListener
implements View.OnClickListener {
    /**
     * Codes 0 to 5 each select a branch in onClick, and any other code ends in the default
     * branch's throw.
     */
    public final int action;
    /**
     * Kept as Object and cast on every click, so anything other than an EditInfoFragment fails
     * with a ClassCastException only when the view is tapped.
     */
    public final Object fragment;

    @Override
    public final void onClick(View view) {
        Object object;
        switch (this.action) {
            default: {
                throw null;
            }
            case 5: {
                object = (EditInfoFragment)this.fragment;
                ((EditInfoFragment)object).dismiss();
                // The editor is dismissed first, and only then is the event posted to the default
                // EventBus, so subscribers see it after the close has been requested.
                EventBus.getDefault().post(new ZssMessageEvent("zy_update_mine_fragment"));
                return;
            }
            case 4: {
                // The bound accounts come from the fragment's current user info, and a null or
                // empty value both count as unbound.
                UserInfoModel.Bind bind = EditInfoFragment.getUserInfoOf((EditInfoFragment)this.fragment).getBind();
                String wx = bind.getWx();
                // Only start binding when no WeChat account is bound yet
                if (wx != null && !TextUtils.isEmpty(wx)) {
                    return;
                }
                FragmentActivity activity = ((EditInfoFragment)this.fragment).requireActivity();
                // Unlike the QQ branch, WeChat binding passes no listener and only the "type_bind"
                // mode.
                new ThirdPartyLogin(activity, null).loginWeChat("type_bind");
                return;
            }
            case 3: {
                UserInfoModel.Bind bind = EditInfoFragment.getUserInfoOf((EditInfoFragment)this.fragment).getBind();
                String qq = bind.getQq();
                // Only start binding when no QQ account is bound yet
                if (qq != null && !TextUtils.isEmpty(qq)) {
                    return;
                }
                FragmentActivity activity = ((EditInfoFragment)this.fragment).requireActivity();
                FragmentActivity listenerActivity = ((EditInfoFragment)this.fragment).requireActivity();
                // The listener is built on the hosting activity and handed to the login helper
                // together with the "type_bind" mode.
                ThirdPartyLogin.QqLoginListener listener = new ThirdPartyLogin.QqLoginListener(listenerActivity);
                new ThirdPartyLogin(activity, listener).loginQq("type_bind");
                return;
            }
            case 2: {
                FragmentManager childFragmentManager = ((EditInfoFragment)this.fragment).getChildFragmentManager();
                // The dialog is shown through the child fragment manager, which places it under
                // this fragment rather than the activity.
                new ZYModifyTelDialogFragment().show(childFragmentManager, "ZYModifyTelDialogFragment");
                return;
            }
            case 1: {
                EditInfoFragment.showGenderDialog((EditInfoFragment)this.fragment);
                return;
            }
            // This case has no body and falls out of the switch to the picker call below.
            case 0: 
        }
        // Single image. The result returns under request code 188. (The picker served here is 3.x:
        // its crop and compress need modules that are not served, so the 1:1 crop at quality 80 is
        // left out, and the grid is drawn by GlideEngine at 160x160.)
        PictureSelector.create((EditInfoFragment)this.fragment).openGallery(SelectMimeType.ofImage()).setImageEngine(GlideEngine.INSTANCE).setSelectionMode(1).setImageSpanCount(4).isPreviewImage(true).isSelectZoomAnim(true).forResult(188);
    }

    public MineActionClickListener(int action, Object fragment) {
        this.action = action;
        this.fragment = fragment;
    }
}
