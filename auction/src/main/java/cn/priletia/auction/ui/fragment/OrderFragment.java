/*
 * Shows the user's orders as a paged, pull-to-refresh list and turns each order's action buttons
 * into screen launches, popups or presenter calls. Loading starts in onRefresh or
 * onLoadMoreRequested, which set pageIndex and the isRefresh/isLoadMore flags before calling the
 * presenter; getOrderSuc and getOrderFail read those flags to replace, append or roll back. Button
 * callbacks store the tapped order in mItemOrder, which the later pay-choice, password and
 * activity-result callbacks read. The flag field tells the shared password popup whether its entry
 * pays from balance or confirms receipt.
 */
package cn.priletia.auction.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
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
import cn.priletia.auction.contact.OrderContact;
import cn.priletia.auction.customview.OrderBtnView;
import cn.priletia.auction.factory.bean.CashAccountBean;
import cn.priletia.auction.factory.bean.OrderExpressInfoBean;
import cn.priletia.auction.factory.bean.OrderItemBean;
import cn.priletia.auction.factory.bean.PayProductCategory;
import cn.priletia.auction.helper.PayHelper;
import cn.priletia.auction.popupwindow.PopOrderAccept;
import cn.priletia.auction.popupwindow.PopPassWordInput;
import cn.priletia.auction.popupwindow.PopPayBottom;
import cn.priletia.auction.presenter.OrderPresenter;
import cn.priletia.auction.ui.activity.order.OrderAddressManageActivity;
import cn.priletia.auction.ui.activity.order.OrderDetailActivity;
import cn.priletia.auction.ui.activity.order.OrderEvaluateActivity;
import cn.priletia.auction.ui.activity.order.OrderGoodsReturnActivity;
import cn.priletia.auction.ui.activity.order.OrderGoodsReturnPriceActivity;
import cn.priletia.auction.ui.activity.order.OrderShowActivity;
import cn.priletia.auction.ui.activity.pay.PayQueryActivity;
import cn.priletia.auction.ui.activity.pay.PaySetActivity;
import cn.priletia.auction.ui.activity.seller.SellerShopActivity;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.DialogUtil;

import com.quamelia.core.mvp.MvpFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends MvpFragment<OrderPresenter> implements OrderContact.view, SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener, OrderBtnView.OnBtnClickListener, PopOrderAccept.OnClickAcceptListener, PopPassWordInput.OnPassListener, PopPayBottom.OnChooseListener {


    @BindView(R.id.swipe_content)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.order_recycler)
    RecyclerView mOrderRecycler;

    /**
     * Page length sent to the presenter and also the end-of-data test: a page shorter than this is
     * taken as the last one.
     */
    private static final int PAGE_SIZE = 40;
    //跳转地址的请求码
    private static final int REQUEST_CODE_ACCEPT_ADDRESS = 1001;
    /**
     * One-based page number; reset to 1 on refresh, raised before each load-more request and
     * lowered again if that request fails.
     */
    private int pageIndex = 1;
    private boolean isLoadMore;
    private boolean isRefresh;
    private OrderAdapter mOrderAdapter;
    /**
     * Same list instance handed to the adapter, so it is changed in place with clear/addAll and
     * never reassigned.
     */
    private List<OrderItemBean> orderList = new ArrayList<>();
    private static final int FLAG_PAY_ORDER = 1;
    private static final int FLAG_ACCEPT_ORDER = 2;

    /**
     * Set to FLAG_ACCEPT_ORDER by onAcceptGoods and to FLAG_PAY_ORDER by the balance choice in
     * onPayChoose; onMaxLength reads it to pick the action.
     */
    private int flag;
    /**
     * Order of the most recent button tap; the callbacks that follow popups or other screens read
     * it instead of receiving the order again.
     */
    private OrderItemBean mItemOrder;
    private PopOrderAccept mOrderAcceptPop;
    private PopPayBottom mPayPop;
    private PopPassWordInput mPassWordInputPop;
    private Handler mHandler;


    public static OrderFragment newInstance(boolean isHasPass) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putBoolean(OrderShowActivity.KET_PASS_SET, isHasPass);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Filled from the fragment arguments in initEvent; decides where onClickSetPayPass navigates.
     */
    private boolean hasPayPass = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes only once the fragment is resumed; when it becomes visible before resuming,
        // onResume makes the refresh instead, so each path covers the other's case.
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
        // The loading state is shown before the views are bound; the first getOrderSuc or
        // getOrderFail replaces it.
        showLoading();
        ButterKnife.bind(this, getRootView());
        mSwipeRefreshLayout.setOnRefreshListener(this);
        initEvent();
        initAdapter();
    }

    private void initEvent() {
        if (getArguments() != null) {
            hasPayPass = getArguments().getBoolean(OrderShowActivity.KET_PASS_SET);
        }
    }

    private void initAdapter() {
        mOrderAdapter = new OrderAdapter(_mActivity, orderList, this);
        mOrderRecycler.setLayoutManager(new LinearLayoutManager(_mActivity));
        mOrderAdapter.setOnLoadMoreListener(this, mOrderRecycler);
        mOrderRecycler.setAdapter(mOrderAdapter);

        // Both ids belong to views inside a row; a tap on the row body opens the order detail, and
        // a tap on the shop name opens that seller's shop.
        mOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.relative_content:
                    Intent intent = new Intent(_mActivity, OrderDetailActivity.class);
                    intent.putExtra("order_id", ((OrderItemBean) adapter.getData().get(position)).getId());
                    startActivityForResult(intent, 0);
                    break;
                case R.id.tv_shop_name:
                    OrderItemBean orderItemBean = (OrderItemBean) adapter.getData().get(position);
                    if (orderItemBean != null) {
                        toShop(orderItemBean);
                    }
                    break;
            }
        });
    }

    private void toShop(OrderItemBean orderItemBean) {
        Intent intent1 = new Intent(_mActivity, SellerShopActivity.class);
        intent1.putExtra("shop_id", orderItemBean.getShop().getId());
        intent1.putExtra("shop_url", orderItemBean.getShop().getLogo());
        startActivity(intent1);
    }

    @Override
    public void getMyCashSuc(CashAccountBean cashBean) {
        showPayPop(mItemOrder, cashBean);
    }

    @Override
    public void getMyCashFail(String msg) {
        showShortToastMsg(msg);
    }

    /**
     * With isRefresh set, the old rows are dropped first; otherwise the page is appended to the
     * rows already shown.
     */
    @Override
    public void getOrderSuc(List<OrderItemBean> itemOrders) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        mOrderAdapter.setEnableLoadMore(true);

        if (isRefresh) {
            orderList.clear();
            isRefresh = false;
        }
        orderList.addAll(itemOrders);
        // With PAGE_SIZE 40, a page of 40 leaves load-more on, while a page of 25 (or an empty
        // one) ends it and turns it off until the next refresh re-enables it.
        if (itemOrders.size() < PAGE_SIZE) {
            mOrderAdapter.loadMoreEnd();
            mOrderAdapter.setEnableLoadMore(false);
        } else {
            mOrderAdapter.loadMoreComplete();
        }
        mOrderAdapter.notifyDataSetChanged();
        showContent();
    }

    @Override
    public void getOrderFail(String msg) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // A failed load-more undoes its increment, so a failed page 3 sets pageIndex back to 2 and
        // the next scroll asks for 3 again; a failed first page or refresh shows the error view.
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
    public void getExpressSuc(OrderExpressInfoBean infoBean) {
        CommonUtil.goToBrowser(getActivity(), infoBean.getTraceUrl());
    }

    @Override
    public void getExpressFailed(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public void acceptOrderSuc() {
        showLoadingDialog();
        onRefresh();
    }

    @Override
    public void acceptOrderFailed(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public void deleteOrderSuc() {
        showLoadingDialog();
        onRefresh();
    }

    @Override
    public void deleteOrderFailed(String msg) {
        showShortToastMsg(msg);
    }


    @Override
    public OrderPresenter initPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    protected void reload() {
        showLoading();
        presenter.getOrder(PAGE_SIZE, pageIndex);
    }

    @Override
    public void onLoadMoreRequested() {
        // The flag is set before pageIndex is raised so that a failure can tell it must roll the
        // page back.
        isLoadMore = true;
        pageIndex++;
        presenter.getOrder(PAGE_SIZE, pageIndex);
    }

    @Override
    public void onRefresh() {
        // isRefresh is cleared only by getOrderSuc, so after a failed refresh the next successful
        // load still replaces the list.
        isRefresh = true;
        isLoadMore = false;
        pageIndex = 1;
        presenter.getOrder(PAGE_SIZE, pageIndex);
    }

    @Override
    public void onClickPayOrder(OrderItemBean itemOrder) {
        mItemOrder = itemOrder;
        Intent intent = new Intent(_mActivity, OrderDetailActivity.class);
        intent.putExtra("order_id", itemOrder.getId());
        startActivityForResult(intent, 0);
    }

    @Override
    public void onClickReturnPrice(OrderItemBean itemOrder) {
        mItemOrder = itemOrder;
        Intent intent = new Intent(_mActivity, OrderGoodsReturnPriceActivity.class);
        intent.putExtra("order_id", itemOrder.getId());
        startActivityForResult(intent, 0);
    }

    @Override
    public void onQueryLogistics(OrderItemBean itemOrder) {
        mItemOrder = itemOrder;
        presenter.getExpressInfo(mItemOrder.getId());
    }

    @Override
    public void onAcceptGoods(OrderItemBean itemOrder) {
        mItemOrder = itemOrder;
        // Marks the coming password entry as a receipt confirmation before the confirm popup
        // opens; the popup is created once and reused.
        flag = FLAG_ACCEPT_ORDER;
        if (mOrderAcceptPop == null) {
            mOrderAcceptPop = new PopOrderAccept(_mActivity);
            mOrderAcceptPop.setOnClickAcceptListener(this);
        }
        mOrderAcceptPop.show();
    }

    @Override
    public void onApplyReturnGoods(OrderItemBean itemOrder) {
        mItemOrder = itemOrder;
        Intent intent = new Intent(_mActivity, OrderGoodsReturnActivity.class);
        intent.putExtra("order_id", itemOrder.getId());
        startActivityForResult(intent, 0);

    }

    @Override
    public void onEvaluate(OrderItemBean itemOrder) {
        mItemOrder = itemOrder;
        Intent intent = new Intent(_mActivity, OrderEvaluateActivity.class);
        intent.putExtra("order_id", itemOrder.getId());
        startActivityForResult(intent, 0);
    }

    @Override
    public void onDeleteOrder(OrderItemBean itemOrder) {
        mItemOrder = itemOrder;
        // Deletion runs only when the confirm button is pressed; cancel has no listener.
        DialogUtil.showDialogTwoButton(_mActivity, "删除订单", "是否删除订单？", "取消", null, "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Uses the captured itemOrder, so a later tap that changes mItemOrder does not
                // change which order is deleted.
                presenter.deleteOrder(itemOrder.getId());
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address-manager request code (1001) with RESULT_OK is handled; the other
        // screens here are started with code 0, which is ignored.
        if (requestCode == REQUEST_CODE_ACCEPT_ADDRESS && resultCode == Activity.RESULT_OK) {
            // Changes the stored order in place and redraws the list instead of reloading from the
            // server.
            mItemOrder.setHasReceiverAddress(true);
            mOrderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClickAccept() {
        if (mOrderAcceptPop != null && mOrderAcceptPop.isShowing()) {
            mOrderAcceptPop.dismiss();
        }
        if (mPayPop != null && mPayPop.isShowing()) {
            mPayPop.dismiss();
        }
        if (mPassWordInputPop == null) {
            mPassWordInputPop = new PopPassWordInput(_mActivity);
            mPassWordInputPop.setOnClick(this);
        }
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // The password popup opens 200 ms later, which gives the popup that was just dismissed
        // time to close first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPassWordInputPop.show();
            }
        }, 200);
    }

    @Override
    public void onMaxLength(String str) {
        hideSoftKeyboard();
        mPassWordInputPop.dismiss();
        if (flag == FLAG_PAY_ORDER) {
            PayHelper.getInstance().balancePay(str, PayProductCategory.OD, mItemOrder.getWaitPayAmount(), mItemOrder.getId());
        } else {
            presenter.acceptOrder(mItemOrder.getId(), str);
        }
    }

    @Override
    public void onClickSetPayPass() {
        // With a password already set this opens the payment query screen; without one it opens
        // the set-password screen with key_set_pay false.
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
        // Opens the same password screen as setting one, but with key_set_pay true.
        Intent intent = new Intent(_mActivity, PaySetActivity.class);
        intent.putExtra("key_set_pay", true);
        startActivityForResult(intent, 0);
    }

    private void showPayPop(OrderItemBean itemOrder, CashAccountBean cashBean) {
        // The popup is created and given its listener once, even when the method then returns
        // early.
        if (mPayPop == null) {
            mPayPop = new PopPayBottom(_mActivity);
            mPayPop.setPayOrder(true);
            mPayPop.setOnChooseListener(this);
        }
        // With no outstanding amount the method returns and nothing is shown.
        if (itemOrder.getWaitPayAmount() == null) {
            return;
        }
        mPayPop.setCanUseBigDecimal(cashBean.getCanUseAmount());
        mPayPop.show(_mActivity, itemOrder.getWaitPayAmount());
    }

    private void showRemandAddressDialog() {
        // Opens the address manager with REQUEST_CODE_ACCEPT_ADDRESS, so a confirmed address comes
        // back through onActivityResult.
        DialogUtil.showDialogTwoButton(_mActivity, "设置收货地址", "你还未设置收货地址，现在设置", "取消", null, "现在设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivityForResult(OrderAddressManageActivity.class, REQUEST_CODE_ACCEPT_ADDRESS);
            }
        });
    }

    @Override
    public void onPayChoose(int format) {
        switch (format) {
            //微信
            case 1:
                PayHelper.getInstance().wxPay(PayProductCategory.OD, mItemOrder.getWaitPayAmount(), mItemOrder.getId());
                break;
            //支付宝
            case 2:
                PayHelper.getInstance().aliPay(PayProductCategory.OD, mItemOrder.getWaitPayAmount(), mItemOrder.getId());
                break;
            case 3:
                mPayPop.gotoPayDesc();
                break;
            case 4:
                flag = FLAG_PAY_ORDER;
                onClickAccept();
                break;
        }
    }

    @Override
    public void showEmpty() {
        // Also stops the refresh spinner, since an empty result may come in place of getOrderSuc,
        // which is where the spinner is otherwise stopped.
        super.showEmpty();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public int setLayout() {
        return R.layout.order_fragment;
    }

}
