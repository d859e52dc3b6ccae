/*
 * Handles the start screen's update-check reply: a code-1 reply stores the update and shelf flags
 * from its UpdateInfoModel payload in static ZssConfig fields, then either shows the new-version
 * dialog or moves on through enterAppOrLogin; any other code moves on directly.
 */
package app.ui.callback;

import app.ui.dialog.NewVersionDialog;

import com.welnorex.julang.ui.activity.AppStartActivity;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.model.HttpResponseModel;
import com.welnorex.zss.model.UpdateInfoModel;
import rx.functions.Action1;
import androidx.fragment.app.FragmentManager;


public final class UpdateResponseAction<T> implements Action1 {
    public final AppStartActivity activity;

    public UpdateResponseAction(AppStartActivity appStartActivity) {
        this.activity = appStartActivity;
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        HttpResponseModel httpResponseModel = (HttpResponseModel) obj;
        if (httpResponseModel == null) {
            throw null;
        } else if (httpResponseModel.getCode() == 1) {
            Object data = httpResponseModel.getData();
            // Both static flags are written before the branch, so they are set even when the
            // dialog is shown and stay readable by other code afterwards.
            ZssConfig.APP_STATUS_NEEDS_UPDATE = ((UpdateInfoModel) data).isIs_update();
            Object data2 = httpResponseModel.getData();
            ZssConfig.APP_STATUS_IS_UPPER_SHELF = ((UpdateInfoModel) data2).isStatus();
            if (ZssConfig.APP_STATUS_NEEDS_UPDATE) {
                FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
                new NewVersionDialog().show(supportFragmentManager, "ZYUpdateDialogFragment");
                // Returning here skips enterAppOrLogin, so the app does not move on by itself when
                // an update is needed.
                return;
            }
            AppStartActivity.enterAppOrLogin(this.activity);
        } else {
            // A failed check does not block start-up, and the two flags keep whatever values they
            // already had.
            AppStartActivity.enterAppOrLogin(this.activity);
        }
    }
}
