package share.listener;

import android.view.View;

/**
 * The share sheet's Sina entry. It carries no code or link and the app has no Sina SDK, so a tap
 * does nothing.
 */
public class SinaShareListener implements View.OnClickListener {
    public static final SinaShareListener INSTANCE = new SinaShareListener();

    @Override
    public void onClick(View view) {
    }
}
