/*
 * Shows the user's own lots in a two-column grid, with pull-to-refresh, paged loading, navigation
 * on tap and deletion. loadData asks the presenter for page pageIndex of ROWS items, and the
 * presenter answers through getMyWareSuc or getMyWareFailed. The isRefresh and isLoadMore flags
 * record which kind of request is in flight: the callbacks use them to clear the list or roll back
 * the page, then reset both flags. A deletion runs from a confirm dialog to presenter.deleteLot,
 * and then deleteSuc removes the lot and reloads from page 1.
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
import cn.priletia.auction.contact.WareHouseContact;
import cn.priletia.auction.factory.bean.LotStatus;
import cn.priletia.auction.factory.bean.ShopLotItemBean;
import cn.priletia.auction.presenter.WareHousePresenter;
import cn.priletia.auction.ui.activity.auction.detail.AuctionSpaceLotActivity;
import cn.priletia.auction.ui.activity.warehouse.BabyAddActivity;
import cn.priletia.auction.ui.activity.warehouse.LotPreviewForPublicActivity;
import cn.priletia.auction.utils.DialogUtil;

import com.quamelia.core.mvp.MvpFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class WareHouseFragment extends MvpFragment<WareHousePresenter> implements WareHouseContact.view, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    /**
     * The page size sent with every request. getMyWareSuc compares against the literal 10 rather
     * than this field.
     */
    private final int ROWS = 10;
    /**
     * The page number starts at 1. onRefresh resets it to 1, onLoadMoreRequested increments it
     * before the request, and a failed load-more decrements it.
     */
    private int pageIndex = 1;
    private boolean isLoadMore = false;
    private boolean isRefresh = false;

    private WareHouseAdapter mAdapter;
    /**
     * This list is handed to the adapter as its data. The fragment edits it directly and then
     * calls notifyDataSetChanged.
     */
    private List<ShopLotItemBean> mDataList = new ArrayList<>();

    @Override
    protected void reload() {
        // isRefresh is set, so the response replaces the list. pageIndex is not reset here, so the
        // request asks for whichever page is current.
        super.reload();
        showLoading();
        isRefresh = true;
        loadData();
    }

    @Override
    public WareHousePresenter initPresenter() {
        return new WareHousePresenter(this);
    }

    public static WareHouseFragment newInstance() {
        WareHouseFragment fragment = new WareHouseFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.ware_house_fragment;
    }

    /**
     * ButterKnife.bind has to run before initAdapter, because initAdapter uses mRecyclerView and
     * mSwipeLayout.
     */
    @Override
    public void initView() {
        showLoading();
        ButterKnife.bind(this, getRootView());
        loadData();
        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new WareHouseAdapter(_mActivity, true, mDataList);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mSwipeLayout.setOnRefreshListener(this);
        GridLayoutManager manager = new GridLayoutManager(_mActivity, 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        // i is the tapped item's position in the adapter's data, and the same position is passed
        // to deleteLot.
        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            ShopLotItemBean bean = (ShopLotItemBean) adapter.getData().get(i);
            switch (view.getId()) {
                // For a lot in an auction, status W opens the preview and D opens the editor, both
                // with the item id. A or N opens the detail screen with the nested lot's own id,
                // and any other status does nothing. A lot not in an auction opens BabyAddActivity
                // with the item id, the same screen and extra that navigationLotEdit uses.
                case R.id.layout_parent:

                    //已经存在于场次中
                    if (bean.isInAuction()) {
                        //跳转到预览页面
                        if (bean.getLot().getStatus() == LotStatus.W) {
                            navigationLotPreview(bean.getId());
                            //跳转到编辑页面
                        } else if (bean.getLot().getStatus() == LotStatus.D) {
                            navigationLotEdit(bean.getId());
                            //跳转到拍品详情页面
                        } else if (bean.getLot().getStatus() == LotStatus.A || bean.getLot().getStatus() == LotStatus.N) {
                            navigationLotDetail(bean.getLot().getId());
                        }
                        //不存在于场次中
                    } else {
                        Intent intent = new Intent(_mActivity, BabyAddActivity.class);
                        intent.putExtra("lot_id", bean.getId());
                        startActivity(intent);
                    }
                    break;

                case R.id.tv_delete:
                    deleteLot(i);
                    break;

            }
        });
    }


    /**
     * 修改拍品
     */
    private void navigationLotEdit(long lotId) {
        Intent intent = new Intent(_mActivity, BabyAddActivity.class);
        intent.putExtra("lot_id", lotId);
        startActivity(intent);
    }

    /**
     * 拍品详情
     */
    private void navigationLotDetail(long lotId) {
        Intent intent = new Intent(_mActivity, AuctionSpaceLotActivity.class);
        intent.putExtra("lot_id", lotId);
        startActivity(intent);
    }

    /**
     * 拍品预览
     */
    private void navigationLotPreview(long lotId) {
        Intent intent = new Intent(_mActivity, LotPreviewForPublicActivity.class);
        intent.putExtra("lot_id", lotId);
        startActivity(intent);
    }


    /**
     * 删除拍品
     */
    private void deleteLot(int i) {
        // The lot is taken at tap time, so a list change before the user confirms does not move it.
        ShopLotItemBean bean = mDataList.get(i);
        DialogUtil.showDialogTwoButton(_mActivity, "删除提示", "是否删除该拍品", "取消", null, "确定", (dialog, which) -> {
            // The field is set only when the user confirms. deleteSuc reads it later to know which
            // lot to remove.
            mDeleteShopLotItemBean = bean;
            if (mDeleteShopLotItemBean != null) {
                presenter.deleteLot(mDeleteShopLotItemBean.getId());
            }
        });
    }

    /**
     * 获取数据成功
     */
    @Override
    public void getMyWareSuc(List<ShopLotItemBean> list) {
        // For a refresh, the old rows are cleared before the new page is appended. A load-more
        // only appends.
        if (isRefresh) {
            mDataList.clear();
        }
        mSwipeLayout.setRefreshing(false);

        mDataList.addAll(list);
        // A full page means more may follow, so load-more stays enabled. For example, page 1
        // returning 10 items keeps it on, while page 2 returning 3 marks the end.
        if (list.size() == 10) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
        mAdapter.notifyDataSetChanged();
        isRefresh = false;
        isLoadMore = false;
        showContent();
    }

    /**
     * 获取数据失败
     */
    @Override
    public void getMyWareFailed(String msg) {
        mSwipeLayout.setRefreshing(false);
        // Only a failed load-more rolls back the page. If page 3 fails, pageIndex goes back to 2,
        // so the next load-more asks for page 3 again. Any other failure shows the error view.
        if (isLoadMore) {
            pageIndex--;
            mAdapter.loadMoreFail();
        } else {
            showError();
        }
        showShortToastMsg(msg);

        isRefresh = false;
        isLoadMore = false;
    }

    /**
     * Holds the lot last confirmed for deletion. Nothing resets it after deleteSuc.
     */
    private ShopLotItemBean mDeleteShopLotItemBean;

    /**
     * 删除拍品成功
     */
    @Override
    public void deleteSuc() {
        // List.remove(Object) matches by equals. The list is then fetched again from page 1, so
        // later pages are not shifted by the deleted lot.
        if (mDeleteShopLotItemBean != null) {
            mDataList.remove(mDeleteShopLotItemBean);
            mAdapter.notifyDataSetChanged();
        }
        onRefresh();

    }

    /**
     * 删除拍品失败
     */
    @Override
    public void deleteFailed(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public void onRefresh() {
        // Also called from deleteSuc, so a deletion always ends with a reload from page 1.
        isRefresh = true;
        pageIndex = 1;
        loadData();
    }

    private void loadData() {
        // If presenter is null, no request is sent. In that case no callback arrives to reset
        // isRefresh or isLoadMore.
        if (presenter != null) {
            presenter.getMyWare(pageIndex, ROWS);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        // The page number is raised before the request; getMyWareFailed lowers it again if this
        // load-more fails.
        pageIndex++;
        loadData();
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        // The refresh spinner is also stopped when the empty view is shown.
        mSwipeLayout.setRefreshing(false);
    }
}
