/*
 * Drives the gold and cash screens of MainActivity and their dialogs, logging in through startAs
 * with test mobiles whose balances and logs come from StubServer. Helpers find a dialog by tag
 * through nested child fragment managers, and read list rows after giving the RecyclerView a very
 * tall layout. Load-more is triggered through SmartRefreshLayout, and counting stub requests shows
 * that the next page was asked for. Each started MainActivity is kept in started, so the @After
 * step can dismiss every dialog it still shows before the next test.
 */
package com.welnorex.julang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welnorex.julang.ui.dialogfragment.ZYExchangeMoneyDialogFragment;
import com.welnorex.julang.ui.dialogfragment.ZYWithdrawAndExchangeMoneyDialogFragment;
import com.welnorex.julang.ui.dialogfragment.ZYWithdrawDialogFragment;
import com.welnorex.zss.widget.ZssTitleView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** My gold, my cash, exchanging gold, withdrawing and the records, each reached from the app's start. */
public class GoldCashTest extends AppTest {

    /**
     * JUnit makes a new instance for each test, so this list holds only the current test's
     * activities.
     */
    private final List<MainActivity> started = new ArrayList<>();

    /** Closes what the test opened, so no page of it stays subscribed to the app's events. */
    @After
    public void closeDialogs() {
        for (MainActivity main : started) {
            dismissAll(main.getSupportFragmentManager());
        }
        // Idling commits the dismissals before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void dismissAll(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            // Child managers are handled first, so a dialog shown from inside another dialog is
            // dismissed before its host. Dialog fragments used as plain pages (showsDialog false)
            // are left in place.
            dismissAll(f.getChildFragmentManager());
            if (f instanceof DialogFragment && ((DialogFragment) f).getShowsDialog()) {
                ((DialogFragment) f).dismissAllowingStateLoss();
            }
        }
    }

    /** Starts the app with the user's token stored, as a login stores it. */
    private MainActivity start(String mobile) {
        MainActivity main = startAs(mobile);
        started.add(main);
        return main;
    }

    /** Starts the app for the user and opens the Mine tab. */
    private Fragment mine(String mobile) {
        MainActivity main = start(mobile);
        click(main.findViewById(R.id.rb_mine));
        // Index 2 of the activity's tabs array is taken as the Mine page once the Mine button has
        // been clicked.
        return main.tabs[2];
    }

    /** The dialog with this tag once its view is there, shown on the fragment or on any dialog above it. */
    private static DialogFragment await(Fragment parent, String tag) {
        // The search is repeated after the wait so the fragment returned is the one that has a
        // view.
        waitUntil(() -> find(parent.getChildFragmentManager(), tag) != null);
        return find(parent.getChildFragmentManager(), tag);
    }

    private static DialogFragment find(FragmentManager fm, String tag) {
        Fragment f = fm.findFragmentByTag(tag);
        // A fragment that has been added but whose view is not yet created does not count. This
        // keeps callers from reading views that do not exist yet.
        if (f instanceof DialogFragment && f.getView() != null) {
            return (DialogFragment) f;
        }
        // Depth first: when the tag is not in this manager, each child fragment's own manager is
        // searched in turn.
        for (Fragment child : fm.getFragments()) {
            DialogFragment d = find(child.getChildFragmentManager(), tag);
            if (d != null) {
                return d;
            }
        }
        return null;
    }

    private static TextView text(Fragment page, int id) {
        return page.requireView().findViewById(id);
    }

    /** Lets the app's timers and animations run for two seconds. */
    private static void passTime() {
        // idleFor moves the paused main looper's clock forward and runs the delayed tasks that
        // fall due, such as load-more delays and animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void waitForText(Fragment page, int id, String text) {
        waitUntil(() -> text.equals(text(page, id).getText().toString()));
    }

    private static void waitForToast(String text) {
        // On a timeout, the last toast's text is added to the error so the failure shows what the
        // app said instead.
        try {
            waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast: " + ShadowToast.getTextOfLatestToast(), e);
        }
    }

    /** The texts of each row a list shows, one list per row. */
    private static List<List<String>> rows(Fragment page) {
        RecyclerView list = page.requireView().findViewById(R.id.recy_content);
        // A 20000px-tall exact layout gives the RecyclerView room to lay out every row these tests
        // expect (at most 12) as children, not just those that fit on a screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    private static int count(String request) {
        // Requests are recorded as "METHOD /path", so this counts exact matches such as GET
        // /api/gold_log/.
        return Collections.frequency(SERVER.requests(), request);
    }

    /** Pulls the list up to its end, as a user does for the next page, and waits for that page. */
    private static void pullUp(Fragment page, String request) {
        // The count is taken first, so the wait below sees only the request this pull sends.
        int before = count(request);
        ((SmartRefreshLayout) page.requireView().findViewById(R.id.refresh_layout)).autoLoadMore();
        passTime();
        // The time pass alone does not prove a request left; the count rising does.
        waitUntil(() -> count(request) > before);
        // A second pass gives the answer time to be bound to the list.
        passTime();
    }

    /** Makes the server fail the next request for the path, runs the steps and waits for the app's toast about it. */
    private static void whenTheServerFails(String path, Runnable steps) {
        // Waiting for a new toast by count, not by text, works even when an earlier toast had the
        // same text.
        int toasts = ShadowToast.shownToastCount();
        SERVER.failNext(path, 500);
        steps.run();
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        // A 500 on that path must end in the same toast the start screen shows for a failed update
        // check.
        assertEquals("服务器繁忙，请稍后再试！", ShadowToast.getTextOfLatestToast());
    }

    /** The page of the exchange/withdraw host that is a T, once its view is there. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(DialogFragment host, Class<T> type) {
        waitUntil(() -> pageOrNull(host, type) != null);
        return (T) pageOrNull(host, type);
    }

    private static Fragment pageOrNull(DialogFragment host, Class<?> type) {
        // Only the host's direct children are searched; these are the pages of its pager.
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    /** The Mine tab's entry opened on the exchange/withdraw host. */
    private static ZYWithdrawAndExchangeMoneyDialogFragment host(Fragment mine, int entry) {
        click(mine.requireView().findViewById(entry));
        return (ZYWithdrawAndExchangeMoneyDialogFragment) await(mine, "ZYWithdrawAndExchangeMoneyDialogFragment");
    }

    @Test
    public void myGoldFromHomeShowsGoldTodayAndThisMonthsLogPageByPage() {
        MainActivity main = start("13800000001");
        Fragment home = main.tabs[0];
        click(main.findViewById(R.id.cl_mycoin));
        DialogFragment gold = await(home, "ZYMyGoldDialogFragment");

        // Gold and money are read without waiting, so they are already filled when the dialog's
        // view exists; today's earnings need a wait.
        assertEquals("25000", text(gold, R.id.tv_my_gold_num).getText().toString());
        assertEquals("2.50", text(gold, R.id.tv_my_surplus_money).getText().toString());
        waitForText(gold, R.id.tv_todays_earning, "1300");
        // The first page of the gold log shows 10 rows.
        waitUntil(() -> rows(gold).size() == 10);
        assertTrue(rows(gold).get(0).toString(), rows(gold).get(0).containsAll(Arrays.asList("阅读新闻奖励", "+10")));

        // The second page holds two of this month's entries and three of last month's.
        pullUp(gold, "GET /api/gold_log/");
        // 12 = the first 10 + the 2 entries of this month from page two; the three from last month
        // are dropped, and the next check looks for a text that must not show.
        waitUntil(() -> rows(gold).size() == 12);
        assertTrue(rows(gold).get(11).toString(), rows(gold).get(11).contains("签到奖励(第1天)"));
        assertFalse(rows(gold).toString().contains("金币兑换1.00元"));

        click(gold.requireView().findViewById(R.id.tv_tips));
        assertNotNull(await(gold, "ZYZCoinExplainDialogFragment"));
        click(gold.requireView().findViewById(R.id.tv_exchange));
        DialogFragment host = await(gold, "ZYWithdrawAndExchangeMoneyDialogFragment");
        // Opened from My Gold, the host starts on its exchange page, index 0.
        assertEquals(0, ((ZYWithdrawAndExchangeMoneyDialogFragment) host).mViewPager.getCurrentItem());
    }

    @Test
    public void myCashFromMineShowsBalanceTodayTotalAndThisMonthsLog() {
        Fragment mine = mine("13800000001");
        click(mine.requireView().findViewById(R.id.cl_balance));
        DialogFragment cash = await(mine, "ZYMyCashDialogFragment");

        // The balance is filled asynchronously, so it is awaited; the other two figures are read
        // after it.
        waitForText(cash, R.id.tv_my_surplus_money, "12.50");
        assertEquals("11.10", text(cash, R.id.tv_todays_num).getText().toString());
        assertEquals("10.00", text(cash, R.id.tv_total_num).getText().toString());
        waitUntil(() -> rows(cash).size() == 10);
        assertTrue(rows(cash).get(0).toString(), rows(cash).get(0).containsAll(Arrays.asList("金币兑换", "+1.00元")));
        assertTrue(rows(cash).get(9).toString(), rows(cash).get(9).containsAll(Arrays.asList("填写邀请码", "+0.50元")));
        pullUp(cash, "GET /api/money_log/");
        waitUntil(() -> rows(cash).size() == 12);
        // The second money-log page adds 2 rows, and an entry that must not show is checked to be
        // absent.
        assertFalse(rows(cash).toString().contains("提现到支付宝"));

        click(cash.requireView().findViewById(R.id.tv_withdraw));
        ZYWithdrawAndExchangeMoneyDialogFragment host = (ZYWithdrawAndExchangeMoneyDialogFragment) await(cash, "ZYWithdrawAndExchangeMoneyDialogFragment");
        // Opened from My Cash, the host starts on its withdraw page, index 1, with the balance in
        // its header.
        assertEquals(1, host.mViewPager.getCurrentItem());
        assertEquals("12.50", text(host, R.id.tv_num).getText().toString());
    }

    @Test
    public void aPullUpAfterAFailedFirstLoadShowsTheFirstPageOnceInMyGoldAndMyCash() {
        MainActivity main = start("13800000001");
        whenTheServerFails("api/gold_log", () -> click(main.findViewById(R.id.cl_mycoin)));
        DialogFragment gold = await(main.tabs[0], "ZYMyGoldDialogFragment");
        pullUp(gold, "GET /api/gold_log/");
        // After a failed first load, a pull-up must bring in the first page: 10 rows, not a second
        // page on top of nothing.
        waitUntil(() -> rows(gold).size() == 10);

        Fragment mine = mine("13800000001");
        whenTheServerFails("api/money_log", () -> click(mine.requireView().findViewById(R.id.cl_balance)));
        DialogFragment cash = await(mine, "ZYMyCashDialogFragment");
        pullUp(cash, "GET /api/money_log/");
        waitUntil(() -> rows(cash).size() == 10);
    }

    @Test
    public void aFailedPullUpInMyGoldAndMyCashIsRetriedOnTheSamePage() {
        MainActivity main = start("13800000001");
        click(main.findViewById(R.id.cl_mycoin));
        DialogFragment gold = await(main.tabs[0], "ZYMyGoldDialogFragment");
        waitUntil(() -> rows(gold).size() == 10);
        whenTheServerFails("api/gold_log", () -> pullUp(gold, "GET /api/gold_log/"));
        // After a failed pull-up, the next one fetches the same second page, giving 12 = 10 + 2;
        // no page is skipped.
        pullUp(gold, "GET /api/gold_log/");
        waitUntil(() -> rows(gold).size() == 12);

        Fragment mine = mine("13800000001");
        click(mine.requireView().findViewById(R.id.cl_balance));
        DialogFragment cash = await(mine, "ZYMyCashDialogFragment");
        waitUntil(() -> rows(cash).size() == 10);
        whenTheServerFails("api/money_log", () -> pullUp(cash, "GET /api/money_log/"));
        pullUp(cash, "GET /api/money_log/");
        waitUntil(() -> rows(cash).size() == 12);
    }

    @Test
    public void theHostSwitchesBetweenExchangeAndWithdrawWithItsHeader() {
        ZYWithdrawAndExchangeMoneyDialogFragment host = host(mine("13800000001"), R.id.tv_exchange_cash);
        assertEquals(0, host.mViewPager.getCurrentItem());
        assertTrue(texts(host.requireView()).toString(), texts(host.requireView()).containsAll(Arrays.asList("兑换现金", "25000", "兑换明细", "提现")));

        // The tab is found by its label inside the indicator and clicked like a user's tap; that
        // switches the pager to index 1.
        click(withText(host.magicIndicator, "提现"));
        assertEquals(1, host.mViewPager.getCurrentItem());
        assertTrue(texts(host.requireView()).toString(), texts(host.requireView()).containsAll(Arrays.asList("余额提现", "12.50", "提现明细")));
        click(host.tvRules);
        DialogFragment records = await(host, "ZYExchangeRecordDialogFragment");
        // The records dialog opened from the withdraw page gets type 1 in its arguments.
        assertEquals(1, records.requireArguments().getInt("type"));
    }

    @Test
    public void exchangingGoldTurnsItIntoCash() {
        Fragment mine = mine("13800000001");
        ZYWithdrawAndExchangeMoneyDialogFragment host = host(mine, R.id.tv_exchange_cash);
        ZYExchangeMoneyDialogFragment exchange = page(host, ZYExchangeMoneyDialogFragment.class);
        click(exchange.clContainer0);
        assertTrue(exchange.clContainer0.isSelected() && !exchange.clContainer1.isSelected());
        click(exchange.tvSubmit);

        waitForToast("兑换成功！");
        // Gold goes from 25000 to 15000, so the first option costs 10000 gold.
        waitForText(host, R.id.tv_num, "15000");
        click(host.titleView.findViewById(R.id.ztv_iv_back));
        assertEquals("15000", text(mine, R.id.tv_my_coin).getText().toString());
        // Cash goes from 12.50 to 13.50: 10000 gold gives 1.00, and the Mine tab shows both new
        // values after the host closes.
        assertEquals("13.50", text(mine, R.id.tv_my_change).getText().toString());
    }

    @Test
    public void exchangingMoreGoldThanOwnedIsRefused() {
        // The page opens on 100000 gold; 13800000001 has 25000.
        ZYWithdrawAndExchangeMoneyDialogFragment host = host(mine("13800000001"), R.id.tv_exchange_cash);
        ZYExchangeMoneyDialogFragment exchange = page(host, ZYExchangeMoneyDialogFragment.class);
        assertTrue(exchange.clContainer1.isSelected());
        click(exchange.tvSubmit);
        waitForToast("金币不足");
        // A refused exchange leaves the gold figure at 25000.
        assertEquals("25000", text(host, R.id.tv_num).getText().toString());

        // Under 10000 gold the button cannot be tapped at all.
        ZYWithdrawAndExchangeMoneyDialogFragment poor = host(mine("13800000002"), R.id.tv_exchange_cash);
        // 13800000002 is below the minimum, so the submit view is not clickable at all.
        assertFalse(page(poor, ZYExchangeMoneyDialogFragment.class).tvSubmit.isClickable());
    }

    @Test
    public void closingTheExchangeOrWithdrawPageBeforeTheServerAnswersDoesNotCrash() {
        Fragment mine = mine("13800000001");
        ZYWithdrawAndExchangeMoneyDialogFragment host = host(mine, R.id.tv_exchange_cash);
        ZYExchangeMoneyDialogFragment exchange = page(host, ZYExchangeMoneyDialogFragment.class);
        click(exchange.clContainer0);
        // The submit and the close happen while the stub holds its answers. The answers then
        // arrive after the page is gone, and the helper fails if that crashes the app.
        answersArriveAfter(() -> {
            click(exchange.tvSubmit);
            click(host.titleView.findViewById(R.id.ztv_iv_back));
        });

        ZYWithdrawAndExchangeMoneyDialogFragment again = host(mine, R.id.tv_withdraw);
        ZYWithdrawDialogFragment withdraw = page(again, ZYWithdrawDialogFragment.class);
        click(withdraw.tvNum0);
        answersArriveAfter(() -> {
            click(withdraw.tvSubmit);
            click(again.titleView.findViewById(R.id.ztv_iv_back));
        });
    }

    @Test
    public void withdrawingSendsTheAmountToTheAlipayAccount() {
        Fragment mine = mine("13800000001");
        ZYWithdrawAndExchangeMoneyDialogFragment host = host(mine, R.id.tv_withdraw);
        ZYWithdrawDialogFragment withdraw = page(host, ZYWithdrawDialogFragment.class);
        // The account shown is the one the stub holds for 13800000001.
        assertEquals("xiaoming@example.com", withdraw.tvAccount.getText().toString());
        click(withdraw.tvNum0);
        click(withdraw.tvSubmit);

        waitForToast("提现成功！");
        // The balance goes from 12.50 to 2.50, so the first withdraw option is 10.00, which
        // matches the record's amount.
        waitForText(host, R.id.tv_num, "2.50");
        click(host.tvRules);
        DialogFragment records = await(host, "ZYExchangeRecordDialogFragment");
        passTime();
        // the list shows "暂无记录" until the records come
        waitUntil(() -> rows(records).size() == 1 && !rows(records).get(0).contains("暂无记录"));
        assertTrue(rows(records).toString(), rows(records).get(0).containsAll(Arrays.asList("提现", "10.00元", "提现成功")));
    }

    @Test
    public void withdrawingMoreThanTheBalanceIsRefused() {
        // The page opens on 20 yuan; 13800000001 has 12.50.
        ZYWithdrawAndExchangeMoneyDialogFragment host = host(mine("13800000001"), R.id.tv_withdraw);
        ZYWithdrawDialogFragment withdraw = page(host, ZYWithdrawDialogFragment.class);
        assertTrue(withdraw.tvNum1.isSelected());
        click(withdraw.tvSubmit);
        waitForToast("余额不足");

        // Under 10 yuan the button cannot be tapped at all.
        ZYWithdrawAndExchangeMoneyDialogFragment poor = host(mine("13800000002"), R.id.tv_withdraw);
        assertFalse(page(poor, ZYWithdrawDialogFragment.class).tvSubmit.isClickable());
    }

    @Test
    public void withoutAnAlipayAccountTheWithdrawalIsRefusedUntilOneIsAdded() {
        ZYWithdrawAndExchangeMoneyDialogFragment host = host(mine("13800000003"), R.id.tv_withdraw);
        ZYWithdrawDialogFragment withdraw = page(host, ZYWithdrawDialogFragment.class);
        // 13800000003 has no account, so the placeholder text is shown where the account would be.
        assertEquals("请绑定支付宝账号", withdraw.tvAccount.getText().toString());
        click(withdraw.tvNum0);
        click(withdraw.tvSubmit);
        waitForToast("请先绑定支付宝账号");

        click(withdraw.llAccount);
        DialogFragment add = await(withdraw, "ZYAddAlipayAccountDialogfragment");
        ((EditText) add.requireView().findViewById(R.id.et_alipay_account)).setText("xiaogang@example.com");
        click(add.requireView().findViewById(R.id.tv_submit));
        waitUntil(() -> "xiaogang@example.com".equals(withdraw.tvAccount.getText().toString()));
        // Submitting the new account closes the add dialog and shows the account on the withdraw
        // page.
        assertFalse(add.isAdded());

        click(withdraw.tvSubmit);
        waitForToast("提现成功！");
        // With an account bound, the same 10.00 withdrawal goes through and leaves 0.00, so this
        // user held exactly 10.00.
        waitForText(host, R.id.tv_num, "0.00");
    }

    @Test
    public void exchangeRecordsListTheGoldExchangesPageByPage() {
        ZYWithdrawAndExchangeMoneyDialogFragment host = host(mine("13800000001"), R.id.tv_exchange_cash);
        click(page(host, ZYExchangeMoneyDialogFragment.class).tvRecord);
        DialogFragment records = await(host, "ZYExchangeRecordDialogFragment");
        passTime();

        // The first page of the money log holds 8 exchanges among its 10 entries; the second 3.
        waitUntil(() -> rows(records).size() == 8);
        assertTrue(rows(records).get(0).containsAll(Arrays.asList("兑换", "1.00元", "兑换成功")));
        assertEquals("兑换记录", ((ZssTitleView) records.requireView().findViewById(R.id.ztv_title_view)).tvTitle.getText().toString());
        pullUp(records, "GET /api/money_log/");
        // 11 = 8 + the 3 exchanges on the second page; the end of the log then shows the no-more
        // toast.
        waitUntil(() -> rows(records).size() == 11);
        assertTrue(rows(records).get(10).containsAll(Arrays.asList("兑换", "1.00元")));
        waitForToast("没有更多了哦~");
    }
}
