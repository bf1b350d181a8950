package cn.com.syderix.resources;

import com.zhenbaoshijie.R;

/**
 * Styleable arrays of the app's custom views (res/values/attrs.xml), in the index order the views
 * read.
 */
public final class Styleables {
    public static final int[] InputItem = R.styleable.InputItem;
    public static final int[] AuctionItem = R.styleable.AuctionItem;
    public static final int[] NormalItem = R.styleable.NormalItem;
    public static final int[] LoadingPBView = R.styleable.LoadingPBView;

    private Styleables() {
    }
}
