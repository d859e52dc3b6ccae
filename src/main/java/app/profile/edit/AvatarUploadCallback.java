/*
 * Handles the server reply to the avatar upload started in EditInfoFragment.onActivityResult, on
 * the main thread. On code 1 it reloads the stored user, copies the new avatar URL from the reply
 * into it, and saves it back under the current ZssConfig.TOKEN. It then posts zy_modify_avatar,
 * which EditInfoFragment.event answers by reloading the image. Any other code only shows the
 * server message.
 */
package app.profile.edit;

import android.content.Context;

import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.message.ZssMessageEvent;
import com.welnorex.zss.model.HttpResponseModel;
import com.welnorex.zss.model.ModifyUserInfoModel;
import com.welnorex.zss.model.UserInfoModel;

import app.config.UserConfig;

import org.greenrobot.eventbus.EventBus;
import rx.functions.Action1;


public final class AvatarUploadCallback<T> implements Action1 {
    public final EditInfoFragment fragment;

    public AvatarUploadCallback(EditInfoFragment editInfoFragment) {
        this.fragment = editInfoFragment;
    }

    @Override
    public final void call(Object obj) {
        HttpResponseModel httpResponseModel = (HttpResponseModel) obj;
        if (httpResponseModel.getCode() == 1) {
            EditInfoFragment editInfoFragment = this.fragment;
            UserConfig userConfig = UserConfig.INSTANCE;
            Context requireContext = editInfoFragment.requireContext();
            // The stored copy is read fresh rather than taken from the field, so the save below
            // writes back every other field as it was last saved. If no user is stored, the call
            // ends in the NullPointerException below.
            editInfoFragment.userInfo = userConfig.getUserInfo(requireContext);
            UserInfoModel userInfoOf = this.fragment.userInfo;
            if (userInfoOf != null) {
                Object data = httpResponseModel.getData();
                userInfoOf.setAvatar(((ModifyUserInfoModel) data).getAvatar());
                userConfig = UserConfig.INSTANCE;
                Context requireContext2 = this.fragment.requireContext();
                UserInfoModel userInfoOf2 = this.fragment.userInfo;
                if (userInfoOf2 != null) {
                    userConfig.saveUserInfo(requireContext2, userInfoOf2, ZssConfig.TOKEN);
                    EventBus.getDefault().post(new ZssMessageEvent("zy_modify_avatar"));
                    this.fragment.showToast("头像更新成功");
                    return;
                }
                throw new NullPointerException();
            }
            throw new NullPointerException();
        }
        this.fragment.showToast(httpResponseModel.getMsg());
    }
}
