/*
 * Base for full-screen dialogs: it builds the dialog itself, inflates the subclass's layout and
 * stretches the window to the screen's width and height with a transparent background and status
 * bar. Then it lets the subclass wire its views. Any view with id iv_close in the layout closes
 * the dialog on click. onContentDestroyed is a hook that runs each time the view is destroyed.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;

import com.welnorex.julang.R;
import com.welnorex.zss.utils.ZssDeviceHelper;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

public abstract class BaseCenterDialog extends AppCompatDialogFragment {
    @SuppressLint({"InlinedApi"})
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = this.requireContext();

        AppCompatDialog dialog = new AppCompatDialog(context, this.getTheme());
        LayoutInflater inflater = dialog.getLayoutInflater();
        int layoutId = this.getContentLayoutId();
        // Inflated with no parent, so the root's layout parameters in the XML are not applied; the
        // window size set below decides the size.
        final View contentView = inflater.inflate(layoutId, null, false);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        if (window != null) {
            // The height is the full screen height, not WRAP_CONTENT.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) ZssDeviceHelper.getScreenHeight(this.requireContext()));
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View decorView = window.getDecorView();
            // Content draws under the transparent status bar.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        // The close view is optional; a layout without iv_close gets no close action here.
        View closeView = contentView.findViewById(R.id.iv_close);
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    dismiss();
                }
            });
        }

        // Runs last, after the content is set and the close action is hooked, so a subclass may
        // replace the close listener.
        this.initViews(contentView);
        return dialog;
    }

    public abstract void initViews(View view);

    public abstract int getContentLayoutId();

    public void onContentDestroyed() {
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.onContentDestroyed();
    }
}
