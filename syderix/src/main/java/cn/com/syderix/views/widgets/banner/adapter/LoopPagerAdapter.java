/*
 * Wraps a PagerAdapter and adds one extra page at each end, so the count is the real count plus 2.
 * toRealPosition maps inner positions to real ones, and most other PagerAdapter calls are passed
 * straight to the wrapped adapter. When boundary caching is on, destroyItem keeps the pages at
 * inner positions 1 and realCount instead of destroying them. instantiateItem hands such a page
 * back once, and notifyDataSetChanged drops the cache.
 */
package cn.com.syderix.views.widgets.banner.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * LoopViewPager 用的循环包装：在真实页前后各加一页（最后一页、第一页的副本），
 * 内部位置 0 和 count-1 滑到后由 LoopViewPager 跳回对应的真实页。真实位置 = 内部位置 - 1（取模）。
 * 开启边界缓存后，两端真实页被销毁时先留着，下次再用到同一内部位置时直接复用。
 */
public class LoopPagerAdapter extends PagerAdapter {

    private final PagerAdapter mAdapter;
    /**
     * The key is the inner position, and each value is the object the wrapped adapter created for
     * it.
     */
    private SparseArray<Object> mBoundaryPages = new SparseArray<>();
    private boolean mBoundaryCaching;

    public LoopPagerAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
    }

    public void setBoundaryCaching(boolean flag) {
        mBoundaryCaching = flag;
    }

    public PagerAdapter getRealAdapter() {
        return mAdapter;
    }

    public int getRealCount() {
        return mAdapter.getCount();
    }

    public int toRealPosition(int position) {
        int realCount = getRealCount();
        // An empty wrapped adapter maps everything to 0 so the modulo below never divides by zero.
        // getCount is still 2 in that case.
        if (realCount == 0) {
            return 0;
        }
        // With realCount 3: inner 0 gives -1, corrected to 2 (the last page); inner 4 gives 0 (the
        // first page); inner 2 gives 1.
        int realPosition = (position - 1) % realCount;
        return realPosition < 0 ? realPosition + realCount : realPosition;
    }

    public int toInnerPosition(int realPosition) {
        return realPosition + 1;
    }

    @Override
    public int getCount() {
        return getRealCount() + 2;
    }

    @Override
    public void notifyDataSetChanged() {
        // A new map replaces the old one, so pages cached for the old data are never returned.
        mBoundaryPages = new SparseArray<>();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return mAdapter.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mBoundaryCaching) {
            Object cached = mBoundaryPages.get(position);
            if (cached != null) {
                // Removed on use so the same cached object is never handed out twice.
                mBoundaryPages.remove(position);
                return cached;
            }
        }
        return mAdapter.instantiateItem(container, toRealPosition(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Inner positions 1 and realCount are the first and last real pages, the ones the end
        // copies at 0 and realCount+1 duplicate.
        boolean boundary = position == 1 || position == getRealCount();
        if (mBoundaryCaching && boundary) {
            mBoundaryPages.put(position, object);
        } else {
            mAdapter.destroyItem(container, toRealPosition(position), object);
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {
        mAdapter.startUpdate(container);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        mAdapter.finishUpdate(container);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return mAdapter.isViewFromObject(view, object);
    }

    @Override
    public Parcelable saveState() {
        return mAdapter.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        mAdapter.restoreState(state, loader);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mAdapter.setPrimaryItem(container, position, object);
    }
}
