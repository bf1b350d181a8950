/*
 * Shows the user's orders that are waiting for evaluation, as a 40-per-page list with
 * pull-to-refresh and load-more. The presenter callbacks append each page to orderList, which
 * backs the adapter. The pageIndex, isRefresh and isLoadMore fields link each request to its
 * callback. From the order buttons the user can start a goods return, write an evaluation, or
 * delete an order after a confirm dialog. A successful delete shows the loading dialog and reloads
 * the list from page 1.
 */
package cn.priletia.auction.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.OrderAdapter;
import cn.priletia.auction.contact.OrderWaitEvaluateContact;
import cn.priletia.auction.customview.OrderBtnView;
import cn.priletia.auction.factory.bean.OrderItemBean;
import cn.priletia.auction.presenter.OrderWaitEvaluatePresenter;
import cn.priletia.auction.ui.activity.order.OrderDetailActivity;
import cn.priletia.auction.ui.activity.order.OrderEvaluateActivity;
import cn.priletia.auction.ui.activity.order.OrderGoodsReturnActivity;
import cn.priletia.auction.ui.activity.seller.SellerShopActivity;
import cn.priletia.auction.utils.DialogUtil;

import com.quamelia.core.mvp.MvpFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderWaitEvaluateFragment extends MvpFragment<OrderWaitEvaluatePresenter>
        implements OrderWaitEvaluateContact.view, SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener, OrderBtnView.OnBtnClickListener {

    /**
     * Sent as the page size and used to detect the last page: a reply with fewer rows ends
     * load-more.
     */
    private final static int PAGE_SIZE = 40;
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.order_recycler)
    RecyclerView mOrderRecycler;

    /**
     * isRefresh makes the success callback clear the old rows before appending; isLoadMore makes
     * the failure callback roll back the page and fail inline.
     */
    private boolean isRefresh, isLoadMore;
    private int pageIndex = 1;
    /**
     * The same list instance is given to the adapter and is mutated in place.
     */
    private List<OrderItemBean> orderList = new ArrayList<>();
    private OrderAdapter mOrderAdapter;
    private OrderItemBean mItemOrder;

    /**
     * Attaches an empty Bundle, so getArguments is non-null even though no values are stored.
     */
    public static OrderWaitEvaluateFragment newInstance() {
        OrderWaitEvaluateFragment fragment = new OrderWaitEvaluateFragment();
        Bundle b = new Bundle();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.order_fragment;
    }

    @Override
    public OrderWaitEvaluatePresenter initPresenter() {
        return new OrderWaitEvaluatePresenter(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when the page becomes visible while resumed; onResume handles the case where
        // visibility came first.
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
        // Binding must come before the swipe layout is used on the following lines.
        ButterKnife.bind(this, getRootView());
        showLoading();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        initAdapter();
    }

    private void initAdapter() {
        mOrderAdapter = new OrderAdapter(_mActivity, orderList, this);
        mOrderRecycler.setLayoutManager(new LinearLayoutManager(_mActivity));
        mOrderAdapter.setOnLoadMoreListener(this, mOrderRecycler);
        mOrderRecycler.setAdapter(mOrderAdapter);
        // A tap on the card body opens the order detail for a result; a tap on the shop name opens
        // the seller's shop.
        mOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.relative_content:
                    Intent toOrderDetail = new Intent(_mActivity, OrderDetailActivity.class);
                    toOrderDetail.putExtra("order_id", ((OrderItemBean) adapter.getData().get(position)).getId());
                    startActivityForResult(toOrderDetail, 0);
                    break;

                case R.id.tv_shop_name:
                    OrderItemBean item = (OrderItemBean) adapter.getData().get(position);
                    if (item != null) {
                        toShop(item);
                    }
                    break;

            }
        });
    }

    private void toShop(OrderItemBean item) {
        Intent _intent = new Intent(_mActivity, SellerShopActivity.class);
        _intent.putExtra("shop_id", item.getShop().getId());
        _intent.putExtra("shop_url", item.getShop().getLogo());
        startActivity(_intent);
    }

    @Override
    protected void reload() {
        showLoading();
        presenter.getWaitEvaluateGoodsOrderList(PAGE_SIZE, pageIndex);
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        pageIndex++;
        presenter.getWaitEvaluateGoodsOrderList(PAGE_SIZE, pageIndex);
    }

    @Override
    public void getWaitEvaluateGoodsListSuc(List<OrderItemBean> list) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        mOrderAdapter.setEnableLoadMore(true);
        isLoadMore = false;
        if (isRefresh) {
            orderList.clear();
            isRefresh = false;
        }
        orderList.addAll(list);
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
    public void getWaitEvaluateGoodsListFailed(String message) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        if (isLoadMore) {
            pageIndex--;
            isLoadMore = false;
            mOrderAdapter.loadMoreFail();
            showShortToastMsg(message);
        } else {
            showError();
        }
    }

    @Override
    public void deleteOrderSuc() {
        showLoadingDialog();
        onRefresh();
    }

    @Override
    public void deleteOrderFailed(String message) {
        showShortToastMsg(message);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        isRefresh = true;
        presenter.getWaitEvaluateGoodsOrderList(PAGE_SIZE, pageIndex);
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Button callbacks without a use in this list do nothing.
     */
    @Override
    public void onAcceptGoods(OrderItemBean bean) {

    }

    @Override
    public void onApplyReturnGoods(OrderItemBean itemOrder) {
        mItemOrder = itemOrder;
        Intent goodsReturn = new Intent(_mActivity, OrderGoodsReturnActivity.class);
        goodsReturn.putExtra("order_id", mItemOrder.getId());
        startActivityForResult(goodsReturn, 0);
    }

    @Override
    public void onClickReturnPrice(OrderItemBean bean) {

    }

    @Override
    public void onEvaluate(OrderItemBean itemOrder) {
        mItemOrder = itemOrder;
        Intent evaluate = new Intent(_mActivity, OrderEvaluateActivity.class);
        evaluate.putExtra("order_id", mItemOrder.getId());
        startActivityForResult(evaluate, 0);
    }

    @Override
    public void onDeleteOrder(OrderItemBean itemOrder) {
        // The cancel button has no listener, and only confirming deletes the order; the listener
        // uses the itemOrder passed in, not mItemOrder.
        DialogUtil.showDialogTwoButton(_mActivity, "删除订单",
                "是否删除订单？", "取消", null, "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.deleteOrder(itemOrder.getId());
                    }
                });
    }

    @Override
    public void onQueryLogistics(OrderItemBean bean) {

    }

    @Override
    public void onClickPayOrder(OrderItemBean bean) {

    }

}
