/*
 * Makes a ViewPager wrap around by putting each adapter inside a LoopPagerAdapter and translating
 * between the inner positions the base pager uses and the real positions callers see. An internal
 * listener, registered in each constructor, watches scrolling; when the pager rests on the first
 * or last inner page, it jumps without animation to the inner page for the same real position. It
 * reports real positions to the one external listener set through setOnPageChangeListener.
 * setAdapter must run before setCurrentItem, which needs the wrapper.
 */
package cn.com.syderix.views.widgets.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import cn.com.syderix.views.widgets.banner.adapter.LoopPagerAdapter;

public class LoopViewPager extends ViewPager {
    private static final boolean DEBUG = false;

    ViewPager.OnPageChangeListener externalListener;
    private LoopPagerAdapter loopAdapter;

    /**
     * Kept so a flag set before setAdapter also reaches the wrapper created later.
     */
    private boolean boundaryCaching = false;
    private ViewPager.OnPageChangeListener internalListener = new ViewPager.OnPageChangeListener() {
        private float lastOffset = -1f;
        private float lastSelectedPage = -1;

        @Override
        public void onPageSelected(int position) {
            int newPosition = loopAdapter.toRealPosition(position);
            // Reports a selection only when the real position changes, so the silent jump from an
            // end page to the same real page is not reported again.
            if (lastSelectedPage != newPosition) {
                lastSelectedPage = newPosition;
                if (externalListener != null) {
                    externalListener.onPageSelected(newPosition);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // implementing loop
            if (loopAdapter != null) {
                int realPosition = loopAdapter.toRealPosition(position);
                // Jumps only when two consecutive callbacks had zero offset on an outermost inner
                // page, meaning the scroll has settled there.
                if (positionOffset == 0f && lastOffset == 0f && (position == 0 || position == loopAdapter.getCount() - 1)) { // going to other end
                    setCurrentItem(realPosition, false);
                }
                position = realPosition;
            }

            lastOffset = positionOffset;

            // callback listener
            if (externalListener != null) {
                if (position != loopAdapter.getRealCount() - 1) {
                    externalListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                } else {
                    // On the last real page the offset is not passed on: past halfway it reports
                    // page 0. For example, with 3 real pages and offset 0.7 the listener gets (0,
                    // 0, 0), otherwise it gets (2, 0, 0).
                    if (positionOffset > .5) {
                        externalListener.onPageScrolled(0, 0, 0);
                    } else {
                        externalListener.onPageScrolled(position, 0, 0);
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (loopAdapter != null) {
                int position = LoopViewPager.super.getCurrentItem();
                int realPosition = loopAdapter.toRealPosition(position);

                if (state == ViewPager.SCROLL_STATE_IDLE && (position == 0 || position == loopAdapter.getCount() - 1)) { // at ends
                    setCurrentItem(realPosition, false);
                }
            }

            if (externalListener != null) externalListener.onPageScrollStateChanged(state);
        }
    };

    public LoopViewPager(Context context) {
        super(context);
        registerInternalListener();
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerInternalListener();
    }

    public static int previousIndex(int index, int loopListCount) {
        int p = index - 1;
        // Wraps below zero: index 0 with 5 items gives 4, and index 3 gives 2.
        return p < 0 ? p + loopListCount : p % loopListCount;
    }

    public void setBoundaryCaching(boolean flag) {
        boundaryCaching = flag;
        if (loopAdapter != null) {
            loopAdapter.setBoundaryCaching(flag);
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        loopAdapter = new LoopPagerAdapter(adapter);
        loopAdapter.setBoundaryCaching(boundaryCaching);
        super.setAdapter(loopAdapter);
        setCurrentItem(0, false);
    }

    @Override
    public PagerAdapter getAdapter() {
        // Returns the caller's adapter, not the looping wrapper.
        return loopAdapter != null ? loopAdapter.getRealAdapter() : loopAdapter;
    }

    @Override
    public int getCurrentItem() {
        return loopAdapter != null ? loopAdapter.toRealPosition(super.getCurrentItem()) : 0;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        item = loopAdapter.toInnerPosition(item);
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // Compares real positions and scrolls smoothly only when they differ.
        if (getCurrentItem() != item) {
            setCurrentItem(item, true);
        }
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        externalListener = listener;
    }

    private void registerInternalListener() {
        super.setOnPageChangeListener(internalListener);
    }
}
