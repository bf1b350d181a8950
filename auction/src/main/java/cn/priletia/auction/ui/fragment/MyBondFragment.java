/*
 * Shows the bid-bond account's total, usable and frozen amounts, and lets the user move usable
 * bond money out through a bottom popup. initView binds the views and asks the presenter for the
 * account. getMyBidBondSuc caches the bean in mBondBean and fills the three text views. That
 * cached bean supplies the popup's amount and the limit checked in onRollOut. A successful
 * roll-out resets GlobalContext.SHOW_PASS_DIALOG and requests the account again, so the figures
 * refresh. The presenter's contract is shared with the cash screen, so the cash callbacks are left
 * empty here.
 */
package cn.priletia.auction.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.R;
import cn.priletia.auction.contact.MyPropertyInfoContact;
import cn.priletia.auction.factory.bean.BidBondAccountInfoBean;
import cn.priletia.auction.factory.bean.CashAccountBean;
import cn.priletia.auction.popupwindow.PopRollOutToBalance;
import cn.priletia.auction.presenter.MyPropertyInfoPresenter;

import com.quamelia.core.mvp.MvpFragment;

import java.math.BigDecimal;

public class MyBondFragment extends MvpFragment<MyPropertyInfoPresenter> implements MyPropertyInfoContact.view , PopRollOutToBalance.RollOutListener, PopupWindow.OnDismissListener {

    @BindView(R.id.property_bond_total_amount) TextView mPropertyBondTotalAmount;
    @BindView(R.id.property_bond_used_amount) TextView mPropertyBondUsedAmount;
    @BindView(R.id.property_bond_freeze_amount) TextView mPropertyBondFreezeAmount;
    @BindView(R.id.property_bond_btn) TextView mPropertyBondBtn;

    /**
     * Last account received from the presenter. It is null until the first successful load, and
     * then the popup is offered zero.
     */
    private BidBondAccountInfoBean mBondBean;
    /**
     * Built on the first button click and reused for every later click.
     */
    private PopRollOutToBalance rollOutPop;
    @BindString(R.string.property_bond_out_check) String mPropertyBondOutCheck;
    /**
     * Created on the first dismiss and used only to defer hiding the soft keyboard.
     */
    private Handler mHandler;

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static MyBondFragment newInstance(){
        MyBondFragment fragment = new MyBondFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_my_bond;
    }

    @Override
    public void initView() {
        // Binding must come before the request, because the success callback writes into the bound
        // text views.
        ButterKnife.bind(this,getRootView());

        presenter.getMyBidBond();
    }

    @Override
    public void getMyBidBondSuc(BidBondAccountInfoBean bean) {
        // A null bean puts the fragment into its error state and leaves the figures untouched.
        if(bean != null){
            mBondBean = bean;
            mPropertyBondTotalAmount.setText(bean.getTotalAmount().toString());
            // The view named "used" displays getCanUseAmount, the amount available to roll out.
            mPropertyBondUsedAmount.setText(bean.getCanUseAmount().toString());
            mPropertyBondFreezeAmount.setText(bean.getFrozenAmount().toString());
        }else{
            showError();
        }

    }

    @Override
    public void getMyBidBondFail(String message) {
        showShortToastMsg(message);
    }

    @Override
    public void cashBondOutSuc() {
        // Resets the global SHOW_PASS_DIALOG flag, then reloads the account so the three figures
        // reflect the transfer.
        GlobalContext.SHOW_PASS_DIALOG = false;

        presenter.getMyBidBond();
    }

    @Override
    public void cashBondOutFail(String message) {
        showShortToastMsg(message);
    }

    /**
     * The cash-account callbacks come from the shared contract; this screen never requests cash
     * data.
     */
    @Override
    public void getMyCashSuc(CashAccountBean bean) {

    }

    @Override
    public void getMyCashFail(String message) {

    }

    @Override
    public MyPropertyInfoPresenter initPresenter() {
        return new MyPropertyInfoPresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @OnClick({R.id.property_bond_btn})
    public void onViewClicked() {
        if(rollOutPop == null){
            // The constructor receives the usable amount, or zero when no account has loaded.
            // INPUT_METHOD_NEEDED with ADJUST_RESIZE lets the popup's input take the keyboard
            // while the window resizes.
            rollOutPop = new PopRollOutToBalance(_mActivity, mBondBean == null ? new BigDecimal(0):mBondBean.getCanUseAmount());
            rollOutPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            rollOutPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            rollOutPop.setOnDismissListener(this);
            rollOutPop.setOnRollOut(this);
        }

        // The amount is pushed again on every click because the reused popup would otherwise keep
        // the figure from when it was built, before any later reload.
        rollOutPop.setRollOut(mBondBean == null ? new BigDecimal(0):mBondBean.getCanUseAmount());


        // Paired with showNormal in onDismiss, which reverses this call when the popup closes.
        rollOutPop.lightBackground(_mActivity);
        rollOutPop.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back closes an open popup and consumes the event; otherwise default back handling runs.
        if(rollOutPop != null && rollOutPop.isShowing()){
            rollOutPop.dismiss();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onRollOut(BigDecimal rollOutCount) {

        if(mBondBean != null){
            // Example: usable 100 and request 150 gives compareTo -1, so the toast shows and
            // return keeps the popup open. A request of exactly 100 gives 0, so the full usable
            // amount may be rolled out.
            if(mBondBean.getCanUseAmount().compareTo(rollOutCount) < 0){
                showShortToastMsg(mPropertyBondOutCheck);
                return;
            }else{
                presenter.cashBondOut(rollOutCount);
            }
        }
        // Reached after a request is sent, and also when no account is loaded; in that case
        // nothing is sent and the popup just closes.
        if(rollOutPop != null && rollOutPop.isShowing()){
            rollOutPop.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        if(rollOutPop != null){
            // Undoes the lightBackground applied when the popup was shown.
            rollOutPop.showNormal(_mActivity);
        }
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // Posting defers hiding the keyboard until after the dismiss callback has returned,
        // instead of doing it inside it.
        mHandler.post(() -> hideSoftInput());

    }

    @Override
    protected void reload(){
        // Retrying repeats the same account request made in initView.
        presenter.getMyBidBond();
    }
}
