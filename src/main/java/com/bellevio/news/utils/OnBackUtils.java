package com.bellevio.news.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Hands Back to the visible fragments of an activity (or of a fragment's children) that implement
 * OnBackClickListener, the top one first.
 */
public class OnBackUtils {

    /**
     * @return true when a fragment consumed Back
     */
    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    public static boolean handleBackPress(Fragment fragment) {
        return handleBackPress(fragment.getChildFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment.isVisible() && fragment instanceof OnBackClickListener
                    && ((OnBackClickListener) fragment).onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    public interface OnBackClickListener {
        /**
         * @return true when Back was consumed
         */
        boolean onBackPressed();
    }
}
