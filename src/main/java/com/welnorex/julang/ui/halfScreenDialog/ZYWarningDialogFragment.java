/*
 * Shows a dismissible notice dialog: the base dialog inflates the layout returned by
 * getContentLayoutId, then onViewCreated fills the title and body text and wires the close icon to
 * dismiss(). The annotated fields match the ones the companion ViewBinding class fills.
 */
package com.welnorex.julang.ui.halfScreenDialog;

import app.ui.dialog.BaseBindingDialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnorex.julang.R;

public class ZYWarningDialogFragment extends BaseBindingDialog {

    @BindView(R.id.iv_cancel)
    public ImageView ivCancel;
    @BindView(R.id.ll_container)
    public LinearLayout llContainer;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @Override
    public int getContentLayoutId() {
        // The base dialog inflates this layout, so it must contain every id used below, or
        // findViewById returns null and the first setter call throws.
        return R.layout.df_attention;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only ivCancel is stored back into its field; the title and content views are used
        // through locals, so tvTitle and tvContent keep whatever the binding put there.
        ivCancel = view.findViewById(R.id.iv_cancel);
        ivCancel.setOnClickListener(v -> dismiss());
        TextView title = view.findViewById(R.id.tv_title);
        title.setText("温馨提示");

        TextView tv_content = view.findViewById(R.id.tv_content);
        // This is a string resource id, so the body text follows the device locale, unlike the
        // literal title above.
        tv_content.setText(R.string.zy_warning1);

    }
}
