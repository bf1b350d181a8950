/*
 * Shows a three-column grid of lots and keeps them in one list, mLotList, which the adapter and
 * the drag callback also hold. A tap on an item of view type 1 opens AuctionWareActivity for a
 * result and passes it the current list. A tap on any other item opens the preview for that lot's
 * id, and the delete control removes the lot. Drag events only tell the adapter what moved, and
 * the whole grid is refreshed when the drag ends.
 */
package cn.priletia.auction.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.WareLotAdapter;
import cn.priletia.auction.factory.bean.ShopLotItemBean;
import cn.priletia.auction.helper.ItemTouchHelperLotCallBack;
import cn.priletia.auction.ui.activity.auction.livehouse.AuctionWareActivity;
import cn.priletia.auction.ui.activity.warehouse.LotPreviewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AuctionSpaceLotView extends LinearLayout implements ItemTouchHelperLotCallBack.ItemDragListener {


    private RecyclerView mRecyclerLot;
    private WareLotAdapter mAdapter;
    /**
     * The same list object goes to the adapter and to the drag callback, so it must be changed in
     * place and never reassigned, or the three would stop seeing the same data.
     */
    private List<ShopLotItemBean> mLotList = new ArrayList<>();
    /**
     * The hosting activity must check for this code in its onActivityResult to receive the
     * picker's result.
     */
    public static final int REQUEST_CODE = 1001;
    private Context mContext;
    private View mRootView;

    public AuctionSpaceLotView(Context context) {
        super(context);
        initUI(context);
    }

    public AuctionSpaceLotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public AuctionSpaceLotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    private void initUI(Context context) {
        this.mContext = context;
        // The layout is inflated with no parent, so the layout params on its root are not applied
        // when addView attaches it below.
        mRootView = LayoutInflater.from(context).inflate(R.layout.auction_space_lot_view, null);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        mRecyclerLot = (RecyclerView) mRootView.findViewById(R.id.recycler_lot);
        mRecyclerLot.setNestedScrollingEnabled(false);
        mRecyclerLot.setLayoutManager(layoutManager);
        mAdapter = new WareLotAdapter(context, mLotList);
        mRecyclerLot.setAdapter(mAdapter);
        addView(mRootView);
        requestLayout();
        // The callback receives mLotList and this view as listener, and reports drags back through
        // onItemDrag and onMoveFinish.
        ItemTouchHelperLotCallBack helperLotCallBack = new ItemTouchHelperLotCallBack(mLotList, this);
        ItemTouchHelper helper = new ItemTouchHelper(helperLotCallBack);
        helper.attachToRecyclerView(mRecyclerLot);
        iniAdapter();
    }

    private void iniAdapter() {
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.layout_parent:
                    int type = adapter.getItemViewType(position);
                    // View type 1 opens the picker; any other type is treated as a lot bean and
                    // opens its preview.
                    if (type == 1) {
                        navigationWareLotAty();
                    } else {
                        ShopLotItemBean lotBean = (ShopLotItemBean) adapter.getData().get(position);
                        navigationLotDetailAty(lotBean.getId());
                    }

                    break;
                case R.id.tv_delete:
                    ShopLotItemBean bean = (ShopLotItemBean) adapter.getData().get(position);
                    // This removes by equality, which is the first element equal to the tapped
                    // bean; the whole grid is then rebound so positions stay in step.
                    mLotList.remove(bean);
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        });

    }

    private void navigationWareLotAty() {
        Intent intent = new Intent(mContext, AuctionWareActivity.class);
        // The list is passed as Serializable, which works for the ArrayList used here, and
        // mContext must be an Activity for the cast on the next line.
        intent.putExtra("key_select", (Serializable) mLotList);
        ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE);
    }

    private void navigationLotDetailAty(long id) {
        Intent intent = new Intent(mContext, LotPreviewActivity.class);
        intent.putExtra("lot_id", id);
        mContext.startActivity(intent);
    }

    @Override
    public void onItemDrag(int startPosition, int endPosition) {
        // This only tells the adapter about the move and does not change mLotList itself.
        mAdapter.notifyItemMoved(startPosition, endPosition);
    }

    @Override
    public void onMoveFinish() {
        // A full rebind after the drag makes every cell match its new position.
        mAdapter.notifyDataSetChanged();
    }

    public List<ShopLotItemBean> getLotList() {
        return mLotList;
    }

    /**
     * The new items are appended, not swapped in, so calling this twice with the same list shows
     * each lot twice.
     */
    public void setLotList(List<ShopLotItemBean> list) {
        this.mLotList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

}
