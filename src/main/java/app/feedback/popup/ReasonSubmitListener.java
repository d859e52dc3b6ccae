/*
 * Handles the submit button of the reason popup: dismisses the window and gathers the checked
 * reasons and their codes from FeedbackState. It then tells FeedbackPopup.FeedbackActions whether
 * anything was chosen and reports the reasons as a JSON array and the codes as a list string.
 */
package app.feedback.popup;

import android.view.View;
import android.widget.PopupWindow;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public final class ReasonSubmitListener implements View.OnClickListener {
    public final FeedbackState.FeedbackActionListener actionListener;
    public final PopupWindow popupWindow;

    public ReasonSubmitListener(PopupWindow popup, FeedbackState.FeedbackActionListener listener) {
        popupWindow = popup;
        actionListener = listener;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        List<String> selected = new ArrayList<>();
        List<Integer> reasonCodeList = new ArrayList<>();
        // The code list always starts with 1: with boxes 0 and 2 checked and codes 3 and 7 the
        // result is "[1, 3, 7]", and with nothing checked it is "[1]".
        reasonCodeList.add(1);
        // Stops at the shorter of six and selectedReasons, so set flags without a reason text are
        // skipped.
        for (int index = 0; index < 6 && index < FeedbackState.selectedReasons.size(); index++) {
            if (FeedbackState.selectedFlags[index]) {
                selected.add(FeedbackState.selectedReasons.get(index));
                Integer reasonCode = FeedbackState.reasonCodes.get(FeedbackState.selectedReasons.get(index));
                reasonCodeList.add(reasonCode);
            }
        }

        String reasonsSelected = null;
        if (selected.size() > 0) {
            JSONArray array = new JSONArray();
            for (String str : selected) {
                array.put(str);
            }
            reasonsSelected = array.toString();
        } else {
            reasonsSelected = "[]";
        }

        if (selected.size() == 0) {
            ((FeedbackPopup.FeedbackActions) actionListener).onFeedback(false);
        } else {
            ((FeedbackPopup.FeedbackActions) actionListener).onFeedback(true);
        }

        String reasonCodesSelected = reasonCodeList.toString();
        ((FeedbackPopup.FeedbackActions) actionListener).onReport(reasonsSelected, reasonCodesSelected);
    }
}
