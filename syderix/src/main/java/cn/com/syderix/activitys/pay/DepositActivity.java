/*
 * Pays an auction deposit from the account balance and then moves the user on. payWithBalance
 * posts the amount and order id to the deposit service. On code 200 it branches the same way as
 * onPaySuccess: an auction type of "1" posts a RefreshAuctionEvent and enters the auction, and any
 * other type requests a live URL through readIntent. start writes the extras the screen is opened
 * with. The activity also listens on EventBus so that a FinishDepositActivityEvent can close it.
 */
package cn.com.syderix.activitys.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.activitys.WebActivity;
import cn.com.syderix.utils.ToastUtils;
import cn.com.syderix.data.FinishDepositActivityEvent;
import cn.com.syderix.data.RefreshAuctionEvent;
import cn.com.syderix.managers.AuctionNavigator;

import com.zhenbaoshijie.R;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import zenvavik.bean.DepositInfo;
import zenvavik.network.BusinessConstants;
import zenvavik.network.MyAccount;
import zenvavik.service.Services;

import dorrenex.http.retrofit.AutoLoginCall;

public class DepositActivity extends PayBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRightIcon(R.mipmap.icon_profile_approve_info);
        // Registering here lets onFinishDeposit receive the finish event from elsewhere in the
        // app.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered in EventBus's BackgroundThread mode, off the main thread; the handler only calls
     * finish().
     */
    @Subscribe(threadMode = ThreadMode.BackgroundThread)
    public void onFinishDeposit(FinishDepositActivityEvent event) {
        finish();
    }

    @Override
    protected void onPaySuccess() {
        // For auction type "1" the refresh event is posted before entering the auction; every
        // other type goes to readIntent.
        if ("1".equals(auctionType)) {
            EventBus.getDefault().post(new RefreshAuctionEvent());
            AuctionNavigator.enterAuction(this, orderId, auctionGoodId);
        } else {
            readIntent();
        }
    }

    @Override
    public void payWithBalance() {
        showProgress();
        AutoLoginCall call = Services.myAccountService.deposit(new DepositInfo(depositAmount, orderId));
        call.enqueue(new ResponseCallback<>(new Listener<Response<MyAccount>>() {
            @Override
            public void onResponse(Response<MyAccount> response) {
                hideProgress();
                // A delivered response counts as a failure unless its code is 200. In that case
                // the server's message is shown instead of the success toast.
                if (response.getCode() == 200) {
                    ToastUtils.show(R.string.deposit_pay_sucess);
                    // Repeats the onPaySuccess branching inline rather than calling that method.
                    if ("1".equals(auctionType)) {
                        EventBus.getDefault().post(new RefreshAuctionEvent());
                        AuctionNavigator.enterAuction(DepositActivity.this, orderId, auctionGoodId);
                    } else {
                        readIntent();
                    }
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
        // Uses the key "userRemainCall", the same key OrderPayActivity uses for its balance
        // payment.
        addCall("userRemainCall", call);

    }

    protected void readIntent() {
        // The live-URL request is registered under "getLiveUrl". The two empty strings and the two
        // flags are passed to AuctionNavigator as they are.
        addCall("getLiveUrl", AuctionNavigator.requestLiveUrl(this, orderId, auctionType, "", "",
                false, true));
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Builds the deposit rules page address by appending depositRule.html to the share URL
        // base.
        WebActivity.startWithTitle(
                this,
                BusinessConstants.getShareUrl()+"depositRule.html",
                R.string.deposit_rule
        );
    }

    public static void start(Context context, double depositAmount, String orderId,
                             String auctionType, int type, String... auctionGoodID) {
        Intent intent = new Intent(context, DepositActivity.class);
        intent.putExtra("intentDeposit", depositAmount);
        intent.putExtra("intentOrderID", orderId);
        // Only the first good id is used; when none is given, the extra is left out.
        if (null != auctionGoodID && auctionGoodID.length > 0) {
            intent.putExtra("intentAuctionGoodID", auctionGoodID[0]);
        }
        intent.putExtra("intentType", type);
        intent.putExtra("intentAuctionType", auctionType);
        context.startActivity(intent);
    }

    public static void start4(Context context, double depositAmount, String orderId, String auctionType, int type) {
        // Same as start with no auction good id.
        start(context, depositAmount, orderId, auctionType, type);
    }

}
