/*
 * Lets a user reset a forgotten password with a phone verification code. The phone is sent as the
 * chosen area code, a dash and the typed number; the code request checks this string, disables its
 * button for a 60-second countdown and asks the presenter. The title bar's right button submits
 * phone, code and both passwords. Presenter replies arrive through the four view callbacks as
 * toasts, a successful commit opens MainActivity with a "login" flag, and the area code starts
 * from a default resource and is replaced by each ChooseAreaActivity result.
 */
package cn.priletia.auction.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.contact.RestPassFirstCotact;
import cn.priletia.auction.customview.ClearEditText;
import cn.priletia.auction.helper.TimeCountDownHelper;
import cn.priletia.auction.presenter.ResetPassFirstPresenter;
import cn.priletia.auction.ui.activity.MainActivity;
import cn.priletia.auction.ui.activity.user.area.AreaOnResult;
import cn.priletia.auction.utils.VerifyUtils;

import com.quamelia.core.mvp.MvpActivity;

public class ResetPassWordActivity extends MvpActivity<ResetPassFirstPresenter> implements RestPassFirstCotact.view {
    @BindView(R.id.edit_phone)
    ClearEditText mEditPhone;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindString(R.string.password_min_length_tips)
    String mPasswordMinLength;
    @BindString(R.string.password_same_tips)
    String mPasswordSame;
    @BindView(R.id.tv_area_num)
    TextView mTvAreaNum;
    @BindView(R.id.edit_verification_code)
    ClearEditText mEditVerificationCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.edit_password)
    ClearEditText mEditPassword;
    @BindView(R.id.edit_password_sure)
    ClearEditText mEditPasswordSure;
    /**
     * Prefix for every phone string sent; starts from R.string.default_area and is replaced by
     * each area-code result.
     */
    private String mChooseAreaCode;

    @Override
    public ResetPassFirstPresenter initPresenter() {
        return new ResetPassFirstPresenter(this, this);
    }


    @Override
    public void initView() {
        ButterKnife.bind(this);
        mChooseAreaCode = getResourceString(R.string.default_area);
        setTitle("忘记密码", "完成", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes trimmed values, with the phone as "<area code>-<number>", the same form
                // used for the code request.
                presenter.commit(mChooseAreaCode + "-" + mEditPhone.getText().toString().trim()
                        , mEditVerificationCode.getText().toString().trim(), mEditPassword.getText().toString().trim()
                        , mEditPasswordSure.getText().toString().trim());
            }
        });
        // Each "00" in the code becomes "+", so a code such as "0044" shows as "+44".
        mTvAreaNum.setText(mChooseAreaCode.replace("00", "+"));
    }


    @Override
    public void getVerificationCodeFail(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public void getVerificationCodeSuc(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public void commitSuc(String msg) {
        showLongToastMsg(msg);
        Bundle bundle = new Bundle();
        // MainActivity receives "login" set to true in its extras.
        bundle.putBoolean("login", true);
        startActivity(MainActivity.class, bundle);
    }

    @Override
    public void commitFail(String msg) {
        showLongToastMsg(msg);
    }

    @OnClick({R.id.tv_area_num, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_area_num:
                startActivityForResult(ChooseAreaActivity.class, 1001);
                break;
            case R.id.tv_get_code://获取验证码
                // Checks the same area-prefixed string that is sent, so an invalid number neither
                // starts the countdown nor reaches the presenter.
                if (!VerifyUtils.isPhone(mChooseAreaCode + "-" + mEditPhone.getText()
                        .toString().trim())) {
                    showShortToastMsg(mContext.getResources().getString(R.string.phone_err));
                    return;
                }
                // Disabled before the countdown so repeat taps cannot request again; the callback
                // re-enables it when the 60 seconds end.
                mTvGetCode.setEnabled(false);
                TimeCountDownHelper.timeCountDown(this, 60, mTvGetCode, () -> mTvGetCode.setEnabled(true));
                presenter.getVerificationCode(mChooseAreaCode + "-" + mEditPhone.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result carries no data; returning keeps the current code and label.
        if (data == null) return;
        mChooseAreaCode = AreaOnResult.onActivityResult(mTvAreaNum, requestCode, resultCode, data);
    }

    @Override
    public int setLayout() {
        return R.layout.reset_pass_word_activity;
    }
}
