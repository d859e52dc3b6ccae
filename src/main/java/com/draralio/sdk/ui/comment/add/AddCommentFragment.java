/*
 * newInstance stores the video id in the arguments, onCreateView reads it back and wires the send
 * button, and send builds its request from that id, the input text and the user hash. Each answer
 * is handled only while the fragment is still added. Every close, by a successful send or by the
 * user, is passed on to mOnDismissListener after the dialog's own handling; CommentManager is such
 * a listener and reloads its first page when set here.
 */
package com.draralio.sdk.ui.comment.add;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.draralio.sdk.common.util.ToastUtil;
import com.draralio.sdk.entity.BaseEntity;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.request.YLCommentRequest;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.user.YLUser;

import java.util.HashMap;

/**
 * The dialog a comment is written in, for one video: send posts it as the logged-in SDK user
 * (YLCommentRequest.addComment) and closes the dialog once the server took it; a refused or
 * failed send stays open with a toast. Its dismiss listener hears when it closes.
 */
public class AddCommentFragment extends DialogFragment {

    /**
     * Read from the arguments in onCreateView; null when there are none.
     */
    public String mVideoId;
    /**
     * Kept in a plain field, not in the arguments bundle, so it must be set on this instance.
     */
    public DialogInterface.OnDismissListener mOnDismissListener;
    public EditText mInput;

    public static AddCommentFragment newInstance(String videoId) {
        AddCommentFragment fragment = new AddCommentFragment();
        Bundle bundle = new Bundle();
        // The key onCreateView reads the id back with.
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
        View view = inflater.inflate(R.layout.yl_fragment_add_comment, container, false);
        mInput = view.findViewById(R.id.et_comment);
        view.findViewById(R.id.tv_send_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        return view;
    }

    private void send() {
        HashMap<String, String> params = new HashMap<>();
        params.put("video_id", mVideoId);
        // The text as it stands at the tap.
        params.put("content", mInput.getText().toString());
        params.put("user_hash", YLUser.getInstance().getUserHash());
        YLCommentRequest.instance().addComment(params, new NSubscriber<BaseEntity>() {
            @Override
            public void onNext(BaseEntity entity) {
                // Once the dialog is gone there is nothing to close or toast, and getContext could
                // return null.
                if (!isAdded()) {
                    return;
                }
                // Only code 1 counts as accepted; any other code or a null answer toasts and keeps
                // the dialog open.
                if (entity != null && entity.getCode() == 1) {
                    // Allowing state loss lets the close go through even if the activity state was
                    // already saved.
                    dismissAllowingStateLoss();
                } else {
                    ToastUtil.show(getContext(), R.string.yl_comment_send_fail);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isAdded()) {
                    ToastUtil.show(getContext(), R.string.yl_comment_send_fail);
                }
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The dialog's own dismissal runs first, then the listener hears it.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }
}
