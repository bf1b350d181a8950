/*
 * Single static lookup that tells which adapter position is first on screen, whatever manager lays
 * the list out.
 */
package ptr.ptrview.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class LayoutManagerUtils {

    /**
     * 第一个可见项的位置（GridLayoutManager 是 LinearLayoutManager 的子类；瀑布流取各列中最小的）。
     * 没有 LayoutManager、没有可见项或不认识的 LayoutManager 返回 RecyclerView.NO_POSITION。
     */
    public static int getVisibleItemPosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Passing null lets the manager allocate the array itself, with one entry per span.
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            int first = RecyclerView.NO_POSITION;
            for (int position : positions) {
                // Spans with no visible item report NO_POSITION and are skipped. Example: per-span
                // results {5, NO_POSITION, 3} give 3, and all NO_POSITION gives NO_POSITION.
                if (position != RecyclerView.NO_POSITION && (first == RecyclerView.NO_POSITION || position < first)) {
                    first = position;
                }
            }
            return first;
        }
        return RecyclerView.NO_POSITION;
    }
}
