/*
 * Lists the orders that are awaiting shipment in a paged, pull-to-refresh list. onRefresh and
 * onLoadMoreRequested ask the presenter for a page, and its success or failure callback merges the
 * page into orderList, which the adapter shares, and sets the adapter's load-more state. Of the
 * order-button callbacks, only onClickReturnPrice does anything here: it opens
 * OrderGoodsReturnPriceActivity, and all the other callbacks are empty.
 */
package cn.priletia.auction.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.OrderAdapter;
import cn.priletia.auction.contact.OrderWaitSendGoodsContact;
import cn.priletia.auction.customview.OrderBtnView;
import cn.priletia.auction.factory.bean.OrderItemBean;
import cn.priletia.auction.presenter.OrderWaitSendGoodsPresenter;
import cn.priletia.auction.ui.activity.order.OrderDetailActivity;
import cn.priletia.auction.ui.activity.order.OrderGoodsReturnPriceActivity;
import cn.priletia.auction.ui.activity.seller.SellerShopActivity;

import com.quamelia.core.mvp.MvpFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderWaitSendGoodsFragment extends MvpFragment<OrderWaitSendGoodsPresenter> implements OrderWaitSendGoodsContact.view, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, OrderBtnView.OnBtnClickListener {

    /**
     * Orders per request; a reply with fewer than this marks the end of the list.
     */
    private static final int PAGE_SIZE = 40;

    @BindView(R.id.swipe_content)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.order_recycler)
    RecyclerView mOrderRecycler;
    private OrderAdapter mOrderAdapter;
    /**
     * Page last requested, starting at 1. onRefresh resets it, load-more raises it, and a failed
     * load-more lowers it back.
     */
    private int pageIndex = 1;
    private List<OrderItemBean> orderList = new ArrayList<>();
    /**
     * Makes the next successful reply replace orderList instead of extending it; only a success
     * clears it.
     */
    private boolean isRefresh;
    /**
     * Marks an outstanding load-more, so the failure path can tell it apart from a refresh or the
     * first load.
     */
    private boolean isLoadMore;

    public static OrderWaitSendGoodsFragment newInstance() {

        OrderWaitSendGoodsFragment fragment = new OrderWaitSendGoodsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.order_fragment;
    }

    @Override
    public OrderWaitSendGoodsPresenter initPresenter() {
        return new OrderWaitSendGoodsPresenter(this);
    }

    /**
     * Refreshes on becoming visible only if already resumed; onResume covers the reverse order, so
     * the list refreshes once the page is both visible and resumed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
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
        ButterKnife.bind(this, getRootView());
        showLoading();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        initAdapter();
    }

    private void initAdapter() {
        // orderList is passed by reference, so the list callbacks edit it and then notify the
        // adapter.
        mOrderAdapter = new OrderAdapter(_mActivity, orderList, this);
        mOrderRecycler.setLayoutManager(new LinearLayoutManager(_mActivity));
        mOrderAdapter.setOnLoadMoreListener(this, mOrderRecycler);
        mOrderRecycler.setAdapter(mOrderAdapter);

        mOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.relative_content:
                    Intent intent = new Intent(_mActivity, OrderDetailActivity.class);
                    intent.putExtra("order_id", ((OrderItemBean) adapter.getData().get(position)).getId());
                    startActivityForResult(intent, 0);
                    break;
                case R.id.tv_shop_name:
                    OrderItemBean orderDetailBean = (OrderItemBean) adapter.getData().get(position);
                    if (orderDetailBean != null) {
                        toShop(orderDetailBean);
                    }
                    break;
            }
        });
    }

    /**
     * Opens the seller's shop with the order's shop id and logo; getShop() must return non-null
     * here.
     */
    private void toShop(OrderItemBean orderDetailBean) {
        Intent intentShop = new Intent(_mActivity, SellerShopActivity.class);
        intentShop.putExtra("shop_id", orderDetailBean.getShop().getId());
        intentShop.putExtra("shop_url", orderDetailBean.getShop().getLogo());
        startActivity(intentShop);
    }

    @Override
    protected void reload() {
        showLoading();
        presenter.getWaitSendOrderList(PAGE_SIZE, pageIndex);
    }

    @Override
    public void onLoadMoreRequested() {
        Log.i("gw", "onLoadMoreRequested");
        isLoadMore = true;
        ++pageIndex;
        presenter.getWaitSendOrderList(PAGE_SIZE, pageIndex);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        isRefresh = true;
        presenter.getWaitSendOrderList(PAGE_SIZE, pageIndex);
    }

    @Override
    public void onClickReturnPrice(OrderItemBean mOrder) {
        Intent intent = new Intent(_mActivity, OrderGoodsReturnPriceActivity.class);
        intent.putExtra("order_id", mOrder.getId());
        startActivityForResult(intent, 0);
    }


    @Override
    public void getWaitSendOrderListSuc(List<OrderItemBean> data) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        mOrderAdapter.setEnableLoadMore(true);
        isLoadMore = false;
        if (isRefresh) {
            orderList.clear();
            isRefresh = false;
        }
        orderList.addAll(data);
        if (data.size() < PAGE_SIZE) {
            mOrderAdapter.loadMoreEnd();
            mOrderAdapter.setEnableLoadMore(false);
        } else {
            mOrderAdapter.loadMoreComplete();
        }
        mOrderAdapter.notifyDataSetChanged();
        showContent();
    }

    @Override
    public void getWaitSendOrderListFaied(String msg) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        if (isLoadMore) {
            pageIndex--;
            isLoadMore = false;
            mOrderAdapter.loadMoreFail();
            showShortToastMsg(msg);
        } else {
            showError();
        }
    }

    @Override
    public void onClickPayOrder(OrderItemBean mOrder) {
    }

    @Override
    public void onAcceptGoods(OrderItemBean mOrder) {

    }

    @Override
    public void onApplyReturnGoods(OrderItemBean mOrder) {

    }

    @Override
    public void onEvaluate(OrderItemBean mOrder) {

    }

    @Override
    public void onDeleteOrder(OrderItemBean mOrder) {
    }

    @Override
    public void onQueryLogistics(OrderItemBean mOrder) {
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
