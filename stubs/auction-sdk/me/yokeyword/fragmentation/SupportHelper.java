// Stand-in for Fragmentation 1.x's SupportHelper: only the members this app calls.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

/**
 * Soft keyboard helpers and the lookup of the fragment that gets the back key first.
 */
public class SupportHelper {

    private SupportHelper() {
    }

    /** Shows the soft keyboard for view (it takes the focus). */
    static void showSoftInput(final View view) {
        if (view == null || view.getContext() == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        view.requestFocus();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            }
        }, 200);
    }

    /** Hides the soft keyboard shown for the window that view is in. */
    public static void hideSoftInput(View view) {
        if (view == null || view.getContext() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    static void hideSoftInput(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            hideSoftInput(activity.getWindow().getDecorView());
        }
    }

    /**
     * The SupportFragment on top that the user sees (resumed, not hidden, visible page), searched
     * from the last added; its own visible child wins over it.
     */
    static SupportFragment getActiveFragment(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && fragment.isResumed()
                    && !fragment.isHidden() && fragment.getUserVisibleHint()) {
                SupportFragment child = getActiveFragment(fragment.getChildFragmentManager());
                return child != null ? child : (SupportFragment) fragment;
            }
        }
        return null;
    }
}
