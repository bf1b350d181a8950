package cn.com.syderix.res;

import com.zhenbaoshijie.R;

/**
 * Styleable arrays of the app's custom views (res/values/attrs.xml), in the index order the views
 * read.
 */
public final class Styleables {
    public static final int[] AddPhoto = R.styleable.AddPhoto;
    public static final int[] AuctionItem = R.styleable.AuctionItem;

    private Styleables() {
    }
}
