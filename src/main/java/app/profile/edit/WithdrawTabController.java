package app.profile.edit;

import android.view.View;

import com.welnorex.julang.ui.dialogfragment.ZYWithdrawAndExchangeMoneyDialogFragment;

import e.w.w;

public class WithdrawTabController extends j.a.a.a.d.a.b.a_2 {

    public final ZYWithdrawAndExchangeMoneyDialogFragment dialog;

    public WithdrawTabController(ZYWithdrawAndExchangeMoneyDialogFragment dialog) {
        this.dialog = dialog;
    }

    /**
     * Tab 0 sets pageType 2 and any other tab sets 1; the rules listener reads pageType only when
     * clicked.
     */
    public void a(int i, View view) {
        dialog.mViewPager.setCurrentItem(i);
        if (i == 0) {
            dialog.pageType = 2;
        } else {
            dialog.pageType = 1;
        }
        dialog.tvRules.setOnClickListener(view1 -> w.a(dialog.getChildFragmentManager(), dialog.pageType));
    }
}
