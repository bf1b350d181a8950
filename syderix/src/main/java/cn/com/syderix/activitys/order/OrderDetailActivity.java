/*
 * Shows one order, fetched by id from the order service, and lets the buyer or the seller move it
 * through its status steps. loadOrder() stores the fetched order in the shared order field.
 * refreshViews(), refreshStatusViews() and showAddress() then redraw the screen from that field
 * and the isSeller flag. The single action button does a different thing for each status string
 * and role. Server calls and child screens started from action() change order's status locally,
 * redraw, and post a RefreshOrderEvent instead of fetching the order again. hasAddress is kept by
 * showAddress() and updateAddress(), and it gates payment and agreeing to a return.
 */
package cn.com.syderix.activitys.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.activitys.TitledActivity;
import cn.com.syderix.activitys.auction.AuctionGoodDetailActivity;
import cn.com.syderix.activitys.pay.OrderPayActivity;
import cn.com.syderix.activitys.personal.PersonalEditAddressActivity;
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.utils.OrderStatusHelper;
import cn.com.syderix.utils.TimeFormatter;
import cn.com.syderix.utils.ToastUtils;
import cn.com.syderix.utils.DialogUtils;
import cn.com.syderix.utils.Logger2;
import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.data.RefreshOrderEvent;
import cn.com.syderix.views.widgets.ShowLoadErrorView;

import com.zhenbaoshijie.R;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import de.greenrobot.event.EventBus;

import zenvavik.bean.AddressInfo;
import zenvavik.bean.OrderInfo;
import zenvavik.bean.UpdateAddressInfo;
import zenvavik.service.Services;

import dorrenex.http.retrofit.AutoLoginCall;

public class OrderDetailActivity extends TitledActivity {

    /**
     * Keys of the intent extras that start() writes and loadOrder() reads.
     */
    public static final String ORDER_ID_EXTRA = "intentOrderId";
    public static final String IS_SELLER_EXTRA = "intentIsSaller";
    /**
     * Request codes that onActivityResult() uses to tell which child screen returned, so each must
     * stay distinct.
     */
    private static final int REQUEST_ADDRESS = 1;
    private static final int REQUEST_BUYER_SHIP = 2;
    private static final int REQUEST_SELLER_SHIP = 3;
    private static final int REQUEST_PAY = 4;

    /**
     * Set by startCountdown(). Its ticks write the remaining time into mTime.
     */
    private CountdownTimer countdownTimer;
    /**
     * The order from the last successful load. It is null until then, and the action callbacks
     * change its status in place rather than reloading it.
     */
    private OrderInfo order;
    @BindView(R.id.show_load_error)
    ShowLoadErrorView mShowLoadErrorView;
    @BindView(R.id.tv_order_status)
    TextView mOrderStatus;
    @BindView(R.id.ll_pay_time)
    LinearLayout mRootPayTime;
    @BindView(R.id.tv_time)
    TextView mTime;
    @BindView(R.id.tv_receiver)
    TextView mReceiverName;
    @BindView(R.id.tv_receiver_address)
    TextView mReceiverAddress;
    @BindView(R.id.tv_receiver_phone)
    TextView mReceiverPhone;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.tv_add_dis)
    TextView mTvAddDis;
    @BindView(R.id.iv_image)
    ImageView mPhoto;
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.tv_order_time)
    TextView mOrderTime;
    @BindView(R.id.tv_order_money)
    TextView mOrderMoney;
    @BindView(R.id.tv_order_money_realpay)
    TextView mOrderMoneyRealpay;
    @BindView(R.id.btn_action)
    Button mAction;
    @BindView(R.id.ll_add_address)
    LinearLayout mAddAddress;
    @BindView(R.id.tv_order_no)
    TextView mOrderNo;
    @BindView(R.id.receiver_info)
    CardView mCbAddAddress;
    @BindView(R.id.rl_track_no)
    RelativeLayout mRootTrackno;
    @BindView(R.id.tv_track_no)
    TextView mTrackNo;
    @BindView(R.id.tv_track_company)
    TextView mTrackCompany;
    /**
     * Read from the intent in loadOrder(). It chooses the status and action texts, which address
     * is shown and when the address card is enabled.
     */
    private boolean isSeller;
    /**
     * True while an address is shown or after the server accepts an address update. While it is
     * false, action() refuses payment in status "1" and agreeing to a return in "101".
     */
    private boolean hasAddress = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Views must be bound before loadOrder() touches mShowLoadErrorView and mCbAddAddress.
        ButterKnife.bind(this);
        loadOrder();
    }

    /**
     * Fetches the order named in the intent and shows the loading state. The error view's reload
     * listener calls this method again, so it must stay correct when run repeatedly, and it
     * re-reads the intent extras each time.
     */
    private void loadOrder() {
        mShowLoadErrorView.setReloadListener(new ShowLoadErrorView.ReloadListener() {
            @Override
            public void onReload() {
                loadOrder();
            }
        });
        mShowLoadErrorView.showLoading();
        // A missing extra gives null, and that null is passed to the service unchanged.
        String orderId = getIntent().getStringExtra(ORDER_ID_EXTRA);
        isSeller = getIntent().getBooleanExtra(IS_SELLER_EXTRA, false);
        // Only buyers can tap the address card. refreshStatusViews() sets this again once the
        // order arrives.
        mCbAddAddress.setClickable(!isSeller);
        AutoLoginCall<Response<OrderInfo>> orderCall = Services.orderService.getOrder(orderId);
        orderCall.enqueue(new ResponseCallback<Response<OrderInfo>>(new Listener<Response<OrderInfo>>() {
            @Override
            public void onResponse(Response<OrderInfo> response) {
                // If the body holds no data, order stays null, and refreshViews() only disables
                // the button and leaves the other views as they were.
                order = response.getData();
                mShowLoadErrorView.hideAll();
                refreshViews();
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                mShowLoadErrorView.showLoadFail();
            }
        }));
        addCall("orderCall", orderCall);
    }

    /**
     * Redraws the screen from order alone. It runs after the load and after each local status
     * change, so every visible state must follow from order and isSeller.
     */
    private void refreshViews() {
        mAction.setEnabled(order != null);
        if (order != null) {
            mOrderStatus.setText(OrderStatusHelper.getStatusText(order.getStatus(), isSeller));
            // An empty or null order number shows as "--".
            if (TextUtils.isEmpty(order.getOrderNo())) {
                mOrderNo.setText("--");
            } else {
                mOrderNo.setText(order.getOrderNo());
            }
            ImageLoader.with(this).load(order.getImage()).into(mPhoto);
            mName.setText(order.getGoodsName());
            mOrderTime.setText(order.getDealTime());
            mOrderMoney.setText(NumberFormatter.formatPrice(order.getPrice()));
            mOrderMoneyRealpay.setText(NumberFormatter.formatPrice(order.getShouldPayAmt()));
            refreshStatusViews();

            // A result of 0 or below means the helper has no action for this status and role, so
            // the button is hidden. Any positive id is used as the button's string resource.
            int actionTextId = OrderStatusHelper.getActionText(order.getStatus(), isSeller);
            if (actionTextId <= 0) {
                mAction.setVisibility(View.GONE);
            } else {
                mAction.setVisibility(View.VISIBLE);
                mAction.setText(actionTextId);
            }
        }
    }

    /**
     * For null, shows the add prompt: buyers get the add icon and the add text, sellers get only
     * the no-address text, and hasAddress becomes false. Otherwise it fills name, phone and
     * address into their templates and marks hasAddress true.
     */
    private void showAddress(AddressInfo addressInfo) {
        if (addressInfo == null) {
            mAddAddress.setVisibility(View.VISIBLE);
            mIvAdd.setVisibility(isSeller ? View.GONE : View.VISIBLE);
            mTvAddDis.setText(isSeller ? R.string.order_detail_no_address : R.string.order_detail_add_address);
            hasAddress = false;
        } else {
            hasAddress = true;
            mAddAddress.setVisibility(View.GONE);
            mReceiverName.setText(String.format(getString(R.string.order_detail_receiver), addressInfo.getUserName()));
            mReceiverPhone.setText(String.format(getString(R.string.order_detail_receiver_phone), addressInfo.getPhone()));
            // The three parts are joined with no separator, so province "A", city "B" and street
            // "C" become "ABC" inside the receive-address template.
            mReceiverAddress.setText(String.format(getString(R.string.order_detail_receive_address),
                    addressInfo.getProvince() + addressInfo.getCity() + addressInfo.getUserAdress()));
        }
    }

    /**
     * Picks the tracking fields and the address from the status. "102" and "103" show the return
     * tracking and the seller's address. The listed forward statuses show the outbound tracking.
     * Any other status hides tracking and shows the order's address. It also redraws the address
     * after a failed update.
     */
    private void refreshStatusViews() {
        //退货地址 快递信息显示
        mCbAddAddress.setClickable(!isSeller);
        //买家可以编辑地址，卖家不能修改,但是卖家可以查看不能修改地址
        if (!isSeller) {
            // A buyer's card is enabled only in status "1", and a seller's only in "101". In every
            // other status the card stays disabled, whatever its clickability.
            mCbAddAddress.setEnabled("1".equals(order.getStatus()));
        } else {
            mCbAddAddress.setEnabled("101".equals(order.getStatus()));
        }
        String status = order.getStatus();
        if ("102".equals(status)
                || "103".equals(status)) {
            mRootTrackno.setVisibility(View.VISIBLE);
            mTrackNo.setText(order.getReTrackingNo());
            mTrackCompany.setText(order.getReTrackingComp());
            showAddress(order.getSellerAddress());
        } else if ("3".equals(status)
                || "500".equals(status)
                || "1000".equals(status)
                || "1002".equals(status)
                || "1001".equals(status)
                || "1003".equals(status)
                || "600".equals(status)
                || "101".equals(status)) {
            mRootTrackno.setVisibility(View.VISIBLE);
            mTrackNo.setText(order.getTrackingNo());
            mTrackCompany.setText(order.getTrackingComp());
            // Only in "101" does a seller see their own address there, so clickability is switched
            // back on after the start of this method turned it off for sellers.
            if (isSeller && "101".equals(status)) {
                showAddress(order.getSellerAddress());
                mCbAddAddress.setClickable(true);
            } else showAddress(order.getAddress());
        } else {
            mRootTrackno.setVisibility(View.GONE);
            showAddress(order.getAddress());
        }
    }

    /**
     * Each call creates a new timer that ticks every 999 ms and stores it in countdownTimer.
     */
    private void startCountdown(long millisInFuture) {
        countdownTimer = new CountdownTimer(millisInFuture, 999L);
        countdownTimer.start();
    }

    /**
     * Dispatches the one button by status. "1" pays, "2" uploads shipping for a seller only, "3"
     * and "103" confirm receipt, "500" asks for a return, "102" uploads return shipping, and "101"
     * agrees to the return. Steps behind a confirm dialog reach the server only after the user
     * accepts. A null order or any other status does nothing.
     */
    @OnClick(R.id.btn_action)
    void action() {
        if (order != null) {
            if ("1".equals(order.getStatus())) {
                if (!hasAddress)
                    ToastUtils.show(R.string.order_no_address);
                else {
                    // REQUEST_PAY is passed on so that the payment result can be matched in
                    // onActivityResult().
                    OrderPayActivity.start5(this, order.getShouldPayAmt(), order.getId(),
                            2, REQUEST_PAY);
                }
            } else if (isSeller && "2".equals(order.getStatus())) {
                // The "seller" role and REQUEST_SELLER_SHIP lead back to the branch that fills the
                // outbound tracking fields.
                UploadOrdernoActivity.start(this, order.getId(), "seller", REQUEST_SELLER_SHIP);
            } else if ("3".equals(order.getStatus())) {
                DialogUtils.showConfirmDialog(this, getString(R.string.tip),
                        getString(R.string.order_saller_receive_sure), null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmReceive();
                            }
                        });
            } else if ("500".equals(order.getStatus())) {
                DialogUtils.showConfirmDialog(this, getString(R.string.tip),
                        getString(R.string.order_buyer_refund_sure), null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // order.getId() is read when the user confirms, not when the
                                // dialog opens.
                                refund(order.getId());
                            }
                        });
            } else if ("102".equals(order.getStatus())) {//买家退货
                // The buyer's upload returns under REQUEST_BUYER_SHIP, which fills the return
                // tracking fields.
                UploadOrdernoActivity.start(this, order.getId(),
                        "buyer", REQUEST_BUYER_SHIP);
            } else if ("101".equals(order.getStatus())) {
                if (!hasAddress)
                    ToastUtils.show(R.string.order_no_address);
                else {
                    DialogUtils.showConfirmDialog(this, getString(R.string.tip),
                            getString(R.string.order_saller_agree_refund_sure), null,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    agreeRefund(order.getId());
                                }
                            });
                }
            } else if ("103".equals(order.getStatus())) {
                DialogUtils.showConfirmDialog(this, getString(R.string.tip),
                        getString(R.string.order_saller_receive_sure), null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                reConfirmReceive();
                            }
                        });
            }
        }
    }

    /**
     * Opening the goods page needs a loaded order, so taps before the load succeeds do nothing.
     */
    @OnClick(R.id.order_info)
    void gotoAuctionGoodDetail() {
        if (order != null) {
            AuctionGoodDetailActivity.start(this, order.getGoodsId());
        }
    }

    /**
     * On success, sets status "500" locally, redraws, and posts RefreshOrderEvent. On error, the
     * status stays as it was and the server's message is shown. The progress dialog is dismissed
     * on both paths.
     */
    private void confirmReceive() {
        showProgressDialog();
        AutoLoginCall<Response<Object>> confirmCall = Services.orderService.confirmReceive(order.getId());
        confirmCall.enqueue(new ResponseCallback<Response<Object>>(new Listener<Response<Object>>() {
            @Override
            public void onResponse(Response<Object> response) {
                dismissProgressDialog();
                ToastUtils.show(R.string.order_confirm_success);
                order.setStatus("500");
                refreshViews();
                EventBus.getDefault().post(new RefreshOrderEvent());
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                dismissProgressDialog();
                ToastUtils.show(error.getMessage());
            }
        }));
        addCall("confirmCall", confirmCall);
    }

    //再次确认收货
    private void reConfirmReceive() {
        showProgressDialog();
        // Same flow as confirmReceive(), but with the re-confirm service call, and success moves
        // the order to "600".
        AutoLoginCall<Response<Object>> confirmCall = Services.orderService.reConfirmReceive(order.getId());
        confirmCall.enqueue(new ResponseCallback<Response<Object>>(new Listener<Response<Object>>() {
            @Override
            public void onResponse(Response<Object> response) {
                dismissProgressDialog();
                ToastUtils.show(R.string.order_confirm_success);
                order.setStatus("600");
                refreshViews();
                EventBus.getDefault().post(new RefreshOrderEvent());
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                dismissProgressDialog();
                ToastUtils.show(error.getMessage());
            }
        }));
        addCall("confirmCall", confirmCall);
    }

    //申请退货
    private void refund(String orderId) {
        // Success moves the order to "101". In that status a seller sees their own address and the
        // agree-to-return action.
        showProgressDialog();
        AutoLoginCall<Response<Object>> refundCall = Services.orderService.refund(orderId);
        refundCall.enqueue(new ResponseCallback<Response<Object>>(new Listener<Response<Object>>() {
            @Override
            public void onResponse(Response<Object> response) {
                dismissProgressDialog();
                ToastUtils.show(R.string.order_buyer_apply_refund_sucess);
                order.setStatus("101");
                refreshViews();
                EventBus.getDefault().post(new RefreshOrderEvent());
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                dismissProgressDialog();
                ToastUtils.show(error.getMessage());
            }
        }));
    }

    //卖家同意退货
    private void agreeRefund(String orderId) {
        // Success moves the order to "102", which shows the return tracking fields with the
        // seller's address and gives the buyer the return-shipping upload.
        showProgressDialog();
        AutoLoginCall<Response<Object>> rejectCall = Services.orderService.agreeReback(orderId);
        rejectCall.enqueue(new ResponseCallback<Response<Object>>(new Listener<Response<Object>>() {
            @Override
            public void onResponse(Response<Object> response) {
                dismissProgressDialog();
                ToastUtils.show(R.string.order_saller_sucess);
                order.setStatus("102");
                refreshViews();
                EventBus.getDefault().post(new RefreshOrderEvent());
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                dismissProgressDialog();
                ToastUtils.show(error.getMessage());
            }
        }));
    }

    @OnClick(R.id.receiver_info)
    void addAddress() {
        PersonalEditAddressActivity.startForResult(this, REQUEST_ADDRESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_BUYER_SHIP:
                    // The shipping screen returns the tracking number and company under these two
                    // keys, for both roles.
                    String trackNo = data.getStringExtra("intentTrackNo");
                    String trackCompany = data.getStringExtra("intentTrackComp");
                    order.setReTrackingNo(trackNo);
                    order.setReTrackingComp(trackCompany);
                    // The buyer's return shipment moves the order to "103". The tracking number
                    // goes into the return tracking fields.
                    order.setStatus("103");
                    refreshViews();
                    EventBus.getDefault().post(new RefreshOrderEvent());
                    break;
                // The seller's shipment fills the outbound tracking fields and moves the order to
                // "3", where confirming receipt becomes the action.
                case REQUEST_SELLER_SHIP:
                    String trackNo1 = data.getStringExtra("intentTrackNo");
                    String trackCompany1 = data.getStringExtra("intentTrackComp");
                    order.setTrackingNo(trackNo1);
                    order.setTrackingComp(trackCompany1);
                    order.setStatus("3");
                    refreshViews();
                    EventBus.getDefault().post(new RefreshOrderEvent());
                    break;
                case REQUEST_ADDRESS:
                    // The editor returns the chosen address under this key. Its id is what gets
                    // sent to the server.
                    AddressInfo addressInfo = (AddressInfo) data.getParcelableExtra("intentAddressInfo");
                    // The address is shown before the server accepts it. updateAddress() restores
                    // the order's own address if the request fails.
                    showAddress(addressInfo);
                    updateAddress(addressInfo.getId());
                    break;
                case REQUEST_PAY:
                    // After payment only the status text and the button change. The button is
                    // hidden directly instead of going through refreshViews().
                    order.setStatus("2");
                    mOrderStatus.setText(OrderStatusHelper.getStatusText(order.getStatus(), isSeller));
                    mAction.setVisibility(View.GONE);
                    EventBus.getDefault().post(new RefreshOrderEvent());
                    break;
            }
        }
    }

    /**
     * Sends the chosen address id for this order. A buyer sets the order's delivery address, and a
     * seller sets their own address through a separate call. Success only marks hasAddress.
     * Failure shows the message and redraws from order's stored address.
     */
    private void updateAddress(String addressId) {
        UpdateAddressInfo updateAddressInfo = new UpdateAddressInfo();
        // Both requests carry the order id along with the address id.
        updateAddressInfo.setId(order.getId());
        AutoLoginCall updateAddressCall;
        if (!isSeller) {
            updateAddressInfo.setZbUserAddressId(addressId);
            updateAddressCall = Services.orderService.updateAddressForOrder(updateAddressInfo);
        } else {//更新卖家的地址
            updateAddressInfo.setSellerUserAddress(addressId);
            updateAddressCall = Services.orderService.sellerAddressInfo(updateAddressInfo);
        }
        updateAddressCall.enqueue(new ResponseCallback<Response<Object>>(new Listener<Response<Object>>() {
            @Override
            public void onResponse(Response<Object> response) {
                ToastUtils.show(R.string.order_address_update_sucess);
                hasAddress = true;
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                ToastUtils.show(error.getMessage());
                refreshStatusViews();
            }
        }));
        addCall("updateAddressCall", updateAddressCall);
    }

    /**
     * Writes the remaining time into mTime on each tick and the zero value when finished.
     * CountDownTimer calls these on the thread whose looper created it.
     */
    private class CountdownTimer extends CountDownTimer {

        private CountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining milliseconds are logged on every tick.
            Logger2.log("", "live onTick ：" + millisUntilFinished);
            mTime.setText(TimeFormatter.formatCountdown(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            Logger2.log("", "live onFinish");
            mTime.setText(TimeFormatter.formatCountdown(0L));
        }
    }

    /**
     * Opens this screen for an order. isSeller chooses the seller's texts, actions and address
     * rules.
     */
    public static void start(Context context, String orderId, boolean isSeller) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(OrderDetailActivity.ORDER_ID_EXTRA, orderId);
        intent.putExtra(OrderDetailActivity.IS_SELLER_EXTRA, isSeller);
        context.startActivity(intent);
    }
}
