/*
 * Settings screen that opens policy pages and logs the user out. Clicks are routed by view id:
 * most items open a web page, and "log out" first shows a confirmation dialog whose listener is
 * this activity. On confirmation the presenter asks for logout, and loginOutSuc then ends the
 * instant-messaging session, clears the stored user, returns to MainActivity flagged with
 * "logout", and removes the push alias and mobile number. loginOutFail only shows the message.
 */
package cn.priletia.auction.ui.activity.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.R;
import cn.priletia.auction.contact.SetContact;
import cn.priletia.auction.presenter.SetPresenter;
import cn.priletia.auction.ui.activity.MainActivity;
import cn.priletia.auction.ui.activity.common.BaseWebActivity;
import cn.priletia.auction.ui.activity.common.TelWebActivity;
import cn.priletia.auction.utils.DialogUtil;

import com.quamelia.core.mvp.MvpActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

/**
 * 设置界面
 */

public class SetActivity extends MvpActivity<SetPresenter> implements SetContact.view,
        DialogInterface.OnClickListener {

    @Override
    public int setLayout() {
        return R.layout.set_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setTitle("设置");
    }

    @Override
    public void loginOutSuc() {
        showShortToastMsg(getString(R.string.set_login_suc));
        // The session and stored user are cleared before MainActivity is started, so no login
        // state is left behind when it opens with the "logout" extra.
        NIMClient.getService(AuthService.class).logout();
        GlobalContext.setUser(null);
        Bundle bundle = new Bundle();
        bundle.putBoolean("logout", true);
        startActivity(MainActivity.class, bundle);
        //极光--退出登录---删除别名
        JPushInterface.deleteAlias(this, GlobalContext.ALIAS_TAG);
        JPushInterface.setMobileNumber(this, GlobalContext.ALIAS_TAG, null);
        finish();
    }

    @Override
    public void loginOutFail(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public SetPresenter initPresenter() {
        return new SetPresenter(this);
    }


    @OnClick({R.id.set_clear_cache, R.id.set_feed_back, R.id.set_user_agreement,
            R.id.set_competition_know, R.id.set_pay_know, R.id.set_bond_rule, R.id.set_about, R.id.set_login_out})
    public void onViewClicked(View view) {
        // A new Intent is built on every click but used only by the user-agreement branch, which
        // passes its title and URL as extras. The other pages go through static
        // gotoUserProtocolPage helpers.
        Intent intent = new Intent(this, BaseWebActivity.class);
        switch (view.getId()) {
            case R.id.set_clear_cache:

                break;
            case R.id.set_feed_back:

                break;
            case R.id.set_user_agreement:
                intent.putExtra("title", getString(R.string.set_user_agreement));
                intent.putExtra("url", GlobalContext.H5_USER_RIGHT);
                startActivity(intent);
                break;
            case R.id.set_competition_know:
                BaseWebActivity.gotoUserProtocolPage(getResourceString(R.string.set_competition_know), GlobalContext.H5_BIDDING_NOTICE, this);
                break;
            case R.id.set_pay_know:
                // The payment notice is the one page opened through TelWebActivity rather than
                // BaseWebActivity.
                TelWebActivity.gotoUserProtocolPage(getResourceString(R.string.set_pay_know), GlobalContext.H5_PAYMENT_NOTICE, this);
                break;
            case R.id.set_bond_rule:
                BaseWebActivity.gotoUserProtocolPage(getResourceString(R.string.set_bond_rule), GlobalContext.H5_MARGIN_BIDDING_RULES, this);
                break;
            case R.id.set_about:
                BaseWebActivity.gotoUserProtocolPage(getResourceString(R.string.set_about), GlobalContext.H5_ABOUT_US, this);
                break;
            case R.id.set_login_out:
                // Logout is not requested here. The dialog gets this activity as its listener, and
                // onClick below sends the request once a dialog button reports back.
                DialogUtil.showDefaultDialog(this, getString(R.string.set_login_out), getString(R.string.set_ask_login), this);
                break;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        presenter.loginOut();
    }
}
