package unnamed;

import app.login.ThirdPartyLogin;
import app.profile.edit.EditInfoFragment;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.welnorex.julang.ui.dialogfragment.ZYModifyTelDialogFragment;
import com.welnorex.zss.message.ZssMessageEvent;
import com.welnorex.zss.model.UserInfoModel;

import e.l.a.FragmentManager;

import m.a.a.EventBus;

/**
 * Action codes: 0 avatar picker, 1 gender sheet, 2 phone dialog, 3 QQ bind, 4 WeChat bind, 5 close
 * and post an update event.
 */
public final class MineActionClickListener
implements View.OnClickListener {
    public final int action;
    public final Object fragment;

    @Override
    public final void onClick(View view) {
        Object object;
        switch (this.action) {
            default: {
                // throw null raises a NullPointerException for any unknown action code.
                throw null;
            }
            case 5: {
                object = (EditInfoFragment)this.fragment;
                ((EditInfoFragment)object).dismiss();
                // Posted after dismissing, so EventBus subscribers see the event only once the
                // edit screen is gone.
                EventBus.b().b(new ZssMessageEvent("zy_update_mine_fragment"));
                return;
            }
            case 4: {
                UserInfoModel.Bind bind = EditInfoFragment.getUserInfoOf((EditInfoFragment)this.fragment).getBind();
                String wx = bind.getWx();
                // Only start binding when no WeChat account is bound yet
                if (wx != null && !TextUtils.isEmpty(wx)) {
                    return;
                }
                FragmentActivity activity = ((EditInfoFragment)this.fragment).requireActivity();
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
                // Unlike WeChat, which passes null, QQ binding needs a result listener built on
                // the activity.
                ThirdPartyLogin.QqLoginListener listener = new ThirdPartyLogin.QqLoginListener(listenerActivity);
                new ThirdPartyLogin(activity, listener).loginQq("type_bind");
                return;
            }
            case 2: {
                FragmentManager childFragmentManager = ((EditInfoFragment)this.fragment).getChildFragmentManager();
                // The child fragment manager ties the dialog to this fragment.
                new ZYModifyTelDialogFragment().show(childFragmentManager, "ZYModifyTelDialogFragment");
                return;
            }
            case 1: {
                EditInfoFragment.showGenderDialog((EditInfoFragment)this.fragment);
                return;
            }
            // Falls through to the image picker below.
            case 0: 
        }
        // Single image, cropped 1:1 and compressed at quality 80. The result returns under request
        // code 188.
        PictureSelector.create((EditInfoFragment)this.fragment).openGallery(PictureMimeType.ofImage()).selectionMode(1).imageSpanCount(4).previewImage(true).isZoomAnim(true).enableCrop(true).compress(true).cropCompressQuality(80).glideOverride(160, 160).withAspectRatio(1, 1).rotateEnabled(false).forResult(188);
    }

    public MineActionClickListener(int action, Object fragment) {
        this.action = action;
        this.fragment = fragment;
    }
}
