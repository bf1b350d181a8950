/*
 * A ViewPager whose page-switch animation duration can be changed. setScrollDuration stores the
 * value and, through reflection, swaps ViewPager's private mScroller for a SpeedScroller with a
 * decelerating interpolator. The constructors do not install that scroller, so applyScrollDuration
 * or setScrollDuration must be called before it takes effect. Touch interception also swallows
 * IllegalArgumentException.
 */
package cn.com.syderix.views.widgets.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import java.lang.reflect.Field;

/**
 * 可设置滚动时长的ViewPager
 */
public class ScrollerViewPager extends ViewPager {

    private static final String TAG = ScrollerViewPager.class
            .getSimpleName();
    /**
     * Re-applied by applyScrollDuration; it is 1000 until setScrollDuration changes it.
     */
    private int scrollDuration = 1000;

    public ScrollerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollerViewPager(Context context) {
        super(context);
    }

    public void applyScrollDuration() {
        setScrollDuration(scrollDuration);
    }

    public void setScrollDuration(int duration) {
        this.scrollDuration = duration;
        setScrollSpeedUsingRefection(duration);
    }

    // 通过反射替换ViewPager内部的mScroller
    private void setScrollSpeedUsingRefection(int duration) {
        Field scrollField;
        try {
            // Looked up on ViewPager.class, not getClass(), because the field is declared there
            // and getDeclaredField does not search superclasses; if the field is missing, the
            // catch keeps the stock scroller.
            scrollField = ViewPager.class.getDeclaredField("mScroller");
            scrollField.setAccessible(true);

            SpeedScroller scroller = new SpeedScroller(getContext(),
                    new DecelerateInterpolator(1.5f));
            scroller.setScrollDuration(duration);

            scrollField.set(this, scroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Stays false when the superclass throws, so the pager does not take over that gesture.
        boolean b = false;
        try {
            b = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException exception) {
            Log.e(TAG, "onInterceptTouchEvent in IllegalArgumentException");
        }
        return b;
    }
}
