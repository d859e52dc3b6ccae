/*
 * Row holder for a provider: it loads the rounded avatar, sets the name, and sets the description
 * text, using a fixed fallback line when the provider has none.
 */
package com.draralio.sdk.ui.cp;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.entity.Provider;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.uibase.util.ImageLoader;

public class FollowViewHolder extends RecyclerView.ViewHolder {

    public ImageView avatar;
    public TextView nickname;
    public TextView desc;

    public FollowViewHolder(View itemView) {
        super(itemView);
        avatar = itemView.findViewById(R.id.image_avatar);
        nickname = itemView.findViewById(R.id.tv_nickName);
        desc = itemView.findViewById(R.id.tv_desc);

    }

    /**
     * View.inflate with a null parent does not attach the row to parent; parent is used only for
     * its Context.
     */
    public static FollowViewHolder createViewHolder(ViewGroup parent) {
        View root = View.inflate(parent.getContext(), R.layout.yl_follow_viewholder, null);
        return new FollowViewHolder(root);
    }

    public void bindData(Provider data) {

        ImageLoader.loadCpRound(avatar, data.getAvatar());
        nickname.setText(data.getName());
        // TextUtils.isEmpty treats null and "" alike, so both get the fixed fallback text.
        if (TextUtils.isEmpty(data.getAword())) {
            desc.setText("这个人很懒，什么都没有留下～");
        } else {
            desc.setText(data.getAword());
        }
    }

}
