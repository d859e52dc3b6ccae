/*
 * Builds a one-field input dialog from its arguments Bundle and passes the result to an optional
 * listener. onCreate removes the title bar. onCreateView inflates the layout, fills in the title
 * and hint, and wires both buttons.
 */
package com.welnorex.zss.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.welnorex.zss.R;

/**
 * A one-field input dialog: the title (argument "TITLE") above an input with the hint "HINT", and
 * cancel / confirm buttons. Confirm hands the text to the listener's onRightBtnClicked; either
 * button closes the dialog.
 */
public class ZssEditInfoDialogFragment extends AppCompatDialogFragment {

    public interface ZssEditInfoDialogFragmentClickListener {
        void onRightBtnClicked(String text);

        void onLeftBtnClicked();
    }

    /**
     * Null until setOnclick is called. It is held only by this instance, not in the arguments, so
     * a fragment rebuilt from its arguments has no listener and its buttons only close it.
     */
    private ZssEditInfoDialogFragmentClickListener listener;

    public void setOnclick(ZssEditInfoDialogFragmentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zss_dialog_edit_info, container, false);
        // requireArguments throws IllegalStateException when no Bundle was set. A missing TITLE or
        // HINT key gives null, which shows as empty text.
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.tv_title)).setText(args.getString("TITLE"));
        EditText input = view.findViewById(R.id.et_content);
        input.setHint(args.getString("HINT"));
        view.findViewById(R.id.tv_left).setOnClickListener(v -> {
            // dismiss comes before the listener check, so the dialog closes even with no listener.
            dismiss();
            if (listener != null) {
                listener.onLeftBtnClicked();
            }
        });
        view.findViewById(R.id.tv_right).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                // The text is read when the button is clicked and passed exactly as typed. It may
                // be empty, and nothing here trims or checks it.
                listener.onRightBtnClicked(input.getText().toString());
            }
        });
        return view;
    }
}
