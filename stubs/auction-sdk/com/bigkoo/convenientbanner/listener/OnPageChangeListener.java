// Stand-in for ConvenientBanner 2.1's OnPageChangeListener: only the members this app calls.
package com.bigkoo.convenientbanner.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Scroll events of the banner's RecyclerView, plus the index (in the page data) of the page that
 * settled in view.
 */
public interface OnPageChangeListener {
    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int index);
}
