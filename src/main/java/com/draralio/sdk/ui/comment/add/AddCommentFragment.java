package com.draralio.sdk.ui.comment.add;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.draralio.sdk.ui.R;

/**
 * The dialog a comment is written in, for one video; its dismiss listener hears when it closes.
 * Sending a comment is not in the build yet.
 */
public class AddCommentFragment extends DialogFragment {

    public String mVideoId;
    public DialogInterface.OnDismissListener mOnDismissListener;

    public static AddCommentFragment newInstance(String videoId) {
        AddCommentFragment fragment = new AddCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("video_id", videoId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mVideoId = getArguments() == null ? null : getArguments().getString("video_id");
        return inflater.inflate(R.layout.yl_fragment_add_comment, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }
}
