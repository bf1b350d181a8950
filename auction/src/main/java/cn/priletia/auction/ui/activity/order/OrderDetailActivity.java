/*
 * Shows one order's details, fetched by id, and runs the actions its buttons offer: paying,
 * confirming receipt, returns, logistics, address change, deletion and cancellation. Each
 * presenter success either finishes with RESULT_OK or calls getOrderDetail again, and
 * getOrderDetailSuc feeds the bean to five helper views. The flag field links steps that span
 * several callbacks. onClickPayOrder, onPayChoose and onAcceptGoods set it, and onMaxLength reads
 * it to decide whether the entered password pays from the balance or confirms receipt. Screens
 * launched for a result cause a reload when they return RESULT_OK.
 */
package cn.priletia.auction.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.widget.LinearLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;
import cn.priletia.auction.contact.OrderDetailContact;
import cn.priletia.auction.customview.OrderDetailBtnView;
import cn.priletia.auction.customview.OrderDetailReturnView;
import cn.priletia.auction.customview.OrderDetailSendView;
import cn.priletia.auction.customview.OrderDetailView;
import cn.priletia.auction.customview.OrderTimeView;
import cn.priletia.auction.factory.bean.CashAccountBean;
import cn.priletia.auction.factory.bean.MemberAddressBean;
import cn.priletia.auction.factory.bean.OrderDetailInfoBean;
import cn.priletia.auction.factory.bean.OrderExpressInfoBean;
import cn.priletia.auction.factory.bean.PayProductCategory;
import cn.priletia.auction.helper.PayHelper;
import cn.priletia.auction.popupwindow.PopOrderAccept;
import cn.priletia.auction.popupwindow.PopPassWordInput;
import cn.priletia.auction.popupwindow.PopPayBottom;
import cn.priletia.auction.presenter.OrderDetailPresenter;
import cn.priletia.auction.ui.activity.pay.PayQueryActivity;
import cn.priletia.auction.ui.activity.pay.PaySetActivity;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.DialogUtil;

import com.quamelia.core.mvp.MvpActivity;

/**
 * 订单详情
 */
public class OrderDetailActivity extends MvpActivity<OrderDetailPresenter>
        implements OrderDetailContact.view, OrderDetailBtnView.OnBtnClickListener, OrderDetailSendView.OnClickChangeExpress,
        PopPayBottom.OnChooseListener, PopOrderAccept.OnClickAcceptListener, PopPassWordInput.OnPassListener, PayHelper.OnPayListener
        , OrderDetailReturnView.OnReturnListener {
    /**
     * Extra key read in initView; it is also reused to pass order or return ids to the return,
     * evaluation and logistics screens.
     */
    public static final String KEY_ORDER_ID = "order_id";
    //支付订单
    private static final int FLAG_PAY_ORDER = 1;
    //确认收货 打开密码输入
    private static final int FLAG_ACCEPT_ORDER = 2;
    @BindView(R.id.layout_order_view)
    LinearLayout mLayoutOrderView;
    @BindView(R.id.layout_order_time_view)
    LinearLayout mLayoutOderTimeView;
    @BindView(R.id.ll_order_btn_layout)
    LinearLayout mLayoutOrderBtnView;
    @BindView(R.id.layout_order_send_address_view)
    LinearLayout mLayoutOrderSendAddressView;
    @BindView(R.id.layout_return_goods_view)
    LinearLayout mLayoutReturnGoodsView;

    @BindColor(R.color.ph_white)
    int mWhiteColor;

    /**
     * Created on first use in onClickAccept to delay showing the password popup; onDestroy removes
     * its pending callbacks.
     */
    private Handler mHandler;


    //数据相关的
    private long orderId;
    /**
     * Holds 0, FLAG_PAY_ORDER or FLAG_ACCEPT_ORDER. Failure callbacks and the decline button of
     * the address reminder reset it to 0.
     */
    private int flag;
    /**
     * Latest bean from getOrderDetailSuc. The payment and several button handlers read it, so they
     * rely on a detail load having already succeeded.
     */
    private OrderDetailInfoBean mItemOrder;
    private OrderDetailView mOrderDetailView;
    private OrderTimeView mOrderDetailTimeView;
    private OrderDetailBtnView mOrderDetailBtnView;
    private OrderDetailSendView mOrderDetailSendView;
    private OrderDetailReturnView mOrderDetailReturnView;

    /**
     * Starts empty and only gets its address text from each loaded detail. It is passed to the
     * address screen to preselect a row, and that screen's result replaces it.
     */
    private MemberAddressBean mMemberAddressBean;
    //是否设置过支付密码
    private boolean hasPayPass;
    private PopPayBottom mPayPop;
    //弹出确认收货的遮罩
    private PopOrderAccept mOrderAcceptPop;
    private PopPassWordInput mPassWordInputPop;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setTitle("订单详情");
        // Registers this activity with PayHelper, for which this class is the OnPayListener;
        // onDestroy calls unRegist to undo it.
        PayHelper.getInstance().init(this, this);
        mMemberAddressBean = new MemberAddressBean();
        mOrderDetailView = new OrderDetailView(this, mLayoutOrderView, mWhiteColor, true);
        mOrderDetailTimeView = new OrderTimeView(this, mLayoutOderTimeView);
        mOrderDetailBtnView = new OrderDetailBtnView(this, mLayoutOrderBtnView);
        mOrderDetailSendView = new OrderDetailSendView(this, mLayoutOrderSendAddressView);
        mOrderDetailSendView.setOnClickChangeExpress(this);
        mOrderDetailReturnView = new OrderDetailReturnView(this, mLayoutReturnGoodsView);
        mOrderDetailReturnView.setOnReturnListener(this);

        //按钮点击事件回调
        mOrderDetailBtnView.setOnBtnClickListener(this);

        // A missing order id falls back to 0. hasPayPass is read only here, from the flag the
        // launching screen passed.
        if (getIntent() != null) {
            //表示订单的id号码
            orderId = getIntent().getLongExtra(KEY_ORDER_ID, 0);
            hasPayPass = getIntent().getBooleanExtra(OrderShowActivity.KET_PASS_SET, false);
            showLoading();
            presenter.getOrderDetail(orderId);
        }
    }

    @Override
    public void getOrderDetailSuc(OrderDetailInfoBean bean) {
        dismissLoadingDialog();
        //清空了原始的布局
        mLayoutOrderBtnView.removeAllViews();
        mItemOrder = bean;
        // The five helper views are refreshed from the same bean on every load, so any reload path
        // updates the whole screen; the button container was emptied just before.
        mOrderDetailView.update(bean);
        mOrderDetailTimeView.update(bean);
        mOrderDetailBtnView.update(bean);
        mOrderDetailSendView.update(bean);
        mOrderDetailReturnView.update(bean);

        // Keeps the address text in step with the order, so the address screen can preselect the
        // matching entry.
        mMemberAddressBean.setReceiverAddress(bean.getReceiverAddress());

        //标记是支付订单 并且也没有收货地址
        if (flag == FLAG_PAY_ORDER && !bean.isHasReceiverAddress()) {
            // Reached after a pay attempt. flag stays FLAG_PAY_ORDER after a successful payment,
            // so the reload from onSuc shows this reminder if the order still has no receiver
            // address.
            showRemandAddressDialog();
        }
    }

    @Override
    public void getOrderDetailFailed(String msg) {
        dismissLoadingDialog();
        showShortToastMsg(msg);
    }

    @Override
    public void getExpressSuc(OrderExpressInfoBean bean) {
        CommonUtil.goToBrowser(this, bean.getTraceUrl());
    }

    @Override
    public void acceptOrderSuc() {
        // Confirming receipt changes the order, so the detail is fetched again instead of being
        // edited locally.
        showLoadingDialog();
        presenter.getOrderDetail(orderId);
    }

    @Override
    public void deleteOrderSuc() {
        // Deletion finishes with RESULT_OK so the caller can refresh its own list.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void getMyCashSuc(CashAccountBean bean) {
        showPayPop(mItemOrder, bean);
    }

    @Override
    public void queryLogisticsSuc(OrderExpressInfoBean orderExpressInfoBean) {
        CommonUtil.goToBrowser(this, orderExpressInfoBean.getTraceUrl());
    }

    @Override
    public void cancelSuc() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void changeAddressSuc() {
        showLoadingDialog();
        //继续去获取详情
        presenter.getOrderDetail(orderId);
    }

    @Override
    public void onClickPayOrder(OrderDetailInfoBean itemOrder) {
        // Marks the pay path before the cash query; getMyCashSuc then opens the pay popup with the
        // available balance.
        flag = FLAG_PAY_ORDER;
        presenter.getMyCash();
    }

    @Override
    public void onClickReturnPrice(OrderDetailInfoBean itemOrder) {
        Intent intent = new Intent(this, OrderGoodsReturnPriceActivity.class);
        intent.putExtra(KEY_ORDER_ID, itemOrder.getId());
        startActivityForResult(intent, 0);
    }

    @Override
    public void onQueryLogistics(OrderDetailInfoBean itemOrder) {
        presenter.getExpressInfo(itemOrder.getId());
    }

    @Override
    public void onAcceptGoods(OrderDetailInfoBean itemOrder) {
        // Confirming receipt needs a payment password; without one, only a toast appears and flag
        // stays unchanged.
        if (!hasPayPass) {
            showShortToastMsg(getString(R.string.order_accept_check));
            return;
        }
        flag = FLAG_ACCEPT_ORDER;
        // Built once and reused; its confirm button leads to onClickAccept.
        if (mOrderAcceptPop == null) {
            mOrderAcceptPop = new PopOrderAccept(this);
            mOrderAcceptPop.setOnClickAcceptListener(this);
        }

        mOrderAcceptPop.show();
    }

    @Override
    public void onApplyReturnGoods(OrderDetailInfoBean itemOrder) {
        Intent intent = new Intent(this, OrderGoodsReturnActivity.class);
        intent.putExtra(KEY_ORDER_ID, itemOrder.getId());
        startActivityForResult(intent, 0);
    }

    @Override
    public void onEvaluate(OrderDetailInfoBean itemOrder) {
        Intent intent = new Intent(this, OrderEvaluateActivity.class);
        intent.putExtra(KEY_ORDER_ID, itemOrder.getId());
        startActivityForResult(intent, 0);
    }

    @Override
    public void onDeleteOrder() {
        DialogUtil.showDialogTwoButton(this, "删除订单", "是否删除订单？", "取消", null, "确认", (dialog, which) -> {
            // Deletes by the orderId taken from the intent, not by an id from the loaded bean.
            presenter.deleteOrder(orderId);
        });
    }

    @Override
    public void onClickContactPlatform(OrderDetailInfoBean itemOrder) {
        CommonUtil.call(this);
    }

    /**
     * Cancels the return application, so the id sent is the order return's id, not the order's.
     */
    @Override
    public void onClickCancel(OrderDetailInfoBean itemOrder) {
        //弹出对话框
        DialogUtil.showDialogTwoButton(this, "取消申请", "你确认要取消申请吗？", "取消", null, "确认",
                (dialog, which) -> presenter.cancel(itemOrder.getOrderReturn().getId()));
    }

    @Override
    public void onClickSendReturnGoods(OrderDetailInfoBean itemOrder) {
        Intent intent = new Intent(this, OrderGoodsReturnStepTwoActivity.class);
        // The return record's id travels under KEY_ORDER_ID.
        intent.putExtra(KEY_ORDER_ID, itemOrder.getOrderReturn().getId());
        startActivityForResult(intent, 0);
    }

    @Override
    public void onClickChangeLogistics(OrderDetailInfoBean itemOrder) {
        Intent intent = new Intent(this, OrderGoodsReturnStepTwoActivity.class);
        intent.putExtra("change_logistics", true);
        // Uses the return record's id when one exists, otherwise the order's own id;
        // onChangeExpress always sends the order id.
        if (itemOrder.getOrderReturn() != null) {
            intent.putExtra(KEY_ORDER_ID, itemOrder.getOrderReturn().getId());
        } else {
            intent.putExtra(KEY_ORDER_ID, itemOrder.getId());
        }
        startActivityForResult(intent, 0);
    }

    @Override
    public void onClickQueryLogistics(long id) {
        presenter.queryLogistics(id);
    }

    @Override
    public OrderDetailPresenter initPresenter() {
        return new OrderDetailPresenter(this);
    }

    /**
     * 弹出支付的弹窗
     */
    private void showPayPop(OrderDetailInfoBean itemOrder, CashAccountBean bean) {
        // The popup is built once; later calls only refresh the balance and the amount.
        if (mPayPop == null) {
            mPayPop = new PopPayBottom(this);
            mPayPop.setPayOrder(true);
            mPayPop.setOnChooseListener(this);
        }
        // With no amount waiting to be paid, nothing is shown.
        if (itemOrder.getWaitPayAmount() != null) {
            //设置可用余额
            mPayPop.setCanUseBigDecimal(bean.getCanUseAmount());
            mPayPop.show(this, itemOrder.getWaitPayAmount());
        }
    }

    /**
     * 提醒收货地址没有填写的对话框
     */
    private void showRemandAddressDialog() {
        DialogUtil.showDialogTwoButton(this, "设置收货地址", "你还没有设置收货地址，卖家无法为你发货。",
                "暂不设置", (dialog, which) -> {
                    // Declining resets flag, so later reloads do not show this reminder again.
                    flag = 0;
                }, "现在设置", (dialog, which) -> {
                    Intent intent = new Intent(this, OrderAddressManageActivity.class);
                    intent.putExtra(OrderAddressManageActivity.KEY_RECEIVE, mMemberAddressBean);
                    // ORDER_ADDRESS_RESULT_CODE serves as the request code, which onActivityResult
                    // matches to apply the returned address.
                    startActivityForResult(intent, OrderAddressManageActivity.ORDER_ADDRESS_RESULT_CODE);
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any launched screen that returns RESULT_OK causes a reload, including the address
        // screen. That screen's result is also applied below, so that path loads twice: once here
        // and once from changeAddressSuc.
        if (resultCode == Activity.RESULT_OK) {
            //操作成功之后，重新加载数据
            showLoadingDialog();
            presenter.getOrderDetail(orderId);
        }

        //返回了数据
        if (requestCode == OrderAddressManageActivity.ORDER_ADDRESS_RESULT_CODE
                && resultCode == Activity.RESULT_OK && data != null) {
            // The returned bean replaces mMemberAddressBean, so its name, phone and address go to
            // the presenter, and the next launch of the address screen preselects it.
            mMemberAddressBean = (MemberAddressBean) data.getSerializableExtra(OrderAddressManageActivity.KEY_RECEIVE);
            //直接进行收货地址更换
            presenter.changeAcceptAddress(orderId, mMemberAddressBean.getReceiverName(),
                    mMemberAddressBean.getReceiverPhone(), mMemberAddressBean.getReceiverAddress());
        }
    }

    /***************************************************************************************
     * 支付相关的回调函数
     *******************************************************************************************/
    @Override
    public void onPayChoose(int position) {
        // 1 is WeChat, 2 is Alipay, 3 is the pay description, and 4 is balance with password. For
        // 4, flag is set to FLAG_PAY_ORDER, so onMaxLength pays from the balance.
        switch (position) {
            case 1:
                //发起微信支付
                PayHelper.getInstance().wxPay(PayProductCategory.OD, mItemOrder.getWaitPayAmount(), mItemOrder.getId());
                break;
            case 2:
                //发起支付宝支付
                PayHelper.getInstance().aliPay(PayProductCategory.OD, mItemOrder.getWaitPayAmount(), mItemOrder.getId());
                break;
            case 3:
                // Option 3 only opens the description from the popup and sets no flag.
                mPayPop.gotoPayDesc();
                break;
            case 4:
                //进入密码支付的界面
                flag = FLAG_PAY_ORDER;
                onClickAccept();
                break;
        }
    }

    @Override
    public void onClickAccept() {
        //关闭已显示的弹窗
        if (mOrderAcceptPop != null && mOrderAcceptPop.isShowing()) {
            mOrderAcceptPop.dismiss();
        }
        if (mPayPop != null && mPayPop.isShowing()) {
            mPayPop.dismiss();
        }
        //开启密码输入的框
        if (mPassWordInputPop == null) {
            mPassWordInputPop = new PopPassWordInput(this);
            mPassWordInputPop.setOnClick(this);
        }
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // Both password paths end here after any open accept or pay popup is dismissed. The
        // password popup shows 200 ms later, and onDestroy drops this post if the activity goes
        // away first.
        mHandler.postDelayed(() -> mPassWordInputPop.show(), 200);
    }

    @Override
    public void onMaxLength(String pass) {
        // The popup closes before the branch. With FLAG_PAY_ORDER the password goes to PayHelper
        // with the order's wait-pay amount and id. Any other value, including 0, sends it to the
        // presenter as a receipt confirmation.
        mPassWordInputPop.dismiss();
        if (flag == FLAG_PAY_ORDER) {
            //余额支付 然后进行密码的检测
            PayHelper.getInstance().balancePay(pass, PayProductCategory.OD, mItemOrder.getWaitPayAmount(),
                    mItemOrder.getId());
        } else {
            //确认收货,拿到密码之后，调用确认收货接口
            presenter.acceptOrder(mItemOrder.getId(), pass);
        }
    }

    @Override
    public void onClickSetPayPass() {
        // With a password already set, the query screen opens without a result. Otherwise the
        // set-password screen opens for a result, so its RESULT_OK reloads the detail.
        if (hasPayPass) {
            mContext.startActivity(new Intent(mContext, PayQueryActivity.class));
        } else {
            //让用户去设置
            Intent intent = new Intent(this, PaySetActivity.class);
            // This entry and the one in onClickForget differ only in the key_set_pay extra, false
            // here and true there.
            intent.putExtra("key_set_pay", false);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onClickForget() {
        //前往新的页面
        Intent intent = new Intent(this, PaySetActivity.class);
        intent.putExtra("key_set_pay", true);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onShowDialog() {
        //显示对话框
        showLoadingDialog();
    }

    @Override
    public void onDismissDialog() {
        //让loading框消失
        dismissLoadingDialog();
    }

    @Override
    public void onSuc() {
        // A successful payment refreshes the order. flag is kept, which lets getOrderDetailSuc
        // prompt for a missing address.
        showShortToastMsg("支付成功");
        //弹出的是对话框, 然后同样是支付成功之后，刷新订单的支付信息
        showLoadingDialog();
        presenter.getOrderDetail(orderId);

    }

    @Override
    public void onFailed(String msg) {
        // After flag is cleared, a later password entry is treated as a receipt confirmation
        // unless a pay path sets the flag again.
        flag = 0;
        dismissLoadingDialog();
        showShortToastMsg(msg);
    }

    @Override
    public void onChangeAddress() {
        Intent intent = new Intent(this, OrderAddressManageActivity.class);
        intent.putExtra(OrderAddressManageActivity.KEY_RECEIVE, mMemberAddressBean);
        startActivityForResult(intent, OrderAddressManageActivity.ORDER_ADDRESS_RESULT_CODE);
    }

    @Override
    public void onQueryExpress() {
        presenter.getExpressInfo(orderId);
    }

    @Override
    public void onChangeExpress() {
        //前往换货界面
        Intent intent = new Intent(this, OrderGoodsReturnStepTwoActivity.class);
        intent.putExtra("change_logistics", true);
        // Sends the order's id, unlike onClickChangeLogistics, which prefers the return record's
        // id.
        intent.putExtra(KEY_ORDER_ID, mItemOrder.getId());
        startActivityForResult(intent, 0);
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // Back always reports RESULT_OK, so the caller refreshes even when nothing changed here.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * 查询换货物流
     */
    @Override
    public void onQueryReturnExpress() {
        // Reads the return record from the last loaded bean.
        presenter.queryLogistics(mItemOrder.getOrderReturn().getId());
    }

    @Override
    public void onOrderFailed(String msg) {
        flag = 0;
        dismissLoadingDialog();
        showShortToastMsg(msg);
    }

    @Override
    protected void reload() {
        showLoading();
        presenter.getOrderDetail(orderId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from PayHelper and drops the delayed password-popup post, so neither reaches
        // this activity after destruction.
        PayHelper.getInstance().unRegist();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public int setLayout() {
        return R.layout.order_detail_activity;
    }
}
