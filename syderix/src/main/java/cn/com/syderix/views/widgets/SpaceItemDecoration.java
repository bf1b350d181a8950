/*
 * Adds spacing only between neighbouring items. getItemOffsets first clears the rect, then gives
 * no spacing to tagged header and footer views or to views without an adapter position. It then
 * branches on the layout manager. Both kinds of grid go through setGridOffsets, which splits the
 * horizontal gap across columns and adds a top gap from the second row on. A horizontal linear
 * list adds a left gap before every item except the first. Any other layout gets a top gap before
 * every item except the first.
 */
package cn.com.syderix.views.widgets;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 列表项之间的间距（像素），只加在相邻项之间，不加在列表外沿。
 * horizontalSpace 是左右相邻两项的间距，verticalSpace 是上下相邻两行的间距；
 * 单参数构造两者相同。下拉刷新列表里标记为 TAG_INVALID_DECORATION 的头部和尾部不加间距。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Compared against the view's tag with equals, so a view is skipped only if its tag is exactly
     * this string.
     */
    private static final String TAG_INVALID_DECORATION = "RecyclerViewConstants.TAG_INVALID_DECORATION";

    private final int horizontalSpace;
    private final int verticalSpace;

    public SpaceItemDecoration(int space) {
        this(space, space);
    }

    public SpaceItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Starting from zero means every early return below leaves the item with no spacing.
        outRect.set(0, 0, 0, 0);
        if (TAG_INVALID_DECORATION.equals(view.getTag())) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        // A view that currently has no adapter position gets no spacing.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int spanCount = grid.getSpanCount();
            int column = lookup.getSpanIndex(position, spanCount);
            // The span group index is the row number; row 0 gets no top gap.
            int row = lookup.getSpanGroupIndex(position, spanCount);
            int span = lookup.getSpanSize(position);
            setGridOffsets(outRect, column, span, spanCount, row > 0);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams lp =
                    (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            // A full-span item is treated as starting at column 0 and covering every column.
            int span = lp.isFullSpan() ? spanCount : 1;
            int column = lp.isFullSpan() ? 0 : lp.getSpanIndex();
            // Here the first row is taken to be the first spanCount adapter positions; only those
            // skip the top gap.
            setGridOffsets(outRect, column, span, spanCount, position >= spanCount);
        } else if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            // Only items after the first get a left gap, so the list's outer edges stay flush.
            if (position > 0) {
                outRect.left = horizontalSpace;
            }
        } else if (position > 0) {
            outRect.top = verticalSpace;
        }
    }

    /**
     * 每列分到的左右间距之和相同，列宽就一样：第 column 列左边 column*h/n，右边 h-(column+span)*h/n
     */
    private void setGridOffsets(Rect outRect, int column, int span, int spanCount, boolean notFirstRow) {
        // Example with h=30 and n=3: column 0 gets 0 on the left and 20 on the right, column 1
        // gets 10 and 10, column 2 gets 20 and 0. Each column loses 20, and neighbours add up to a
        // gap of 30. Integer division truncates when h is not a multiple of n.
        outRect.left = column * horizontalSpace / spanCount;
        outRect.right = horizontalSpace - (column + span) * horizontalSpace / spanCount;
        if (notFirstRow) {
            outRect.top = verticalSpace;
        }
    }
}
