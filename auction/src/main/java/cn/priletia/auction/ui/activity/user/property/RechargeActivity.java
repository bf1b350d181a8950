/*
 * Lets the user enter a top-up amount, pick a payment method and start the payment through the
 * shared PayHelper instance. An RxBinding text-change stream, set up in initView and disposed in
 * onDestroy, enables the pay button only while the amount has text and a method is checked. A
 * radio change sets mPayType, which onViewClicked uses to choose WeChat or Alipay. PayHelper
 * reports back through the OnPayListener callbacks: success closes the screen with RESULT_OK, and
 * failure shows a toast.
 */
package cn.priletia.auction.ui.activity.user.property;

import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.R;
import cn.priletia.auction.customview.ClearEditText;
import cn.priletia.auction.factory.bean.PayProductCategory;
import cn.priletia.auction.factory.bean.PayType;
import cn.priletia.auction.helper.PayHelper;

import com.quamelia.core.UIActivity;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.math.BigDecimal;

public class RechargeActivity extends UIActivity implements PayHelper.OnPayListener, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.recharge_edit)
    ClearEditText mRechargeEdit;
    @BindView(R.id.pay_wecaht)
    RadioButton mPayWecaht;
    @BindView(R.id.pay_ali)
    RadioButton mPayAli;
    @BindView(R.id.pay_blank)
    RadioButton mPayBlank;
    @BindView(R.id.pay_group)
    RadioGroup mPayGroup;
    @BindView(R.id.pay_btn)
    TextView mPayBtn;
    /**
     * Holds WX until the first radio change; the bank option sets it to null.
     */
    private PayType mPayType = PayType.WX;
    private Disposable mDisposable;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setTitle("充值");
        // Registers this activity as both context and listener of the singleton; onDestroy calls
        // unRegist to undo this.
        PayHelper.getInstance().init(this, this);
        mPayGroup.setOnCheckedChangeListener(this);

        mDisposable = RxTextView.textChanges(mRechargeEdit)
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
                        // Every text change first dims and disables the button, so it stays off
                        // unless the check below passes. For example, clearing the field leaves it
                        // disabled. RxBinding also emits the current text on subscribe, which sets
                        // the starting state.
                        mPayBtn.setAlpha(0.8f);
                        mPayBtn.setEnabled(false);
                        // Non-empty text plus any checked radio passes the filter, and the
                        // consumer below then enables the button.
                        return charSequence.length() > 0
                                && (mPayWecaht.isChecked()
                                | mPayAli.isChecked()
                                | mPayBlank.isChecked());
                    }
                }).subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        mPayBtn.setAlpha(1);
                        mPayBtn.setEnabled(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A stream error leaves the button disabled.
                        mPayBtn.setAlpha(0.8f);
                        mPayBtn.setEnabled(false);
                    }
                });
    }

    @Override
    public int setLayout() {
        return R.layout.recharge_activity;
    }

    @OnClick(R.id.pay_btn)
    public void onViewClicked() {
        String inputCash = mRechargeEdit.getText().toString();
        if (TextUtils.isEmpty(inputCash)) {
            showLongToastMsg(R.string.pay_tip_input_number);
            return;
        }
        BigDecimal cash;
        try {
            // The text is parsed again here. A value such as "abc" throws NumberFormatException
            // and shows the same prompt as empty input.
            cash = new BigDecimal(mRechargeEdit.getText().toString());
        } catch (NumberFormatException e) {
            showLongToastMsg(R.string.pay_tip_input_number);
            return;
        }
        // bank payment leaves no pay type selected
        if (mPayType == null) {
            showShortToastMsg("交易出错");
            return;
        }
        switch (mPayType) {
            case WX://微信支付
                // The payment runs asynchronously, and its outcome arrives through onSuc or
                // onFailed rather than here.
                PayHelper.getInstance().wxPay(PayProductCategory.CG, cash, 0L);
                break;
            case AL://阿里支付
                PayHelper.getInstance().aliPay(PayProductCategory.CG, cash, 0L);
                break;
            // CS is matched but starts no payment and shows no message.
            case CS://线下支付
                break;
            default:
                showShortToastMsg("交易出错");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the text stream from touching the button after the activity is
        // destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        PayHelper.getInstance().unRegist();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids not listed leave mPayType unchanged.
        switch (checkedId) {
            case R.id.pay_wecaht:
                mPayType = PayType.WX;
                break;
            case R.id.pay_ali:
                mPayType = PayType.AL;
                break;
            case R.id.pay_blank:
                mPayType = null;
                break;
        }
    }

    @Override
    public void onShowDialog() {
        showLoadingDialog();
    }

    @Override
    public void onDismissDialog() {
        dismissLoadingDialog();
    }

    @Override
    public void onSuc() {
        showLongToastMsg(R.string.pay_success);
        // The global SHOW_PASS_DIALOG flag is cleared before the screen reports RESULT_OK and
        // closes.
        GlobalContext.SHOW_PASS_DIALOG = false;
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFailed(String msg) {
        // An empty message falls back to the generic pay_failed text in a long toast; a given
        // message is shown in a short toast.
        if (TextUtils.isEmpty(msg)) {
            showLongToastMsg(R.string.pay_failed);
        } else {
            showShortToastMsg(msg);
        }
    }
}
