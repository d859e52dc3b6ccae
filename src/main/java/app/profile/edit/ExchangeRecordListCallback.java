/*
 * Handles a successful exchange-record response by keeping only the entries whose type flag is
 * false, recording whether a next page exists, passing the list to the dialog and logging its
 * size, page and end state.
 */
package app.profile.edit;

import android.text.TextUtils;

import com.welnorex.julang.ui.dialogfragment.ZYExchangeRecordDialogFragment;
import com.welnorex.zss.model.CheckMoneyLogModel;
import com.welnorex.zss.model.HttpResponseModel;
import com.welnorex.zss.utils.ZLog;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ExchangeRecordListCallback implements Action1 {
    public final ZYExchangeRecordDialogFragment dialog;

    public ExchangeRecordListCallback(final ZYExchangeRecordDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void call(final Object response) {
        final HttpResponseModel model = (HttpResponseModel) response;
        final ArrayList<CheckMoneyLogModel.Results> list = new ArrayList<>();
        // Any code other than 1 shows the server message and leaves the list untouched.
        if (model.getCode() == 1) {
            final List<CheckMoneyLogModel.Results> results = ((CheckMoneyLogModel) model.getData()).getResults();
            for (int i = 0; i < results.size(); i++) {
                if (!results.get(i).isType()) {
                    list.add(results.get(i));
                }
            }
            dialog.hasNoMore = TextUtils.isEmpty(((CheckMoneyLogModel) model.getData()).getNext());
            ZYExchangeRecordDialogFragment.fillData(dialog, list);
            // Example: 20 results of which 5 have the type flag set to true give size:15.
            ZLog.e("size:" + list.size() + "page:" + dialog.page + "isNomore?" + dialog.hasNoMore);
        } else {
            dialog.showToast(model.getMsg());
        }
    }
}
