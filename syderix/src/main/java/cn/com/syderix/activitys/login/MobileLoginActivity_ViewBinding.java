/*
 * Wires MobileLoginActivity's views through ButterKnife. The constructor looks up each id in
 * source, stores the view in the target's package-private field and attaches click listeners that
 * call the target's @OnClick methods. Every lookup uses findRequiredView, which fails when an id
 * is absent, so the layout has to contain all twelve click views plus the overlay, title and ip
 * views. unbind reverses this by nulling the fields and detaching each listener, and it can run
 * only once.
 */
package cn.com.syderix.activitys.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

/**
 * The type parameter lets the same binding serve MobileLoginActivity or any subclass of it.
 */
public class MobileLoginActivity_ViewBinding<T extends MobileLoginActivity> implements Unbinder {
  protected T target;

  /**
   * Views that received click listeners, kept only so unbind can remove those listeners.
   */
  private View rootClickView;

  private View mobileClickView;

  private View passwordClickView;

  private View forgetClickView;

  private View loginClickView;

  private View logonClickView;

  private View appNameClickView;

  private View inputClickView;

  private View weixinClickView;

  private View qqClickView;

  private View backClickView;

  private View changeIpClickView;

  /**
   * Meant for the UI thread. The description strings name the field and method for ButterKnife's
   * error message when an id is missing or has the wrong type.
   */
  @UiThread
  public MobileLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // mRoot is declared as plain View, so no cast is needed; the same view also gets a click
    // listener to showLogoAnima.
    view = Utils.findRequiredView(source, R.id.rl_root, "field 'mRoot' and method 'showLogoAnima'");
    target.mRoot = view;
    rootClickView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks across all such
    // listeners, so a quick double tap calls the target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLogoAnima();
      }
    });
    // mMobile and mPassword each get a click listener to dismissLogoAnima on top of the touch
    // listeners set in onCreate.
    view = Utils.findRequiredView(source, R.id.login_mobile, "field 'mMobile' and method 'dismissLogoAnima'");
    target.mMobile = Utils.castView(view, R.id.login_mobile, "field 'mMobile'", EditText.class);
    mobileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissLogoAnima();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_password, "field 'mPassword' and method 'dismissLogoAnima'");
    target.mPassword = Utils.castView(view, R.id.login_password, "field 'mPassword'", EditText.class);
    passwordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissLogoAnima();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget_password, "field 'mForgetPassword' and method 'onForgetPassword'");
    target.mForgetPassword = Utils.castView(view, R.id.login_forget_password, "field 'mForgetPassword'", TextView.class);
    forgetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onLogin'");
    target.mLoginBtn = Utils.castView(view, R.id.login_btn, "field 'mLoginBtn'", Button.class);
    loginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_logon, "field 'mLoginLogon' and method 'onLogon'");
    target.mLoginLogon = Utils.castView(view, R.id.login_logon, "field 'mLoginLogon'", TextView.class);
    logonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogon();
      }
    });
    // The overlay gets no click listener here; its touch handling is set in onCreate.
    target.mIntercepterView = Utils.findRequiredView(source, R.id.login_intercepter_view, "field 'mIntercepterView'");
    view = Utils.findRequiredView(source, R.id.iv_app_name, "field 'mIvAppName' and method 'onViewClicked'");
    target.mIvAppName = Utils.castView(view, R.id.iv_app_name, "field 'mIvAppName'", ImageView.class);
    appNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_input, "field 'mRlInput' and method 'showLogoAnima'");
    target.mRlInput = Utils.castView(view, R.id.rl_input, "field 'mRlInput'", RelativeLayout.class);
    inputClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLogoAnima();
      }
    });
    // Field-only bindings use findRequiredViewAsType, which looks up and casts in a single step.
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    target.mEtIp = Utils.findRequiredViewAsType(source, R.id.et_ip, "field 'mEtIp'", EditText.class);
    // Method-only bindings keep the view solely so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.login_weixin_sfiv, "method 'loginWinxin'");
    weixinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginWinxin();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq_sfiv, "method 'loginQQ'");
    qqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'close'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_ip, "method 'changeIp'");
    changeIpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeIp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRoot = null;
    target.mMobile = null;
    target.mPassword = null;
    target.mForgetPassword = null;
    target.mLoginBtn = null;
    target.mLoginLogon = null;
    target.mIntercepterView = null;
    target.mIvAppName = null;
    target.mRlInput = null;
    target.mTvLogin = null;
    target.mEtIp = null;

    rootClickView.setOnClickListener(null);
    rootClickView = null;
    mobileClickView.setOnClickListener(null);
    mobileClickView = null;
    passwordClickView.setOnClickListener(null);
    passwordClickView = null;
    forgetClickView.setOnClickListener(null);
    forgetClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    logonClickView.setOnClickListener(null);
    logonClickView = null;
    appNameClickView.setOnClickListener(null);
    appNameClickView = null;
    inputClickView.setOnClickListener(null);
    inputClickView = null;
    weixinClickView.setOnClickListener(null);
    weixinClickView = null;
    qqClickView.setOnClickListener(null);
    qqClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    changeIpClickView.setOnClickListener(null);
    changeIpClickView = null;

    // Nulling target last is what makes a repeat call fail the check above.
    this.target = null;
  }
}
