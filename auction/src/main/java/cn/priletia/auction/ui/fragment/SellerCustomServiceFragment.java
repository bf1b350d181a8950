/*
 * Shows the seller's after-sale orders in a paged list with pull-to-refresh and load-more, and
 * handles the actions on each order. Each gesture calls the presenter, which answers through the
 * matching Suc or Failed method here. pageIndex, the isRefresh and isLoadMore flags, and orderList
 * (the same list the adapter shows) carry state between a request and its answer. Accepting goods
 * runs in order: onAcceptGoods opens a confirm popup, onClickAccept opens a password popup,
 * onMaxLength sends the request, and success triggers a refresh.
 */
package cn.priletia.auction.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.SellerOrderCustomerServiceAdapter;
import cn.priletia.auction.contact.SellerOrderCustomerServiceContact;
import cn.priletia.auction.customview.SellerOrderBtnView;
import cn.priletia.auction.factory.bean.OrderExpressInfoBean;
import cn.priletia.auction.factory.bean.ShopOrderAfterSaleItemBean;
import cn.priletia.auction.nim.session.SessionHelper;
import cn.priletia.auction.popupwindow.PopOrderAccept;
import cn.priletia.auction.popupwindow.PopPassWordInput;
import cn.priletia.auction.presenter.SellerOrderCustomerServicePresenter;
import cn.priletia.auction.ui.activity.pay.PaySetActivity;
import cn.priletia.auction.ui.activity.seller.SellerAgreeReturnActivity;
import cn.priletia.auction.ui.activity.seller.SellerOrderDetailActivity;
import cn.priletia.auction.utils.CommonUtil;

import com.quamelia.core.mvp.MvpFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 卖家售后服务Fragment
 */

public class SellerCustomServiceFragment extends MvpFragment<SellerOrderCustomerServicePresenter>
        implements SellerOrderCustomerServiceContact.view,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        PopPassWordInput.OnPassListener,
        SellerOrderBtnView.OnReturnBtnListener,
        PopOrderAccept.OnClickAcceptListener {
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.order_recycler)
    RecyclerView mOrderRecycler;
    /**
     * One-based page number. Load-more advances it, a failed load-more rolls it back, and refresh
     * resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * A response shorter than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 40;
    private SellerOrderCustomerServiceAdapter mOrderAdapter;
    /**
     * isRefresh makes the next successful response clear the list before appending. isLoadMore
     * makes a failure roll back the page instead of showing the error screen.
     */
    private boolean isLoadMore, isRefresh;
    /**
     * This is the same instance handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<ShopOrderAfterSaleItemBean> orderList = new ArrayList<>();
    private PopPassWordInput mPassWordInputPop;
    /**
     * The order the last row action was taken on. onMaxLength reads its id, so it must be set
     * before the password popup appears.
     */
    private ShopOrderAfterSaleItemBean mItemOrder;
    private Handler mHandler;
    private PopOrderAccept mOrderAcceptPop;

    public static SellerCustomServiceFragment newInstance() {
        return new SellerCustomServiceFragment();
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_seller_order;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Together with onResume, this refreshes whenever the fragment is both resumed and
        // visible, whichever of the two happens last.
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
        mOrderAdapter = new SellerOrderCustomerServiceAdapter(_mActivity, orderList, this);
        mOrderRecycler.setLayoutManager(new LinearLayoutManager(_mActivity));
        mOrderAdapter.setOnLoadMoreListener(this, mOrderRecycler);
        mOrderRecycler.setAdapter(mOrderAdapter);
        // A row tap opens the order detail, keyed by the row's orderId, with request code 0.
        mOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(_mActivity, SellerOrderDetailActivity.class);
            intent.putExtra("order_id", ((ShopOrderAfterSaleItemBean) adapter.getData().get(position)).getOrderId());
            startActivityForResult(intent, 0);
        });



        // A child click opens a chat with the buyer's IM username. It does nothing if the item,
        // the buyer or the IM user is null.
        mOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ShopOrderAfterSaleItemBean item  = (ShopOrderAfterSaleItemBean) adapter.getItem(position);
            if(item!=null&&item.getBuyer()!=null&&item.getBuyer().getImUser()!=null){
                SessionHelper.startP2PSession(_mActivity,item.getBuyer().getImUser().getUsername());
            }
        });
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        pageIndex = 1;
        presenter.getSellerCustomerServiceOrderList(PAGE_SIZE, pageIndex);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is incremented before the request, and getSellerCustomerServiceOrderListFailed
        // undoes that on failure.
        isLoadMore = true;
        pageIndex++;
        presenter.getSellerCustomerServiceOrderList(PAGE_SIZE, pageIndex);
    }

    @Override
    public SellerOrderCustomerServicePresenter initPresenter() {
        return new SellerOrderCustomerServicePresenter(this);
    }

    @Override
    protected void reload() {
        showLoading();
        // This retries the current pageIndex rather than page 1, so an error on page 1 simply
        // re-requests page 1.
        presenter.getSellerCustomerServiceOrderList(PAGE_SIZE, pageIndex);
    }

    @Override
    public void getSellerCustomerServiceOrderListSuc(List<ShopOrderAfterSaleItemBean> list) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // Load-more is re-enabled first because reaching the last page disables it, and a later
        // refresh must turn it back on.
        mOrderAdapter.setEnableLoadMore(true);
        isLoadMore = false;
        if (isRefresh) {
            orderList.clear();
            isRefresh = false;
        }
        orderList.addAll(list);
        // With PAGE_SIZE 40, a 40-item response allows another page. A 25-item response ends
        // paging and disables load-more. If the server has exactly 40 orders, the second request
        // returns 0 items and ends there.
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
    public void getSellerCustomerServiceOrderListFailed(String msg) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // A failed load-more on page 3 steps pageIndex back to 2, so the next load-more asks for
        // page 3 again. Any other failure shows the error view, and isRefresh stays set, so the
        // next success still clears the list.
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
    public void queryLogisticsSuc(OrderExpressInfoBean bean) {
        // Opens the express trace URL from the response in a browser.
        CommonUtil.goToBrowser(getActivity(), bean.getTraceUrl());
    }

    @Override
    public void queryLogisticsFailed(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public void sureAcceptGoodsSuc() {
        // Reloads from page 1 so the accepted order shows its new state.
        onRefresh();
    }

    @Override
    public void sureAcceptGoodsFailed(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public void onContactPlatform(ShopOrderAfterSaleItemBean mItemOrder) {
        this.mItemOrder = mItemOrder;
        CommonUtil.call(_mActivity);
    }

    @Override
    public void onArgeenReturnGoods(ShopOrderAfterSaleItemBean mItemOrder) {
        this.mItemOrder = mItemOrder;
        Intent intent = new Intent(_mActivity, SellerAgreeReturnActivity.class);
        // The after-sale item's own id is passed here, whereas a row tap passes getOrderId.
        intent.putExtra("return_type", mItemOrder.getReturnType().getDes());
        intent.putExtra("order_id", mItemOrder.getId());
        startActivityForResult(intent, 0);
    }

    @Override
    public void onAcceptGoods(ShopOrderAfterSaleItemBean mItemOrder) {
        this.mItemOrder = mItemOrder;
        // The confirm popup is created on first use and then reused, with this fragment as its
        // accept listener.
        if (mOrderAcceptPop == null) {
            mOrderAcceptPop = new PopOrderAccept(_mActivity);
            mOrderAcceptPop.setOnClickAcceptListener(this);
        }
        mOrderAcceptPop.showRetruen();
    }

    @Override
    public void onQueryLogistics(ShopOrderAfterSaleItemBean mItemOrder) {
        this.mItemOrder = mItemOrder;
        presenter.queryLogistics(mItemOrder.getId());
    }

    @Override
    public void onClickAccept() {
        // The confirm popup is dismissed before the password popup is shown. The show is posted
        // 200 ms later on a lazily created Handler, so it runs after the dismiss.
        if (mOrderAcceptPop != null && mOrderAcceptPop.isShowing()) {
            mOrderAcceptPop.dismiss();
        }
        if (mPassWordInputPop == null) {
            mPassWordInputPop = new PopPassWordInput(_mActivity);
            mPassWordInputPop.setOnClick(this);
        }
        if (mHandler == null) mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPassWordInputPop.show();
            }
        }, 200);
    }

    @Override
    public void onMaxLength(String password) {
        // Called once the password reaches full length. It hides the keyboard and popup, then
        // confirms receipt for mItemOrder with that password.
        hideSoftKeyboard();
        mPassWordInputPop.dismiss();
        presenter.sureAcceptGoods(mItemOrder.getId(), password);
    }

    @Override
    public void onClickSetPayPass() {
        Intent intent = new Intent(_mActivity, PaySetActivity.class);
        // The key_set_pay extra is false here and true in onClickForget; that flag is the only
        // difference between the two launches of PaySetActivity.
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
    public void showEmpty() {
        super.showEmpty();
        // Stops the pull-to-refresh spinner, which would otherwise keep spinning when the list
        // comes back empty.
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
