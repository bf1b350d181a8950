/*
 * Pays for an order from the account balance and reports the outcome to the activity that opened
 * it. startForResult writes the amount, order id and type as extras. payWithBalance sends them to
 * the pay service, and a code of 200 leads to onPaySuccess, which returns RESULT_OK with no data
 * and closes the screen. Any other code, or a request error, shows a message and keeps the screen
 * open.
 */
package cn.com.syderix.activitys.pay;

import android.app.Activity;
import android.content.Intent;

import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.utils.ToastUtils;

import com.zhenbaoshijie.R;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import zenvavik.bean.PayInfo;
import zenvavik.bean.TradeResponseInfo;
import zenvavik.service.Services;

import dorrenex.http.retrofit.AutoLoginCall;

public class OrderPayActivity extends PayBaseActivity {

    @Override
    protected void onPaySuccess() {
        setResult(Activity.RESULT_OK, null);
        finish();
    }

    @Override
    public void payWithBalance() {
        showProgress();
        // The amount is sent as text from String.valueOf, so 150 becomes "150.0". The last
        // argument is always 4.
        PayInfo payInfo = new PayInfo(type, orderId, String.valueOf(depositAmount), 4);
        AutoLoginCall call = Services.myAccountService.pay(payInfo);
        call.enqueue(new ResponseCallback<>(new Listener<Response<TradeResponseInfo>>() {
            @Override
            public void onResponse(Response<TradeResponseInfo> response) {
                hideProgress();
                if (response.getCode() == 200) {
                    ToastUtils.show(R.string.deposit_pay_sucess);
                    onPaySuccess();
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                hideProgress();
                ToastUtils.show(error.getMessage());
            }
        }));
        addCall("userRemainCall", call);
    }

    /**
     * Unlike DepositActivity.start, this writes no auction type or good id extras.
     */
    public static void startForResult(Activity activity, double depositAmount, String orderId,
                                      int type, int requestCode) {
        Intent intent = new Intent(activity, OrderPayActivity.class);
        intent.putExtra("intentDeposit", depositAmount);
        intent.putExtra("intentOrderID", orderId);
        intent.putExtra("intentType", type);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Passes its arguments unchanged to startForResult.
     */
    public static void start5(Activity activity, double depositAmount, String orderId, int type, int requestCode) {
        startForResult(activity, depositAmount, orderId, type, requestCode);
    }
}
