/*
 * Long-press drag reordering for a RecyclerView backed by a list of ShopLotItemBean, with items of
 * view type 1 fixed in place. onMove reorders the list in place and reports each step through
 * ItemDragListener.onItemDrag. clearView reports onMoveFinish when the user lets go, so callers
 * can act once per drag. The listener is called without a null check, so it must be supplied.
 */
package cn.priletia.auction.helper;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import cn.priletia.auction.factory.bean.ShopLotItemBean;

import java.util.Collections;
import java.util.List;

public class ItemTouchHelperLotCallBack extends ItemTouchHelper.Callback {
    /**
     * Set only at construction, so the adapter must keep showing this same list.
     */
    private List<ShopLotItemBean> mDatas;
    private ItemDragListener mItemDragListener;

    public ItemTouchHelperLotCallBack(List<ShopLotItemBean> datas, ItemDragListener itemDragListener) {
        mDatas = datas;
        mItemDragListener = itemDragListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 类型1的条目不可拖动
        if (viewHolder.getItemViewType() == 1) {
            return makeMovementFlags( 0, 0);
        }
        int dragFlags = 0;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                    ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // A left swipe is declared, but isItemViewSwipeEnabled returns false, so the gesture never
        // starts a swipe.
        int swipeFlags = ItemTouchHelper.LEFT;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
        if (viewHolder.getItemViewType() == 1) {
            return false;
        }
        if (viewHolder1.getItemViewType() == 1) {
            return false;
        }
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = viewHolder1.getAdapterPosition();
        // The swaps walk the item to its target one slot at a time. From 3 to 0 in [A,B,C,D], the
        // swaps are (3,2),(2,1),(1,0), giving [D,A,B,C].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mDatas, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mDatas, i, i - 1);
            }
        }
        mItemDragListener.onItemDrag(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public boolean isLongPressDragEnabled() {
        //长按拖动开启
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        //滑动关闭
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            viewHolder.itemView.setBackgroundColor(Color.GRAY);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setBackgroundColor(0);
        viewHolder.itemView.setTranslationX(0);
        // Runs after every drag ends, including one in which every onMove call was refused.
        mItemDragListener.onMoveFinish();
    }


    public interface ItemDragListener {
        //位置变换监听
        void onItemDrag(int source, int target);

        //拖动完成
        void onMoveFinish();
    }
}
