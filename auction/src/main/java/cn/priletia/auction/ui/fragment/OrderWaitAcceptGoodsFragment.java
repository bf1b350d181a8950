/*
 * Shows the user's orders that are waiting for goods to be received, as a paged list with
 * pull-to-refresh and load-more. The presenter delivers 40 orders per page, and its callbacks
 * merge them into orderList, which the adapter displays. The pageIndex, isRefresh and isLoadMore
 * fields carry the paging state from each request to its success or failure callback. Taps on
 * order buttons come back through OnBtnClickListener. A logistics query opens the express trace
 * URL in a browser. Accepting goods goes through a confirm popup and then a password popup, and
 * the completed password is sent to presenter.acceptOrder, whose success reloads the list.
 */
package cn.priletia.auction.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.OrderAdapter;
import cn.priletia.auction.contact.OrderWaitAcceptGoodsContact;
import cn.priletia.auction.customview.OrderBtnView;
import cn.priletia.auction.factory.bean.OrderExpressInfoBean;
import cn.priletia.auction.factory.bean.OrderItemBean;
import cn.priletia.auction.popupwindow.PopOrderAccept;
import cn.priletia.auction.popupwindow.PopPassWordInput;
import cn.priletia.auction.presenter.OrderWaitAcceptGoodsPresenter;
import cn.priletia.auction.ui.activity.order.OrderDetailActivity;
import cn.priletia.auction.ui.activity.order.OrderShowActivity;
import cn.priletia.auction.ui.activity.pay.PayQueryActivity;
import cn.priletia.auction.ui.activity.pay.PaySetActivity;
import cn.priletia.auction.ui.activity.seller.SellerShopActivity;
import cn.priletia.auction.utils.CommonUtil;

import com.quamelia.core.mvp.MvpFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderWaitAcceptGoodsFragment extends MvpFragment<OrderWaitAcceptGoodsPresenter>
        implements OrderWaitAcceptGoodsContact.view, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, OrderBtnView.OnBtnClickListener
        , PopOrderAccept.OnClickAcceptListener, PopPassWordInput.OnPassListener {

    /**
     * Sent to the presenter as the page size and also used to detect the last page: a reply with
     * fewer than 40 rows ends load-more.
     */
    private final static int PAGE_SIZE = 40;
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.order_recycler)
    RecyclerView mOrderRecycler;

    /**
     * isRefresh tells the success callback to clear the list before appending. isLoadMore tells
     * the failure callback to roll back the page and fail inline instead of showing the error
     * page.
     */
    private boolean isRefresh, isLoadMore;
    /**
     * A 1-based page number: onRefresh resets it to 1 and each load-more request increments it.
     */
    private int pageIndex = 1;
    /**
     * The adapter is given this same list instance, so the callbacks mutate it in place and then
     * call notifyDataSetChanged.
     */
    private List<OrderItemBean> orderList = new ArrayList<>();
    private OrderAdapter mOrderAdapter;

    private PopOrderAccept mOrderAcceptPop;
    private PopPassWordInput mPassWordInputPop;
    /**
     * The order whose button was tapped last; onMaxLength reads it once the password popup
     * finishes, after both popups have closed.
     */
    private OrderItemBean mItemOrder;

    /**
     * Read from the arguments in initEvent; without it, accepting goods only shows a toast.
     */
    private boolean hasPayPass = false;

    private Handler mHandler;

    /**
     * Stores the pay-password flag under OrderShowActivity.KET_PASS_SET so that it survives
     * fragment re-creation.
     */
    public static OrderWaitAcceptGoodsFragment newInstance(boolean hasPayPass) {
        OrderWaitAcceptGoodsFragment fragment = new OrderWaitAcceptGoodsFragment();
        Bundle b = new Bundle();
        b.putBoolean(OrderShowActivity.KET_PASS_SET, hasPayPass);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.order_fragment;
    }

    @Override
    public OrderWaitAcceptGoodsPresenter initPresenter() {
        return new OrderWaitAcceptGoodsPresenter(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when the page becomes visible while already resumed; onResume handles the
        // opposite order, so a visible page loads whichever event comes last.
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
        // Binding must come before the swipe layout and recycler are used below; initEvent reads
        // the arguments before the adapter's click handlers can pass hasPayPass on.
        ButterKnife.bind(this, getRootView());
        mSwipeRefreshLayout.setOnRefreshListener(this);
        initEvent();
        initAdapter();
    }

    private void initEvent() {
        if (getArguments() != null)
            hasPayPass = getArguments().getBoolean(OrderShowActivity.KET_PASS_SET);
    }

    private void initAdapter() {
        mOrderAdapter = new OrderAdapter(_mActivity, orderList, this);
        mOrderRecycler.setLayoutManager(new LinearLayoutManager(_mActivity));
        mOrderAdapter.setOnLoadMoreListener(this, mOrderRecycler);
        mOrderRecycler.setAdapter(mOrderAdapter);
        // A tap on the card body opens the order detail with the order id and pass flag; a tap on
        // the shop name opens that seller's shop.
        mOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.relative_content:
                    Intent toOrderDetail = new Intent(_mActivity, OrderDetailActivity.class);
                    toOrderDetail.putExtra("order_id", ((OrderItemBean) adapter.getData().get(position)).getId());
                    toOrderDetail.putExtra(OrderShowActivity.KET_PASS_SET, hasPayPass);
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

    /**
     * Retries the current pageIndex without resetting it, for example from the error page after a
     * failed first load.
     */
    @Override
    protected void reload() {
        showLoading();
        presenter.getWaitAcceptGoodsOrderList(PAGE_SIZE, pageIndex);
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        pageIndex++;
        presenter.getWaitAcceptGoodsOrderList(PAGE_SIZE, pageIndex);
    }

    /**
     * Example: a refresh returns 40 rows, so the list is replaced and load-more stays open; page 2
     * then returns 12 rows, giving 52 in total, and load-more is ended and disabled.
     */
    @Override
    public void getWaitAcceptGoodsListSuc(List<OrderItemBean> list) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        mOrderAdapter.setEnableLoadMore(true);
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

    /**
     * A failed load-more rolls pageIndex back so the next attempt asks for the same page: a
     * failure on page 3 sets it back to 2, and the retry increments it to 3 again. Any other
     * failure shows the error page.
     */
    @Override
    public void getWaitAcceptGoodsListFailed(String message) {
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
    public void showEmpty() {
        super.showEmpty();
        // Also stops the pull-to-refresh spinner when the presenter reports no orders.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getExpressSuc(OrderExpressInfoBean bean) {
        CommonUtil.goToBrowser(getActivity(), bean.getTraceUrl());
    }

    @Override
    public void getExpressFailed(String message) {
        showShortToastMsg(message);
    }

    /**
     * Reloads from page 1 so that the accepted order drops out of this list.
     */
    @Override
    public void acceptOrderSuc() {
        onRefresh();
    }

    @Override
    public void acceptOrderFailed(String message) {
        showShortToastMsg(message);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        isRefresh = true;
        isLoadMore = false;
        presenter.getWaitAcceptGoodsOrderList(PAGE_SIZE, pageIndex);
    }

    @Override
    public void onQueryLogistics(OrderItemBean itemOrder) {
        // Keeps the tapped order and asks the presenter for its express info; getExpressSuc then
        // opens the trace URL.
        mItemOrder = itemOrder;
        presenter.getExpressInfo(mItemOrder.getId());
    }

    @Override
    public void onAcceptGoods(OrderItemBean itemOrder) {
        mItemOrder = itemOrder;
        // Users without a pay password only get a toast; the confirm popup is created once and
        // reused on later taps.
        if (!hasPayPass) {
            showShortToastMsg(getString(R.string.order_accept_check));
            return;
        }
        if (mOrderAcceptPop == null) {
            mOrderAcceptPop = new PopOrderAccept(_mActivity);
            mOrderAcceptPop.setOnClickAcceptListener(this);
        }
        mOrderAcceptPop.show();
    }

    /**
     * These button callbacks do nothing in this list.
     */
    @Override
    public void onApplyReturnGoods(OrderItemBean itemOrder) {

    }

    @Override
    public void onClickReturnPrice(OrderItemBean itemOrder) {

    }

    @Override
    public void onClickPayOrder(OrderItemBean itemOrder) {

    }

    @Override
    public void onEvaluate(OrderItemBean itemOrder) {

    }

    @Override
    public void onDeleteOrder(OrderItemBean itemOrder) {

    }

    @Override
    public void onClickAccept() {
        // Closes the confirm popup, lazily creates the password popup and its Handler, then shows
        // it 200 ms later on the main thread.
        if (mOrderAcceptPop != null && mOrderAcceptPop.isShowing()) {
            mOrderAcceptPop.dismiss();
        }
        if (mPassWordInputPop == null) {
            mPassWordInputPop = new PopPassWordInput(_mActivity);
            mPassWordInputPop.setOnClick(this);
        }
        if (mHandler == null)
            mHandler = new Handler();
        // show the password input shortly after the confirm popup has closed
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPassWordInputPop.show();
            }
        }, 200);
    }

    @Override
    public void onMaxLength(String password) {
        // Runs once the full password has been typed: it hides the keyboard and popup, then
        // accepts the order saved in mItemOrder.
        hideSoftKeyboard();
        mPassWordInputPop.dismiss();
        presenter.acceptOrder(mItemOrder.getId(), password);
    }

    @Override
    public void onClickSetPayPass() {
        // Re-reads the flag from the arguments, then opens the pay query screen if a password
        // exists, or the pay setup screen with key_set_pay false if it does not.
        hasPayPass = getArguments().getBoolean(OrderShowActivity.KET_PASS_SET);
        if (hasPayPass) {
            startActivity(new Intent(_mActivity, PayQueryActivity.class));
        } else {
            Intent intent = new Intent(_mActivity, PaySetActivity.class);
            intent.putExtra("key_set_pay", false);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onClickForget() {
        // Opens the pay setup screen with key_set_pay true to reset a forgotten password.
        Intent intent = new Intent(_mActivity, PaySetActivity.class);
        intent.putExtra("key_set_pay", true);
        startActivityForResult(intent, 0);
    }
}
