/*
 * Lists the user's orders that are awaiting payment in a paged, pull-to-refresh list, and lets the
 * user pay for one of them. onRefresh and onLoadMoreRequested ask the presenter for a page of
 * PAGE_SIZE orders. Its success or failure callback then merges the page into orderList, which the
 * adapter shares, and sets the adapter's load-more state. Payment runs through popups that report
 * back through this fragment's listener methods. getMyCashSuc opens the pay popup for the order
 * held in mItemOrder, onPayChoose sends the choice to wxPay, aliPay or a password popup, and
 * onMaxLength pays from the balance with the typed password.
 */
package cn.priletia.auction.ui.fragment;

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
import cn.priletia.auction.contact.OrderWaitPayContact;
import cn.priletia.auction.customview.OrderBtnView;
import cn.priletia.auction.factory.bean.CashAccountBean;
import cn.priletia.auction.factory.bean.OrderItemBean;
import cn.priletia.auction.factory.bean.PayProductCategory;
import cn.priletia.auction.helper.PayHelper;
import cn.priletia.auction.popupwindow.PopPassWordInput;
import cn.priletia.auction.popupwindow.PopPayBottom;
import cn.priletia.auction.presenter.OrderWaitPayPresenter;
import cn.priletia.auction.ui.activity.order.OrderAcceptAddressActivity;
import cn.priletia.auction.ui.activity.order.OrderDetailActivity;
import cn.priletia.auction.ui.activity.pay.PaySetActivity;
import cn.priletia.auction.ui.activity.seller.SellerShopActivity;
import cn.priletia.auction.utils.DialogUtil;

import com.quamelia.core.mvp.MvpFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderWaitPayFragment extends MvpFragment<OrderWaitPayPresenter>
        implements OrderWaitPayContact.view, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, OrderBtnView.OnBtnClickListener,
        PopPassWordInput.OnPassListener, PopPayBottom.OnChooseListener {

    /**
     * Page size sent with every list request; a reply with fewer orders than this is taken as the
     * last page.
     */
    private static final int PAGE_SIZE = 40;

    @BindView(R.id.swipe_content)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.order_recycler)
    RecyclerView mOrderRecycler;
    private OrderAdapter mOrderAdapter;
    /**
     * Page number of the last request, starting at 1. It is reset to 1 on refresh, raised before
     * each load-more and lowered again if that load-more fails.
     */
    private int pageIndex = 1;
    private List<OrderItemBean> orderList = new ArrayList<>();
    /**
     * Set by onRefresh so that the next successful reply replaces orderList instead of appending
     * to it; only a success clears it.
     */
    private boolean isRefresh;
    /**
     * True while a load-more request is outstanding. The failure callback uses it to choose
     * between rolling back pageIndex and showing the error view.
     */
    private boolean isLoadMore;
    private PopPayBottom mPayPop;
    private PopPassWordInput mPassWordInputPop;
    private Handler mHandler;
    /**
     * Order currently being paid. onClickPayOrder sets it, and the pay popup, the payment-type
     * choice and the balance payment all read it, so it must be set before any of them runs.
     */
    private OrderItemBean mItemOrder;

    public static OrderWaitPayFragment newInstance() {
        OrderWaitPayFragment fragment = new OrderWaitPayFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Refreshes when the page becomes visible while already resumed; onResume covers the other
     * order, so the list refreshes once the page is both visible and resumed.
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
    public int setLayout() {
        return R.layout.order_fragment;
    }

    @Override
    public void initView() {
        // Views are bound before anything touches them, and showLoading keeps the loading view up
        // until the first reply arrives.
        ButterKnife.bind(this, getRootView());
        showLoading();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        initAdapter();
    }

    private void initAdapter() {
        // The adapter gets orderList itself, so the callbacks edit that list and then call
        // notifyDataSetChanged instead of handing over new data.
        mOrderAdapter = new OrderAdapter(_mActivity, orderList, this);
        mOrderRecycler.setLayoutManager(new LinearLayoutManager(_mActivity));
        mOrderAdapter.setOnLoadMoreListener(this, mOrderRecycler);
        mOrderRecycler.setAdapter(mOrderAdapter);

        mOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.relative_content:
                    Intent intent = new Intent(_mActivity, OrderDetailActivity.class);
                    // The detail screen is opened with request code 0 and only the order id.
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

    private void toShop(OrderItemBean orderDetailBean) {
        Intent intentShop = new Intent(_mActivity, SellerShopActivity.class);
        intentShop.putExtra("shop_id", orderDetailBean.getShop().getId());
        intentShop.putExtra("shop_url", orderDetailBean.getShop().getLogo());
        startActivity(intentShop);
    }

    @Override
    public OrderWaitPayPresenter initPresenter() {
        return new OrderWaitPayPresenter(this);
    }


    @Override
    public void getWaitOrderListSuc(List<OrderItemBean> datas) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        mOrderAdapter.setEnableLoadMore(true);
        isLoadMore = false;
        if (isRefresh) {
            orderList.clear();
            isRefresh = false;
        }
        orderList.addAll(datas);
        if (datas.size() < PAGE_SIZE) {
            mOrderAdapter.loadMoreEnd();
            mOrderAdapter.setEnableLoadMore(false);
        } else {
            mOrderAdapter.loadMoreComplete();
        }
        mOrderAdapter.notifyDataSetChanged();
        showContent();
    }

    @Override
    public void getWaitOrderListFaied(String msg) {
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

    /**
     * Opens the pay popup for mItemOrder, passing the usable balance from the cash account.
     */
    @Override
    public void getMyCashSuc(CashAccountBean cashAccountBean) {
        //展示支付弹框
        showPayPop(mItemOrder, cashAccountBean);
    }

    @Override
    public void getMyCashFail(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    protected void reload() {
        showLoading();
        presenter.getWaitOrderList(PAGE_SIZE, pageIndex);
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        ++pageIndex;
        presenter.getWaitOrderList(PAGE_SIZE, pageIndex);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        isRefresh = true;
        presenter.getWaitOrderList(PAGE_SIZE, pageIndex);
    }

    /*
     * 接受收货
     * */
    @Override
    public void onAcceptGoods(OrderItemBean mOrder) {
    }

    /*
     * 打开订单详情
     * */
    @Override
    public void onClickPayOrder(OrderItemBean mOrder) {
        // Stores the order for the later payment steps, then opens its detail screen.
        this.mItemOrder = mOrder;
        Intent intent = new Intent(_mActivity, OrderDetailActivity.class);
        intent.putExtra("order_id", mOrder.getId());
        startActivityForResult(intent, 0);
    }

    /*
     * 密码输入完成后 进行余额支付
     * */
    @Override
    public void onMaxLength(String psd) {
        // Closes the keyboard and the password popup, then pays mItemOrder's outstanding amount
        // from the balance through PayHelper with the entered password.
        hideSoftKeyboard();
        mPassWordInputPop.dismiss();
        PayHelper.getInstance().balancePay(psd, PayProductCategory.OD, mItemOrder.getWaitPayAmount(), mItemOrder.getId());
    }

    /*
     * 前往设置支付密码
     * */
    @Override
    public void onClickSetPayPass() {
        Intent intent = new Intent(_mActivity, PaySetActivity.class);
        // false here and true in onClickForget select which mode PaySetActivity opens in.
        intent.putExtra("key_set_pay", false);
        startActivityForResult(intent, 0);
    }

    /*
     * 点击修改支付密码
     * */
    @Override
    public void onClickForget() {
        Intent intent = new Intent(_mActivity, PaySetActivity.class);
        intent.putExtra("key_set_pay", true);
        startActivityForResult(intent, 0);
    }

    /*
     * 支付方式选择
     * */
    @Override
    public void onPayChoose(int payType) {
        // Values other than 1 to 4 are ignored.
        switch (payType) {
            case 1://微信
                PayHelper.getInstance().wxPay(PayProductCategory.OD, mItemOrder.getWaitPayAmount(), mItemOrder.getId());
                break;
            case 2://阿里
                PayHelper.getInstance().aliPay(PayProductCategory.OD, mItemOrder.getWaitPayAmount(), mItemOrder.getId());
                break;
            case 3:
                // Case 3 only calls gotoPayDesc on the pay popup; no payment starts.
                mPayPop.gotoPayDesc();
                break;
            case 4://输入支付密码
                onClickAccept();
                break;
        }
    }

    /*
     * 显示支付密码输入弹框
     * */
    private void onClickAccept() {
        // Closes the pay popup first and creates the password popup once, with this fragment as
        // its listener. The popup is shown 200 ms later through a lazily created Handler on the
        // calling thread's looper.
        if (mPayPop != null && mPayPop.isShowing()) mPayPop.dismiss();
        if (mPassWordInputPop == null) {
            mPassWordInputPop = new PopPassWordInput(_mActivity);
            mPassWordInputPop.setOnClick(OrderWaitPayFragment.this);
        }
        if (mHandler == null) mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPassWordInputPop.show();
            }
        }, 200);
    }

    /*
     * 跳到设置收货设置界面dialog
     */
    private void showRemandAddressDialog() {
        // Two-button dialog. Only the confirm button has a listener, and it opens
        // OrderAcceptAddressActivity with request code 0.
        DialogUtil.showDialogTwoButton(_mActivity, "\u8bbe\u7f6e\u6536\u8d27\u5730\u5740",
                "\u4f60\u8fd8\u672a\u8bbe\u7f6e\u6536\u8d27\u5730\u5740\uff0c\u73b0\u5728\u8bbe\u7f6e",
                "\u53d6\u6d88", null, "\u73b0\u5728\u8bbe\u7f6e", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivityForResult(OrderAcceptAddressActivity.class, 0);
                    }
                });
    }

    /*
     * 显示支付弹框
     * */
    private void showPayPop(OrderItemBean mOrder, CashAccountBean cashAccountBean) {
        // The popup is built once and reused, so setPayOrder(true) and the listener are applied
        // only when it is created.
        if (mPayPop == null) {
            mPayPop = new PopPayBottom(_mActivity);
            mPayPop.setPayOrder(true);
            mPayPop.setOnChooseListener(this);
        }
        // Nothing is shown when the order has no outstanding amount; the usable balance is set
        // before show is called.
        if (null != mOrder.getWaitPayAmount()) {
            mPayPop.setCanUseBigDecimal(cashAccountBean.getCanUseAmount());//余额
            mPayPop.show(_mActivity, mOrder.getWaitPayAmount());
        }
    }

    /*
     *订单退货
     * */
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
    public void onClickReturnPrice(OrderItemBean mOrder) {
    }

    /**
     * Also stops the swipe spinner, which otherwise only the list success and failure callbacks
     * stop.
     */
    @Override
    public void showEmpty() {
        super.showEmpty();
        mSwipeRefreshLayout.setRefreshing(false);

    }
}
