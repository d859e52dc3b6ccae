/*
 * Supplies the tab bar of the withdraw and exchange dialog, with one scaling title view per entry
 * in dialog.titles. Tapping a tab moves the dialog's pager to that page, sets the dialog's
 * pageType and rebinds the rules link to show the matching rules. It keeps no state of its own and
 * reads and writes the dialog's fields directly.
 */
package app.profile.edit;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.welnorex.julang.R;
import com.welnorex.julang.ui.dialogfragment.ZYWithdrawAndExchangeMoneyDialogFragment;
import com.welnorex.zss.widget.magicindicator.ZssScaleTransitionPagerTitleView;

import common.dialog.RulesDialogHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class WithdrawTabController extends CommonNavigatorAdapter {

    public final ZYWithdrawAndExchangeMoneyDialogFragment dialog;

    public WithdrawTabController(ZYWithdrawAndExchangeMoneyDialogFragment dialog) {
        this.dialog = dialog;
    }

    /**
     * One tab per title of the dialog ("兑换现金", "提现").
     */
    @Override
    public int getCount() {
        return dialog.titles.size();
    }

    /**
     * The tab's title; a tap on it runs onTabClick(index, view).
     */
    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ZssScaleTransitionPagerTitleView titleView = new ZssScaleTransitionPagerTitleView(context);
        titleView.setText(dialog.titles.get(index));
        titleView.setTextSize(16);
        titleView.setNormalColor(ContextCompat.getColor(context, R.color.zy_gold_tab_normal));
        titleView.setSelectedColor(ContextCompat.getColor(context, R.color.zy_gold_tab_selected));
        titleView.setOnClickListener(view -> onTabClick(index, view));
        return titleView;
    }

    public void onTabClick(int i, View view) {
        dialog.mViewPager.setCurrentItem(i);
        // Tab 0 maps to pageType 2 and any other tab to 1; for example, tapping tab 1 sets 1.
        if (i == 0) {
            dialog.pageType = 2;
        } else {
            dialog.pageType = 1;
        }
        // The lambda reads dialog.pageType when the rules link is tapped, not when it is bound.
        dialog.tvRules.setOnClickListener(view1 -> RulesDialogHelper.showDetailDialog(dialog.getChildFragmentManager(), dialog.pageType));
    }
}
