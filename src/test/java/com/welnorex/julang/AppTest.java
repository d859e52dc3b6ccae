package com.welnorex.julang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.welnorex.zss.config.ZssConfig;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * Base of the app's tests: the server replacement runs on this machine and the app's setting
 * points at it; helpers start activities the way the app starts them and wait for answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    public static final StubServer SERVER = StubServer.shared();

    /** Starts the server replacement before the first test's application, which talks to it at start. */
    @BeforeClass
    public static void startServer() {
        SERVER.baseUrl();
    }

    @Before
    public void resetState() {
        SERVER.reset();
        ZssConfig.TOKEN = "";
        ZssConfig.APP_STATUS_NEEDS_UPDATE = false;
        sdkGuest();
        // the video SDK's ad placements are fetched anew by each test's app
        com.draralio.sdk.ui.ad.entity.AdConfig.mInstance = null;
    }

    /** The video SDK's community user (YLUser, logged in by a test) is a guest again; the SDK has no logout. */
    private static void sdkGuest() {
        try {
            for (String name : new String[] {"mUserHash", "mPhone"}) {
                java.lang.reflect.Field field = com.draralio.sdk.user.YLUser.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(com.draralio.sdk.user.YLUser.getInstance(), null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the steps while the server holds back its answers, as a slow network would, then lets
     * them arrive; fails if one crashes the app (rx hands such a crash to the main thread's
     * uncaught-exception handler).
     */
    public static void answersArriveAfter(Runnable steps) {
        SERVER.holdingAnswers(steps);
        List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            long end = System.currentTimeMillis() + 1000;
            waitUntil(() -> !crashes.isEmpty() || System.currentTimeMillis() > end);
        } finally {
            main.setUncaughtExceptionHandler(handler);
        }
        if (!crashes.isEmpty()) {
            throw new AssertionError("the app crashed", crashes.get(0));
        }
    }

    /** Starts the app from the launcher, as the home screen does. */
    public static <T extends Activity> T startFromLauncher() {
        Context context = RuntimeEnvironment.getApplication();
        return launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts the app from the launcher with the user's token stored, as a login stores it: the main screen. */
    public static MainActivity startAs(String mobile) {
        ZssConfig.getAppConfig(RuntimeEnvironment.getApplication()).set("user.token", "JWT " + SERVER.login(mobile));
        return awaitNext(startFromLauncher());
    }

    /** Starts the activity an Intent names, as Android would, and waits for it to settle. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity the given one started, launched; fails when it started none. */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return launch(intent);
    }

    /** Waits until the activity starts another one, and launches that. */
    public static <T extends Activity> T awaitNext(Activity from) {
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return launch(started[0]);
    }

    /** The screen as the system makes it anew when the phone is turned. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T turn(T screen) {
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (a.getClass() == screen.getClass() && a != screen) {
                return (T) a;
            }
        }
        throw new AssertionError(screen.getClass().getSimpleName() + " was not made anew");
    }

    public static DialogFragment dialog(FragmentActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment instanceof DialogFragment ? (DialogFragment) fragment : null;
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a user sees on a view tree, in order. */
    /** The view of a shown dialog that displays this text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
