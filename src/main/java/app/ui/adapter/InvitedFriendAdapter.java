/*
 * Shows invited friends in a list with one layout chosen by the caller. Each row gets the friend's
 * nickname, and the avatar is loaded with Glide, scoped to the activity.
 */
package app.ui.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import android.app.Activity;
import android.widget.ImageView;

import com.welnorex.julang.R;
import com.welnorex.zss.model.GetMyInvitationModel;

import java.util.List;

public final class InvitedFriendAdapter extends BaseQuickAdapter {
    public final Activity activity;

    public InvitedFriendAdapter(Activity activity, int layoutResId, List<? extends GetMyInvitationModel.GoodFriend> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, Object object) {
        // Each item must be a GetMyInvitationModel.GoodFriend, as the constructor's list type
        // expects.
        GetMyInvitationModel.GoodFriend item = (GetMyInvitationModel.GoodFriend) object;
        // A null nickname skips setText, so the view keeps whatever text it already held.
        if (item.getNickname() != null) {
            helper.setText(R.id.tv_invited_user_name, item.getNickname());
        }

        // A null avatar starts no Glide request and leaves the image view unchanged.
        if (item.getAvatar() != null) {
            Glide.with(this.activity).load(item.getAvatar()).into((ImageView) helper.itemView.findViewById(R.id.iv_invited_user_avatar));
        }

    }
}
