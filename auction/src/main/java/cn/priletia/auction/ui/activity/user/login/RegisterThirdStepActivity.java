/*
 * Final registration step: takes the bean passed from step two, lets the user set a nickname and
 * pick an avatar, and submits both through the presenter. The title action copies the trimmed
 * nickname into the bean and calls commit with isUpload. On success all open activities are
 * finished, then the main screen starts with a "login" flag, so the registration screens no longer
 * remain behind it. Picker results and teardown are passed on to the image picker view.
 */
package cn.priletia.auction.ui.activity.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;
import cn.priletia.auction.contact.RegisterThirdStepContact;
import cn.priletia.auction.customview.ClearEditText;
import cn.priletia.auction.customview.ImagePickerVIew;
import cn.priletia.auction.factory.bean.RegisterUserRequestBean;
import cn.priletia.auction.helper.ImagePickHelper;
import cn.priletia.auction.presenter.RegisterThirdStepPresenter;
import cn.priletia.auction.ui.activity.MainActivity;
import cn.priletia.auction.utils.EditTextFilterUtil;

import com.quamelia.core.ActivityManager;
import com.quamelia.core.mvp.MvpActivity;

/**
 * @Description: 注册第三步:完善信息
 */
public class RegisterThirdStepActivity extends MvpActivity<RegisterThirdStepPresenter>
    implements RegisterThirdStepContact.view, ImagePickerVIew.UploadResultListener {

  @BindView(R.id.image_picker) ImagePickerVIew mImagePicker;
  @BindView(R.id.register_nick_name_edit) ClearEditText mRegisterNickNameEdit;

  private RegisterUserRequestBean mRegisterUserRequestBean;
  private Intent mIntent;
  private boolean isUpload;

  @Override public RegisterThirdStepPresenter initPresenter() {
    return new RegisterThirdStepPresenter(this, this);
  }

  @Override public void initView() {
    ButterKnife.bind(this);
    EditTextFilterUtil.filterInputSpace(mRegisterNickNameEdit);
    mImagePicker.setUploadResultListener(this);
    setTitle("完成注册", "完成", new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The nickname is written into the same bean that already carries the data from steps one
        // and two, so a single object reaches the presenter.
        mRegisterUserRequestBean.setNickname(mRegisterNickNameEdit.getText().toString().trim());
        presenter.commit(mRegisterUserRequestBean, isUpload);
      }
    });
    mIntent = getIntent();
    if (mIntent != null) {
      mRegisterUserRequestBean = mIntent.getParcelableExtra("register_info");
    }
  }

  @Override public int setLayout() {
    return R.layout.register_third_step_activity;
  }

  @Override public void onUploadSuc(String pictureUrl) {
  }

  @Override public void onUploadFailed(String msg) {

  }

  @Override public void commitSuc(String msg) {
    showShortToastMsg(msg);
    Bundle bundle = new Bundle();
    bundle.putBoolean("login", true);
    // Finishing every activity before starting MainActivity leaves it as the only screen, so
    // pressing back cannot return to the registration flow.
    ActivityManager.getAppInstance().finishAllActivity();
    startActivity(MainActivity.class, bundle);
  }

  @Override public void commitFail(String msg) {
    showShortToastMsg(msg);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result is forwarded without filtering, so the picker view receives the request code
    // and has to pick out its own results.
    mImagePicker.onActivityResult(requestCode, resultCode, data);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // ImagePickHelper.unDisposable is a static call, so it acts on state held by the helper class
    // rather than by this activity; detach then releases the picker view.
    ImagePickHelper.unDisposable();
    mImagePicker.detach();
  }
}
