/*
 * Both touch methods return false, so the pager never takes a gesture for itself and swiping never
 * changes pages. Children still receive their touches.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能手指滑动的 ViewPager（分步页面），只能由代码 setCurrentItem 翻页；触摸照常交给子控件
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without this, a drag on an area no child handles could still reach ViewPager's own
        // paging.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
