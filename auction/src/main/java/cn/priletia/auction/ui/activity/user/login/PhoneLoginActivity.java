/*
 * Phone-and-password login screen that also links to registration, WeChat login and password
 * reset. initView clears a global password-dialog flag and the stored JPush init status, then
 * shows the default area code. A pick from the area picker replaces that code. Login goes through
 * LoginPresenter with the combined number, password, device id and network state. loginSuc then
 * opens MainActivity with a login flag and closes this screen.
 */
package cn.priletia.auction.ui.activity.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.R;
import cn.priletia.auction.contact.LoginContact;
import cn.priletia.auction.customview.ClearEditText;
import cn.priletia.auction.presenter.LoginPresenter;
import cn.priletia.auction.ui.activity.MainActivity;
import cn.priletia.auction.ui.activity.user.ChooseAreaActivity;
import cn.priletia.auction.ui.activity.user.ResetPassWordActivity;
import cn.priletia.auction.ui.activity.user.area.AreaOnResult;
import cn.priletia.auction.utils.preference.CommonPreference;

import com.quamelia.core.mvp.MvpActivity;
import com.quamelia.core.util.SystemUtil;

public class PhoneLoginActivity extends MvpActivity<LoginPresenter> implements LoginContact.view {

    @BindView(R.id.edit_phone) ClearEditText mEditPhone;
    @BindView(R.id.edit_password) ClearEditText mEditPassword;

    @BindView(R.id.tv_area_num) TextView mTvAreaNum;
    @BindView(R.id.login_button) RelativeLayout mLoginButton;

    private String mChooseAreaCode;
    @BindView(R.id.iv_logo) ImageView mIvLogo;

    @Override
    public int setLayout() {
        return R.layout.phone_login_activity;
    }

    @Override
    public void initView() {
        GlobalContext.SHOW_PASS_DIALOG = false;
        ButterKnife.bind(this);
        mChooseAreaCode = getResourceString(R.string.default_area);
        // Shows e.g. "0086" as "+86", while mChooseAreaCode keeps the raw form passed to the
        // presenter.
        mTvAreaNum.setText(mChooseAreaCode.replace("00", "+"));
        // Written through CommonPreference, so the false status persists beyond this activity.
        CommonPreference.setJPushInitStatus(false);
    }

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter(this,this);
    }

    @Override
    public void loginSuc(boolean onLogin) {
        Bundle bundle = new Bundle();
        // MainActivity always receives "login" set to true, whatever onLogin holds.
        bundle.putBoolean("login", true);
        startActivity(MainActivity.class, bundle);
        finish();
    }

    @Override
    public void loginError(String msg) {
        showShortToastMsg(msg);
    }

    @OnClick({R.id.tv_area_num, R.id.login_button, R.id.tv_register_account, R.id.tv_login_wechat,
            R.id.tv_forget_pass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_area_num://区号：登陆界面可以切换国家地区
                startActivityForResult(ChooseAreaActivity.class, 1001);
                break;
            case R.id.login_button://登录
                // Sends e.g. "0086-12345" with the password, SystemUtil's phone id and network
                // state, and true as the last argument. Neither text field is trimmed on this
                // path.
                presenter.phoneLogin(mChooseAreaCode+"-"+mEditPhone.getText().toString(),
                        mEditPassword.getText().toString(), SystemUtil.getPhoneId(this),
                        SystemUtil.getNetworkState(this), true);
                break;
            case R.id.tv_register_account://注册
                startActivity(RegisterFirstStepActivity.class);
                break;
            case R.id.tv_login_wechat://切换微信登录
                startActivity(WeChatLoginActivity.class);
                // Finishing here makes the WeChat screen replace this one rather than stack on top
                // of it.
                finish();
                break;
            case R.id.tv_forget_pass://忘记密码
                startActivity(ResetPassWordActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent keeps the current area code.
        if (data != null) {
            mChooseAreaCode = AreaOnResult.onActivityResult(mTvAreaNum,requestCode,resultCode,data);
        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // cleanActivity runs only after the default back handling has completed.
        cleanActivity();
    }
}
