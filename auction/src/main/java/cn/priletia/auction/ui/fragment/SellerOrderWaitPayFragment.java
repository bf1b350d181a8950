/*
 * Shows the seller's paged list of orders that are waiting for payment, with data from
 * SellerOrderWaitPayPresenter. Pull-to-refresh resets to page 1, and scrolling to the end asks for
 * the next page. The presenter answers through getWaitOrderListSuc or getWaitOrderListFaied, which
 * read isRefresh and isLoadMore to decide whether to clear orderList or step the page back. The
 * list reloads from onResume or setUserVisibleHint, whichever call finds the fragment both resumed
 * and visible. Tapping a row opens the order detail, tapping the avatar or name starts a chat with
 * the buyer, and the update-cash button opens the price-change screen.
 */
package cn.priletia.auction.ui.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.R;
import cn.priletia.auction.adapter.SellerOrderAdapter;
import cn.priletia.auction.contact.SellerOrderWaitPayContact;
import cn.priletia.auction.customview.SellerOrderBtnView;
import cn.priletia.auction.factory.bean.ShopOrderItemBean;
import cn.priletia.auction.nim.session.SessionHelper;
import cn.priletia.auction.presenter.SellerOrderWaitPayPresenter;
import cn.priletia.auction.ui.activity.seller.SellerOrderDetailActivity;
import cn.priletia.auction.ui.activity.seller.SellerOrderDetailUpdateCashActivity;

import com.quamelia.core.mvp.MvpFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 卖家订单管理 待付款
 */

public class SellerOrderWaitPayFragment extends MvpFragment<SellerOrderWaitPayPresenter>
        implements SellerOrderWaitPayContact.view, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, SellerOrderBtnView.OnBtnClickListener {

    @BindView(R.id.order_recycler)
    RecyclerView mOrderRecycler;
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private SellerOrderAdapter mOrderAdapter;

    /**
     * Last page requested, counted from 1. onRefresh resets it, load-more increments it, and a
     * failed load-more decrements it so the next attempt asks for the same page.
     */
    private int pageIndex = 1;
    /**
     * Set by onRefresh and cleared only by a success, so the first success after a refresh
     * replaces the list instead of appending to it.
     */
    private boolean isRefresh;
    /**
     * Set only by load-more; on failure it picks the footer-and-toast path instead of the full
     * error view.
     */
    private boolean isLoadMore;

    /**
     * Also the end-of-data test: a response with fewer than 40 orders is treated as the last page.
     */
    private static final int PAGE_SIZE = 40;

    /**
     * Handed to the adapter at construction; the callbacks change it in place and then call
     * notifyDataSetChanged.
     */
    private List<ShopOrderItemBean> orderList = new ArrayList<>();

    public static SellerOrderWaitPayFragment newInstance() {
        return new SellerOrderWaitPayFragment();
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_seller_order;
    }

    /**
     * Handles a tab that becomes visible while already resumed; onResume handles the reverse
     * order. Either path triggers one refresh.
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
        showLoading();
        ButterKnife.bind(this, getRootView());
        mSwipeRefreshLayout.setOnRefreshListener(this);
        initAdapter();
    }

    private void initAdapter() {
        mOrderAdapter = new SellerOrderAdapter(_mActivity, orderList, this);
        mOrderRecycler.setLayoutManager(new LinearLayoutManager(_mActivity));
        mOrderAdapter.setOnLoadMoreListener(this, mOrderRecycler);
        mOrderRecycler.setAdapter(mOrderAdapter);
        // The order id goes to the detail screen under "order_id", with request code 0.
        mOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(_mActivity, SellerOrderDetailActivity.class);
            ShopOrderItemBean bean = (ShopOrderItemBean) adapter.getData().get(position);
            intent.putExtra("order_id", bean.getId());
            startActivityForResult(intent, 0);
        });
        mOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.iv_shop_image || id == R.id.tv_shop_name) {
                // 头像 || 昵称
                ShopOrderItemBean bean = (ShopOrderItemBean) adapter.getData().get(position);
                // Rows whose order has no buyer or no IM account are ignored, so a tap never opens
                // a chat without a username.
                if (bean != null && bean.getBuyer() != null && bean.getBuyer().getImUser() != null) {
                    SessionHelper.startP2PSession(_mActivity, bean.getBuyer().getImUser().getUsername());
                }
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
        pageIndex++;
        presenter.getOrder(PAGE_SIZE, pageIndex);
    }

    @Override
    public SellerOrderWaitPayPresenter initPresenter() {
        return new SellerOrderWaitPayPresenter(this);
    }

    /**
     * Retries the current pageIndex rather than page 1. After a failed refresh that is still 1,
     * and isRefresh is still set, so a successful retry replaces the list.
     */
    @Override
    protected void reload() {
        showLoading();
        presenter.getOrder(PAGE_SIZE, pageIndex);
    }

    @Override
    public void getWaitOrderListSuc(List<ShopOrderItemBean> list) {
        dismissLoadingDialog();
        isLoadMore = false;
        mSwipeRefreshLayout.setRefreshing(false);
        // Re-enabling first undoes an earlier disable, so a refresh after the end was reached can
        // page again.
        mOrderAdapter.setEnableLoadMore(true);
        if (isRefresh) {
            orderList.clear();
            isRefresh = false;
        }
        orderList.addAll(list);
        // Example: 40 orders keep load-more active for page 2; 15 orders end it and disable it, so
        // scrolling sends no further request.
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
    public void getWaitOrderListFaied(String message) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // A failed load-more only marks the footer as failed and shows the message, keeping loaded
        // rows; a failed refresh or first load shows the error view.
        if (isLoadMore) {
            pageIndex--;
            mOrderAdapter.loadMoreFail();
            isLoadMore = false;
            showShortToastMsg(message);
        } else {
            showError();
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onChangeLogistics(ShopOrderItemBean bean) {

    }

    @Override
    public void onSendGoods(ShopOrderItemBean bean) {

    }

    @Override
    public void onUpdateCash(ShopOrderItemBean bean) {
        Intent intent = new Intent(getActivity(), SellerOrderDetailUpdateCashActivity.class);
        intent.putExtra("order_id", bean.getId());
        startActivityForResult(intent, GlobalContext.UPDATE_CASH_CODE);
    }

    @Override
    public void onDeleteOrder(ShopOrderItemBean bean) {

    }

    @Override
    public void onQueryLogistics(ShopOrderItemBean bean) {

    }
}
