/*
 * Finishes a bottom dialog's dismissal. When the slide-out animation ends, it calls
 * dismissDirectly, which closes the dialog without replaying the animation. Start and repeat
 * events are ignored.
 */
package app.share;

import android.view.animation.Animation;

public class DismissAnimationListener implements Animation.AnimationListener {
        public final ShareDialog shareDialog;
        public final ShareDialog.BottomDialog dialog;

        public DismissAnimationListener(ShareDialog shareDialog, ShareDialog.BottomDialog dialog) {
            this.shareDialog = shareDialog;
            this.dialog = dialog;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            dialog.dismissDirectly();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
