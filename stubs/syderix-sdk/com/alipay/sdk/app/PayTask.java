// Stand-in for the Alipay SDK's PayTask: only the members this app calls. There is no Alipay here,
// so no order is ever paid: payV2 answers, in Alipay's result map (the keys PayResult reads), that
// the payment was not made.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Returns "resultStatus" (9000 paid, 6001 cancelled, 4000 failed), "memo" (the reason) and
     * "result" (the signed answer of a payment, "" when unpaid). An empty order string fails with
     * 4000; any other order is left unpaid as cancelled, 6001.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (TextUtils.isEmpty(orderInfo)) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单支付失败");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
        }
        result.put("result", "");
        return result;
    }
}
