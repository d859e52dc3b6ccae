/*
 * Opens the news SDK's share sheet in a Robolectric activity and waits for its list to fill. It
 * then checks the texts shown, taps the only item, and expects the listener to receive that item's
 * number and the sheet to close.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.fragment.app.FragmentActivity;

import com.wellatro.newssdk.NewsFeedsSDK;
import com.welnorex.julang.AppTest;
import com.welnorex.zss.config.ZssConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The news SDK's share sheet: it shows its items, and a tap reaches the listener and closes it. */
public class ShareFragmentTest extends AppTest {

    @Test
    public void theSheetShowsItsItemAndATapReachesTheListener() {
        // The SDK is initialised with the app id before the sheet is shown.
        NewsFeedsSDK.init(RuntimeEnvironment.getApplication(), ZssConfig.WellaTroAPP_ID);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareFragment sheet = new ShareFragment();
        List<Integer> chosen = new ArrayList<>();
        sheet.listener = chosen::add;
        sheet.show(host.getSupportFragmentManager(), null);
        // The list fills after show returns, so the test polls until it holds exactly one child.
        waitUntil(() -> sheet.shareList != null && sheet.shareList.getChildCount() == 1);
        assertEquals(sheet, dialog(host, "ShareFragment"));
        // The sheet's visible texts, in order, are the one item's label and the cancel text.
        assertEquals(Arrays.asList("刷新", "取消"), texts(sheet.getView()));

        click(sheet.shareList.getChildAt(0));
        // The tap hands the item's number, 1, to the listener, and the listener is called once.
        assertEquals(Arrays.asList(1), chosen);
        // Dismissal is also not immediate, so the test polls until the dialog is gone before
        // checking showing.
        waitUntil(() -> dialog(host, "ShareFragment") == null);
        assertFalse(sheet.showing);
    }
}
