/*
 * Shows the seller's orders in a swipe-to-refresh list, 40 per page, loaded through
 * SellerOrderPresenter, whose success and failure callbacks fill the orderList that the adapter
 * draws. A refresh resets pageIndex to 1 and sets isRefresh so that the next success replaces the
 * list. Loading more raises pageIndex and sets isLoadMore so that a failure can step it back.
 * Button taps on a row open the send-goods, change-logistics or update-price screens, or call the
 * presenter. Any of those screens returning RESULT_OK reloads the list, as does the page becoming
 * visible while resumed.
 */
package cn.priletia.auction.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.R;
import cn.priletia.auction.adapter.SellerOrderAdapter;
import cn.priletia.auction.contact.SellerOrderContact;
import cn.priletia.auction.customview.SellerOrderBtnView;
import cn.priletia.auction.factory.bean.OrderExpressInfoBean;
import cn.priletia.auction.factory.bean.ShopOrderItemBean;
import cn.priletia.auction.nim.session.SessionHelper;
import cn.priletia.auction.presenter.SellerOrderPresenter;
import cn.priletia.auction.ui.activity.seller.SellerOrderDetailActivity;
import cn.priletia.auction.ui.activity.seller.SellerOrderDetailUpdateCashActivity;
import cn.priletia.auction.ui.activity.seller.SellerSendGoodsActivity;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.DialogUtil;

import com.quamelia.core.mvp.MvpFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SellerOrderFragment extends MvpFragment<SellerOrderPresenter> implements SellerOrderContact.view,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, SellerOrderBtnView.OnBtnClickListener {

    /**
     * Filled by ButterKnife.bind in initView and null until then, so nothing may touch these views
     * earlier.
     */
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.order_recycler)
    RecyclerView mOrderRecycler;

    /**
     * Built in initAdapter over orderList itself, so each change to orderList shows once
     * notifyDataSetChanged runs.
     */
    private SellerOrderAdapter mOrderAdapter;

    /**
     * Page number starting at 1: refresh sets it to 1, each load-more adds 1, and a failed
     * load-more takes 1 back.
     */
    private int pageIndex = 1;

    private static final int PAGE_SIZE = 40;

    /**
     * Marks a pending refresh so that getOrderSuc clears the old rows before adding the new page.
     */
    private boolean isRefresh;

    /**
     * Marks a pending load-more so that getOrderFailed rolls back pageIndex instead of showing the
     * full error view.
     */
    private boolean isLoadMore;

    private List<ShopOrderItemBean> orderList = new ArrayList<>();

    /**
     * The order picked in onDeleteOrder; deleteReturnOrderSuc removes this same object from
     * orderList.
     */
    private ShopOrderItemBean mItenBean;

    public static SellerOrderFragment newInstance() {
        return new SellerOrderFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes only when the page becomes visible while already resumed; onResume covers the
        // reverse order, so the list reloads whichever of the two comes last.
        if (isVisibleToUser && isResumed()) {
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onRefresh();
        }
    }

    @Override
    public void initView() {
        showLoading();
        ButterKnife.bind(this, getRootView());
        mSwipeRefreshLayout.setOnRefreshListener(this);
        initAdapter();
    }

    private void initAdapter() {
        // Passes this as the row-button listener, so the adapter's send, logistics, delete and
        // price buttons land in the On* methods below.
        mOrderAdapter = new SellerOrderAdapter(_mActivity, orderList, this);
        mOrderRecycler.setLayoutManager(new LinearLayoutManager(_mActivity));
        mOrderAdapter.setOnLoadMoreListener(this, mOrderRecycler);
        mOrderRecycler.setAdapter(mOrderAdapter);
        mOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(_mActivity, SellerOrderDetailActivity.class);
            intent.putExtra("order_id", ((ShopOrderItemBean) adapter.getData().get(position)).getId());
            // Request code 0; onActivityResult ignores the code and refreshes on any RESULT_OK.
            startActivityForResult(intent, 0);
        });

        mOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_shop_image:
                case R.id.tv_shop_name:
                    ShopOrderItemBean bean = (ShopOrderItemBean) adapter.getData().get(position);
                    // A row with no buyer or no IM user ignores the tap instead of opening a chat.
                    if (bean == null || bean.getBuyer() == null || bean.getBuyer().getImUser() == null) {
                        return;
                    }

                    SessionHelper.startP2PSession(_mActivity, bean.getBuyer().getImUser().getUsername());
                    break;
                default:
                    break;
            }


        });
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        pageIndex = 1;
        presenter.getOrder(PAGE_SIZE, pageIndex);
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        pageIndex += 1;
        presenter.getOrder(PAGE_SIZE, pageIndex);
    }

    @Override
    public void getOrderSuc(List<ShopOrderItemBean> list) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        isLoadMore = false;

        // Re-enabled on every success so that a refresh can page again after an earlier short page
        // ended paging.
        mOrderAdapter.setEnableLoadMore(true);
        if (isRefresh) {
            orderList.clear();
            isRefresh = false;
        }
        orderList.addAll(list);
        // With 40 rows returned, paging stays on for the next page; with 12 returned, loadMoreEnd
        // shows the end and paging is turned off, so no further request is made.
        if (list.size() < PAGE_SIZE) {
            mOrderAdapter.loadMoreEnd();
            mOrderAdapter.setEnableLoadMore(false);
        } else {
            mOrderAdapter.loadMoreComplete();
        }
        mOrderAdapter.notifyDataSetChanged();
        showContent();
    }

    @Override
    public void getOrderFailed(String errorMsg) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);

        // A failed load of page 3 sets pageIndex back to 2, so the next scroll asks for page 3
        // again; a failed refresh or first load shows the error view instead.
        if (isLoadMore) {
            pageIndex--;
            isLoadMore = false;
            mOrderAdapter.loadMoreFail();
            showShortToastMsg(errorMsg);
        } else {
            showError();
        }
    }

    @Override
    public void queryExpressSuc(OrderExpressInfoBean expressInfoBean) {
        // Opens the trace URL from the express query in the browser.
        CommonUtil.goToBrowser(getActivity(), expressInfoBean.getTraceUrl());
    }

    @Override
    public void queryExpressFailed(String errorMsg) {
        showShortToastMsg(errorMsg);
    }

    @Override
    public void deleteReturnOrderSuc() {
        // Removal matches the bean stored in onDeleteOrder, not an id.
        orderList.remove(mItenBean);
        mOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteReturnOrderFailed(String errorMsg) {
        showShortToastMsg(errorMsg);
    }

    @Override
    public SellerOrderPresenter initPresenter() {
        return new SellerOrderPresenter(this);
    }

    @Override
    protected void reload() {
        // Retries with the current pageIndex rather than resetting it to 1.
        showLoading();
        presenter.getOrder(PAGE_SIZE, pageIndex);
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_seller_order;
    }

    @Override
    public void onSendGoods(ShopOrderItemBean shopOrderBean) {
        Intent intent = new Intent(_mActivity, SellerSendGoodsActivity.class);
        intent.putExtra("send_type", SellerSendGoodsActivity.TYPE_SEND);
        intent.putExtra("order_id", shopOrderBean.getId());
        startActivityForResult(intent, 0);
    }

    @Override
    public void onQueryLogistics(ShopOrderItemBean shopOrderBean) {
        presenter.queryExpress(shopOrderBean.getId());
    }

    @Override
    public void onChangeLogistics(ShopOrderItemBean shopOrderBean) {
        Intent intent = new Intent(_mActivity, SellerSendGoodsActivity.class);
        intent.putExtra("send_type", SellerSendGoodsActivity.TYPE_CHANGE);
        intent.putExtra("order_id", shopOrderBean.getId());
        startActivityForResult(intent, 0);
    }

    @Override
    public void onDeleteOrder(final ShopOrderItemBean itemBean) {
        mItenBean = itemBean;
        // The cancel button has a null listener and does nothing; only the confirm button sends
        // the delete for itemBean's id.
        DialogUtil.showDialogTwoButton(_mActivity, "删除提醒", "是否删除订单", "取消", null, "确定", new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.deleteReturnOrder(itemBean.getId());
                    }
                });
    }

    @Override
    public void onUpdateCash(ShopOrderItemBean shopOrderBean) {
        Intent intent = new Intent(getActivity(), SellerOrderDetailUpdateCashActivity.class);
        intent.putExtra("order_id", shopOrderBean.getId());
        // Any RESULT_OK from this screen triggers a refresh, the same as request code 0.
        startActivityForResult(intent, GlobalContext.UPDATE_CASH_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        // Stops the swipe spinner when the empty state is shown, as getOrderSuc does for content.
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
