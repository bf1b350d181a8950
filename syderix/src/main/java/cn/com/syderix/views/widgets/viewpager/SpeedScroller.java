/*
 * Both startScroll overloads pass scrollDuration (1000 ms unless it is changed) to the
 * five-argument Scroller call, so any duration the caller asks for is ignored; for example, a
 * request for a 200 ms scroll still takes 1000 ms.
 */
package cn.com.syderix.views.widgets.viewpager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 固定时长的 Scroller：ViewPager 翻页时不论距离多远都用 setScrollDuration 设置的时长
 */
public class SpeedScroller extends Scroller {

    private int scrollDuration = 1000;

    public SpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollDuration(int duration) {
        this.scrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
