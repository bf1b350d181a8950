// Stand-in for ConvenientBanner 2.1's OnItemClickListener: only the members this app calls.
package com.bigkoo.convenientbanner.listener;

/**
 * Tap on a banner page; position is the index in the page data.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
