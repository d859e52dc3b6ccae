/*
 * Runs inside a Robolectric test: it resolves the package's launch intent, launches that activity,
 * then follows the chain of started activities for at most five screens. For each screen it polls
 * the shadow activity for up to three seconds for an activity that screen started, then prints the
 * screen and launches that activity. The walk ends after the fifth screen or when a screen starts
 * nothing in time.
 */
package com.welnorex.julang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): launches the manifest's launcher activity against the server
 * replacement and prints each screen it reaches, with the texts it shows.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        System.out.println("[start] server replacement at " + SERVER.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = launch(launcher);
        for (int step = 0; step < 5 && screen != null; step++) {
            Intent started = null;
            long end = System.currentTimeMillis() + 3000;
            while (started == null && System.currentTimeMillis() < end) {
                // waitUntil with a condition that already holds serves as a single step between
                // polls, giving queued work the chance to start the next activity.
                waitUntil(() -> true);
                started = shadowOf(screen).getNextStartedActivity();
            }
            print(screen);
            // The screen is printed before the next one is launched, so the output follows the
            // order in which the screens were reached.
            screen = started == null ? null : launch(started);
        }
    }

    private static void print(Activity activity) {
        System.out.println("[screen] " + activity.getClass().getName());
        System.out.println("  texts: " + texts(activity.getWindow().getDecorView()));
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                // Only dialog fragments whose dialog currently exists are printed; getDialog is
                // null for one that has not created its dialog.
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                    System.out.println("[dialog] " + fragment.getClass().getName());
                    System.out.println("  texts: " + texts(((DialogFragment) fragment).getDialog().getWindow().getDecorView()));
                }
            }
        }
    }
}
