/*
 * Loads the user's account over the network, writes three amounts into labels formatted by
 * NumberFormatter, then hands the account to AccountManager2. The loading dialog is created lazily
 * and shown only for a refresh from the title's right button; the first load runs without it. Both
 * response paths and onDestroy close the dialog if it is showing. The withdraw button opens
 * MyWithdrawActivity.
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
import cn.com.syderix.utils.ActivityNavigator;
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.utils.ToastUtils;
import cn.com.syderix.managers.AccountManager2;
import cn.com.syderix.views.widgets.dialog.LoadingDialog;

import com.zhenbaoshijie.R;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import zenvavik.network.MyAccount;
import zenvavik.service.Services;

/**
 * Shows the usable, pending and total balance. These are loaded in onCreate and reloaded when the
 * title's right button is tapped.
 */
public class MyBalanceAccountActivity extends TitledActivity {
    @BindView(R.id.tv_balance)
    TextView mBalance;

    @BindView(R.id.tv_total_money)
    TextView mTotalMoney;

    @BindView(R.id.tv_wait_money)
    TextView mWaitMoney;

    /**
     * Null until the first right-button refresh; dismissLoadingDialog checks for that, so the
     * initial load can call it too.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_balance_account);
        ButterKnife.bind(this);
        loadAccount();
    }

    private void loadAccount() {
        // The callback runs later, so a refresh can finish after several taps; each reply
        // overwrites the labels with its own values.
        Services.myAccountService.getMyAccount().enqueue(new ResponseCallback<>(new Listener<Response<MyAccount>>() {
            @Override
            public void onResponse(Response<MyAccount> response) {
                // Closes the dialog before the labels change; on the first load there is no dialog
                // and this does nothing.
                dismissLoadingDialog();
                handleAccount(response);
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                // On failure a toast is shown, and the figures keep their current values.
                dismissLoadingDialog();
                ToastUtils.show(error.getMessage());
            }
        }));
    }

    private void handleAccount(Response<MyAccount> response) {
        // The usable balance goes to mBalance, the admitted amount to the wait label and the total
        // to the total label. The same account object is then stored in AccountManager2.
        MyAccount account = response.getData();
        mBalance.setText(NumberFormatter.formatMoney(account.getBalanceUsable()));
        mWaitMoney.setText(NumberFormatter.formatMoney(account.getAdmitted()));
        mTotalMoney.setText(NumberFormatter.formatMoney(account.getTotal()));
        AccountManager2.getInstance().setAccount(account);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // One dialog is reused across refreshes.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
        loadAccount();
    }

    private void dismissLoadingDialog() {
        // The isShowing check skips a dialog that was never shown or is already closed.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Closing the dialog before the activity goes away keeps it from outliving its window.
        dismissLoadingDialog();
        super.onDestroy();
    }

    @OnClick(R.id.btn_withdraw)
    void withdraw() {
        ActivityNavigator.start(this, MyWithdrawActivity.class);
    }

    @OnClick(R.id.btn_recharge)
    void recharge() {
    }

    /**
     * Starts the screen with no extras; the account is fetched fresh in onCreate.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyBalanceAccountActivity.class);
        context.startActivity(intent);
    }
}
