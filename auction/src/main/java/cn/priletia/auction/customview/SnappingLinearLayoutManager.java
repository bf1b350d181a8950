/*
 * A linear layout manager whose smooth scroll to a position ends with that item's start edge
 * aligned to the start of the list, rather than with the smallest scroll that brings it into view.
 * smoothScrollToPosition builds a fresh TopSnappedSmoothScroller for each request, and that
 * scroller takes its direction from this manager.
 */
package cn.priletia.auction.customview;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SnappingLinearLayoutManager extends LinearLayoutManager {

  public SnappingLinearLayoutManager(Context context) {
    super(context);
  }

  public SnappingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
  }

  public SnappingLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }


  @Override public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
      int position) {
    RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
    smoothScroller.setTargetPosition(position);
    startSmoothScroll(smoothScroller);
  }

  private class TopSnappedSmoothScroller extends LinearSmoothScroller {
    public TopSnappedSmoothScroller(Context context) {
      super(context);
    }

    @Override public PointF computeScrollVectorForPosition(int targetPosition) {
      // Delegates to the enclosing manager, which works out the direction toward the target from
      // its current layout and orientation.
      return SnappingLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
    }

    @Override protected int getVerticalSnapPreference() {
      // When scrolling vertically, SNAP_TO_START aligns the target child's top with the list's
      // top.
      return SNAP_TO_START;
    }
  }
}
