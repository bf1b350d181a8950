/*
 * Collects the input for setting or resetting a payment password and hands it to the presenter.
 * initView reads the mode from the intent and picks the description and title to match. The
 * title's save action calls commit, which checks that the two password fields match before sending
 * the form. The code button starts a countdown and requests an SMS code for the current user's
 * phone. Results come back through the presenter callbacks, and commitSuc returns RESULT_OK and
 * closes the screen.
 */
package cn.priletia.auction.ui.activity.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.R;
import cn.priletia.auction.contact.PaySetPassContact;
import cn.priletia.auction.customview.ClearEditText;
import cn.priletia.auction.helper.TimeCountDownHelper;
import cn.priletia.auction.presenter.PaySetPassPresenter;

import com.quamelia.core.mvp.MvpActivity;
import com.quamelia.core.util.SoftHideKeyBoardUtil;

public class PaySetActivity extends MvpActivity<PaySetPassPresenter> implements
        PaySetPassContact.view {
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;

    @BindString(R.string.check_pass_defrient)
    String mPassCheckFail;
    @BindView(R.id.pay_pass_edit)
    ClearEditText mPayPassEdit;
    @BindView(R.id.pay_pass_sure_edit)
    ClearEditText mPayPassSureEdit;
    @BindView(R.id.pay_pass_sms_code_edit)
    ClearEditText mPayPassSmsCodeEdit;
    @BindView(R.id.pay_pass_user_name_edit)
    ClearEditText mPayPassUserNameEdit;
    @BindView(R.id.pay_pass_user_card_edit)
    ClearEditText mPayPassUserCardEdit;
    @BindView(R.id.pay_set_desc)
    TextView mPaySetDesc;
    @BindString(R.string.pay_set_desc)
    String mPayDesc;
    @BindString(R.string.pay_reset_desc)
    String mPayResetDesc;
    /**
     * Stays false when there is no intent or no extra, which selects set wording over reset
     * wording.
     */
    private boolean isSeted;

    @Override
    public int setLayout() {
        return R.layout.pay_set_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        SoftHideKeyBoardUtil.assistActivity(this);
        //获取意图数据
        if (getIntent() != null) {
            isSeted = getIntent().getBooleanExtra(PayQueryActivity.KEY_IS_SET_PAY, false);
        }

        //根据意图确定设置还是重设密码
        mPaySetDesc.setText(isSeted ?
                mPayResetDesc : mPayDesc);

        setTitle(isSeted ? "重设支付密码" : "设置支付密码", "保存",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Routes the title's save action into commit, so the confirm-password
                        // check always runs before anything is sent.
                        commit();
                    }
                });
    }

    @Override
    public void getSmsCodeSuc(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public void getSmsCodeFail(String msg) {
        showLongToastMsg(msg);
    }

    @Override
    public void commitSuc() {
        // RESULT_OK is set before finish so that a caller waiting for a result receives it.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void commitFail(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public PaySetPassPresenter initPresenter() {
        return new PaySetPassPresenter(this, this);
    }


    @OnClick(R.id.tv_get_code)
    public void onViewClicked() {
        // The button stays disabled until the countdown callback turns it back on, which blocks
        // repeated requests during the countdown.
        mTvGetCode.setEnabled(false);
        //获取验证码 -- 计时
        TimeCountDownHelper.timeCountDown(this,
                60, mTvGetCode, () -> mTvGetCode.setEnabled(true));
        // The request is sent after the countdown starts, and getSmsCodeFail only shows a toast,
        // so a failed request still leaves the button disabled until the countdown ends.
        presenter.getSmsCode(GlobalContext.getUSER().getPhone());
    }

    /**
     * 点击确定判断两次密码输入是否一致，进行输入内容判定
     */
    private void commit() {
        // The comparison is an exact string match, so "abc" and "abc " are rejected. Two empty
        // fields count as a match and are passed on to the presenter.
        if (!mPayPassEdit.getText()
                .toString()
                .equals(mPayPassSureEdit.getText()
                        .toString())) {
            showShortToastMsg(mPassCheckFail);
        } else {
            // Only the first password field is sent; the confirm field serves only for the check
            // above. The arguments go in the order password, name, card, SMS code.
            presenter.commitPayPass(mPayPassEdit.getText().toString(),
                    mPayPassUserNameEdit.getText().toString(),
                    mPayPassUserCardEdit.getText().toString()
                    , mPayPassSmsCodeEdit.getText().toString());
        }
    }
}
