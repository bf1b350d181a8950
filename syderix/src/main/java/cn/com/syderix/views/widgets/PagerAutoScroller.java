/*
 * A Scroller with a fixed duration. attachTo puts it into a ViewPager's private mScroller field
 * through reflection. After that, every scroll the pager starts uses mScrollDuration, whatever
 * duration the pager asks for.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 给分步页面（注册、绑定手机）用的 Scroller：attachTo 后 ViewPager 每次程序翻页都按设定的时长滚动。
 */
public class PagerAutoScroller extends Scroller {

    /**
     * The duration in milliseconds; a change applies to the next scroll the pager starts.
     */
    private int mScrollDuration = 250;

    public PagerAutoScroller(Context context) {
        super(context, new DecelerateInterpolator());
    }

    public void setScrollDuration(int duration) {
        mScrollDuration = duration;
    }

    public void setDuration(int duration) {
        setScrollDuration(duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is ignored here, which is how the fixed duration is enforced.
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    /**
     * 替换 ViewPager 内部的 mScroller；取不到该字段时 ViewPager 保持自己的滚动时长。
     */
    public void attachTo(ViewPager viewPager) {
        try {
            // The lookup is by field name, so if it fails, the catch below leaves the pager
            // exactly as it was.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, this);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // keep the pager's own scroller
        }
    }
}
