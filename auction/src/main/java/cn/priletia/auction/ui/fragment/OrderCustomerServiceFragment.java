/*
 * Shows after-sales order entries in a paged, pull-to-refresh list and reloads page 1 each time
 * the fragment is both visible and resumed. onRefresh, onLoadMoreRequested and reload ask the
 * presenter for PAGE_SIZE rows. getCustomerServiceOrderListSuc and
 * getCustomerServiceOrderListFailed use isRefresh and isLoadMore to replace or append rows, or to
 * roll back the page. Row buttons reach the fragment through the OrderBtnView.OnReturnBtnListener
 * handed to the adapter. From there they go to the presenter (cancel, logistics query) or open
 * activities, and the resulting resume refreshes the list.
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
import cn.priletia.auction.adapter.OrderCustomerServiceAdapter;
import cn.priletia.auction.contact.OrderCustomerServiceContact;
import cn.priletia.auction.customview.OrderBtnView;
import cn.priletia.auction.factory.bean.OrderAfterSalesItemBean;
import cn.priletia.auction.factory.bean.OrderExpressInfoBean;
import cn.priletia.auction.presenter.OrderCustomerServicePresenter;
import cn.priletia.auction.ui.activity.order.OrderDetailActivity;
import cn.priletia.auction.ui.activity.order.OrderGoodsReturnStepTwoActivity;
import cn.priletia.auction.ui.activity.seller.SellerShopActivity;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.DialogUtil;

import com.quamelia.core.mvp.MvpFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderCustomerServiceFragment extends MvpFragment<OrderCustomerServicePresenter>
        implements OrderCustomerServiceContact.view,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, OrderBtnView.OnReturnBtnListener {
    /**
     * A result shorter than this is treated as the last page.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.order_recycler)
    RecyclerView mOrderRecycler;

    /**
     * One-based page number; a failed load-more decrements it again.
     */
    private int pageIndex = 1;
    private boolean isLoadMore;
    private boolean isRefresh;
    private List<OrderAfterSalesItemBean> orderList = new ArrayList<>();
    private OrderCustomerServiceAdapter mOrderAdapter;

    public static OrderCustomerServiceFragment newInstance() {
        OrderCustomerServiceFragment fragment = new OrderCustomerServiceFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public OrderCustomerServicePresenter initPresenter() {
        return new OrderCustomerServicePresenter(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The refresh runs here only if the fragment is already resumed; otherwise onResume
        // performs it once the fragment resumes while marked visible.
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
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // No data is requested here; the first load comes from onResume or setUserVisibleHint.
        initAdapter();
    }

    private void initAdapter() {
        // The fragment itself handles the row buttons through the OnReturnBtnListener methods
        // below.
        mOrderAdapter = new OrderCustomerServiceAdapter(_mActivity, orderList, this);
        mOrderRecycler.setLayoutManager(new LinearLayoutManager(_mActivity));
        mOrderAdapter.setOnLoadMoreListener(this, mOrderRecycler);
        mOrderRecycler.setAdapter(mOrderAdapter);
        mOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(_mActivity, OrderDetailActivity.class);
            // Passes the row's order id, read from the adapter's data, under "order_id".
            intent.putExtra("order_id", ((OrderAfterSalesItemBean) adapter.getData().get(position)).getOrderId());
            startActivityForResult(intent, 0);
        });
        mOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The shop name is the only child view handled; other child clicks are ignored.
            switch (view.getId()) {
                case R.id.tv_shop_name:
                    OrderAfterSalesItemBean bean = ((OrderAfterSalesItemBean) adapter.getData().get(position));
                    if (bean != null) {
                        toShop(bean);
                    }
                    break;
            }
        });
    }

    private void toShop(OrderAfterSalesItemBean bean) {
        Intent intent = new Intent(_mActivity, SellerShopActivity.class);
        // Reads the shop id and logo URL from the row's shop.
        intent.putExtra("shop_id", bean.getShop().getId());
        intent.putExtra("shop_url", bean.getShop().getLogo());
        startActivity(intent);
    }

    @Override
    protected void reload() {
        showLoading();
        // Repeats the request for the current pageIndex without setting isRefresh, so its rows are
        // appended to orderList.
        presenter.getCustomerServiceOrderList(PAGE_SIZE, pageIndex);
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        pageIndex++;
        presenter.getCustomerServiceOrderList(PAGE_SIZE, pageIndex);
    }

    @Override
    public void getCustomerServiceOrderListSuc(List<OrderAfterSalesItemBean> list) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // Paging is re-enabled on every success because a short page turns it off; this lets a
        // refresh restart paging after the end was reached.
        mOrderAdapter.setEnableLoadMore(true);
        if (isRefresh) {
            orderList.clear();
            isRefresh = false;
        }
        isLoadMore = false;
        orderList.addAll(list);
        // For example, 4 rows end and disable paging, while 10 rows complete this load and allow
        // another.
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
    public void getCustomerServiceOrderListFailed(String message) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // A failed load-more rolls back the page and shows a toast but keeps the current rows; any
        // other failure shows the error view with no toast.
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
    public void queryLogisticsSuc(OrderExpressInfoBean bean) {
        // Opens the tracking URL from the logistics result in a browser.
        CommonUtil.goToBrowser(getActivity(), bean.getTraceUrl());
    }

    @Override
    public void queryLogisticsFailed(String message) {
        showShortToastMsg(message);
    }

    @Override
    public void cancelSuc() {
        // After a successful cancel, reloads from page 1 so the entry's new state shows.
        onRefresh();
    }

    @Override
    public void cancelFailed(String message) {
        showShortToastMsg(message);
    }

    @Override
    public int setLayout() {
        return R.layout.order_fragment;
    }

    @Override
    public void onRefresh() {
        // The success callback clears the list because isRefresh is set.
        isRefresh = true;
        pageIndex = 1;
        presenter.getCustomerServiceOrderList(PAGE_SIZE, pageIndex);
    }

    @Override
    public void onClickContactPlatform(OrderAfterSalesItemBean bean) {
        // The entry is not used; CommonUtil.call is invoked with the activity.
        CommonUtil.call(_mActivity);
    }

    @Override
    public void onClickCancel(OrderAfterSalesItemBean itemOrder) {
        // Asks for confirmation first; only the positive button sends the cancel for this entry's
        // id.
        DialogUtil.showDialogTwoButton(_mActivity, "取消申请", "你确认要取消申请吗？", "取消", null, "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                presenter.cancel(itemOrder.getId());
            }
        });
    }

    @Override
    public void onClickSendReturnGoods(OrderAfterSalesItemBean bean) {
        // Passes the after-sales entry id under "order_id", whereas a row click passes the order
        // id.
        Intent intent = new Intent(_mActivity, OrderGoodsReturnStepTwoActivity.class);
        intent.putExtra("order_id", bean.getId());
        startActivityForResult(intent, 0);
    }

    @Override
    public void onClickChangeLogistics(OrderAfterSalesItemBean bean) {
        Intent intent = new Intent(_mActivity, OrderGoodsReturnStepTwoActivity.class);
        // Opens the same step-two screen as sending goods back, with the change_logistics flag
        // set.
        intent.putExtra("change_logistics", true);
        intent.putExtra("order_id", bean.getId());
        startActivityForResult(intent, 0);

    }

    @Override
    public void onClickQueryLogistics(OrderAfterSalesItemBean bean) {
        // The presenter answers in queryLogisticsSuc or queryLogisticsFailed.
        presenter.queryLogistics(bean.getId());
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        // Stops the refresh spinner when the empty view replaces the list.
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
