/*
 * Lets users reorder a list of ImageModel items in a RecyclerView by long-press dragging, and
 * keeps the list in step with each move. Items of view type 1 can neither be dragged nor serve as
 * a drop target. Each accepted move reorders mDatas in place and then tells the ItemDragListener
 * the from and to positions; update replaces the list the moves apply to.
 */
package cn.priletia.auction.helper;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import cn.priletia.auction.factory.bean.ImageModel;

import java.util.Collections;
import java.util.List;

public class ItemTouchHelperCallBack extends ItemTouchHelper.Callback {

    /**
     * This must be the list the adapter shows, because adapter positions are used as indexes into
     * it.
     */
    private List<ImageModel> mDatas;

    private ItemDragListener mItemDragListener;

    public ItemTouchHelperCallBack(List<ImageModel> Datas, ItemDragListener listener) {
        this.mDatas = Datas;
        this.mItemDragListener = listener;
    }

    /**
     * 拖动/手势滑动
     *
     * @param recyclerView
     * @param viewHolder
     * @return
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 类型1的条目不可拖动
        if (viewHolder.getItemViewType() == 1) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags = 0;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                    ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // A left swipe is declared, but isItemViewSwipeEnabled returns false, so the built-in
        // swipe gesture never starts.
        int swipeFlags = ItemTouchHelper.LEFT;
        return makeMovementFlags(dragFlags, swipeFlags);
    }


    /**
     * 当用户拖动后会自动调用，交换位置
     *
     * @param recyclerView
     * @param source
     * @param target
     * @return
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (source.getItemViewType() == 1) {
            return false;
        }
        if (target.getItemViewType() == 1) {
            return false;
        }
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // Adjacent swaps move the dragged item one step at a time, so the others keep their order.
        // Moving 1 to 4 in [A,B,C,D,E] swaps (1,2),(2,3),(3,4) and gives [A,C,D,E,B], where a
        // single swap would give [A,E,C,D,B].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mDatas, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mDatas, i, i - 1);
            }
        }
        if (mItemDragListener != null) {
            mItemDragListener.onItemDrag(fromPosition, toPosition);
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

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
        // Highlights the held item while a drag is active; clearView undoes the highlight when the
        // interaction ends.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            viewHolder.itemView.setBackgroundColor(Color.GRAY);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Restores a transparent background and a zero horizontal offset once the interaction
        // ends.
        viewHolder.itemView.setBackgroundColor(0);
        viewHolder.itemView.setTranslationX(0);
    }

    public interface ItemDragListener {
        void onItemDrag(int source, int target);
    }

    public void update(List<ImageModel> imageModels) {
        mDatas = imageModels;
    }

}
