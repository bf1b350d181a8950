/*
 * Shows a bottom sheet that lists the bids on a lot. The constructor builds the adapter over the
 * list it is given. Later, show(list) replaces the adapter's data, puts the entry count in the
 * title and hides the loading layout. A child click in a row passes that row's bid price to
 * DeletePriceListener, if one is set. setServerAndAnchor only forwards its flag to the adapter.
 */
package cn.priletia.auction.popupwindow;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.LiveGuestPriceAdapter;
import cn.priletia.auction.factory.bean.LotPriceBidItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.math.BigDecimal;
import java.util.List;

public class PopLivePrice extends BaseBottomSheetDialog implements View.OnClickListener, DialogInterface.OnDismissListener {
    private FrameLayout mIvCancel;
    private RecyclerView mRecyclerGuest;
    private TextView mTvTitle;
    private List<LotPriceBidItemBean> mDataList;
    private LiveGuestPriceAdapter mAdapter;
    private View mLayoutParent;
    private LinearLayout mLayoutLoading;
    private boolean isServerAndAnchor;
    private Context mContext;
    private View rootView;

    public PopLivePrice(@NonNull Context context, List<LotPriceBidItemBean> dataList) {
        super(context, R.style.dialog_round_corner_gray_transparent);
        this.mContext = context;
        this.mDataList = dataList;
        setOnDismissListener(this);
        initView(context);
    }

    @Override
    protected View getLayoutView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.live_bottom_pop_layout, null);
        return rootView;
    }

    private void initView(Context context) {
        // The adapter starts on the constructor's list until show(list) swaps in new data.
        mAdapter = new LiveGuestPriceAdapter(context, mDataList);
        mLayoutParent = rootView.findViewById(R.id.layout_parent);
        mLayoutLoading = rootView.findViewById(R.id.layout_loading);

        mTvTitle = rootView.findViewById(R.id.tv_title);
        mRecyclerGuest = rootView.findViewById(R.id.recycler_guest);
        mIvCancel = rootView.findViewById(R.id.iv_cancel);
        mIvCancel.setOnClickListener(this);
        mRecyclerGuest.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerGuest.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's current data, so after setNewData the
                // position refers to the replaced list.
                LotPriceBidItemBean bidItemBean = (LotPriceBidItemBean) adapter.getData().get(position);
                if (deletePriceListener != null) {
                    deletePriceListener.onClickDelete(bidItemBean.getBidPrice());
                }
            }
        });
    }

    public void setServerAndAnchor(boolean serverAndAnchor) {
        isServerAndAnchor = serverAndAnchor;
        mAdapter.setServerAndAnchor(isServerAndAnchor);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Marks the first entry with setHeight(true), sets the title to the count and replaces the
     * rows. For example, 3 bids give a title ending in "(3)" with the first bid flagged. An empty
     * list still gets a "(0)" title. A null list skips every update, and the sheet opens with its
     * previous content.
     */
    public void show(List<LotPriceBidItemBean> userCatalogEntityList) {
        if (userCatalogEntityList != null && userCatalogEntityList.size() > 0) {
            userCatalogEntityList.get(0).setHeight(true);
        }
        if (mAdapter != null) {
            if (userCatalogEntityList != null) {
                String title = mContext.getString(R.string.live_pop_title);
                int size = userCatalogEntityList.size();
                mTvTitle.setText(title + "(" + size + ")");
                mAdapter.setNewData(userCatalogEntityList);
                mLayoutLoading.setVisibility(View.GONE);
            }

        }
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dismiss();
    }

    /**
     * Receives the bid price of the row whose child view was clicked.
     */
    public interface DeletePriceListener {
        void onClickDelete(BigDecimal bidPrice);
    }

    private DeletePriceListener deletePriceListener;

    public DeletePriceListener getDeletePriceListener() {
        return deletePriceListener;
    }

    public void setDeletePriceListener(DeletePriceListener deletePriceListener) {
        this.deletePriceListener = deletePriceListener;
    }
}
