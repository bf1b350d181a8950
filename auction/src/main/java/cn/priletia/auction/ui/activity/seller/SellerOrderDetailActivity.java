/*
 * Shows one seller order with its after-sale return and lets the seller act on it. initView binds
 * the containers, wraps each in a section view, registers this activity as their listener and asks
 * the presenter for the order. Each success callback stores the order and pushes it into every
 * section. Button, popup and child-activity callbacks call the presenter or open another screen.
 * Every successful action, and every child screen that returns RESULT_OK, leads to another
 * getReturnOrder call, so the screen is rebuilt from fresh server data rather than patched
 * locally.
 */
package cn.priletia.auction.ui.activity.seller;

import android.content.Intent;
import android.os.Handler;
import android.widget.LinearLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.R;
import cn.priletia.auction.contact.OrderReturnDetailContact;
import cn.priletia.auction.customview.OrderDetailBtnView;
import cn.priletia.auction.customview.OrderDetailReturnView;
import cn.priletia.auction.customview.OrderDetailSendView;
import cn.priletia.auction.customview.OrderDetailView;
import cn.priletia.auction.customview.OrderTimeView;
import cn.priletia.auction.factory.bean.OrderExpressInfoBean;
import cn.priletia.auction.factory.bean.ShopOrderDetailInfoBean;
import cn.priletia.auction.popupwindow.PopOrderAccept;
import cn.priletia.auction.popupwindow.PopPassWordInput;
import cn.priletia.auction.presenter.OrderReturnDetailPresenter;
import cn.priletia.auction.ui.activity.pay.PaySetActivity;
import cn.priletia.auction.utils.CommonUtil;

import com.quamelia.core.mvp.MvpActivity;

/**
 * 销售订单明细界面
 */
public class SellerOrderDetailActivity extends MvpActivity<OrderReturnDetailPresenter>
        implements OrderReturnDetailContact.view, PopPassWordInput.OnPassListener, OrderDetailSendView.OnClickChangeExpress, OrderDetailReturnView.OnReturnListener, OrderDetailBtnView.onSellerBtnClickListener, PopOrderAccept.OnClickAcceptListener {

    /**
     * Intent extra key that carries the order id as a long; initView reads it under this key.
     */
    public static final String KEY_ORDER_ID = "order_id";

    /**
     * Stays 0 when the extra is missing, and that 0 is still sent to the presenter; reused for
     * every reload, for express lookup of the original order, and for delete and send-goods.
     */
    private long orderId;
    /**
     * Null until the first getReturnOrderSuc. Handlers that read it, such as onMaxLength, onArgee,
     * onChangeExpress and onQueryReturnExpress, assume a load has already succeeded.
     */
    private ShopOrderDetailInfoBean mOrderDetail;
    /**
     * Created lazily on the first accept confirmation, then reused to post the delayed password
     * popup.
     */
    private Handler mHandler;

    @BindView(R.id.layout_order_view)
    LinearLayout mLayoutOrderView;
    @BindView(R.id.layout_order_time_view)
    LinearLayout mLayoutOderTimeView;
    @BindView(R.id.layout_order_send_address_view)
    LinearLayout mLayoutOrderSendAddressView;
    @BindView(R.id.layout_return_goods_view)
    LinearLayout mLayoutReturnGoodsView;
    @BindView(R.id.ll_order_btn_layout)
    LinearLayout mLayoutOrderBtnView;
    @BindColor(R.color.ph_white)
    int mWhiteColor;

    // 各个部分UI
    private OrderDetailView mOrderDetailView;
    /**
     * Each section view wraps one bound container and is refreshed from the same
     * ShopOrderDetailInfoBean in getReturnOrderSuc.
     */
    private OrderTimeView mOrderDetailTimeView;
    private OrderDetailSendView mOrderDetailSendView;
    private OrderDetailReturnView mOrderDetailReturnView;
    private OrderDetailBtnView mOrderDetailBtnView;
    // pop
    private PopPassWordInput mPassWordInputPop;
    /**
     * Both popups are created on first use and reused, so their listeners are registered only
     * once.
     */
    private PopOrderAccept mOrderAcceptPop;

    @Override
    public void initView() {
        // Must run before the section views are built, because their constructors receive the
        // bound containers.
        ButterKnife.bind(this);

        setTitle("订单详情");

        // 初始化UI
        mOrderDetailView = new OrderDetailView(this, mLayoutOrderView);
        mOrderDetailTimeView = new OrderTimeView(this, mLayoutOderTimeView);
        mOrderDetailSendView = new OrderDetailSendView(this, mLayoutOrderSendAddressView);
        mOrderDetailSendView.setOnClickChangeExpress(this);
        mOrderDetailReturnView = new OrderDetailReturnView(this, mLayoutReturnGoodsView);
        mOrderDetailReturnView.setOnReturnListener(this);
        mOrderDetailBtnView = new OrderDetailBtnView(this, mLayoutOrderBtnView);
        mOrderDetailBtnView.setOnSellerBtnClickListener(this);

        if (getIntent() != null) {
            orderId = getIntent().getLongExtra(KEY_ORDER_ID, 0l);
            // Full-page loading state; getReturnOrderSuc ends it with showContent, and reload uses
            // the same pair for retries.
            showLoading();
            presenter.getReturnOrder(orderId);
        }

    }

    @Override
    public OrderReturnDetailPresenter initPresenter() {
        return new OrderReturnDetailPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Any child that returns RESULT_OK triggers a refresh, whatever the requestCode; the
        // pay-settings, agree-return, update-cash and send-goods screens all share this path. A
        // loading dialog is used here instead of the page state, because content is already shown.
        if (resultCode == RESULT_OK) {
            showLoadingDialog();
            presenter.getReturnOrder(orderId);

        }
    }

    /**
     * Called by the password popup once the full password is entered; it confirms receipt using
     * the return record's id, not orderId, so mOrderDetail must hold an order return.
     */
    @Override
    public void onMaxLength(String password) {
        hideInputMethod();
        mPassWordInputPop.dismiss();
        presenter.sureAcceptGoods(mOrderDetail.getOrderReturn().getId(), password);

    }

    /**
     * Opens pay settings with key_set_pay false; onClickForget sends true. If that screen returns
     * RESULT_OK, onActivityResult reloads the order.
     */
    @Override
    public void onClickSetPayPass() {
        Intent intent = new Intent(this, PaySetActivity.class);
        intent.putExtra("key_set_pay", false);
        startActivityForResult(intent, 0);

    }

    @Override
    public void onClickForget() {
        Intent intent = new Intent(this, PaySetActivity.class);
        intent.putExtra("key_set_pay", true);
        startActivityForResult(intent, 0);

    }

    @Override
    protected void reload() {
        showLoading();
        presenter.getReturnOrder(orderId);
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Closes the dialog left by refreshes after actions, keeps the bean for later button handlers,
     * then updates all five sections before showing content.
     */
    @Override
    public void getReturnOrderSuc(ShopOrderDetailInfoBean shopOrderDetailInfoBean) {
        dismissLoadingDialog();
        mOrderDetail = shopOrderDetailInfoBean;

        mOrderDetailView.update(shopOrderDetailInfoBean);
        mOrderDetailTimeView.update(shopOrderDetailInfoBean);
        mOrderDetailSendView.update(shopOrderDetailInfoBean);
        mOrderDetailReturnView.update(shopOrderDetailInfoBean);
        mOrderDetailBtnView.update(shopOrderDetailInfoBean);

        showContent();
    }

    @Override
    public void getReturnOrderFailed(String msg) {
        // The loading dialog is closed and a toast is shown; mOrderDetail keeps its previous value.
        dismissLoadingDialog();
        showShortToastMsg(msg);

    }

    @Override
    public void queryExpressSuc(OrderExpressInfoBean bean) {
        // The server's trace URL is opened in a browser; the app does not render tracking itself.
        CommonUtil.goToBrowser(this, bean.getTraceUrl());
    }

    @Override
    public void queryExpressFailed(String msg) {
        showShortToastMsg(msg);
    }

    /**
     * Confirming receipt changes the return's state, so the whole order is fetched again to update
     * the buttons and sections.
     */
    @Override
    public void sureAcceptGoodsSuc() {
        showLoadingDialog();
        presenter.getReturnOrder(orderId);
    }

    @Override
    public void sureAcceptGoodsFailed(String msg) {

        showShortToastMsg(msg);
    }

    @Override
    public void deleteReturnOrderSuc() {
        showLoadingDialog();
        presenter.getReturnOrder(orderId);
    }

    @Override
    public void deleteReturnOrderFailed(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public void onChangeAddress() {

    }

    /**
     * Tracks the original shipment by orderId; the return shipment is looked up by the return
     * record's id instead.
     */
    @Override
    public void onQueryExpress() {
        presenter.queryExpress(orderId);
    }

    @Override
    public void onQueryRetrunExpress() {
        if (mOrderDetail.getOrderReturn() != null) {
            presenter.queryExpressReturn(mOrderDetail.getOrderReturn().getId());
        }
    }

    @Override
    public void onDelete() {
        // Deletes the return order by the page's orderId; on success deleteReturnOrderSuc reloads
        // the page.
        presenter.deleteReturnOrder(orderId);
    }

    @Override
    public void onContactPlatform() {
        CommonUtil.call(this);
    }

    @Override
    public void onArgee() {
        // Sends the return type's description and the return record's id; the id goes under
        // "order_id", so the next screen receives the return id, not this page's order id.
        Intent intent = new Intent(this, SellerAgreeReturnActivity.class);
        intent.putExtra("return_type", mOrderDetail.getOrderReturn().getReturnType().getDes());
        intent.putExtra("order_id", mOrderDetail.getOrderReturn().getId());
        startActivityForResult(intent, 0);
    }

    @Override
    public void onSureAccept() {
        // The accept popup is built once and then only reshown; onClickAccept is its callback.
        if (mOrderAcceptPop == null) {
            mOrderAcceptPop = new PopOrderAccept(this);
            mOrderAcceptPop.setOnClickAcceptListener(this);
        }
        mOrderAcceptPop.showRetruen();

    }

    @Override
    public void onUpdateCash(ShopOrderDetailInfoBean bean) {
        Intent intent = new Intent(this, SellerOrderDetailUpdateCashActivity.class);
        // Uses the id inside the bean passed by the button view, under the update-cash screen's
        // key, which is the same "order_id" string.
        intent.putExtra(SellerOrderDetailUpdateCashActivity.KEY_ORDER_ID, bean.getId());
        startActivityForResult(intent, GlobalContext.UPDATE_CASH_CODE);
    }

    @Override
    public void onSendGoods() {
        Intent intent = new Intent(this, SellerSendGoodsActivity.class);
        intent.putExtra("send_type", SellerSendGoodsActivity.TYPE_SEND);
        intent.putExtra("order_id", orderId);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onChangeExpress() {
        Intent intent = new Intent(this, SellerSendGoodsActivity.class);
        intent.putExtra("send_type", SellerSendGoodsActivity.TYPE_CHANGE);
        // When a return exists, the change applies to the return's shipment and sends its id;
        // otherwise it sends the original orderId. Example: no return, orderId 42 gives order_id
        // 42.
        if (mOrderDetail.getOrderReturn() != null) {
            intent.putExtra("order_id", mOrderDetail.getOrderReturn().getId());
        } else {
            intent.putExtra("order_id", orderId);
        }
        startActivityForResult(intent, 0);
    }

    @Override
    public void onQueryReturnExpress() {
        presenter.queryExpressReturn(mOrderDetail.getOrderReturn().getId());
    }

    @Override
    public int setLayout() {
        return R.layout.order_detail_activity;
    }


    /**
     * Closes the accept popup if it is open, prepares the password popup, then shows it 200 ms
     * later so the two popups do not appear at the same moment; the password entry then continues
     * in onMaxLength.
     */
    @Override
    public void onClickAccept() {
        if (mOrderAcceptPop != null && mOrderAcceptPop.isShowing()) {
            mOrderAcceptPop.dismiss();
        }

        if (mPassWordInputPop == null) {
            mPassWordInputPop = new PopPassWordInput(this);
            mPassWordInputPop.setOnClick(this);
        }
        if (mHandler == null) {
            mHandler = new Handler();
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                mPassWordInputPop.show();
            }
        }, 200);


    }
}
