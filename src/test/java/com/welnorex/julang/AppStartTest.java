/*
 * Starts the app from the launcher against StubServer and follows the three ways the start screen
 * can go. With the default answer, it checks for an update and opens phone login. With the stub's
 * update answer switched, it stops at ZYUpdateDialogFragment. With a 500 on api/app, it shows a
 * toast and starts nothing.
 */
package com.welnorex.julang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welnorex.julang.ui.activity.AppStartActivity;
import com.welnorex.julang.ui.activity.TelLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The start: the launcher checks for an update, then opens phone login or stops at the update dialog. */
public class AppStartTest extends AppTest {

    @Test
    public void withoutTokenTheLauncherChecksForUpdateAndOpensPhoneLogin() {
        AppStartActivity start = startFromLauncher();
        TelLoginActivity login = awaitNext(start);
        // The request is looked for only after the login screen has opened, so the update check
        // was sent before it.
        assertTrue(SERVER.requests().contains("GET /api/app/"));
        // The login screen is recognised by its visible button text, not by its class alone.
        assertTrue(texts(login.getWindow().getDecorView()).contains("获取验证码"));
    }

    @Test
    public void aNeededUpdateShowsTheDialogAndGoesNoFurther() {
        SERVER.setUpdate(true, true);
        AppStartActivity start = startFromLauncher();
        waitUntil(() -> dialog(start, "ZYUpdateDialogFragment") != null);
        assertNotNull(dialog(start, "ZYUpdateDialogFragment").getDialog());
        // A condition that is already true still idles the main looper once more, so anything
        // queued after the dialog gets the chance to start an activity before the null check.
        waitUntil(() -> true);
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void aFailedUpdateCheckSaysSoAndStaysOnTheStartScreen() {
        SERVER.failNext("api/app", 500);
        AppStartActivity start = startFromLauncher();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("服务器繁忙，请稍后再试！", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(start).getNextStartedActivity();
        // A failed check must not move past the start screen.
        assertNull(next);
    }
}
