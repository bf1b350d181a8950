/*
 * First registration step. The user picks an area code, enters a phone number, requests an SMS
 * code and, with the agreement box ticked, submits number and code to RegisterFirstStepPresenter.
 * On checkSuc, the presenter's register info is passed as a parcelable to RegisterSecStepActivity,
 * while this screen stays open. The SMS button is locked for a 60-second countdown, which
 * onDestroy cancels through the static TimeCountDownHelper.
 */
package cn.priletia.auction.ui.activity.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.R;
import cn.priletia.auction.contact.RegisterFirstContact;
import cn.priletia.auction.customview.ClearEditText;
import cn.priletia.auction.helper.TimeCountDownHelper;
import cn.priletia.auction.presenter.RegisterFirstStepPresenter;
import cn.priletia.auction.ui.activity.common.BaseWebActivity;
import cn.priletia.auction.ui.activity.user.ChooseAreaActivity;
import cn.priletia.auction.ui.activity.user.area.AreaOnResult;
import cn.priletia.auction.utils.VerifyUtils;

import com.quamelia.core.mvp.MvpActivity;

public class RegisterFirstStepActivity extends MvpActivity<RegisterFirstStepPresenter> implements RegisterFirstContact.view {
    @BindView(R.id.tv_area_num)
    TextView mTvAreaNum;
    @BindView(R.id.edit_phone)
    ClearEditText mEditPhone;
    @BindView(R.id.edit_verification_code)
    ClearEditText mEditVerificationCode;
    @BindView(R.id.tv_get_code) TextView mTvGetCode;
    @BindView(R.id.check_box) CheckBox mCheckBox;

    /**
     * Message shown when "next" is tapped while the agreement box is unchecked.
     */
    @BindString(R.string.check_permission) String mCheckPermission;
    private String mChooseAreaCode;

    @Override
    public int setLayout() {
        return R.layout.regiester_first_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mChooseAreaCode = getResourceString(R.string.default_area);
        setTitle("注册账号", "下一步", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submission requires the checkbox to be ticked. Otherwise only the toast appears
                // and nothing reaches the presenter.
                if (mCheckBox.isChecked()){
                    // Sends e.g. "0086-12345" with the trimmed code, the same combined form used
                    // for the SMS request.
                    presenter.commit(mChooseAreaCode+"-"+mEditPhone.getText().toString().trim(),
                            mEditVerificationCode.getText().toString().trim());
                }else {
                    showShortToastMsg(mCheckPermission);
                }
            }
        });
        // The display swaps "00" for "+", so "0086" appears as "+86". The stored code keeps the
        // zeros.
        mTvAreaNum.setText(mChooseAreaCode.replace("00", "+"));
    }
    @Override
    public RegisterFirstStepPresenter initPresenter(){
        return new RegisterFirstStepPresenter(this,this);
    }

    @Override
    public void getVerificationCodeSuc(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public void getVerificationCodeFailed(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public void checkSuc(String msg) {
        Bundle bundle = new Bundle();
        // The bundle carries presenter.getReigsterInfo() under "register_info". msg is not shown,
        // and this activity does not finish.
        bundle.putParcelable("register_info", presenter.getReigsterInfo());
        startActivity(RegisterSecStepActivity.class, bundle);
    }

    @Override
    public void checkFailed(String msg) {
        showShortToastMsg(msg);
    }
    @OnClick({R.id.tv_area_num, R.id.tv_get_code, R.id.tv_user_permission})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_area_num:
                startActivityForResult(ChooseAreaActivity.class, 1001);
                break;
            case R.id.tv_get_code:
                sendCodeMsg();
                break;
            case R.id.tv_user_permission:
                // Opens the agreement page with the user_protocol_title string and
                // GlobalContext.H5_USER_RIGHT.
                BaseWebActivity.gotoUserProtocolPage(getResourceString(R.string.user_protocol_title), GlobalContext.H5_USER_RIGHT,this);
                break;
            default:
                break;
        }
    }

    private void sendCodeMsg() {
        if (VerifyUtils.isPhone(mChooseAreaCode+"-"+mEditPhone.getText().toString().trim())) {
            // The button is locked and the countdown started before the code request is made.
            mTvGetCode.setEnabled(false);
            TimeCountDownHelper.timeCountDown(this,60,mTvGetCode,()->{
                mTvGetCode.setEnabled(true);
            });
            presenter.getVerificationCode(mChooseAreaCode+"-"+mEditPhone.getText().toString().trim());
        } else {
            // An invalid combined number only shows the phone_err message.
            showShortToastMsg(mContext.getResources().getString(R.string.phone_err));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // A result without an intent leaves the current area code unchanged.
            mChooseAreaCode = AreaOnResult.onActivityResult(mTvAreaNum,requestCode,resultCode,data);

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is driven through static TimeCountDownHelper calls, so it is cancelled
        // when this screen is destroyed.
        TimeCountDownHelper.cancel();
    }
}
