/*
 * Toggles one of six reason checkboxes on click, mirrors the new state into
 * FeedbackState.selectedFlags at the same index, then recolours the submit text.
 */
package app.feedback.popup;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import com.wellatro.newssdk.R;

public final class ReasonCheckListener implements View.OnClickListener {
    public final CheckedTextView[] checkBoxes;
    public final Context context;

    public ReasonCheckListener(CheckedTextView[] checkBoxes, Context context) {
        this.checkBoxes = checkBoxes;
        this.context = context;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        int index = 0;

        // Views other than reason1 to reason6 are ignored, so index never runs past the six-slot
        // arrays.
        if (id == R.id.reason1) {
            index = 0;
        } else if (id == R.id.reason2) {
            index = 1;
        } else if (id == R.id.reason3) {
            index = 2;
        } else if (id == R.id.reason4) {
            index = 3;
        } else if (id == R.id.reason5) {
            index = 4;
        } else if (id == R.id.reason6) {
            index = 5;
        } else {
            return;
        }


        // The box and its flag are both set from the same old state, keeping them in step;
        // updateTextColor then sees the new flags.
        boolean checked = checkBoxes[index].isChecked();
        checkBoxes[index].setChecked(!checked);
        FeedbackState.selectedFlags[index] = !checked;

        FeedbackState.updateTextColor(context);


    }
}
