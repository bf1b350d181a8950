/*
 * Second step of a phone change. The user picks an area code, enters a new number, requests an SMS
 * code and submits both through PhoneChangePresenter. Each number goes out as the area code, a
 * dash and the trimmed input. The presenter answers through the contract callbacks, which show a
 * toast or, on success, return RESULT_OK and close.
 */
package cn.priletia.auction.ui.activity.user.login;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.contact.PhoneChangeContact;
import cn.priletia.auction.customview.ClearEditText;
import cn.priletia.auction.helper.TimeCountDownHelper;
import cn.priletia.auction.presenter.PhoneChangePresenter;
import cn.priletia.auction.ui.activity.user.ChooseAreaActivity;
import cn.priletia.auction.ui.activity.user.area.AreaOnResult;
import cn.priletia.auction.utils.VerifyUtils;

import com.quamelia.core.mvp.MvpActivity;

public class PhoneChooseSecStepActivity extends MvpActivity<PhoneChangePresenter> implements PhoneChangeContact.view {
   @BindView(R.id.tv_area_num)
   TextView mTvAreaNum;
   @BindView(R.id.edit_phone)
   ClearEditText mEditPhone;
   @BindView(R.id.edit_verification_code)
   ClearEditText mEditVerificationCode;
   @BindView(R.id.tv_get_code) TextView mTvGetCode;
   /**
    * Raw area code in its stored form. It starts from the default_area resource and is replaced by
    * whatever AreaOnResult returns after a pick.
    */
   private String mChooseAreaCode;


   @Override public int setLayout() {
      return R.layout.phone_activity_change;
   }

   @Override
   public void initView() {
      ButterKnife.bind(this);
      mChooseAreaCode = getResourceString(R.string.default_area);
      // The display form swaps "00" for "+", so "0086" shows as "+86", while mChooseAreaCode keeps
      // the zeros.
      mTvAreaNum.setText(mChooseAreaCode.replace("00", "+"));
      setTitle("手机号码", "完成", new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Area "0086" and input " 12345 " become "0086-12345", sent together with the trimmed
            // verification code.
            presenter.phoneChange(mChooseAreaCode + "-" + mEditPhone.getText().toString().trim(),mEditVerificationCode.getText().toString().trim());
         }
      });
   }

   @Override
   public PhoneChangePresenter initPresenter() {
      return new PhoneChangePresenter(this,this);
   }

   @Override public void getSmsCodeSuc(String msg) {
      showShortToastMsg(msg);
   }

   @Override public void getSmsCodeFail(String msg) {
      showShortToastMsg(msg);
   }

   @Override public void phoneChangeSuc() {
      setResult(RESULT_OK);
      finish();
   }

   @Override public void phoneChangeFail(String msg) {
      showShortToastMsg(msg);
   }

   @OnClick({R.id.tv_area_num, R.id.tv_get_code})
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.tv_area_num:
            // Request code 1001 is handed to AreaOnResult with the result in onActivityResult.
            startActivityForResult(ChooseAreaActivity.class, 1001);
            break;
         case R.id.tv_get_code:
            sendCodeMsg();
            break;
         default:
            break;
      }
   }
   private void sendCodeMsg() {
      // The number is checked in its combined form before anything is sent. If the check fails,
      // only a toast appears and the button stays enabled.
      if (VerifyUtils.isPhone(mChooseAreaCode+"-"+mEditPhone.getText().toString().trim())) {
         presenter.getSmsCode(mChooseAreaCode+"-"+mEditPhone.getText().toString().trim());
         // The button stays disabled for the 60-second countdown, and the callback re-enables it
         // when the countdown ends.
         mTvGetCode.setEnabled(false);
         TimeCountDownHelper.timeCountDown(this,60,mTvGetCode,()->{
            mTvGetCode.setEnabled(true);
         });
      } else {
         showShortToastMsg(mContext.getResources().getString(R.string.check_phone));
      }
   }

   @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // A result without an intent leaves mChooseAreaCode and the shown code unchanged.
      if (data != null) {
         mChooseAreaCode = AreaOnResult.onActivityResult(mTvAreaNum,requestCode,resultCode,data);
      }
   }
}
