/*
 * ViewPager whose swipe paging is off until setScanScroll(true) is called; while off, it neither
 * handles nor intercepts touches, so they reach the page contents instead.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class IndexViewPager extends ViewPager {
    /**
     * Starts false, so a new pager ignores swipes.
     */
    private boolean scrollEnabled = false;

    public IndexViewPager(Context context) {
        super(context);
    }

    public IndexViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setScanScroll(boolean isCanScroll) {
        this.scrollEnabled = isCanScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return this.scrollEnabled ? super.onTouchEvent(motionEvent) : false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return this.scrollEnabled ? super.onInterceptTouchEvent(motionEvent) : false;
    }
}
