/*
 * Shows the cash account's usable, total, pending-in and pending-out amounts. It sends the user to
 * recharge, withdrawal or pay-password screens, or opens an info popup. The real-name flag from
 * the arguments decides the withdrawal path. If set, withdrawal opens directly; otherwise a
 * two-button dialog offers real-name registration, with this fragment as the confirm listener.
 * Every return from a started activity calls getMyCash again, whatever the request or result code,
 * so the figures refresh after any of these screens. The bond callbacks of the shared presenter
 * contract are empty here.
 */
package cn.priletia.auction.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.PopupWindowCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.priletia.auction.R;
import cn.priletia.auction.contact.MyPropertyInfoContact;
import cn.priletia.auction.factory.bean.BidBondAccountInfoBean;
import cn.priletia.auction.factory.bean.CashAccountBean;
import cn.priletia.auction.popupwindow.PopupCash;
import cn.priletia.auction.presenter.MyPropertyInfoPresenter;
import cn.priletia.auction.ui.activity.pay.PayQueryActivity;
import cn.priletia.auction.ui.activity.user.UserRegistrationActivity;
import cn.priletia.auction.ui.activity.user.property.CashActivity;
import cn.priletia.auction.ui.activity.user.property.RechargeActivity;
import cn.priletia.auction.utils.DialogUtil;

import com.quamelia.core.mvp.MvpFragment;

public class MyCashFragment extends MvpFragment<MyPropertyInfoPresenter> implements MyPropertyInfoContact.view , DialogInterface.OnClickListener{

    @BindView(R.id.iv_about) ImageView mIvAbout;
    @BindView(R.id.property_cash_user_amount) TextView mPropertyCashUserAmount;
    @BindView(R.id.cash_total_tv) TextView mCashTotalTv;
    @BindView(R.id.cash_into_tv) TextView mCashIntoTv;
    @BindView(R.id.cash_out_tv) TextView mCashOutTv;
    @BindView(R.id.recharge_layout) TextView mRechargeLayout;
    @BindView(R.id.cash_layout) TextView mCashLayout;
    /**
     * Kept so onDestroyView can release the bindings.
     */
    Unbinder unbinder;
    /**
     * Info popup, created on the first tap of the about icon and reused afterward.
     */
    private PopupCash mDescPop;
    private CashAccountBean mCashBean;
    @BindString(R.string.dialog_real_name_title) String mDialogTitle;
    @BindString(R.string.dialog_real_name_context) String mDialogContext;
    @BindString(R.string.dialog_cancel) String mDialogCancel;
    @BindString(R.string.dialog_real_now) String mDialogRealNow;
    /**
     * Read once in initView; stays false when there are no arguments.
     */
    private boolean isRealNameCert;
    private static final String KEY_IS_REAL_NAME = "key_is_real_name";
    /**
     * Used when starting recharge, though onActivityResult reloads without checking it.
     */
    private static final int RECHARGE_REQUEST_CODE = 1001;

    /**
     * The flag travels in the arguments bundle, which the system restores when it re-creates the
     * fragment.
     */
    public static MyCashFragment newInstance(boolean isRealNameCert){
        MyCashFragment fragment = new MyCashFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_REAL_NAME, isRealNameCert);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_my_cash;
    }

    @Override
    public void initView() {
        // Binding precedes the request because the success callback writes into the bound views.
        unbinder = ButterKnife.bind(this,getRootView());

        presenter.getMyCash();

        if(getArguments() != null){
            isRealNameCert = getArguments().getBoolean(KEY_IS_REAL_NAME);
        }
    }

    /**
     * Bond callbacks belong to the shared contract and are unused on this screen.
     */
    @Override
    public void cashBondOutSuc() {

    }

    @Override
    public void cashBondOutFail(String message) {

    }

    @Override
    public void getMyCashSuc(CashAccountBean bean) {
        // A null bean leaves the displayed figures as they were.
        if(bean != null){
            mCashBean = bean;
            mPropertyCashUserAmount.setText(bean.getCanUseAmount().toString());
            mCashTotalTv.setText(bean.getTotalAmount().toString());
            mCashIntoTv.setText(bean.getWaitInAmount().toString());
            mCashOutTv.setText(bean.getWaitOutAmount().toString());
        }
    }

    @Override
    public void getMyCashFail(String message) {
        showShortToastMsg(message);
    }

    @Override
    public void getMyBidBondSuc(BidBondAccountInfoBean bean) {

    }

    @Override
    public void getMyBidBondFail(String message) {

    }

    @Override
    public MyPropertyInfoPresenter initPresenter() {
        return new MyPropertyInfoPresenter(this);
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before initView assigned the unbinder. Unbinding
        // happens before the superclass teardown.
        if(unbinder != null){
            unbinder.unbind();
        }
        super.onDestroyView();

    }

    @OnClick({R.id.iv_about, R.id.recharge_layout, R.id.cash_layout, R.id.pay_pass_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_about:
                if(mDescPop == null){
                    mDescPop = new PopupCash(_mActivity);
                }
                // Drops the popup below the about icon, aligned to its end edge.
                PopupWindowCompat.showAsDropDown(mDescPop,mIvAbout,0,0, GravityCompat.END);
                break;
            case R.id.recharge_layout:
                Intent mRechargeIntent = new Intent(_mActivity, RechargeActivity.class);
                startActivityForResult(mRechargeIntent, RECHARGE_REQUEST_CODE);
                break;
            case R.id.cash_layout:
                // 提现
                if(isRealNameCert){
                    Intent mIntent = new Intent(_mActivity, CashActivity.class);
                    startActivityForResult(mIntent,0);
                }else{
                    checkRealName();
                }
                break;
            case R.id.pay_pass_layout:
                // pay_pass_layout has no bound field; only its click is handled.
                startActivity(PayQueryActivity.class);
                break;
        }
    }

    private void checkRealName() {
        // The guard repeats the caller's check, so the dialog appears only for uncertified users
        // whoever calls this.
        if(!isRealNameCert) {

            // Cancel gets a null listener, so only the confirm button reaches this fragment's
            // onClick.
            DialogUtil.showDialogTwoButton(_mActivity, mDialogTitle, mDialogContext,
                    mDialogCancel, null,
                    mDialogRealNow, this);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes after every result, including a cancelled recharge or withdrawal.
        presenter.getMyCash();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reached only from the confirm button; the dialog is closed before the registration
        // screen starts.
        dialog.dismiss();
        //实名认证
        startActivityForResult(UserRegistrationActivity.class, 0);
    }

    @Override
    protected void reload() {
        // Retrying reloads the cash account after the base class's own reload.
        super.reload();
        presenter.getMyCash();
    }
}
