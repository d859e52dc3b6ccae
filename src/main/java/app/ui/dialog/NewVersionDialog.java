/*
 * Update prompt built on the full-screen dialog base, which supplies the window setup and the
 * optional close icon; this class only binds the confirm and cancel buttons.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.welnorex.julang.R;
import com.welnorex.zss.utils.ZssDeviceHelper;

/**
 * Update prompt. Confirm opens the market page for com.welnorex.julang and leaves the dialog open.
 * Cancel only dismisses.
 */
public final class NewVersionDialog extends BaseCenterDialog {

    @Override
    public void initViews(View view) {
        // Both buttons must exist in the layout; a missing one makes setOnClickListener throw.
        TextView confirm = view.findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ZssDeviceHelper.goToMarketToDownload("com.welnorex.julang", getActivity());
            }
        });
        TextView cancel = view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                NewVersionDialog.this.dismiss();
            }
        });
    }

    public int getContentLayoutId() {
        return R.layout.df_new_version_update;
    }

    /**
     * Nothing to release here, so the base hook stays empty.
     */
    @Override
    public void onContentDestroyed() {
    }

    public void onDestroyView() {
        super.onDestroyView();
    }
}
