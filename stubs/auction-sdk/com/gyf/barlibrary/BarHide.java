// Stand-in for ImmersionBar 2.3's BarHide: only the members this app calls.
package com.gyf.barlibrary;

/**
 * Which system bars ImmersionBar.hideBar hides.
 */
public enum BarHide {
    /** Hides the status bar and the navigation bar (they come back briefly on a swipe). */
    FLAG_HIDE_BAR,
    /** Shows both bars. */
    FLAG_SHOW_BAR
}
