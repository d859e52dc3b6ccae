/*
 * Applies the reply to a one-field profile change sent by EditInfoFragment.updateUserInfo, where
 * key names the field that was sent. On code 1 it shows a toast; for sex or nickname it copies the
 * new value from the reply into a fresh read of the stored user and saves it with the current
 * ZssConfig.TOKEN. It then posts the matching zy_modify event so EditInfoFragment redraws that
 * row, and zy_update_mine_fragment for any key. Any other code shows the server message.
 */
package app.profile.edit;

import android.content.Context;

import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.message.ZssMessageEvent;
import com.welnorex.zss.model.HttpResponseModel;
import com.welnorex.zss.model.ModifyUserInfoModel;
import com.welnorex.zss.model.UserInfoModel;
import com.welnorex.zss.utils.ZLog;

import app.config.UserConfig;

import org.greenrobot.eventbus.EventBus;
import rx.functions.Action1;


public final class ModifyInfoCallback<T> implements Action1 {
    public final EditInfoFragment fragment;
    /**
     * The field name sent, e.g. sex or nickname; any other key only gets the toast and the general
     * refresh event.
     */
    public final String key;

    public ModifyInfoCallback(EditInfoFragment editInfoFragment, String str) {
        this.fragment = editInfoFragment;
        this.key = str;
    }

    @Override
    public final void call(Object obj) {
        HttpResponseModel httpResponseModel = (HttpResponseModel) obj;
        if (httpResponseModel.getCode() == 1) {
            this.fragment.showToast("修改成功！");
            StringBuilder stringBuilder;
            EditInfoFragment editInfoFragment;
            UserConfig instance;
            Context requireContext;
            UserInfoModel currentUserInfo;
            // The two checks are separate ifs, but a single key can match at most one of them.
            if ("sex".equals(this.key)) {
                ModifyUserInfoModel modifyUserInfoModel = (ModifyUserInfoModel) httpResponseModel.getData();
                stringBuilder = new StringBuilder();
                stringBuilder.append(modifyUserInfoModel.getSex());
                stringBuilder.append("修改成功后性别");
                // Logs the returned sex value at error level, followed by a fixed text.
                ZLog.e(stringBuilder.toString());
                editInfoFragment = this.fragment;
                instance = UserConfig.INSTANCE;
                requireContext = editInfoFragment.requireContext();
                // Loads the saved user before changing it, so the save below keeps every other
                // field as last stored. If no user is stored, this ends in a NullPointerException.
                editInfoFragment.userInfo = instance.getUserInfo(requireContext);
                currentUserInfo = this.fragment.userInfo;
                if (currentUserInfo == null) {
                    throw new NullPointerException();
                }
                Object data = httpResponseModel.getData();
                currentUserInfo.setSex(((ModifyUserInfoModel) data).getSex());
                instance = UserConfig.INSTANCE;
                requireContext = this.fragment.requireContext();
                currentUserInfo = this.fragment.userInfo;
                if (currentUserInfo == null) {
                    throw new NullPointerException();
                }
                // The save comes before the event because EditInfoFragment.event reads the sex
                // back from UserConfig, not from this object.
                instance.saveUserInfo(requireContext, currentUserInfo, ZssConfig.TOKEN);
                EventBus.getDefault().post(new ZssMessageEvent("zy_modify_gender"));
            }
            if ("nickname".equals(this.key)) {
                editInfoFragment = this.fragment;
                instance = UserConfig.INSTANCE;
                requireContext = editInfoFragment.requireContext();
                editInfoFragment.userInfo = instance.getUserInfo(requireContext);
                UserInfoModel userInfoOf = this.fragment.userInfo;
                if (userInfoOf == null) {
                    throw new NullPointerException();
                }
                Object data2 = httpResponseModel.getData();
                userInfoOf.setNickname(((ModifyUserInfoModel) data2).getNickname());
                UserConfig instance2 = UserConfig.INSTANCE;
                Context requireContext2 = this.fragment.requireContext();
                UserInfoModel userInfoOf2 = this.fragment.userInfo;
                if (userInfoOf2 == null) {
                    throw new NullPointerException();
                }
                instance2.saveUserInfo(requireContext2, userInfoOf2, ZssConfig.TOKEN);
                // Same order as for sex: the nickname view is redrawn from what was just saved.
                EventBus.getDefault().post(new ZssMessageEvent("zy_modify_nickname"));
            }
            // Posted on every success, after any field event.
            EventBus.getDefault().post(new ZssMessageEvent("zy_update_mine_fragment"));
            return;
        }
        this.fragment.showToast(httpResponseModel.getMsg());
    }
}
