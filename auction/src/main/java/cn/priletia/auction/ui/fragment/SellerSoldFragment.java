/*
 * Lists the seller's sold lots in a two-column grid, with swipe-to-refresh and load-more in pages
 * of ROWS items. The isRefresh and isLoadMore flags tell getSoldWareSuc and getSoldWareFailed
 * whether to replace the list or roll back the page; both flags are cleared after every reply.
 * mDataList is handed to WareHouseAdapter and changed here before each notifyDataSetChanged. A
 * delete goes from a confirm dialog to presenter.deleteLot and then to deleteSuc, which removes
 * the item locally and reloads from page 1.
 */
package cn.priletia.auction.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.WareHouseAdapter;
import cn.priletia.auction.contact.SellerSoldContact;
import cn.priletia.auction.factory.bean.ShopLotItemBean;
import cn.priletia.auction.presenter.SellerSoldPresenter;
import cn.priletia.auction.ui.activity.auction.detail.AuctionSpaceLotActivity;
import cn.priletia.auction.ui.activity.warehouse.BabyAddActivity;
import cn.priletia.auction.utils.DialogUtil;

import com.quamelia.core.mvp.MvpFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SellerSoldFragment extends MvpFragment<SellerSoldPresenter> implements SellerSoldContact.view, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Page size, and also the "maybe more" test: a full page keeps load-more on.
     */
    private final int ROWS = 10;
    private int pageIndex = 1;
    private WareHouseAdapter mAdapter;

    /**
     * Set only by onLoadMoreRequested, so a failure knows to undo the page increment.
     */
    private boolean isLoadMore = false;
    /**
     * Set by reload and onRefresh, so the next success clears mDataList before adding the reply.
     */
    private boolean isRefresh = false;
    private List<ShopLotItemBean> mDataList = new ArrayList<>();

    /**
     * The lot confirmed for deletion. It is kept so deleteSuc can remove that object.
     */
    private ShopLotItemBean mDeleteShopLotItemBean;

    @Override
    protected void reload() {
        super.reload();
        showLoading();
        isRefresh = true;
        loadData();
    }

    private void loadData() {
        presenter.getSoldWareData(pageIndex, ROWS);
    }


    public static SellerSoldFragment newInstance() {
        SellerSoldFragment fragment = new SellerSoldFragment();
        Bundle mBundle = new Bundle();
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.ware_house_fragment;
    }

    @Override
    public SellerSoldPresenter initPresenter() {
        return new SellerSoldPresenter(this);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, getRootView());
        // The first load is not flagged as a refresh. mDataList is still empty, so appending gives
        // the same result.
        showLoading();
        loadData();
        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new WareHouseAdapter(_mActivity, false, mDataList);
        mAdapter.setOnLoadMoreListener(this);
        mSwipeLayout.setOnRefreshListener(this);
        GridLayoutManager manager = new GridLayoutManager(_mActivity, 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        // Three child views: the card opens the lot detail using the lot's id, the delete button
        // asks for confirmation, and the to-warehouse button opens BabyAddActivity with the item's
        // own id rather than the lot id.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.layout_parent:    //拍品详情
                    navigationLotDetail(((ShopLotItemBean) adapter.getData().get(position)).getLot().getId());
                    break;
                case R.id.tv_delete:    //删除
                    deleteLot(position);
                    break;
                case R.id.tv_to_ware:
                    Intent intent = new Intent(_mActivity, BabyAddActivity.class);
                    intent.putExtra("lot_to_ware", true);
                    intent.putExtra("lot_id", ((ShopLotItemBean) adapter.getData().get(position)).getId());
                    startActivity(intent);
                    break;
            }
        });

    }

    private void navigationLotDetail(long lotId) {
        Intent intent = new Intent(_mActivity, AuctionSpaceLotActivity.class);
        intent.putExtra("lot_id", lotId);
        startActivity(intent);
    }

    private void deleteLot(int position) {
        // The item is read from mDataList when the dialog opens, not when the user confirms.
        ShopLotItemBean item = mDataList.get(position);
        DialogUtil.showDialogTwoButton(_mActivity, "删除提示", "是否删除该拍品", "取消", null, "确定", (dialog, which) -> {
            // The item is read on click by its position. Keeping it lets
            // deleteSuc remove that exact object without a refetch.
            mDeleteShopLotItemBean = item;
            if (mDeleteShopLotItemBean != null) {
                presenter.deleteLot(mDeleteShopLotItemBean.getId());
            }
        });
    }

    @Override
    public void getSoldWareSuc(List<ShopLotItemBean> data) {
        if (isRefresh) {
            mDataList.clear();
        }
        mSwipeLayout.setRefreshing(false);
        mDataList.addAll(data);
        //如果数据量等于加载量，则认为还有更多
        if (data.size() == ROWS) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
        mAdapter.notifyDataSetChanged();
        isRefresh = false;
        isLoadMore = false;
        showContent();
    }

    @Override
    public void getSoldWareFailed(String errMsg) {
        mSwipeLayout.setRefreshing(false);
        if (isLoadMore) {
            pageIndex--;
            mAdapter.loadMoreFail();
        } else {
            showError();
        }
        showShortToastMsg(errMsg);
        isRefresh = false;
        isLoadMore = false;
    }

    @Override
    public void deleteSuc() {
        // The list is reloaded from page 1 either way, so later pages are not shifted by the
        // deleted lot.
        if (mDeleteShopLotItemBean != null) {
            mDataList.remove(mDeleteShopLotItemBean);
            mAdapter.notifyDataSetChanged();
        }
        onRefresh();
    }

    @Override
    public void deleteFailed(String errMsg) {
        showShortToastMsg(errMsg);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        pageIndex++;
        loadData();
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        mSwipeLayout.setRefreshing(false);
    }
}
