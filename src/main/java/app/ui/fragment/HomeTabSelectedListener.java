/*
 * Keeps the home tabs' label weight in step with selection: the selected tab's tab_text_left label
 * turns bold and the tab losing selection returns to the default typeface.
 */
package app.ui.fragment;

import android.graphics.Typeface;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.welnorex.julang.R;
import com.welnorex.julang.ui.fragment.ZYHomeFragment;

public class HomeTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final ZYHomeFragment fragment;

    public HomeTabSelectedListener(ZYHomeFragment zYHomeFragment) {
        this.fragment = zYHomeFragment;
    }

    /**
     * Nothing changes on reselect, since the label was already made bold when the tab was
     * selected.
     */
    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Each tab needs a custom view holding tab_text_left; without one getCustomView returns null
     * and the lookup throws.
     */
    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public void onTabSelected(TabLayout.Tab tab) {
        ((TextView) tab.getCustomView().findViewById(R.id.tab_text_left)).setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public void onTabUnselected(TabLayout.Tab tab) {
        ((TextView) tab.getCustomView().findViewById(R.id.tab_text_left)).setTypeface(Typeface.DEFAULT);
    }
}
