/*
 * Full-screen profile editor that shows the stored user's nickname, gender, avatar, phone and
 * QQ/WeChat bindings, and starts the requests that change them. Nickname edits and gender picks go
 * through updateUserInfo, and an image picked in onActivityResult is uploaded as a multipart part.
 * The reply callbacks save the changed user through UserConfig and post ZssMessageEvent messages,
 * which event receives on the main thread to redraw only the affected view. Views come from
 * findChildView, whose cache is emptied with the view, and the EventBus subscription lasts from
 * onViewCreated until onDestroy.
 */
package app.profile.edit;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.welnorex.julang.R;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.message.ZssMessageEvent;
import com.welnorex.zss.model.UserInfoModel;
import com.welnorex.zss.net.NetClient;
import com.welnorex.zss.utils.ZLog;
import com.welnorex.zss.widget.ZssEditableActionSheetDialog;
import com.welnorex.zss.widget.ZssRoundImageView;
import com.welnorex.zss.widget.ZssTitleView;

import app.config.UserConfig;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.schedulers.Schedulers;

import unnamed.MineActionClickListener;
import unnamed.SexSelectListener;
import rx.android.schedulers.AndroidSchedulers;

public final class EditInfoFragment extends BaseFullScreenBindingFragment {
    /**
     * Views by layout id, filled lazily by findChildView. It is cleared when the view hierarchy
     * goes, or later lookups would return views of the destroyed layout.
     */
    public HashMap viewCache;
    /**
     * Scratch copy used by the reply callbacks: they load the stored user into it, change one
     * field and save it. The screen itself reads through getUserInfo instead.
     */
    public UserInfoModel userInfo;

    /**
     * Static accessor returning a fresh read from UserConfig, not the userInfo field.
     */
    public static final UserInfoModel getUserInfoOf(EditInfoFragment editInfoFragment) {
        return editInfoFragment.getUserInfo();
    }

    /**
     * Each call reads the stored user again, so every view update sees what the last callback
     * saved. requireContext throws once the fragment is detached.
     */
    public final UserInfoModel getUserInfo() {
        UserConfig instance = UserConfig.INSTANCE;
        Context requireContext = requireContext();
        return instance.getUserInfo(requireContext);
    }

    /**
     * Only rows whose account name is non-empty are filled in. An empty or null name leaves the
     * row as the layout or an earlier call left it.
     */
    public final void refreshBindState() {
        UserInfoModel userInfo = getUserInfo();
        UserInfoModel.Bind bind = userInfo.getBind();
        String qq = bind.getQq();
        String wx = bind.getWx();
        if (qq != null && !TextUtils.isEmpty(qq)) {
            TextView textView = (TextView) findChildView(R.id.tv_qq);
            textView.setText(qq);
            ((ImageView) findChildView(R.id.iv_qq_bind_state)).setImageDrawable(getResources().getDrawable(com.welnorex.zss.R.drawable.zy_ic_third_party_binded));
        }
        if (wx != null && !TextUtils.isEmpty(wx)) {
            TextView textView2 = (TextView) findChildView(R.id.tv_wechat);
            textView2.setText(wx);
            ((ImageView) findChildView(R.id.iv_wechat_bind_state)).setImageDrawable(getResources().getDrawable(com.welnorex.zss.R.drawable.zy_ic_third_party_binded));
        }
    }

    /**
     * The dialog is dismissed first, then zy_update_mine_fragment is posted for other subscribers
     * to refresh.
     */
    public static final void dismissAndNotify(EditInfoFragment editInfoFragment) {
        editInfoFragment.dismiss();
        EventBus.getDefault().post(new ZssMessageEvent("zy_update_mine_fragment"));
    }

    /**
     * Each item gets a SexSelectListener carrying its position (0 for 男, 1 for 女), this fragment
     * and the sheet itself.
     */
    public static final void showGenderDialog(EditInfoFragment editInfoFragment) {
        ZssEditableActionSheetDialog builder = new ZssEditableActionSheetDialog(editInfoFragment.requireActivity()).builder();
        TextView textView = new TextView(editInfoFragment.getActivity());
        TextView textView2 = new TextView(editInfoFragment.getActivity());
        builder.addSheetItem(textView, "男", ZssEditableActionSheetDialog.SheetItemColor.Blue, new SexSelectListener(0, editInfoFragment, builder));
        builder.addSheetItem(textView2, "女", ZssEditableActionSheetDialog.SheetItemColor.Blue, new SexSelectListener(1, editInfoFragment, builder));
        builder.show();
    }

    /**
     * Sends a one-field change, e.g. key nickname with the typed name, as a body built from a
     * single-entry map, with the global token. The call runs on a new thread and its reply returns
     * on the main thread to ModifyInfoCallback, which uses the key to pick the stored field to
     * update.
     */
    public static final void updateUserInfo(EditInfoFragment editInfoFragment, String str, String str2) {
        HashMap hashMap = new HashMap();
        hashMap.put(str, str2);
        NetClient.getRequest().modifyUserInfo(ZssConfig.TOKEN, NetClient.generateRequestBody(hashMap)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new ModifyInfoCallback(editInfoFragment, str), new ModifyInfoErrorCallback(editInfoFragment));
    }

    /**
     * Runs on the main thread, so the view changes below need no posting. Messages that are null
     * or not listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void event(Object obj) {
        if (obj instanceof ZssMessageEvent) {
            String message = ((ZssMessageEvent) obj).getMessage();
            if (message == null) {
                return;
            }
            TextView textView;
            String text;
            switch (message) {
                // Reloads the avatar from the URL the upload callback just saved, at low priority,
                // with one placeholder used for both loading and failure.
                case "zy_modify_avatar":
                    RequestOptions apply = new RequestOptions().priority(Priority.LOW)
                            .placeholder(com.welnorex.zss.R.drawable.yl_ui_bg_video_place_holder)
                            .error(com.welnorex.zss.R.drawable.yl_ui_bg_video_place_holder).circleCrop();
                    ImageView imageView = (ZssRoundImageView) findChildView(R.id.iv_avatar);
                    Glide.with(imageView.getContext()).load(getUserInfo().getAvatar()).apply(apply).into((ZssRoundImageView) findChildView(R.id.iv_avatar));
                    return;
                case "zy_modify_gender":
                    ZLog.e(String.valueOf(getUserInfo().getSex()) + "更新性别为");
                    textView = (TextView) findChildView(R.id.tv_gender);
                    // A stored sex of 0 shows 女 and any other value shows 男, the same mapping that
                    // initView uses.
                    text = getUserInfo().getSex() == 0 ? "女" : "男";
                    break;
                case "zy_modify_tel":
                    TextView textView2 = (TextView) findChildView(R.id.tv_tel);
                    textView2.setText(getUserInfo().getUsername());
                    return;
                case "zy_modify_nickname":
                    textView = (TextView) findChildView(R.id.tv_nickname);
                    // findChildView yields null when there is no view yet or any more; this branch
                    // throws a NullPointerException in that case.
                    if (textView == null) {
                        throw new NullPointerException();
                    }
                    text = getUserInfo().getNickname();
                    break;
                case "zy_update_third_party_binding":
                    refreshBindState();
                    return;
                default:
                    return;
            }
            textView.setText(text);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.df_editinfo;
    }

    /**
     * While getView is null this returns null and caches nothing. Otherwise the first lookup of an
     * id stores its result, even a null one; a cached null reads as a miss, so that id is looked
     * up again next time.
     */
    public View findChildView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = getView();
            if (view == null) {
                return null;
            }
            view = view.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * The nickname row opens the edit dialog through NicknameClickListener. The other rows and the
     * title's back action share MineActionClickListener, told apart by an index from 0 to 5.
     */
    @Override
    public void initEvent() {
        ((RelativeLayout) findChildView(R.id.rl_avatar)).setOnClickListener(new MineActionClickListener(0, this));
        ((RelativeLayout) findChildView(R.id.rl_nickname)).setOnClickListener(new NicknameClickListener(this));
        ((RelativeLayout) findChildView(R.id.rl_gender)).setOnClickListener(new MineActionClickListener(1, this));
        ((RelativeLayout) findChildView(R.id.rl_tel)).setOnClickListener(new MineActionClickListener(2, this));
        ((RelativeLayout) findChildView(R.id.rl_qq)).setOnClickListener(new MineActionClickListener(3, this));
        ((RelativeLayout) findChildView(R.id.rl_wechat)).setOnClickListener(new MineActionClickListener(4, this));
        ((ZssTitleView) findChildView(R.id.ztv_title_view)).setBack(new MineActionClickListener(5, this));
    }

    /**
     * Fills each row with its own getUserInfo read, then fills the binding rows through
     * refreshBindState.
     */
    @Override
    public void initView(View view) {
        TextView textView = (TextView) findChildView(R.id.tv_nickname);
        textView.setText(getUserInfo().getNickname());
        TextView textView2;
        if (getUserInfo().getSex() == 0) {
            textView2 = (TextView) findChildView(R.id.tv_gender);
            textView2.setText("女");
        } else {
            textView = (TextView) findChildView(R.id.tv_gender);
            textView.setText("男");
        }
        RequestOptions apply = new RequestOptions().placeholder(com.welnorex.zss.R.drawable.zy_ic_avatar_placeholder).circleCrop();
        Glide.with(this).load(getUserInfo().getAvatar()).apply(apply).into((ZssRoundImageView) findChildView(R.id.iv_avatar));
        textView2 = (TextView) findChildView(R.id.tv_tel);
        textView2.setText(getUserInfo().getUsername());
        refreshBindState();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Acts only on RESULT_OK (-1) with non-null data and request code 188; every other result
        // only reaches the base class.
        if (i2 == -1 && intent != null && i == 188) {
            // Uses only the file of the first picked item (the 3.x picker here does not crop, so it
            // is the picked file itself).
            LocalMedia localMedia = PictureSelector.obtainSelectorList(intent).get(0);
            String cutPath = localMedia.getRealPath();
            File file = new File(cutPath);
            // The part is always typed image/png, whatever format the picked file has.
            MediaType mediaType = MediaType.parse("image/png");
            RequestBody requestBody = RequestBody.create(mediaType, file);
            String name = file.getName();
            // multipart form part "avatar" carrying the image file, with its file name
            MultipartBody.Part createFormData = MultipartBody.Part.createFormData("avatar", name, requestBody);
            // The upload runs on a new thread, and its reply returns on the main thread to
            // AvatarUploadCallback or, on failure, to AvatarUploadErrorCallback.
            NetClient.getRequest().modifyAvatar(ZssConfig.TOKEN, createFormData).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new AvatarUploadCallback(this), new AvatarUploadErrorCallback(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, because a fragment whose view was never created never
        // subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        // The cache is emptied after the base teardown, so views of a later layout are looked up
        // afresh.
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog; the key handling needs a
        // dialog, so that case throws.
        if (dialog == null) {
            throw new NullPointerException();
        }
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            // back closes the dialog and refreshes the mine page; the menu key is consumed
            @Override
            public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == 4) {
                    EditInfoFragment.dismissAndNotify(EditInfoFragment.this);
                    return true;
                } else if (i == 82) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // The guard keeps a recreated view from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
