/*
 * Centered dialog that only shows the df_reading_tips layout; it adds no view logic, and its hooks
 * do nothing beyond the base dialog's behaviour.
 */
package app.ui.tips;

import android.view.View;

import app.ui.dialog.BaseCenterDialog;

import com.welnorex.julang.R;


public final class ReadingTipsFragment extends BaseCenterDialog {
    @Override // app.ui.dialog.BaseCenterDialog
    public int getContentLayoutId() {
        return R.layout.df_reading_tips;
    }

    @Override // app.ui.dialog.BaseCenterDialog
    public void initViews(View view) {
        // A null view throws NullPointerException; a non-null one needs no setup.
        if (view == null) {
            throw null;
        }
    }

    @Override // app.ui.dialog.BaseCenterDialog
    public void onContentDestroyed() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
