/*
 * Bottom-sheet DialogFragment that slides its content up on show and down on dismiss, with the
 * showing flag guarding against double shows and double dismisses. show commits the fragment, and
 * onCreateDialog builds a BottomDialog. onViewCreated starts the slide-in, and onActivityCreated
 * pins the window to the bottom so a touch on the decor dismisses. BottomDialog.dismiss plays a
 * slide-out and closes only when DismissAnimationListener calls dismissDirectly. onDismiss and
 * onDestroyView reset showing so the sheet can be shown again.
 */
package app.share;

import app.news.sdk.account.AccountPrefs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class ShareDialog extends DialogFragment {
    /**
     * Set from show until dismiss, onDismiss or onDestroyView; while it is true, further show
     * calls return early.
     */
    public boolean showing;

    /**
     * Root view saved in onViewCreated; BottomDialog.dismiss animates it, so it must be set before
     * that dismiss runs.
     */
    public View contentView;

    @Override
    @Deprecated
    public final int show(FragmentTransaction transaction, String tag) {
        // The transaction overload is blocked so every show goes through the FragmentManager path
        // with its showing guard.
        throw new UnsupportedOperationException("not support");
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (showing) {
            return;
        }
        showing = true;

        if (TextUtils.isEmpty(tag)) {
            // An empty tag falls back to the class's simple name, e.g. "ShareFragment" for the
            // subclass.
            tag = getClass().getSimpleName();
        }
        // Nothing is added when the manager already holds a fragment with this tag.
        if (manager.findFragmentByTag(tag) == null) {
            try {
                // If the standard show throws, for example after state has been saved, the
                // fragment is added with a commit that tolerates state loss.
                super.show(manager, tag);
            } catch (Exception e) {
                e.printStackTrace();
                FragmentTransaction trans = manager.beginTransaction();
                trans.add(this,
                        tag);
                trans.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void dismiss() {
        // Only a showing sheet is dismissed, so repeated calls do nothing.
        if (!showing) {
            return;
        }

        Dialog dialog = getDialog();
        // Without a dialog there is nothing to close, and showing stays true.
        if (dialog == null) {
            return;
        }

        // Hides the soft keyboard for the focused view before closing, using the application
        // context held by AccountPrefs.
        View view = dialog.getCurrentFocus();
        InputMethodManager inputManager = (InputMethodManager) AccountPrefs.appContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null && inputManager.isActive() && view != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        showing = false;
        // Allowing state loss avoids the exception a plain dismiss raises after state has been
        // saved.
        super.dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Routed through dismiss so the showing guard and keyboard hiding apply here too.
        dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.contentView = view;
        // Swallow clicks so they do not reach the decor view, which dismisses on touch
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Slides the content from one own height below its place up to rest over 300 ms;
        // fill-after keeps the final position.
        Animation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);

        animation.setDuration(300);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        view.clearAnimation();
        view.startAnimation(animation);

        // Marks the sheet as showing even when the view is created without going through show.
        showing = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // A full-width window at the bottom, sized to its content, with a transparent background
        // so only the content view is drawn.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View decor = window.getDecorView();
        // Touches that reach the decor view outside the click-swallowing content dismiss on
        // ACTION_DOWN; returning true consumes every such event.
        decor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    dismiss();
                }
                return true;
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // BottomDialog is used so that dismissing the window plays the slide-out animation.
        Dialog dialog = new BottomDialog(getActivity(), getTheme());
        // Requested here, because window features must be requested before the dialog content is
        // set, which the fragment does as soon as its view is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Inner class so dismiss can reach the enclosing fragment's contentView.
     */
    public class BottomDialog extends Dialog {

        public BottomDialog(Context context, int theme) {
            super(context, theme);
        }

        @Override
        public void dismiss() {
            ShareDialog dialog = ShareDialog.this;
            View v = dialog.contentView;
            // Reverse of the show animation: from rest down by one own height over 300 ms.
            Animation animation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 1);
            animation.setDuration(300);
            animation.setFillAfter(true);
            animation.setFillEnabled(true);
            v.clearAnimation();
            v.startAnimation(animation);
            // When the slide-out ends, the listener calls dismissDirectly to actually close the
            // window.
            animation.setAnimationListener(new DismissAnimationListener(dialog, this));
        }

        public void dismissDirectly() {
            // Skips the animated override and closes the window immediately.
            super.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Resets the guard so the sheet can be shown again.
        showing = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Also reset here, in case the view is torn down without passing through onDismiss.
        showing = false;
    }
}
