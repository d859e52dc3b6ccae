/*
 * Builds a two-button remind dialog whose four texts all come from its arguments Bundle, and
 * reports which button was chosen to an optional listener. onCreate removes the title bar.
 * onCreateView inflates the layout, sets the texts and wires the buttons.
 */
package com.welnorex.zss.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.welnorex.zss.R;

/**
 * A centred remind dialog: title and content (arguments "TITLE", "CONTENT") above two buttons
 * ("LEFT", "RIGHT"). Either button closes the dialog and tells the listener set with setOnclick.
 */
public class ZssRemindDialogFragment extends AppCompatDialogFragment {

    public interface ZssRemindDialogClickListener {
        void onLeftBtnClicked();

        void onRightBtnClicked();
    }

    /**
     * Null until setOnclick is called. It lives only in this instance, not in the arguments, so a
     * fragment rebuilt from its arguments has no listener and either button just closes it.
     */
    private ZssRemindDialogClickListener listener;

    public void setOnclick(ZssRemindDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zss_dialog_remind, container, false);
        // requireArguments throws IllegalStateException when no Bundle was set. Any missing key
        // among TITLE, CONTENT, LEFT and RIGHT gives null, which shows as empty text.
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.tv_title)).setText(args.getString("TITLE"));
        ((TextView) view.findViewById(R.id.tv_content)).setText(args.getString("CONTENT"));
        TextView left = view.findViewById(R.id.tv_left);
        TextView right = view.findViewById(R.id.tv_right);
        left.setText(args.getString("LEFT"));
        right.setText(args.getString("RIGHT"));
        left.setOnClickListener(v -> {
            // dismiss runs first, so the dialog closes whether or not a listener is set.
            dismiss();
            if (listener != null) {
                listener.onLeftBtnClicked();
            }
        });
        right.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onRightBtnClicked();
            }
        });
        return view;
    }
}
