package com.welnorex.zss.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.welnorex.zss.R;
import com.welnorex.zss.interf.ZssIDialogControl;

/**
 * Base of the app's full-screen pages that are shown as dialogs: the dialog covers the whole
 * screen (style ZssFullScreenDialog), the content is getContentLayoutId(), and once the view
 * exists initView(view) runs, then initEvent().
 */
public abstract class ZssBaseFullScreenDialogFragment extends DialogFragment {

    public abstract int getContentLayoutId();

    /**
     * Finds and fills the views of the content view.
     */
    public abstract void initView(View view);

    /**
     * Wires listeners and starts loading; runs after initView.
     */
    public abstract void initEvent();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ZssFullScreenDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getContentLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initEvent();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window of a dialog wraps its content by default; stretch it over the screen.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    /**
     * Short toast; does nothing once the fragment is detached.
     */
    public void showToast(String message) {
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The wait dialog belongs to the host activity (ZssBaseActivity); hides it if one is shown.
     */
    public void hideWaitDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ZssIDialogControl) {
            ((ZssIDialogControl) activity).hideWaitDialog();
        }
    }
}
