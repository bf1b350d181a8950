/*
 * Shows the seller's orders waiting for the goods to be accepted, 40 per page, with the same
 * refresh and load-more flow as the main seller order list, driven by
 * SellerOrderWaitAcceptGoodsPresenter. It also runs the flow for accepting returned goods.
 * onArgeenReturnGoods stores the after-sale item and shows PopOrderAccept. Its accept callback
 * dismisses that popup and shows PopPassWordInput 200 ms later. When the password reaches full
 * length, the presenter is asked to confirm acceptance for the stored item, and a success reloads
 * the list from page 1. Screens opened from here, including pay-password setup, refresh the list
 * when they return RESULT_OK.
 */
package cn.priletia.auction.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.R;
import cn.priletia.auction.adapter.SellerOrderAdapter;
import cn.priletia.auction.contact.SellerOrderWaitAcceptGoodsContact;
import cn.priletia.auction.customview.SellerOrderBtnView;
import cn.priletia.auction.factory.bean.OrderExpressInfoBean;
import cn.priletia.auction.factory.bean.ShopOrderAfterSaleItemBean;
import cn.priletia.auction.factory.bean.ShopOrderItemBean;
import cn.priletia.auction.nim.session.SessionHelper;
import cn.priletia.auction.popupwindow.PopOrderAccept;
import cn.priletia.auction.popupwindow.PopPassWordInput;
import cn.priletia.auction.presenter.SellerOrderWaitAcceptGoodsPresenter;
import cn.priletia.auction.ui.activity.pay.PaySetActivity;
import cn.priletia.auction.ui.activity.seller.SellerOrderDetailActivity;
import cn.priletia.auction.ui.activity.seller.SellerOrderDetailUpdateCashActivity;
import cn.priletia.auction.ui.activity.seller.SellerSendGoodsActivity;
import cn.priletia.auction.utils.CommonUtil;

import com.quamelia.core.mvp.MvpFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SellerOrderWaitAcceptGoodsFragment extends MvpFragment<SellerOrderWaitAcceptGoodsPresenter> implements
        SellerOrderWaitAcceptGoodsContact.view, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter
        .RequestLoadMoreListener, PopOrderAccept.OnClickAcceptListener, SellerOrderBtnView.OnBtnClickListener, SellerOrderBtnView.OnReturnBtnListener, PopPassWordInput.OnPassListener {

    @BindView(R.id.swipe_content)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.order_recycler)
    RecyclerView mOrderRecycler;

    private SellerOrderAdapter mOrderAdapter;

    private int pageIndex = 1;
    /**
     * Both popups are made on first use and reused, with this registered as their listener only
     * once.
     */
    private PopOrderAccept mOrderAcceptPop;
    private PopPassWordInput mPassWordInputPop;
    /**
     * Set in onArgeenReturnGoods and read in onMaxLength, so a return must be picked before a
     * password is submitted.
     */
    ShopOrderAfterSaleItemBean mItemOrder;
    private static final int PAGE_SIZE = 40;

    /**
     * Tells getWaitAcceptOrderListSuc to clear old rows before adding the new page.
     */
    private boolean isRefresh;

    /**
     * Tells getWaitAcceptOrderListFailed to roll back pageIndex instead of showing the full error
     * view.
     */
    private boolean isLoadMore;

    private List<ShopOrderItemBean> orderList = new ArrayList<>();
    /**
     * Made on the first accept and reused for the delayed popup; it is tied to the looper of the
     * thread that creates it.
     */
    private Handler mHandler;

    public static SellerOrderWaitAcceptGoodsFragment newInstance() {
        return new SellerOrderWaitAcceptGoodsFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes only when the page becomes visible while resumed; onResume handles the reverse
        // order.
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
        // This fragment is the row-button listener, so the adapter's button taps reach the On*
        // methods below, including the return handlers.
        mOrderAdapter = new SellerOrderAdapter(_mActivity, orderList, this);
        mOrderRecycler.setLayoutManager(new LinearLayoutManager(_mActivity));
        mOrderAdapter.setOnLoadMoreListener(this, mOrderRecycler);
        mOrderRecycler.setAdapter(mOrderAdapter);
        mOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(_mActivity, SellerOrderDetailActivity.class);
            intent.putExtra("order_id", ((ShopOrderItemBean) adapter.getData().get(position)).getId());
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
    public SellerOrderWaitAcceptGoodsPresenter initPresenter() {
        return new SellerOrderWaitAcceptGoodsPresenter(this);
    }

    @Override
    protected void reload() {
        showLoading();
        // Retries the page in pageIndex, which may be past 1 after earlier loads.
        presenter.getOrder(PAGE_SIZE, pageIndex);
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_seller_order;
    }

    @Override
    public void getWaitAcceptOrderListSuc(List<ShopOrderItemBean> list) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        isLoadMore = false;

        // Turned back on each time so that a refresh can page again after a short page ended
        // paging.
        mOrderAdapter.setEnableLoadMore(true);
        if (isRefresh) {
            orderList.clear();
            isRefresh = false;
        }
        orderList.addAll(list);

        // A full page of 40 keeps paging on; a page of fewer rows, such as 7, ends paging so that
        // no further request is made.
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
    public void getWaitAcceptOrderListFailed(String errorMsg) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);

        // A failed load of page 2 returns pageIndex to 1 so that scrolling retries page 2; a
        // failed first load or refresh shows the error view.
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
        // Opens the trace URL returned by the express query in the browser.
        CommonUtil.goToBrowser(getActivity(), expressInfoBean.getTraceUrl());
    }

    @Override
    public void queryExpressFailed(String errorMsg) {
        showShortToastMsg(errorMsg);
    }

    @Override
    public void sureAcceptGoodsSuc() {
        // A confirmed acceptance reloads from page 1 so that the accepted order's new state shows.
        onRefresh();
    }

    @Override
    public void sureAcceptGoodsFailed(String errorMsg) {
        showShortToastMsg(errorMsg);
    }

    @Override
    public void onSendGoods(ShopOrderItemBean shopOrderBean) {

    }

    @Override
    public void onQueryLogistics(ShopOrderAfterSaleItemBean shopOrderBean) {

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
    public void onDeleteOrder(ShopOrderItemBean itemBean) {

    }

    @Override
    public void onUpdateCash(ShopOrderItemBean shopOrderBean) {
        Intent intent = new Intent(getActivity(), SellerOrderDetailUpdateCashActivity.class);
        intent.putExtra("order_id", shopOrderBean.getId());
        // Any RESULT_OK from this screen refreshes the list, whatever the request code.
        startActivityForResult(intent, GlobalContext.UPDATE_CASH_CODE);
    }
    @Override
    public void onAcceptGoods(ShopOrderAfterSaleItemBean itemBean) {

    }

    @Override
    public void onArgeenReturnGoods(ShopOrderAfterSaleItemBean itemBean) {
        // Stored so that the password step can send this item's id once input is complete.
        mItemOrder= itemBean;
        if (mOrderAcceptPop == null) {
            mOrderAcceptPop = new PopOrderAccept(_mActivity);
            mOrderAcceptPop.setOnClickAcceptListener(this);
        }
        mOrderAcceptPop.showRetruen();
    }

    @Override
    public void onContactPlatform(ShopOrderAfterSaleItemBean itemBean) {

    }

    @Override
    public void onClickAccept() {
        // The accept popup is closed before the password popup is prepared.
        if (mOrderAcceptPop != null && mOrderAcceptPop.isShowing()) {
            mOrderAcceptPop.dismiss();
        }
        if (mPassWordInputPop == null) {
            mPassWordInputPop = new PopPassWordInput(_mActivity);
            mPassWordInputPop.setOnClick(this);
        }
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // The password popup is shown 200 ms after the accept popup is dismissed.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPassWordInputPop.show();
            }
        }, 200);
    }
    @Override
    public void onMaxLength(String passWord) {
        // Closes the keyboard and popup, then sends the id of the return chosen in
        // onArgeenReturnGoods with the password.
        hideSoftKeyboard();
        mPassWordInputPop.dismiss();
        presenter.sureAcceptGoods(mItemOrder.getId(), passWord);

    }

    @Override
    public void onClickSetPayPass() {
        Intent intent = new Intent(_mActivity, PaySetActivity.class);
        // false opens PaySetActivity to set a pay password; onClickForget passes true for the
        // forgotten-password path.
        intent.putExtra("key_set_pay", false);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onClickForget() {
        Intent intent = new Intent(_mActivity, PaySetActivity.class);
        intent.putExtra("key_set_pay", true);
        startActivityForResult(intent, 0);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The loading dialog shown here is closed by either list callback, which call
            // dismissLoadingDialog.
            showLoadingDialog();
            onRefresh();
        }
    }
    @Override
    public void showEmpty() {
        super.showEmpty();
        // Stops the swipe spinner along with showing the empty state.
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
