/*
 * Shows an order and lets the seller change the amount still to be paid. initView builds the order
 * section and the amount-input view, then requests the order by the id in the intent. The loaded
 * order fills the section. The input view's callback sends the entered value with the order id to
 * the presenter, and on success the screen shows a toast and closes. Presenter failures all come
 * to onError.
 */
package cn.priletia.auction.ui.activity.seller;

import android.os.Handler;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;
import cn.priletia.auction.contact.SellerOrderUpdateContact;
import cn.priletia.auction.customview.OrderDetailView;
import cn.priletia.auction.customview.UpdateOrderNeedPayActionView;
import cn.priletia.auction.factory.bean.OrderDetailInfoBean;
import cn.priletia.auction.factory.bean.ShopOrderDetailInfoBean;
import cn.priletia.auction.popupwindow.PopOrderAccept;
import cn.priletia.auction.popupwindow.PopPassWordInput;
import cn.priletia.auction.presenter.SellerOrderUpdatePresenter;

import com.quamelia.core.mvp.MvpActivity;

public class SellerOrderDetailUpdateCashActivity extends MvpActivity<SellerOrderUpdatePresenter>
        implements SellerOrderUpdateContact.view, UpdateOrderNeedPayActionView.NeedPayViewCallBack {

    /**
     * Same key string as in the detail screen, which puts the order's id under this constant.
     */
    public static final String KEY_ORDER_ID = "order_id";

    private long orderId;
    /**
     * Stores the last loaded order; nothing else here reads it.
     */
    private OrderDetailInfoBean mOrderDetail;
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
    @BindView(R.id.layout_update_view)
    LinearLayout mUpdateActionViewLayout;
    @BindColor(R.color.ph_white)
    int mWhiteColor;

    // 各个部分UI
    private OrderDetailView mOrderDetailView;
    private UpdateOrderNeedPayActionView mUpdateView;
    // pop
    private PopPassWordInput mPassWordInputPop;
    private PopOrderAccept mOrderAcceptPop;

    @Override
    public void initView() {
        ButterKnife.bind(this);

        // The title comes from a string resource, unlike the detail screen's literal title.
        setTitle(getResourceString(R.string.update_cash));

        // 初始化UI
        mOrderDetailView = new OrderDetailView(this, mLayoutOrderView);
        // This view holds the amount input; setCallBack routes its submit to onClickUpdate.
        mUpdateView = new UpdateOrderNeedPayActionView(this, mUpdateActionViewLayout);
        mUpdateView.setCallBack(this);

        if (getIntent() != null) {
            // Defaults to 0 when the extra is absent, and the request is sent anyway. No loading
            // state is shown before this call.
            orderId = getIntent().getLongExtra(KEY_ORDER_ID, 0l);
            presenter.getOrderNeedPay(orderId);
        }

    }

    @Override
    public SellerOrderUpdatePresenter initPresenter() {
        return new SellerOrderUpdatePresenter(this);
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // Back press returns RESULT_OK to the caller, which uses that to reload the order.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onUpdateSuc() {
        // After a success toast the screen closes with finish alone, without setting a result.
        Toast.makeText(this, R.string.update_cash_success, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onGetNeedPaySuc(ShopOrderDetailInfoBean shopOrderDetailInfoBean) {
        // Logs the whole bean under a fixed tag before displaying it.
        Log.i("修改订单金额", shopOrderDetailInfoBean.toString());
        mOrderDetail = shopOrderDetailInfoBean;
        // Only the order section is refreshed; the other bound containers are not filled.
        mOrderDetailView.update(shopOrderDetailInfoBean);
    }

    @Override
    public void onError(String msg) {
        dismissLoadingDialog();
        showLongToastMsg(msg);
    }

    @Override
    public void onClickUpdate(String value) {
        presenter.update(orderId, value);

    }

    @Override
    public int setLayout() {
        return R.layout.order_detail_activity;
    }
}
