/*
 * Collects a withdrawal request. On start it asks CashPresenter for account data, and
 * getInitDataSuc fills the payee and bank fields and writes the usable balance into the amount
 * field's hint. The code button requests an SMS code for the logged-in user's phone and stays
 * disabled through a countdown of 60. The confirm button hands every field's raw text to the
 * presenter. The presenter reports back through the CashContact.view callbacks: failures show a
 * toast, and a successful submission closes the screen with RESULT_OK.
 */
package cn.priletia.auction.ui.activity.user.property;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.R;
import cn.priletia.auction.contact.CashContact;
import cn.priletia.auction.customview.ClearEditText;
import cn.priletia.auction.factory.bean.DrawCashInitInfoBean;
import cn.priletia.auction.helper.TimeCountDownHelper;
import cn.priletia.auction.presenter.CashPresenter;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.EditTextFilterUtil;

import com.quamelia.core.mvp.MvpActivity;
import com.quamelia.core.util.SoftHideKeyBoardUtil;

public class CashActivity extends MvpActivity<CashPresenter> implements CashContact.view {
    public static final String KEY_MAX_CASH = "max_cash";
    @BindView(R.id.cash_name)
    ClearEditText mCashName;
    @BindView(R.id.cash_blank_name)
    ClearEditText mCashBlankName;
    @BindView(R.id.cash_blank_no)
    ClearEditText mCashBlankNo;
    @BindView(R.id.cash_blank_regional)
    ClearEditText mCashBlankRegional;
    @BindView(R.id.cash_max)
    ClearEditText mCashMax;
    @BindView(R.id.cash_sms_code)
    ClearEditText mCashSmsCode;
    @BindView(R.id.cash_pay_pass)
    ClearEditText mCashPayPass;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    private String mCashMaxStr;

    @Override
    public void initView() {
        // Binding runs first because the input filter and every later callback use the bound
        // fields. initData then starts the load whose result arrives in getInitDataSuc or
        // getInitDataFail.
        ButterKnife.bind(this);
        // Only the payee, bank name and branch fields get this filter; the account number, amount,
        // SMS code and password fields do not.
        EditTextFilterUtil.filterInputSpace(mCashName, mCashBlankName, mCashBlankRegional);
        SoftHideKeyBoardUtil.assistActivity(this);
        setTitle("提现");
        initData();
    }

    private void initData() {
        presenter.init();
    }

    @Override
    public void getInitDataSuc(DrawCashInitInfoBean bean) {
        // Both the account and its usable amount must be non-null, or the hint shows "0" instead.
        // The "X" in the cash_max_amount string is replaced with the amount's float value as
        // formatted by CommonUtil.getDecimal.
        if (bean.getCashAccount() != null && bean.getCashAccount().getCanUseAmount() != null) {
            mCashMax.setHint(getString(R.string.cash_max_amount).replace("X", CommonUtil.getDecimal(bean.getCashAccount().getCanUseAmount().floatValue())));
        }else {
            mCashMax.setHint(getString(R.string.cash_max_amount).replace("X", "0"));
        }
        mCashName.setText(bean.getPayee());
        mCashBlankName.setText(bean.getMainBank());
        mCashBlankNo.setText(bean.getAccount());
        mCashBlankRegional.setText(bean.getBranchBank());
    }

    @Override
    public void getInitDataFail(String message) {
        showShortToastMsg(message);
    }

    @Override
    public void commitApplySuc() {
        // Apart from back press, this is the only place the screen sets a result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void commitApplyFail(String message) {
        showShortToastMsg(message);
    }

    @Override
    public void getSmsSuc(String message) {
        showLongToastMsg(message);
    }

    @Override
    public void getSmsFail(String message) {
        showLongToastMsg(message);
    }

    @Override
    public CashPresenter initPresenter() {
        return new CashPresenter(this, this);
    }

    @Override
    public int setLayout() {
        return R.layout.cash_activity;
    }

    @OnClick({R.id.tv_get_code, R.id.pay_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code://获取验证码
                //get验证码接口
                presenter.getSmsCode(GlobalContext.getUSER().getPhone());
                // The button is disabled before the countdown starts, so repeated taps cannot send
                // several code requests. The callback passed to the helper re-enables it.
                mTvGetCode.setEnabled(false);
                TimeCountDownHelper.timeCountDown(this, 60, mTvGetCode, () -> mTvGetCode.setEnabled(true));
                break;
            case R.id.pay_btn://确定
               // The arguments go in the order pay password, payee, bank, branch, account number,
               // amount, SMS code, which must match commitApply's parameter order. No field is
               // checked here before the call.
               presenter.commitApply(mCashPayPass.getText().toString(), mCashName.getText().toString(), mCashBlankName.getText().toString(), mCashBlankRegional.getText().toString(), mCashBlankNo.getText().toString(), mCashMax.getText().toString(), mCashSmsCode.getText().toString());
                break;
            default:
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back press also reports RESULT_OK, so the caller sees the same result whether or not a
        // withdrawal was submitted.
        super.onBackPressedSupport();
        setResult(RESULT_OK);
        finish();
    }
}
