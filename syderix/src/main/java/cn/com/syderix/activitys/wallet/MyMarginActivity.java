/*
 * Shows the user's margin, the usable deposit and the frozen amount, loaded from the account
 * service in onCreate. The usable deposit is also kept in a field that caps withdrawals. Tapping
 * the withdraw-to-balance button opens a WithdrawDialog, and the amount typed there goes to
 * drawDeposit. drawDeposit checks it against the cached deposit; if it fits, a depositDraw request
 * goes out, and its reply refreshes the labels, the cap and AccountManager2.
 */
package cn.com.syderix.activitys.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.activitys.TitledActivity;
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.utils.ToastUtils;
import cn.com.syderix.managers.AccountManager2;
import cn.com.syderix.views.widgets.dialog.WithdrawDialog;

import com.zhenbaoshijie.R;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import zenvavik.bean.DepositInfo;
import zenvavik.network.MyAccount;
import zenvavik.service.Services;

import dorrenex.http.retrofit.AutoLoginCall;

public class MyMarginActivity extends TitledActivity {
    @BindView(R.id.tv_can_use_money)
    TextView mCanUseMoney;

    @BindView(R.id.tv_freeze_money)
    TextView mFreezeMoney;

    private WithdrawDialog withdrawDialog;

    /**
     * The last usable deposit seen from the server. It is 0.0 until the first load returns, so a
     * withdrawal of 5 before then is refused, since 5 > 0.
     */
    private double deposit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_margin);
        ButterKnife.bind(this);
        loadAccount();
    }

    private void loadAccount() {
        // On failure only a toast is shown; the labels and deposit keep their earlier values.
        Services.myAccountService.getMyAccount().enqueue(new ResponseCallback<>(new Listener<Response<MyAccount>>() {
            @Override
            public void onResponse(Response<MyAccount> response) {
                handleAccount(response);
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                ToastUtils.show(error.getMessage());
            }
        }));
    }

    private void handleAccount(Response<MyAccount> response) {
        MyAccount account = response.getData();
        mCanUseMoney.setText(NumberFormatter.formatMoney(account.getDeposit()));
        // Cached right after the label is set, so the dialog and drawDeposit use the same figure
        // the user sees.
        deposit = account.getDeposit();
        mFreezeMoney.setText(NumberFormatter.formatMoney(account.getFreeze()));
        AccountManager2.getInstance().setAccount(account);
    }

    @OnClick(R.id.btn_withraw_to_balance)
    void withradToBalance() {
        showWithdrawDialog();
    }

    private void showWithdrawDialog() {
        // The dialog and its listener are created once; later calls reuse them and only pass the
        // current deposit.
        if (null == withdrawDialog) {
            withdrawDialog = new WithdrawDialog(this);
            withdrawDialog.setWithdrawListener(new WithdrawDialog.WithdrawListener() {
                @Override
                public void onWithdraw(String inputContent) {
                    // The typed text is parsed as a double before the balance check.
                    MyMarginActivity.this.drawDeposit(Double.parseDouble(inputContent));
                }
            });
        }
        // The cap is passed to the dialog each time, so it reflects the latest reply.
        withdrawDialog.show(deposit);
    }

    private void drawDeposit(double money) {
        // Example: with deposit 100.0, an input of 150 is refused with the not-enough toast and no
        // request is sent. Exactly 100 passes, since only a larger amount is refused.
        if (money > deposit) {
            ToastUtils.show(R.string.wallet_money_not_enough);
        } else {
            // The request body carries just the amount; the reply holds the updated account.
            AutoLoginCall call = Services.myAccountService.depositDraw(new DepositInfo(money));
            call.enqueue(new ResponseCallback<>(new Listener<Response<MyAccount>>() {
                @Override
                public void onResponse(Response<MyAccount> response) {
                    MyAccount account = response.getData();
                    // A reply without data leaves the labels, the cap and AccountManager2
                    // unchanged.
                    if (account != null) {
                        AccountManager2.getInstance().setAccount(account);
                        mCanUseMoney.setText(NumberFormatter.formatMoney(account.getDeposit()));
                        deposit = account.getDeposit();
                        mFreezeMoney.setText(NumberFormatter.formatMoney(account.getFreeze()));
                    }
                }

                @Override
                public void onErrorResponse(InvocationError error) {
                    ToastUtils.show(error.getMessage());
                }
            }));
            // Registers the call with the base activity under the key depositDraw.
            addCall("depositDraw", call);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog so it does not outlive the activity.
        if (withdrawDialog != null) {
            withdrawDialog.dismiss();
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyMarginActivity.class);
        context.startActivity(intent);
    }
}
