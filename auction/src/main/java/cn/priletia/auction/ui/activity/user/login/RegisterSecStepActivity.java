/*
 * Second registration step: collects a password and its confirmation, checks them locally, and
 * hands the registration bean from the first step to the presenter. The bean arrives in initView
 * as the "register_info" parcelable extra. On commitSuc the activity stores the password in the
 * bean and forwards it under the same key to the third step. Validation runs in the title bar's
 * action listener, so the presenter is called only after both the length and the match checks
 * pass.
 */
package cn.priletia.auction.ui.activity.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;
import cn.priletia.auction.contact.RegisterSecStepContact;
import cn.priletia.auction.customview.ClearEditText;
import cn.priletia.auction.factory.bean.RegisterUserRequestBean;
import cn.priletia.auction.presenter.RegisterSecStepPresenter;

import com.quamelia.core.mvp.MvpActivity;

/**
 * @Description: 注册第二步
 */
public class RegisterSecStepActivity extends MvpActivity<RegisterSecStepPresenter> implements RegisterSecStepContact.view {

  @BindView(R.id.edit_password)
  ClearEditText mEditPassword;
  @BindView(R.id.edit_password_sure)
  ClearEditText mEditPasswordSure;
  @BindString(R.string.password_min_length_tips)
  String mPasswordMinLength;
  @BindString(R.string.password_same_tips)
  String mPasswordSame;

  /**
   * Stays null when the activity was started without the "register_info" extra; commitSuc then
   * does nothing and no next step opens.
   */
  private RegisterUserRequestBean mRegisterUserRequestBean;
  private Intent mIntent;

  @Override
  public RegisterSecStepPresenter initPresenter() {
    return new RegisterSecStepPresenter(this, this);
  }

  @Override
  public void initView() {
    ButterKnife.bind(this);
    setTitle("设置密码", "下一步", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String password = mEditPassword.getText().toString().trim();
        String passwordConfirm = mEditPasswordSure.getText().toString().trim();
        // Both checks use trimmed text. For example, "  12345 " trims to 5 characters and shows
        // the minimum-length tip. "123456" with the confirmation "123457" passes the length check
        // but shows the mismatch tip.
        if (password != null && password.length() >= 6) {
          if (password.equals(passwordConfirm)) {
            presenter.commit(mRegisterUserRequestBean, mEditPassword.getText().toString(),
                mEditPasswordSure.getText().toString());
          } else {
            showShortToastMsg(mPasswordSame);
          }
        } else {
          showShortToastMsg(mPasswordMinLength);
        }
      }
    });
    mIntent = getIntent();
    if (mIntent != null) {
      mRegisterUserRequestBean = mIntent.getParcelableExtra("register_info");
    }
  }

  @Override
  public int setLayout() {
    return R.layout.register_sec_step_activity;
  }

  @Override
  public void commitSuc(String password) {
    if (mRegisterUserRequestBean != null) {
      mRegisterUserRequestBean.setPassword(password);
      Bundle bundle = new Bundle();
      // The third step reads the bean back under this same key, so the two keys must stay
      // identical.
      bundle.putParcelable("register_info", mRegisterUserRequestBean);
      startActivity(RegisterThirdStepActivity.class, bundle);
    }
  }

  @Override
  public void commitFail(String msg) {
    showShortToastMsg(msg);
  }
}
