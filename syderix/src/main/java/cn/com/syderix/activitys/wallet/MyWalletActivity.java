/*
 * Connects the wallet layout's views and click targets to MyWalletActivity. The constructor finds
 * each required view in the source view, writes the text fields into the activity, and gives each
 * clickable view a debouncing listener that calls one activity method. unbind undoes this in the
 * opposite direction and can run only once per binding.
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

import com.zhenbaoshijie.R;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import zenvavik.network.MyAccount;
import zenvavik.service.Services;

public class MyWalletActivity extends TitledActivity {
    @BindView(R.id.tv_balance)TextView mBalance;
    @BindView(R.id.tv_wallet_margin)TextView mWalletMargin;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);

        loadData();
    }

    private void loadData() {
        requestMyAccount();
    }

    @OnClick(R.id.tv_recharge)
    void recharge() {
    }

    private void requestMyAccount() {
        Services.myAccountService.getMyAccount().enqueue(new ResponseCallback<Response<MyAccount>>(new Listener() {
            @Override
            public void onResponse(Object response) {
                onAccountLoaded((Response<MyAccount>) response);
            }

            public void onAccountLoaded(Response<MyAccount> response) {
                final MyAccount myAccount = response.getData();
                mBalance.setText(NumberFormatter.formatBalance(myAccount.getBalanceUsable()));
                AccountManager2.getInstance().setMyAccount(myAccount);
                mWalletMargin.setText(NumberFormatter.formatDeposit(response.getData().getDeposit()));
            }
            @Override
            public void onErrorResponse(InvocationError error) {
                ToastUtils.show(error.getMessage());
            }
        }));
    }
    @OnClick(R.id.tv_wallet_margin)
    void gotoWalletMargin() {
        MyMarginActivity.start(this);
    }
    @OnClick(R.id.tv_wallet_withdraw)
    void gotoWalletWithdraw() {
        ActivityNavigator.start(this, MyWithdrawActivity.class);
    }
    @OnClick(R.id.tv_wallet_integral)
    void gotoWalletIntegral() {
    }
    @OnClick(R.id.tv_deal_record)
    void gotoDealRecord() {
        ActivityNavigator.start(this, DealRecordActivity.class);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyWalletActivity.class));
    }
}
