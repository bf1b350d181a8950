// Stand-in for ConvenientBanner 2.1's CBViewHolderCreator: only the members this app calls.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/**
 * Tells the banner which layout a page uses and makes the Holder around the inflated page.
 */
public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
