/*
 * Two static helpers give header and footer rows the full width. setFullSpan does it through the
 * view's own staggered-grid layout params. setupGridLayout installs a span-size lookup that asks
 * WrapperAdapter which positions are header or footer.
 */
package ptr.ptrview.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * 让头部和尾部在网格/瀑布流布局中占满一整行
 */
public class LayoutHelper {

    /**
     * 瀑布流：给视图设置整行的 StaggeredGridLayoutManager.LayoutParams，原有的宽高保留
     */
    public static void setFullSpan(View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        StaggeredGridLayoutManager.LayoutParams params;
        // Existing staggered params are changed in place. Other params are copied into new
        // staggered params, so their width and height carry over.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            params = (StaggeredGridLayoutManager.LayoutParams) lp;
        } else if (lp != null) {
            params = new StaggeredGridLayoutManager.LayoutParams(lp);
        } else {
            // With no params at all, the view gets match-parent width and wrap-content height.
            params = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.setFullSpan(true);
        view.setLayoutParams(params);
    }

    /**
     * 网格：头部和尾部占 spanCount 格，其他每项占 1 格
     */
    public static void setupGridLayout(final WrapperAdapter adapter, RecyclerView.LayoutManager layout) {
        // Any manager that is not a GridLayoutManager, null included, is left untouched.
        if (!(layout instanceof GridLayoutManager)) {
            return;
        }
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) layout;
        // The lookup keeps a reference to this adapter and this manager, so it must be installed
        // again after either is replaced.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: with spanCount 3, the header at position 0 takes 3 spans, so each row
                // below it holds three inner items.
                return adapter.isHeaderOrFooter(position) ? gridLayoutManager.getSpanCount() : 1;
            }
        });
    }
}
