/*
 * Handles a successful exchange-record response by keeping only the entries whose income pattern
 * is 2, recording whether a further page exists and handing the filtered list to the dialog; a
 * non-success code shows the server message instead.
 */
package app.profile.edit;

import android.text.TextUtils;

import com.welnorex.julang.ui.dialogfragment.ZYExchangeRecordDialogFragment;
import com.welnorex.zss.model.CheckMoneyLogModel;
import com.welnorex.zss.model.HttpResponseModel;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ExchangeIncomeListCallback implements Action1 {

    public final ZYExchangeRecordDialogFragment dialog;

    public ExchangeIncomeListCallback(final ZYExchangeRecordDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void call(Object response) {
        final HttpResponseModel model = (HttpResponseModel) response;
        final ArrayList<CheckMoneyLogModel.Results> list = new ArrayList<>();
        // Code 1 is the only success value; any other code skips all list handling.
        if (model.getCode() == 1) {
            final List<CheckMoneyLogModel.Results> results = ((CheckMoneyLogModel) model.getData()).getResults();
            for (int i = 0; i < results.size(); i++) {
                if (results.get(i).getIncome_pattern() == 2) {
                    list.add(results.get(i));
                }
            }
            // TextUtils.isEmpty is true for both null and empty, so a missing next link marks the
            // last page.
            dialog.hasNoMore = TextUtils.isEmpty(((CheckMoneyLogModel) model.getData()).getNext());
            String pageInfo = "size:" + list.size() + "page:" + dialog.page;
            ZYExchangeRecordDialogFragment.fillData(dialog, list);
        } else {
            dialog.showToast(model.getMsg());
        }
    }

}
