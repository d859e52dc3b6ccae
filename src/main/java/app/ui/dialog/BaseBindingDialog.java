/*
 * Base for binding-based dialogs that show without a title, centred slightly above the middle of
 * the screen and sized to their content, with a transparent window and status bar. Subclasses
 * supply the layout through getContentLayoutId, and the inflated view is bound with ButterKnife.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.profile.edit.BaseBindingFragment;

import butterknife.ButterKnife;

public abstract class BaseBindingDialog extends BaseBindingFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireDialog throws if the fragment has no dialog, so these classes only work when
        // shown as a dialog.
        Dialog d = requireDialog();
        WindowManager.LayoutParams layoutParams = d.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // With centre gravity a negative y moves the window up, here by 100 pixels.
        layoutParams.y = -100;
        d.getWindow().setAttributes(layoutParams);
        d.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The binder is kept in the inherited unbinder field.
        View view = LayoutInflater.from(getActivity()).inflate(getContentLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied on every start, once the dialog window exists: layout extends under the status
        // bar, which gets dark icons.
        requireDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        requireDialog().getWindow().setStatusBarColor(Color.TRANSPARENT);
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
