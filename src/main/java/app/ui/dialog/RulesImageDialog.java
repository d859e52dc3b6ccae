/*
 * Dialog that shows the invitation rules layout and closes when its cancel icon is tapped.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.welnorex.julang.R;

public class RulesImageDialog extends BaseBindingDialog {
    public ImageView closeButton;

    @Override
    public int getContentLayoutId() {
        return R.layout.df_invitation_rules;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cancel icon must be in df_invitation_rules, or this line throws.
        closeButton = view.findViewById(com.welnorex.zss.R.id.iv_cancel);
        closeButton.setOnClickListener(view1 -> dismiss());
    }
}
