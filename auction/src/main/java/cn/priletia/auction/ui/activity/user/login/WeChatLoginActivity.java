/*
 * Login entry screen offering WeChat login, a switch to phone login, and the user-agreement page.
 * initView resets the global pass-dialog flag and the push-init status, and underlines the
 * agreement label. A WeChat login result arrives through loginSuc. True opens the main screen with
 * a "login" flag and closes this one. False opens phone binding and keeps this screen underneath
 * it.
 */
package cn.priletia.auction.ui.activity.user.login;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.R;
import cn.priletia.auction.contact.LoginContact;
import cn.priletia.auction.presenter.LoginPresenter;
import cn.priletia.auction.ui.activity.MainActivity;
import cn.priletia.auction.ui.activity.common.BaseWebActivity;
import cn.priletia.auction.utils.preference.CommonPreference;

import com.quamelia.core.mvp.MvpActivity;

/**
 * @Description: 微信登录
 */
public class WeChatLoginActivity extends MvpActivity<LoginPresenter> implements LoginContact.view {

  @BindView(R.id.tv_user_permission)
  TextView mTvUserPermission;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public LoginPresenter initPresenter() {
    return new LoginPresenter(this, this);
  }

  @Override public int setLayout() {
    return R.layout.we_chat_login_activity;
  }

  @Override public void initView() {
    GlobalContext.SHOW_PASS_DIALOG = false;
    ButterKnife.bind(this);
    mTvUserPermission.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    CommonPreference.setJPushInitStatus(false);
  }

  /**
   * One handler serves all three ids and dispatches on the view id; the binding class attaches it
   * through debouncing listeners.
   */
  @OnClick({ R.id.login_button, R.id.tv_login_phone,R.id.tv_user_permission })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.login_button:
        presenter.wechatLogin(true);
        break;
      case R.id.tv_login_phone:
        startActivity(PhoneLoginActivity.class);
        // This screen is finished after starting phone login, so pressing back there does not come
        // back here.
        finish();
        break;
      case R.id.tv_user_permission:
        BaseWebActivity.gotoUserProtocolPage(getResourceString(R.string.user_protocol_title),
                GlobalContext.H5_USER_RIGHT, this);
        break;
    }
  }

  @Override public void loginSuc(boolean isLogin) {
    if (isLogin) {
      Bundle bundle = new Bundle();
      bundle.putBoolean("login", true);
      startActivity(MainActivity.class, bundle);
      finish();

    } else {
      // This screen is not finished here, so backing out of phone binding returns to WeChat login.
      startActivity(BindPhoneActivity.class);
    }
  }

  @Override public void onBackPressedSupport() {
    super.onBackPressedSupport();
    cleanActivity();
  }

  @Override public void loginError(String msg) {
    showLongToastMsg(msg);
  }
}
