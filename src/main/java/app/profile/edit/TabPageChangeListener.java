package app.profile.edit;

import androidx.viewpager.widget.ViewPager;

import com.welnorex.julang.ui.dialogfragment.ZYWithdrawAndExchangeMoneyDialogFragment;

/**
 * Follows the exchange/withdraw pager: page 0 (exchange) sets pageType 2, page 1 (withdraw) sets
 * 1, as WithdrawTabController does, and the header is set up for that type.
 */
public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    public final ZYWithdrawAndExchangeMoneyDialogFragment dialog;

    public TabPageChangeListener(ZYWithdrawAndExchangeMoneyDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        dialog.pageType = position == 0 ? 2 : 1;
        ZYWithdrawAndExchangeMoneyDialogFragment.applyTabType(dialog, dialog.pageType);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
