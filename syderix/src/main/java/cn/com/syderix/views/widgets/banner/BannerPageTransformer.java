/*
 * Scales pages vertically by their distance from the centre: the centred page keeps full height
 * and side pages shrink down to 90%.
 */
package cn.com.syderix.views.widgets.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 首页轮播的翻页效果：居中的页原大小，两侧的页按离中心的距离缩小到 90% 高度。
 */
public class BannerPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        // A position of 0.5 gives 0.95, and any |position| of 1 or more is clamped to 0.9.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleY(scale);
    }
}
