/*
 * A LinearLayoutManager that, each time it is attached, adds a spacing decoration and a
 * PagerSnapHelper to its RecyclerView, so one page shows at a time and a fling settles on the
 * nearest page. getCurrentPosition asks the snap helper which view it would settle on.
 */
package cn.com.syderix.views.widgets.banner.layoutmanager;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 轮播用的 LayoutManager：一屏一张，滑动后停在最近的一张上，张与张之间留 itemSpace 像素。
 */
public class BannerLayoutManager extends LinearLayoutManager {

    private final int mItemSpace;
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private final RecyclerView.ItemDecoration mSpaceDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Half the gap goes on each side, so two neighbours add up to the full gap. An odd
            // value truncates, e.g. 9 gives 4 per side and 8 in total.
            int half = mItemSpace / 2;
            if (getOrientation() == HORIZONTAL) {
                outRect.set(half, 0, half, 0);
            } else {
                outRect.set(0, half, 0, half);
            }
        }
    };

    public BannerLayoutManager(int orientation, int itemSpace) {
        super(null, orientation, false);
        mItemSpace = itemSpace;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Removing before adding keeps a repeated attach from stacking the decoration twice.
        view.removeItemDecoration(mSpaceDecoration);
        view.addItemDecoration(mSpaceDecoration);
        mSnapHelper.attachToRecyclerView(view);
    }

    /**
     * 当前停留的那一张的位置（adapter 位置）。
     */
    public int getCurrentPosition() {
        View snapView = mSnapHelper.findSnapView(this);
        // Falls back to the first visible item when the snap helper finds no view.
        return snapView != null ? getPosition(snapView) : findFirstVisibleItemPosition();
    }
}
