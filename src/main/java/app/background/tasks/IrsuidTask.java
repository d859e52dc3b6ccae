/*
 * A Runnable that, when Agent reports the context as supported, calls Agent.update on it. It then
 * reads irsuid_id under hmt_irsuid through RulesDialogHelper, with an empty-string default.
 */
package app.background.tasks;

import android.content.Context;

import app.tracking.core.Agent;

import common.dialog.RulesDialogHelper;

public final class IrsuidTask implements Runnable {
    public final Context context;

    public IrsuidTask(final Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        final Context context = this.context;
        // Nothing at all happens for an unsupported context.
        if (Agent.isSupported(context)) {
            Agent.update(context);
            Agent.update(context);
            final String irsuid = (String) RulesDialogHelper.getValue(context, "hmt_irsuid", "irsuid_id", "");
        }
    }
}
