package cn.com.syderix;

import com.zhenbaoshijie.R;

/**
 * Styleable arrays of the app's custom views; the attribute order of each array is the index
 * order its view reads (res/values/attrs.xml).
 */
public final class AppResources {

    private AppResources() {
    }

    public static final class Styleables {
        public static final int[] AuctionItem = R.styleable.AuctionItem;
        public static final int[] HasCount = R.styleable.HasCount;
        public static final int[] HomeTitle = R.styleable.HomeTitle;
    }
}
