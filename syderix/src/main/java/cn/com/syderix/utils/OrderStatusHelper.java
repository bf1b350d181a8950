/*
 * Maps an order's string status code and the viewer's side to string resource ids. getStatusText
 * returns a text for every input, using order_state_other for null or unknown codes. getActionText
 * returns 0 where that side has nothing to do. showAction uses the action id to hide a list row's
 * button, or to show it with that text.
 */
package cn.com.syderix.utils;

import android.view.View;
import android.widget.TextView;

import com.zhenbaoshijie.R;

/**
 * 订单状态码对应的文字和操作按钮，买家和卖家看到的不同。状态码：1 待付款，2 待发货，3 已发货，
 * 500 已收货，101 买家申请退货，102 卖家同意退货，103 买家已寄回，600 退货完成。
 */
public class OrderStatusHelper {

    public static int getStatusText(String status, boolean isSeller) {
        if (status == null) return R.string.order_state_other;
        // Null is checked first because a switch on a null String throws NullPointerException.
        switch (status) {
            case "1":
                return isSeller ? R.string.order_state_wait_buyer_pay : R.string.order_state_wait_pay;
            case "2":
                // Codes 2, 500, 103 and 600 give both sides the same text; the other codes differ
                // by side.
                return R.string.order_state_wait_send;
            case "3":
                return isSeller ? R.string.order_state_sent : R.string.order_state_wait_receive;
            case "500":
                return R.string.order_state_finish;
            case "101":
                return isSeller ? R.string.order_state_refund_applied : R.string.order_state_refund_applying;
            case "102":
                return isSeller ? R.string.order_state_refund_wait_buyer_send : R.string.order_state_refund_wait_send;
            case "103":
                return R.string.order_state_refund_sent;
            case "600":
                return R.string.order_state_refund_finish;
            default:
                return R.string.order_state_other;
        }
    }

    /**
     * 按钮文字，与 OrderDetailActivity.action() 的分支一致；0 表示这一方在这个状态下没有操作。
     */
    public static int getActionText(String status, boolean isSeller) {
        // Exactly one side has an action for each code from 1 to 103; for "2", for example, the
        // seller gets order_action_send and the buyer gets 0.
        if (status == null) return 0;
        switch (status) {
            case "1":
                return isSeller ? 0 : R.string.order_action_pay;
            case "2":
                return isSeller ? R.string.order_action_send : 0;
            case "3":
                return isSeller ? 0 : R.string.order_action_confirm_receive;
            case "500":
                return isSeller ? 0 : R.string.order_action_refund;
            case "101":
                return isSeller ? R.string.order_action_agree_refund : 0;
            case "102":
                return isSeller ? 0 : R.string.order_action_refund_send;
            case "103":
                return isSeller ? R.string.order_action_confirm_refund_receive : 0;
            // Covers 600 as well as unknown codes, so once a return is complete there is no button
            // for either side.
            default:
                return 0;
        }
    }

    public static int getActionTextRes(String status, boolean isSeller) {
        return getActionText(status, isSeller);
    }

    /**
     * 列表行的操作按钮：这一方在这个状态下没有操作时收起（GONE），有时重新显示，因为复用的行可能还是 GONE。
     */
    public static void showAction(TextView action, String status, boolean isSeller) {
        int sourceID = getActionTextRes(status, isSeller);
        // A result of 0 means no action. For example, status "3" gives the seller 0, so the button
        // is GONE, and gives the buyer order_action_confirm_receive, so it is VISIBLE.
        if (sourceID <= 0) {
            action.setVisibility(View.GONE);
        } else {
            action.setVisibility(View.VISIBLE);
            action.setText(sourceID);
        }
    }
}
