/*
 * Shows the seller's paged list of orders that are waiting to be shipped, with data from
 * SellerOrderWaitSendGoodsPresenter. onRefresh restarts at page 1 and onLoadMoreRequested requests
 * the next page. getWaitSendOrderListSuc and getWaitSendOrderListFailed read the isRefresh and
 * isLoadMore flags to decide whether to replace or extend orderList, or to step pageIndex back. A
 * reload fires from onResume or setUserVisibleHint when the fragment is both resumed and visible.
 * Row taps open the order detail, avatar or name taps open a chat with the buyer, and the row
 * buttons open the ship-goods or price-change screens.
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
import cn.priletia.auction.contact.SellerOrderWaitSendGoodsContact;
import cn.priletia.auction.customview.SellerOrderBtnView;
import cn.priletia.auction.factory.bean.ShopOrderItemBean;
import cn.priletia.auction.nim.session.SessionHelper;
import cn.priletia.auction.presenter.SellerOrderWaitSendGoodsPresenter;
import cn.priletia.auction.ui.activity.seller.SellerOrderDetailActivity;
import cn.priletia.auction.ui.activity.seller.SellerOrderDetailUpdateCashActivity;
import cn.priletia.auction.ui.activity.seller.SellerSendGoodsActivity;

import com.quamelia.core.mvp.MvpFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 卖家订单管理-待发货
 */

public class SellerOrderWaitSendGoodsFragment extends MvpFragment<SellerOrderWaitSendGoodsPresenter>
        implements SellerOrderWaitSendGoodsContact.view, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, SellerOrderBtnView.OnBtnClickListener {

    @BindView(R.id.order_recycler)
    RecyclerView mOrderRecycler;
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private SellerOrderAdapter mOrderAdapter;

    /**
     * Page number of the last request, starting at 1. It goes back down by one when a load-more
     * fails, so the same page is requested again.
     */
    private int pageIndex = 1;
    /**
     * Stays true from onRefresh until a success arrives, and makes that success clear the list
     * before adding the new page.
     */
    private boolean isRefresh;
    /**
     * True only while a load-more request is pending; it routes a failure to the footer-and-toast
     * path instead of the full error view.
     */
    private boolean isLoadMore;

    /**
     * A response with fewer orders than this ends paging.
     */
    private static final int PAGE_SIZE = 40;

    /**
     * Passed to the adapter when it is built; the callbacks change it in place and then notify the
     * adapter.
     */
    private List<ShopOrderItemBean> orderList = new ArrayList<>();

    public static SellerOrderWaitSendGoodsFragment newInstance() {
        return new SellerOrderWaitSendGoodsFragment();
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_seller_order;
    }

    /**
     * Refreshes when the tab becomes visible after the fragment is already resumed; onResume
     * covers the case where visibility came first.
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
        // Sends the tapped order's id to the detail screen as "order_id", with request code 0.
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
                // Skips rows with no buyer or no IM user, so a chat is only started with a known
                // username.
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
    public SellerOrderWaitSendGoodsPresenter initPresenter() {
        return new SellerOrderWaitSendGoodsPresenter(this);
    }

    /**
     * Repeats the request for the current pageIndex, which after a failed first load or refresh is
     * still 1.
     */
    @Override
    protected void reload() {
        showLoading();
        presenter.getOrder(PAGE_SIZE, pageIndex);
    }

    @Override
    public void getWaitSendOrderListSuc(List<ShopOrderItemBean> list) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // Turned back on before the length check, so a refresh after the end was reached can page
        // again.
        mOrderAdapter.setEnableLoadMore(true);
        if (isRefresh) {
            orderList.clear();
            isRefresh = false;
        }
        orderList.addAll(list);
        isLoadMore = false;
        // Example: 40 orders mark this load as complete and keep paging on; 12 orders call
        // loadMoreEnd and disable load-more.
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
    public void getWaitSendOrderListFailed(String message) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a failed load-more keeps the loaded rows and shows a toast; a failed refresh or
        // first load replaces the screen with the error view.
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
    public void showEmpty() {
        super.showEmpty();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onChangeLogistics(ShopOrderItemBean bean) {

    }

    @Override
    public void onSendGoods(ShopOrderItemBean bean) {
        // Opens the shipping screen in TYPE_SEND mode for this order, with request code 0.
        Intent intent = new Intent(_mActivity, SellerSendGoodsActivity.class);
        intent.putExtra("send_type", SellerSendGoodsActivity.TYPE_SEND);
        intent.putExtra("order_id", bean.getId());
        startActivityForResult(intent, 0);
    }

    @Override
    public void onUpdateCash(ShopOrderItemBean bean) {
        // Opens the price-change screen with request code GlobalContext.UPDATE_CASH_CODE.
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
