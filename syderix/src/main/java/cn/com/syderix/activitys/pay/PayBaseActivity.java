/*
 * Base payment screen that reads the amount and order from the launching intent, shows the usable
 * balance, and offers four ways to pay: balance, WeChat, Alipay or an offline instructions page.
 * Subclasses supply the balance payment through payWithBalance and the follow-up through
 * onPaySuccess. The WeChat and Alipay paths first ask the server to sign a trade and then pass it
 * to the payment SDK, and both record orderNumber. When the SDK reports success (Alipay through
 * payHandler, WeChat through onNewIntent), checkPayStatus asks the server whether that order is
 * settled before onPaySuccess runs.
 */
package cn.com.syderix.activitys.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.MainApplication;
import cn.com.syderix.activitys.TitledActivity;
import cn.com.syderix.activitys.WebActivity;
import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.utils.AppInstallChecker;
import cn.com.syderix.utils.DialogUtils;
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.utils.ToastUtils;
import cn.com.syderix.managers.AccountManager2;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhenbaoshijie.R;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import java.util.Map;

import zenvavik.bean.CheckPayStatusInfo;
import zenvavik.bean.PayInfo;
import zenvavik.bean.PayResult;
import zenvavik.bean.TradeResponseInfo;
import zenvavik.network.BusinessConstants;
import zenvavik.network.MyAccount;
import zenvavik.service.Services;

import dorrenex.http.retrofit.AutoLoginCall;

public abstract class PayBaseActivity extends TitledActivity {

    /**
     * Extra keys the launcher fills. readIntent reads all five and closes the screen when the
     * order id is missing or empty.
     */
    protected static final String INTENT_DEPOSIT = "intentDeposit";
    protected static final String INTENT_ORDER_ID = "intentOrderID";
    protected static final String INTENT_AUCTION_GOOD_ID = "intentAuctionGoodID";
    protected static final String INTENT_TYPE = "intentType";
    protected static final String INTENT_AUCTION_TYPE = "intentAuctionType";

    /**
     * The what-code of the message that the Alipay worker thread posts to payHandler.
     */
    private static final int MSG_PAY_RESULT = 1;

    @BindView(R.id.tv_remain)
    TextView mReamain;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_deposit_money)
    TextView mTvDepositMoney;

    /**
     * Upper bound for the WeChat and Alipay paths only. The check is strictly greater-than, so
     * 20000 itself is allowed and 20000.01 is refused. The balance path has no such cap.
     */
    private static final double MAX_ONLINE_PAY_AMOUNT = 20000;

    /**
     * Amount to pay; it is -1 when the launcher sent no INTENT_DEPOSIT extra.
     */
    protected double depositAmount;
    protected String orderId;
    protected String auctionGoodId;
    /**
     * A value of 0 picks the deposit title. Any other value, including the -1 default in
     * readIntent, shows the order-payment title. It is passed unchanged to the server inside
     * PayInfo.
     */
    protected int type = 0;
    /**
     * readIntent overwrites this default with the extra, so it becomes null when the launcher
     * omits INTENT_AUCTION_TYPE.
     */
    protected String auctionType = "1";
    /**
     * Server order number of the online trade in progress. startWechatPay or the Alipay worker
     * sets it and checkPayStatus reads it, so it must be set before any status check runs.
     */
    private String orderNumber;

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult(); // 同步返回需要验证的信息
                    // Only 9000 leads to a server check. 8000 and 6004 show the in-progress
                    // message, 6002 shows the network error, and 5000 and 6001 show nothing. Every
                    // other code, including null, shows the generic failure.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔交易是否真实成功需要依赖服务端的异步通知。
                        checkPayStatus();
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.show(R.string.pay_result_dealing);
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            ToastUtils.show(R.string.pay_result_fail);
                        } else if (TextUtils.equals(resultStatus, "5000") ||
                                TextUtils.equals(resultStatus, "6001")) {
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            ToastUtils.show(R.string.network_error);
                        } else if (TextUtils.equals(resultStatus, "6004")) {
                            ToastUtils.show(R.string.pay_result_dealing);
                        } else {
                            ToastUtils.show(R.string.pay_result_fail);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because readIntent writes to the bound TextViews.
        readIntent();
    }

    private void readIntent() {
        depositAmount = getIntent().getDoubleExtra(INTENT_DEPOSIT, -1);
        orderId = getIntent().getStringExtra(INTENT_ORDER_ID);
        auctionGoodId = getIntent().getStringExtra(INTENT_AUCTION_GOOD_ID);
        auctionType = getIntent().getStringExtra(INTENT_AUCTION_TYPE);
        type = getIntent().getIntExtra(INTENT_TYPE, -1);
        // finish only marks the activity to close; the labels and loadAccount below still run in
        // this call.
        if (TextUtils.isEmpty(orderId)) {
            finish();
        }
        mTitle.setText(type == 0 ? R.string.deposit_money : R.string.order_pay_money);
        mTvDepositMoney.setText(NumberFormatter.formatMoney(depositAmount));
        // Shows the cached usable balance at once; loadAccount then replaces it with the value
        // from the server.
        mReamain.setText(String.format(getString(R.string.deposit_can_use_remain), NumberFormatter.formatMoney
                (AccountManager2.getInstance().getBalanceUsable())));
        loadAccount();
    }

    private void loadAccount() {
        // Fetches the account, refreshes the balance label and stores the account in
        // AccountManager2, so useRemain compares against the fresh balance. On error only the
        // message is shown and the cached balance stays.
        Services.myAccountService.getMyAccount().enqueue(new ResponseCallback<>(new Listener() {
            @Override
            public void onResponse(Object response) {
                onAccountResponse((Response) response);
            }

            void onAccountResponse(Response<MyAccount> response) {
                MyAccount account = response.getData();
                mReamain.setText(String.format(getString(R.string.deposit_can_use_remain),
                        NumberFormatter.formatMoney(account.getBalanceUsable())));
                AccountManager2.getInstance().setAccount(account);
            }

            @Override
            public void onErrorResponse(InvocationError invocationError) {
                ToastUtils.showMessage(invocationError.getMessage());
            }
        }));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent) {
            int code = intent.getIntExtra("intentCode", -1);
            if (code == 0) {
                checkPayStatus();
            } else if (-2 != code) {
                ToastUtils.show(R.string.pay_result_fail);
            }
        }
    }

    @OnClick(R.id.rl_use_remain)
    void useRemain() {
        // Strict comparison. With a balance of 100 and an amount of 100 the confirm dialog opens,
        // while a balance of 99.99 is refused. payWithBalance runs only after the user confirms.
        if (AccountManager2.getInstance().getBalanceUsable() < depositAmount) {
            ToastUtils.show(R.string.order_pay_balance_not_enough);
        } else {
            DialogUtils.showConfirmDialog(PayBaseActivity.this, "", getString(R.string.order_sure_to_pay_content),
                    null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            payWithBalance();
                        }
                    });
        }
    }

    @OnClick(R.id.tv_use_wechat)
    void userWechat() {
        // Checks run in order: app installed, then the amount cap, then the server request.
        if (!AppInstallChecker.isWechatInstalled(this)) {
            ToastUtils.show(R.string.wechat_not_install);
            return;
        }
        if (depositAmount > MAX_ONLINE_PAY_AMOUNT) {
            ToastUtils.show(R.string.order_pay_money_wx_more);
            return;
        }
        payWechat();
    }

    @OnClick(R.id.tv_use_alipay)
    void userAlipay() {
        if (!AppInstallChecker.isAlipayInstalled(this)) {
            ToastUtils.show(R.string.ali_not_install);
            return;
        }
        if (depositAmount > MAX_ONLINE_PAY_AMOUNT) {
            ToastUtils.show(R.string.order_pay_money_ali_more);
            return;
        }
        payAlipay();
    }

    private void payWechat() {
        // Asks the server to sign a trade. This PayInfo differs from the Alipay path only in its
        // final channel argument, 2 here and 3 there.
        PayInfo payInfo = new PayInfo(type, orderId, String.valueOf(depositAmount), 2);
        AutoLoginCall getWXSignTrade = Services.myAccountService.pay(payInfo);
        getWXSignTrade.enqueue(new ResponseCallback<>(new Listener() {
            @Override
            public void onResponse(Object response) {
                onAccountResponse((Response) response);
            }

            void onAccountResponse(Response<TradeResponseInfo> response) {
                // A response without data counts as failure, and no SDK call is made.
                if (response.getData() == null) {
                    ToastUtils.showMessage("支付失败，请重试！");
                } else {
                    startWechatPay(response.getData());
                }
            }

            @Override
            public void onErrorResponse(InvocationError invocationError) {
                ToastUtils.showMessage(invocationError.getMessage());
            }
        }));
        // Registers the call with TitledActivity under this key.
        addCall("getWXSignTrade", getWXSignTrade);
    }

    private void startWechatPay(TradeResponseInfo responseInfo) {
        // Copies the server-signed fields into the SDK request; packageValue is a fixed constant.
        PayReq req = new PayReq();
        req.appId = responseInfo.getAppid();
        req.partnerId = responseInfo.getPartnerid();
        req.prepayId = responseInfo.getPrepayid();
        req.nonceStr = responseInfo.getNoncestr();
        req.timeStamp = responseInfo.getTimestamp();
        req.packageValue = "Sign=WXPay";
        req.sign = responseInfo.getSign();
        // Saved before sendReq so that the check triggered later from onNewIntent has the order
        // number.
        orderNumber = responseInfo.getOrderNumber();
        MainApplication.getInstance().getWxApi().sendReq(req);
    }

    private void payAlipay() {
        PayInfo payInfo = new PayInfo(type, orderId, String.valueOf(depositAmount), 3);
        AutoLoginCall getAliSignCall = Services.myAccountService.pay(payInfo);
        getAliSignCall.enqueue(new ResponseCallback<>(new Listener() {
            @Override
            public void onResponse(Object response) {
                onTradeResponse((Response) response);
            }

            void onTradeResponse(final Response<TradeResponseInfo> response) {
                if (response.getData() == null) {
                    ToastUtils.showMessage("支付失败，请重试！");
                } else {
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // payV2 blocks until the Alipay flow ends, which is why it runs on the
                            // worker thread started below.
                            PayTask payTask = new PayTask(PayBaseActivity.this);
                            // 调用支付接口，获取支付结果
                            Map<String, String> result = payTask.payV2(response.getData().getOrderString(), true);
                            Log.i("msp", result.toString());
                            // Set on the worker thread before the message is sent, so the
                            // checkPayStatus call in the handler reads the new value.
                            orderNumber = response.getData().getOrderNumber();
                            Message msg = new Message();
                            msg.what = MSG_PAY_RESULT;
                            msg.obj = result;
                            // Hands the result map to payHandler, which processes it on the main
                            // thread.
                            payHandler.sendMessage(msg);
                        }
                    };

                    /**
                     * 必须异步调用
                     */
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();

                }
            }

            @Override
            public void onErrorResponse(InvocationError invocationError) {
                ToastUtils.showMessage(invocationError.getMessage());
            }
        }));
        addCall("getAliSignCall", getAliSignCall);
    }

    private void checkPayStatus() {
        // The loading indicator shown here is hidden in both the response callback and the error
        // callback.
        showLoading();
        Services.myAccountService.checkPaySucess(orderNumber).enqueue(new ResponseCallback<>(new Listener()
        {
            @Override
            public void onResponse(Object response) {
                onCheckResponse((Response) response);
            }

            void onCheckResponse(Response<CheckPayStatusInfo> response) {
                hideLoading();
                // Only status "2" counts as paid. A null response, null data or any other status
                // is reported as failure, and onPaySuccess is not called.
                if (null == response || null == response.getData() || !"2".equals(response
                        .getData().getStatus())) {
                    ToastUtils.show(R.string.pay_result_fail);
                } else {
                    ToastUtils.show(R.string.pay_result_sucess);
                    onPaySuccess();
                }
            }

            @Override
            public void onErrorResponse(InvocationError invocationError) {
                hideLoading();
                ToastUtils.showMessage(invocationError.getMessage());
            }
        }));

    }

    @OnClick(R.id.tv_use_offline)
    void useOffline() {
        // Opens the offline payment instructions page, whose address is built from the shared base
        // URL.
        WebActivity.startWithTitle(this, BusinessConstants.getShareUrl() + "payinfo.html",
                R.string.deposit_offline_pay_title);
    }

    /**
     * Called only after the server reports status "2" for orderNumber.
     */
    protected abstract void onPaySuccess();

    /**
     * Called from the useRemain confirm dialog, once the usable balance covers depositAmount.
     */
    abstract void payWithBalance();

}
