package com.draralio.sdk.ui.comment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Adds and removes the comment layers, each under its class's simple name as tag.
 */
public final class FragmentUtil {

    private FragmentUtil() {
    }

    /**
     * Removes the fragment with this tag; false when there is none.
     */
    public static boolean remove(FragmentManager fragmentManager, String tag) {
        if (fragmentManager == null) {
            return false;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            return false;
        }
        fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        return true;
    }

    public static void replace(int containerId, FragmentManager fragmentManager, Fragment fragment) {
        fragmentManager.beginTransaction()
                .replace(containerId, fragment, fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * Puts the fragment on top of what the container already shows (a layer above the list).
     */
    public static void add(int containerId, FragmentManager fragmentManager, Fragment fragment) {
        fragmentManager.beginTransaction()
                .add(containerId, fragment, fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }
}
