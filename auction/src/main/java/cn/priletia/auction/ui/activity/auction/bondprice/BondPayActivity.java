/*
 * Shows the bid bond owed for one auction and works out how much is still unpaid. It can take part
 * of that from the account's cash balance and collect the rest through a WeChat Pay or Alipay
 * popup. initView reads the auction data from the intent, and setBondInfo renders the amounts and
 * calls setNeedBidBond, which splits the unpaid part into mNeedBidBond and mUseBalance; the
 * balance checkbox reruns that split. A successful payment leads to presenter.autoRegisterAuction.
 * Its result is either handed back to the caller or leads on to the identity page or, through
 * preEnterAuction, the live room. PayHelper is bound in initView and released in onDestroy.
 */
package cn.priletia.auction.ui.activity.auction.bondprice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.R;
import cn.priletia.auction.contact.BondPayContact;
import cn.priletia.auction.factory.bean.PayProductCategory;
import cn.priletia.auction.factory.bean.RegisterAuctionResultBean;
import cn.priletia.auction.factory.bean.RegisterType;
import cn.priletia.auction.helper.PayHelper;
import cn.priletia.auction.popupwindow.PopPayBottom;
import cn.priletia.auction.presenter.BondPayPresenter;
import cn.priletia.auction.ui.activity.auction.live.AuctionLiveActivity;
import cn.priletia.auction.ui.activity.common.BaseWebActivity;
import cn.priletia.auction.utils.CommonUtil;

import com.quamelia.core.mvp.MvpActivity;

import java.math.BigDecimal;

public class BondPayActivity extends MvpActivity<BondPayPresenter> implements BondPayContact.view, PopPayBottom.OnChooseListener, PayHelper.OnPayListener {
    /**
     * Bond figures for this auction, replaced by autoRegisterAuctionSuccess and by
     * autoRegisterAuctionFailed with the old model.
     */
    private RegisterAuctionResultBean mAuctionBondInfo;
    @BindView(R.id.tv_address_check_box)
    CheckBox mTvAddressCheckBox;
    @BindView(R.id.tv_wait_pay)
    TextView mTvWaitPay;
    @BindView(R.id.tv_bot_wait_pay)
    TextView mTvBotWaitPay;
    @BindView(R.id.tv_this_bond)
    TextView mTvThisBond;
    @BindView(R.id.tv_bond)
    TextView mTvBond;
    @BindView(R.id.tv_bond_price)
    TextView mTvBondPrice;
    @BindView(R.id.tv_balance_price)
    TextView mTvBalancePrice;
    @BindView(R.id.pay_now)
    TextView mPayNow;
    @BindView(R.id.tv_can_use_amount)
    TextView mTvCanUseAmount;
    @BindView(R.id.layout_choose_balance)
    LinearLayout mLayoutChooseBalance;
    @BindString(R.string.pay_bond_need_bid)
    String mPayBondNeedBid;
    @BindString(R.string.live_bond_rule)
    String mBondRule;
    @BindString(R.string.live_bid_bond_success)
    String mBidbondSuccess;

    @BindString(R.string.live_pay_recharge_sure)
    String mRechargeConfirm;
    @BindString(R.string.live_pay_confirm)
    String mConfirm;
    private PopPayBottom mPayView;
    /**
     * Amount still to be paid through WeChat Pay or Alipay; zero means the click can settle with
     * balance alone.
     */
    private BigDecimal mNeedBidBond;
    /**
     * Part of the unpaid amount taken from the cash balance; only non-zero while the checkbox is
     * ticked.
     */
    private BigDecimal mUseBalance;
    private long mAuctionId;
    /**
     * True when the caller passed where_from; then the registration result goes back through
     * setResult instead of opening another page.
     */
    private boolean mFromAuctionLive = false;
    /**
     * Stays null until autoRegisterAuctionSuccess, and gotoEnterAuction treats null the same as
     * NONE.
     */
    private RegisterType mRegisterType;

    @Override
    public int setLayout() {
        return R.layout.bond_pay_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setTitle("缴纳保证金");
        // Registers this activity as the pay listener so results arrive in onSuc and onFailed;
        // onDestroy undoes it.
        PayHelper.getInstance().init(this,this);//初始化支付
        mFromAuctionLive = getIntent().getBooleanExtra("where_from", false);
        mAuctionBondInfo = (RegisterAuctionResultBean) getIntent().getSerializableExtra("auction_bond_data");
        setBondInfo();
        // Ticking or unticking the balance box recomputes the split and the button label.
        mTvAddressCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setNeedBidBond();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void setBondInfo() {
        // With no data the views keep their layout text and mAuctionId stays 0.
        if (mAuctionBondInfo == null)
            return;
        mAuctionId = mAuctionBondInfo.getAuctionId();
        mTvThisBond.setText("¥" + CommonUtil.getDecimal(mAuctionBondInfo.getAuctionBidBondAmount()));
        mTvBond.setText("¥" + CommonUtil.getDecimal(mAuctionBondInfo.getAuctionBidBondAmount()));
        BigDecimal CanUseAount = mAuctionBondInfo.getCashCanUseAmount();
        mTvCanUseAmount.setText("(¥" + CommonUtil.getDecimal(CanUseAount) + ")");
        //  actualPaidAmount实际支付金额，bidBondCanUseAmount拍品保证金余额
        BigDecimal bondpay = mAuctionBondInfo.getActualPaidAmount().add(mAuctionBondInfo.getBidBondCanUseAmount());
        // Shows what is already covered, the sum of the amount actually paid and the bond balance
        // for this item.
        mTvBondPrice.setText("-¥" + CommonUtil.getDecimal(bondpay));
        // Unpaid amount, for example a bond of 1000 with 300 paid and 200 bond balance leaves 1000
        // - 500 = 500.
        BigDecimal balance = mAuctionBondInfo.getAuctionBidBondAmount().subtract(bondpay);
        // Nothing unpaid shows the deduction as -¥0.
        if (balance.doubleValue() <= 0) {
            mTvBalancePrice.setText("-" + "¥" + "0");
        } else {
            // The balance line shows the cash that would cover the unpaid part, capped at the cash
            // available: 500 unpaid with 300 cash shows -¥300, with 800 cash it shows -¥500.
            if (balance.compareTo(CanUseAount) >= 0) {
                mTvBalancePrice.setText("-¥" + CommonUtil.getDecimal(CanUseAount));
            } else {
                mTvBalancePrice.setText("-¥" + CommonUtil.getDecimal(balance));
            }
        }
        // The split depends on the checkbox state, so it runs after the fixed amounts are shown.
        setNeedBidBond();
        // The balance option is usable only when cash is above zero; otherwise both the box and
        // its row are disabled and the row is dimmed to 0.6 alpha.
        if (CanUseAount.floatValue() > 0) {
            mTvAddressCheckBox.setEnabled(true);
            mLayoutChooseBalance.setEnabled(true);
            mLayoutChooseBalance.setAlpha(1f);
        } else {
            mLayoutChooseBalance.setEnabled(false);
            mTvAddressCheckBox.setEnabled(false);
            mLayoutChooseBalance.setAlpha(0.6f);
        }
    }

    @SuppressLint("SetTextI18n")
    private void setNeedBidBond() {
        // Recomputes the unpaid amount here because the checkbox listener calls this method
        // without going through setBondInfo.
        BigDecimal bondpay = mAuctionBondInfo.getActualPaidAmount().add(mAuctionBondInfo.getBidBondCanUseAmount());
        BigDecimal balance = mAuctionBondInfo.getAuctionBidBondAmount().subtract(bondpay);
        // Both totals restart from zero on each call so repeated toggles do not add up.
        mNeedBidBond = new BigDecimal(0);
        mUseBalance = new BigDecimal(0);
        if (balance.doubleValue() > 0) {
            if (mTvAddressCheckBox.isChecked()) {
                // With the box ticked the cash balance is used first: 500 unpaid and 300 cash
                // gives rest 200, so 200 is paid externally and 300 from balance; with 800 cash
                // rest is -300 and all 500 comes from balance.
                BigDecimal rest = balance.subtract(mAuctionBondInfo.getCashCanUseAmount());
                if (rest.doubleValue() > 0) {
                    mNeedBidBond = mNeedBidBond.add(rest);
                    mUseBalance = mUseBalance.add(mAuctionBondInfo.getCashCanUseAmount());
                } else {
                    mUseBalance = mUseBalance.add(balance);
                }
            } else {
                // Unticked, the whole unpaid amount goes to external payment.
                mNeedBidBond = mNeedBidBond.add(balance);
            }
        }
        mTvWaitPay.setText(mPayBondNeedBid + "¥" + CommonUtil.getDecimal(mNeedBidBond));
        mTvBotWaitPay.setText(mPayBondNeedBid + "¥" + CommonUtil.getDecimal(mNeedBidBond));

        // The button reads as recharge-and-confirm while an external payment is still needed,
        // plain confirm otherwise.
        if(mNeedBidBond.doubleValue()>0){
            mPayNow.setText(mRechargeConfirm);
        }else{
            mPayNow.setText(mConfirm);
        }
    }

    @OnClick({R.id.pay_now, R.id.bond_page_bond_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bond_page_bond_protocol:
                // Opens the bond rules page with mBondRule as its title.
                BaseWebActivity.gotoWebPage(mBondRule, GlobalContext.H5_MARGIN_BIDDING_RULES, this);
                break;
            case R.id.pay_now:
                // The popup is created once and reused, and picking a channel calls back into
                // onPayChoose.
                if (mNeedBidBond.doubleValue() > 0) {
                    if (mPayView == null) {
                        mPayView = new PopPayBottom(this);
                        mPayView.setOnChooseListener(this);
                    }
                    mPayView.show(this, mNeedBidBond);
                } else {
                    // With no external amount the click only pays from balance when the box is
                    // ticked and the amount is positive; otherwise it does nothing.
                    if (mTvAddressCheckBox.isChecked() && mUseBalance.doubleValue() > 0) {
                        presenter.useBalancePay(mUseBalance, mAuctionId);
                    }
                }
                break;
        }
    }

    @Override
    public void onPayChoose(int payType) {
        // Type 1 is WeChat Pay and 2 is Alipay, both charging mNeedBidBond under BB_B for this
        // auction; other values are ignored.
        switch (payType) {
            case 1:
                showShortToastMsg("微信支付");
                //微信支付
                PayHelper.getInstance().wxPay(PayProductCategory.BB_B, mNeedBidBond, mAuctionId);
                break;
            case 2:
                //支付宝支付
                showShortToastMsg("支付宝支付");
                PayHelper.getInstance().aliPay(PayProductCategory.BB_B, mNeedBidBond, mAuctionId);
                break;
        }
    }

    @Override
    public BondPayPresenter initPresenter() {
        return new BondPayPresenter(this);
    }

    @Override
    public void useBalancePaySuccess() {
        // Balance paid, so the auction registration is requested from the presenter.
        presenter.autoRegisterAuction(mAuctionId);
    }

    @Override
    public void useBalancePayFailed(String msg) {
        showShortToastMsg(msg);
        // Registration is still requested after a failed balance payment, so the screen follows
        // the server's state either way.
        presenter.autoRegisterAuction(mAuctionId);
    }

    @Override
    public void autoRegisterAuctionSuccess(RegisterAuctionResultBean bondInfo) {
        mAuctionBondInfo = bondInfo;
        mRegisterType = mAuctionBondInfo.getRegType();
        // Opened from the live room: returns the new bond data with RESULT_OK and closes.
        if (mFromAuctionLive) {
            Intent intent = new Intent();
            intent.putExtra("auction_bond_data", bondInfo);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Entry allowed: no identity type yet sends the user to the identity page, otherwise
            // admission is checked first; entry not allowed only confirms the bond and closes.
            if (bondInfo.isCanEnter()) {
                if (mRegisterType == RegisterType.NONE) {
                    gotoSelectNumberPage();
                } else {
                    presenter.preEnterAuction(mAuctionId);
                }
            } else {
                showShortToastMsg(mBidbondSuccess);
                finish();
            }
        }
    }

    @Override
    public void autoRegisterAuctionFailed(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public void autoRegisterAuctionFailed(RegisterAuctionResultBean oldModel) {
        // Restores the previous figures and reruns the split so the user can try again.
        mAuctionBondInfo = oldModel;
        setBondInfo();
    }

    @Override
    public void preEnterAuctionSuccess() {
        //准入成功
        gotoEnterAuction();
    }

    @Override
    public void preEnterAuctionFailed(String msg) {
        showShortToastMsg(msg);
        // Admission failure closes this page as well as showing the message.
        finish();
    }

    private void gotoEnterAuction() {
        // Null and NONE both mean no identity has been chosen for this auction yet.
        if (mRegisterType == null || mRegisterType == RegisterType.NONE) {
            //如果本地没有实名信息，跳到摇号界面
            gotoSelectNumberPage();
            return;
        }
        //可以enter，跳转到直播界面
        Intent intent = new Intent(getBaseContext(), AuctionLiveActivity.class);
        intent.putExtra("auction_live_id", mAuctionId);
        intent.putExtra("auction_register_type", mRegisterType);
        startActivity(intent);
        finish();
    }

    private void gotoSelectNumberPage() {
        // ChooseIdentityActivity closes itself if auction_live_id is missing or zero.
        Intent intent = new Intent(getBaseContext(), ChooseIdentityActivity.class);
        intent.putExtra("auction_live_id", mAuctionId);
        startActivity(intent);
        finish();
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
        // External payment comes first; when a balance part was also chosen it is paid next, and
        // its callbacks then register the auction, otherwise registration starts here.
        if (mTvAddressCheckBox.isChecked() && mUseBalance.doubleValue() > 0) {
            presenter.useBalancePay(mUseBalance, mAuctionId);
        } else {
            //支付成功
            presenter.autoRegisterAuction(mAuctionId);
        }
    }

    @Override
    public void onFailed(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the pay listener registered in initView.
        PayHelper.getInstance().unRegist();
    }

}
