/*
 * Lets the logged-in user set a new password for their own phone number, which is read from
 * GlobalContext and cannot be edited. The generated binding fills the view and string fields
 * before initView shows the stored number and replaces the default area code with the number's
 * own. "Get code" asks the presenter for an SMS code and blocks itself during a countdown. The
 * title's action button checks the two passwords locally before sending account, code and
 * passwords to the presenter, which answers through the four success and failure callbacks.
 */
package cn.priletia.auction.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.R;
import cn.priletia.auction.contact.RestPassFirstCotact;
import cn.priletia.auction.customview.ClearEditText;
import cn.priletia.auction.helper.TimeCountDownHelper;
import cn.priletia.auction.presenter.ResetPassFirstPresenter;
import cn.priletia.auction.ui.activity.user.area.AreaOnResult;
import cn.priletia.auction.utils.CommonUtil;

import com.quamelia.core.mvp.MvpActivity;

public class ResetPassWordFromUserActivity extends MvpActivity<ResetPassFirstPresenter> implements RestPassFirstCotact.view {
    @BindView(R.id.tv_area_num)
    TextView mTvAreaNum;
    @BindView(R.id.edit_phone)
    ClearEditText mEditPhone;
    @BindView(R.id.edit_verification_code)
    ClearEditText mEditVerificationCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.edit_password)
    ClearEditText mEditPassword;
    @BindView(R.id.edit_password_sure)
    ClearEditText mEditPasswordSure;
    @BindString(R.string.default_area)
    String mChooseAreaCode;
    @BindString(R.string.password_min_length_tips)
    String mPasswordMinLength;
    @BindString(R.string.password_same_tips)
    String mPasswordSame;
    /**
     * Request code for the area chooser; it is handed to AreaOnResult in onActivityResult so the
     * result can be matched to this request.
     */
    public static final int KEY_REST_PASS_REQUEST_CODE = 1001;

    @Override
    public int setLayout() {
        return R.layout.reset_pass_word_activity;
    }

    @Override
    public ResetPassFirstPresenter initPresenter() {
        return new ResetPassFirstPresenter(this, this);
    }

    @Override
    public void initView() {
        // Binding must come first: it fills every view field and also sets mChooseAreaCode to the
        // default_area string, which the lines below then overwrite.
        ButterKnife.bind(this);
        // Both fields are disabled so the reset can only target the stored user's number; clearing
        // the compound drawables removes any icon from the phone field.
        mEditPhone.setEnabled(false);
        mTvAreaNum.setEnabled(false);
        mTvAreaNum.setText(CommonUtil.pareArea(GlobalContext.getUSER().getPhone()));
        mEditPhone.setText(CommonUtil.parePhone(GlobalContext.getUSER().getPhone()));
        mEditPhone.setCompoundDrawables(null, null, null, null);
        // The code sent is the stored phone's own, as shown above ("+853" is sent as "00853"); a
        // phone without one is a mainland number.
        mChooseAreaCode = CommonUtil.pareArea(GlobalContext.getUSER().getPhone()).replace("+", "00");
        setTitle("重置密码", "完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = mEditPassword.getText().toString().trim();
                String passwordSure = mEditPasswordSure.getText().toString().trim();
                // Length is checked before equality. For example, "abc12" (5 characters) stops at
                // the minimum-length toast, and "abc123" against "abc124" stops at the mismatch
                // toast. Only a pair that passes both checks is sent.
                if (password == null ||
                        password.length() < 6) {
                    showShortToastMsg(mPasswordMinLength);
                    return;
                }
                if (!password.equals(passwordSure)) {
                    showShortToastMsg(mPasswordSame);
                    return;
                }
                // The account is sent as "areaCode-phone", the same form getVerificationCode uses.
                // For example, "00853" and "12345678" give "00853-12345678".
                presenter.commit(mChooseAreaCode + "-" + mEditPhone.getText().toString().trim(),
                        mEditVerificationCode.getText().toString().trim(),
                        mEditPassword.getText().toString().trim(),
                        mEditPasswordSure.getText().toString().trim());
            }
        });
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
        // RESULT_OK tells the activity that started this screen that the reset went through before
        // this one closes.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void commitFail(String msg) {
        showLongToastMsg(msg);
    }

    @OnClick({R.id.tv_area_num, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_area_num:
                // The area view is disabled in initView, so this branch runs only if that view is
                // enabled again.
                startActivityForResult(ChooseAreaActivity.class, KEY_REST_PASS_REQUEST_CODE);
                break;
            case R.id.tv_get_code:
                mEditPhone.setCompoundDrawables(null, null, null, null);
                String phone = mEditPhone.getText().toString();
                // The button stays disabled from the request until the countdown's completion
                // callback re-enables it, so no second code can be asked for during the 60-step
                // count.
                mTvGetCode.setEnabled(false);
                presenter.getVerificationCode(mChooseAreaCode + "-" + phone);
                TimeCountDownHelper.timeCountDown(this, 60, mTvGetCode, () -> mTvGetCode.setEnabled(true));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that comes back without an Intent is ignored, so the current area code stays in
        // place.
        if (data != null) {
            mChooseAreaCode = AreaOnResult.onActivityResult(mTvAreaNum, requestCode, resultCode, data);
        }
    }
}
