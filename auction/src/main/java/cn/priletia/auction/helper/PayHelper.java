/*
 * Runs an in-app payment through one of three paths: Alipay, WeChat, or account balance. It then
 * reports progress and outcome to a single OnPayListener. init must run first, because it supplies
 * the activity, the listener, the WeChat API and the Handler that the pay methods and callbacks
 * use. aliPay and wxPay ask DataFactory for a payment order, and mPayOrderBeanRequest passes that
 * order to the matching SDK. The Alipay result comes back through the Handler and the WeChat
 * result as a sticky WeixinPayEvent, and both are then confirmed with the server through
 * checkPayResult. balancePay chains two server requests, and unRegist detaches everything until
 * init is called again.
 */
package cn.priletia.auction.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.priletia.auction.OtherLogin;
import cn.priletia.auction.R;
import cn.priletia.auction.event.WeixinPayEvent;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.PayOrderBean;
import cn.priletia.auction.factory.bean.PayProductCategory;
import cn.priletia.auction.factory.bean.PayType;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.math.BigDecimal;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayHelper {

    /**
     * The message code the Alipay worker thread uses to post its result map to mHandler.
     */
    private static final int SDK_PAY_FLAG = 500;
    /**
     * Created on the first getInstance call and reused afterwards, so the state of the last
     * payment stays in the fields below until the next payment overwrites it.
     */
    public static PayHelper mInstance = null;
    private OnPayListener onPayListener;
    private Handler mHandler;
    /**
     * Each pay method sets this, and later callbacks read it to pick the SDK branch and to tell
     * checkPayResult which channel to verify.
     */
    private PayType mPayType;
    /**
     * Holds the password between balancePay and the balanceRequest callback that passes it on to
     * applyAccountPay.
     */
    private String pass;
    /**
     * The apply number returned by the server. It stays empty until an apply request succeeds, so
     * a WeChat success event before that triggers no verification.
     */
    private String mPayNo;
    private IWXAPI mWeixinAPI;
    private Activity activity;

    private PayHelper() {
    }

    /**
     * Not synchronized; a second instance would only appear if two threads raced on the first
     * call.
     */
    public static PayHelper getInstance() {
        if (mInstance == null) {
            mInstance = new PayHelper();
        }
        return mInstance;
    }

    /**
     * Must be called before any pay method, because the listener, activity, WeChat API and Handler
     * are all first set here.
     */
    public void init(Activity activity, OnPayListener onPayListener) {
        EventBus.getDefault().register(this);
        this.activity = activity;
        this.onPayListener = onPayListener;
        mWeixinAPI = OtherLogin.getInstance().getWXApi();
        // The Handler binds to the looper of the thread that calls init, so the Alipay result
        // posted from the worker thread is handled on that thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        // Reads the current listener because unRegist may have set it to null
                        // while Alipay was running; in that case the result is dropped.
                        OnPayListener onPayListener = PayHelper.this.onPayListener;
                        if (onPayListener == null) {
                            return;
                        }
                        // On failure the listener receives the result field, or the memo when that
                        // field is empty.
                        String resultInfo = payResult.getMemo();
                        String resultStatus = payResult.getResult();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                            // The dialog is shown again because verification is another network
                            // call, and mCheckPayResultRequest dismisses it.
                            onPayListener.onShowDialog();
                            //判断支付结果
                            DataFactory.getInstance().checkPayResult(mPayType, mPayNo, mCheckPayResultRequest);
                        } else {
                            onPayListener.onDismissDialog();
                            if (TextUtils.isEmpty(resultStatus)) {
                                onPayListener.onFailed(resultInfo);
                            } else {
                                onPayListener.onFailed(resultStatus);
                            }
                        }
                        break;
                    }
                }
            }
        };
    }

    /**
     * The dialog stays open until the apply request answers; mPayOrderBeanRequest then starts the
     * Alipay SDK with the returned order.
     */
    public void aliPay(PayProductCategory productCategory, BigDecimal amount, long orderId) {
        mPayType = PayType.AL;
        onPayListener.onShowDialog();
        DataFactory.getInstance().applyPay(mPayType, productCategory, amount, orderId, mPayOrderBeanRequest);
    }

    public void wxPay(PayProductCategory productCategory, BigDecimal amount, long orderId) {
        // The install check comes before any server request, so a missing WeChat app fails at once
        // without showing the dialog.
        if (OtherLogin.getInstance().getWXApi().isWXAppInstalled()) {
            mPayType = PayType.WX;
            onPayListener.onShowDialog();
            DataFactory.getInstance().applyPay(mPayType, productCategory, amount, orderId, mPayOrderBeanRequest);
        } else {
            onPayListener.onFailed("请安装微信！");
        }
    }

    /**
     * The amount is sent to applyPayByBalance first; the actual charge with the password happens
     * only in yePay, after that request succeeds.
     */
    public void balancePay(String pass, PayProductCategory productCategory, BigDecimal amount, long orderId) {
        this.pass = pass;
        mPayType = PayType.CS;
        onPayListener.onShowDialog();
        DataFactory.getInstance().applyPayByBalance(mPayType, productCategory, amount, orderId, balanceRequest);
    }

    /**
     * 微信支付结果回调
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onWeixinPayEvent(WeixinPayEvent event) {
        // A sticky event would be delivered again on the next EventBus registration, so it is
        // removed before handling.
        EventBus.getDefault().removeStickyEvent(WeixinPayEvent.class);
        // Code 0 leads to verification, -2 to the cancel message and -1 to the failure message;
        // any other code produces no listener callback.
        if (event.getResp().errCode == 0) {
            if (mPayType != null && !TextUtils.isEmpty(mPayNo)) {
                //判断支付结果
                DataFactory.getInstance().checkPayResult(mPayType, mPayNo, mCheckPayResultRequest);
            }
        } else if (event.getResp().errCode == -2) {
            onPayListener.onDismissDialog();
            onPayListener.onFailed(activity.getString(R.string.pay_user_cancel));
        } else if (event.getResp().errCode == -1) {
            onPayListener.onDismissDialog();
            onPayListener.onFailed(activity.getString(R.string.pay_failed));
        }
    }

    /**
     * 申请支付请求回调
     */
    private RequestContext<PayOrderBean> mPayOrderBeanRequest = new RequestContext<PayOrderBean>() {

        @Override
        public void onSucc(PayOrderBean payOrderBean) {
            // For CS nothing more happens here, because balance payments answer through
            // balanceRequest instead of this callback.
            onPayListener.onDismissDialog();
            mPayNo = payOrderBean.getApplyPayNo();
            switch (mPayType) {
                case WX:
                    wxPay(payOrderBean);
                    break;
                case AL:
                    alPay(payOrderBean);
                    break;
                case CS:
                    break;
                default:
                    onPayListener.onFailed(activity.getString(R.string.pay_not_select_type));
                    break;
            }
        }

        @Override
        public void onError(int errCode, String errResult, String errMsg) {
            onPayListener.onDismissDialog();
            onPayListener.onFailed(errMsg);
        }
    };

    /**
     * 微信支付
     */
    private void wxPay(PayOrderBean payOrderBean) {
        // Every field is copied from the server-signed order; extData carries the apply number
        // along with the request.
        PayReq req = new PayReq();
        req.appId = payOrderBean.getAppId();
        req.partnerId = payOrderBean.getMerchantId();
        req.prepayId = payOrderBean.getPrepayId();
        req.nonceStr = payOrderBean.getNonceStr();
        req.timeStamp = payOrderBean.getTimestamp();
        req.packageValue = payOrderBean.getWeixinPackage();
        req.sign = payOrderBean.getSign();
        req.extData = payOrderBean.getApplyPayNo();
        mWeixinAPI.sendReq(req);
    }

    /**
     * 支付宝支付
     */
    private void alPay(final PayOrderBean info) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the user leaves the Alipay screen, which is why it runs on a
                // separate thread.
                Map<String, String> result = alipay.payV2(info.getSign(), true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 余额回调
     */
    private RequestContext<String> balanceRequest = new RequestContext<String>() {
        @Override
        public void onSucc(String balance) {
            // The string returned by the server is passed as the first argument of
            // applyAccountPay, together with the password stored in balancePay.
            yePay(pass, balance);
        }

        @Override
        public void onError(int errCode, String errResult, String errMsg) {
            onPayListener.onDismissDialog();
            onPayListener.onFailed(errMsg);
        }
    };

    /**
     * 余额支付
     */
    private void yePay(String pass, String balance) {
        // The dialog is shown again for this second request; mBanlancePayRequest dismisses it.
        onPayListener.onShowDialog();
        DataFactory.getInstance().applyAccountPay(balance, pass, mBanlancePayRequest);
    }

    /**
     * 发起支付请求回调
     */
    private RequestContext<Void> mBanlancePayRequest = new RequestContext<Void>() {

        @Override
        public void onSucc(Void data) {
            onPayListener.onDismissDialog();
            onPayListener.onSuc();
        }

        @Override
        public void onError(int errCode, String errResult, String errMsg) {
            onPayListener.onDismissDialog();
            onPayListener.onFailed(errMsg);
        }
    };

    /**
     * 判断支付结果回调
     */
    private RequestContext<Boolean> mCheckPayResultRequest = new RequestContext<Boolean>() {

        // A true result means the server confirmed the payment; false is reported as the generic
        // pay failure.
        @Override
        public void onSucc(Boolean result) {
            onPayListener.onDismissDialog();
            if (result) {
                onPayListener.onSuc();
            } else {
                onPayListener.onFailed(activity.getString(R.string.pay_failed));
            }
        }

        @Override
        public void onError(int errCode, String errResult, String errMsg) {
            onPayListener.onDismissDialog();
            onPayListener.onFailed(errMsg);
        }
    };

    public OnPayListener getOnPayListener() {
        return onPayListener;
    }

    public void setOnPayListener(OnPayListener onPayListener) {
        this.onPayListener = onPayListener;
    }

    /**
     * Callbacks come in order: onShowDialog before each network step, then onDismissDialog right
     * before onSuc or onFailed.
     */
    public interface OnPayListener {
        void onShowDialog();

        void onDismissDialog();

        void onSuc();

        void onFailed(String msg);
    }

    /**
     * 注销所有请求
     */
    public void unRegist() {
        // Removes the event subscription, any pending DataFactory callbacks and any queued Alipay
        // message, so no result reaches the released activity; call init again before the next
        // payment.
        EventBus.getDefault().unregister(this);
        DataFactory.getInstance().removeRequest(mBanlancePayRequest);
        DataFactory.getInstance().removeRequest(mPayOrderBeanRequest);
        DataFactory.getInstance().removeRequest(balanceRequest);
        DataFactory.getInstance().removeRequest(mCheckPayResultRequest);
        mHandler.removeMessages(SDK_PAY_FLAG);
        onPayListener = null;
        activity = null;
    }

    /**
     * Reads the Alipay result map by key. A null map or a missing key leaves the matching field
     * null, and other keys are ignored.
     */
    public class PayResult {
        private String resultStatus;
        private String result;
        private String memo;

        public PayResult(Map<String, String> rawResult) {

            if (rawResult == null) {
                return;
            }

            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = rawResult.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    result = rawResult.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    memo = rawResult.get(key);
                }
            }

        }

        @Override
        public String toString() {
            return "resultStatus={" + resultStatus + "};memo={" + memo
                    + "};result={" + result + "}";
        }

        /**
         * @return the resultStatus
         */
        public String getResultStatus() {
            return resultStatus;
        }

        /**
         * @return the memo
         */
        public String getMemo() {
            return memo;
        }

        /**
         * @return the result
         */
        public String getResult() {
            return result;
        }
    }

}
