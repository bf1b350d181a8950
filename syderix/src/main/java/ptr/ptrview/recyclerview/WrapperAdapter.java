/*
 * Merges an optional header view, the inner adapter's items and an optional footer view into one
 * position space. The header is at 0, inner items are shifted by getHeaderCount(), and the footer
 * comes last. Inner change events reach the RecyclerView through innerObserver, which adds the
 * same offset. Replacing the header or footer notifies only its own position. Header and footer
 * rows use FixedViewHolder, which the bind and recycle methods recognize and keep away from the
 * inner adapter.
 */
package ptr.ptrview.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 包装列表的真正 Adapter，在前面加一个头部、后面加一个尾部（都可以没有）。
 * 内部 Adapter 的位置整体后移头部的个数，它的数据变化会按偏移转发出去。
 * 每换一个头部或尾部视图就换一个新的 viewType，所以旧视图的 ViewHolder 不会被复用到新视图上。
 */
public class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null: getInnerCount then reports 0, so positions map only to the header and footer.
     */
    private RecyclerView.Adapter innerAdapter;
    private View headerView;
    private View footerView;
    /**
     * headerType and footerType keep their last values after the view is cleared, which is why
     * isHeaderOrFooter and onCreateViewHolder also test the view for null.
     */
    private int headerType;
    private int footerType;
    /** 头部和尾部的 viewType 从 Integer.MIN_VALUE 往上分配，不会和内部 Adapter 的类型冲突 */
    private int nextSpecialType = Integer.MIN_VALUE;

    /**
     * Forwards each inner change with positions shifted by getHeaderCount(). Example: with a
     * header, an inner insert at 2 becomes an insert at 3. The footer's position needs no event of
     * its own, since it is derived from the counts.
     */
    private final RecyclerView.AdapterDataObserver innerObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // A single moved item maps one-to-one. A block move is reported as a full refresh
            // rather than as several single moves.
            if (itemCount == 1) {
                notifyItemMoved(fromPosition + getHeaderCount(), toPosition + getHeaderCount());
            } else {
                notifyDataSetChanged();
            }
        }
    };

    public void setInnerAdapter(RecyclerView.Adapter adapter) {
        // Setting the same adapter again does nothing, so the observer is never registered twice
        // on it.
        if (innerAdapter == adapter) {
            return;
        }
        // The old adapter is unregistered first, so its later changes no longer reach this
        // wrapper.
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(innerObserver);
        }
        innerAdapter = adapter;
        if (innerAdapter != null) {
            innerAdapter.registerAdapterDataObserver(innerObserver);
        }
        // Every inner position may change at once, so a full refresh is notified rather than
        // ranges.
        notifyDataSetChanged();
    }

    public void setHeaderView(View view) {
        if (headerView == view) {
            return;
        }
        View old = headerView;
        headerView = view;
        if (view != null) {
            // Types rise by one from Integer.MIN_VALUE on each non-null set, even when the same
            // slot is replaced.
            headerType = nextSpecialType++;
        }
        // headerView is already updated here. Adding a header is an insert at 0 that shifts every
        // other row down by one, removing one is a removal at 0, and a swap is a change at 0.
        if (old == null && view != null) {
            notifyItemInserted(0);
        } else if (old != null && view == null) {
            notifyItemRemoved(0);
        } else {
            notifyItemChanged(0);
        }
    }

    public void setFooterView(View view) {
        if (footerView == view) {
            return;
        }
        View old = footerView;
        footerView = view;
        if (view != null) {
            footerType = nextSpecialType++;
        }
        // Unaffected by the footer itself: with a header and 5 inner items the footer sits at 6.
        int position = getHeaderCount() + getInnerCount();
        if (old == null && view != null) {
            notifyItemInserted(position);
        } else if (old != null && view == null) {
            notifyItemRemoved(position);
        } else {
            notifyItemChanged(position);
        }
    }

    public View getFooterView() {
        return footerView;
    }

    /** 给 LayoutHelper 用：头部或尾部占满一整行 */
    boolean isHeaderOrFooter(int position) {
        // Decided by view type, and header or footer types match only while their views are set.
        // The grid span lookup relies on this.
        int type = getItemViewType(position);
        return (headerView != null && type == headerType) || (footerView != null && type == footerType);
    }

    private int getHeaderCount() {
        return headerView != null ? 1 : 0;
    }

    private int getInnerCount() {
        return innerAdapter != null ? innerAdapter.getItemCount() : 0;
    }

    @Override
    public int getItemCount() {
        // Example: a header, 5 inner items and a footer give 7. With neither view, the count
        // equals the inner adapter's.
        return getHeaderCount() + getInnerCount() + (footerView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return headerType;
        }
        // For positions below getItemCount, the only position past the inner range is the
        // footer's, which falls through to footerType.
        int innerPosition = position - getHeaderCount();
        if (innerPosition < getInnerCount()) {
            return innerAdapter.getItemViewType(innerPosition);
        }
        return footerType;
    }

    @Override
    public long getItemId(int position) {
        int innerPosition = position - getHeaderCount();
        // Header and footer report NO_ID. Inner ids pass through unchanged with the header offset
        // removed.
        if (position >= getHeaderCount() && innerPosition < getInnerCount()) {
            return innerAdapter.getItemId(innerPosition);
        }
        return RecyclerView.NO_ID;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than the current header or footer type belongs to the inner adapter and
        // is created by it.
        if (headerView != null && viewType == headerType) {
            return new FixedViewHolder(headerView);
        }
        if (footerView != null && viewType == footerType) {
            return new FixedViewHolder(footerView);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fixed holders show the stored view as it is. Only inner holders are bound, with the
        // header offset removed from the position.
        if (holder instanceof FixedViewHolder) {
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder instanceof FixedViewHolder) {
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getHeaderCount(), payloads);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Fixed holders are never passed to the inner adapter, which did not create them.
        if (!(holder instanceof FixedViewHolder) && innerAdapter != null) {
            innerAdapter.onViewRecycled(holder);
        }
    }

    /**
     * Holder for the header and footer views, recognized by its class in the bind and recycle
     * methods.
     */
    private static class FixedViewHolder extends RecyclerView.ViewHolder {

        FixedViewHolder(View view) {
            super(prepare(view));
        }

        /** 头部/尾部视图默认占满宽度；已经设置过的布局参数（如 StaggeredGrid 的整行）保留 */
        private static View prepare(View view) {
            // A View can have only one parent, so a view still attached elsewhere is detached
            // before it is wrapped.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return view;
        }
    }
}
