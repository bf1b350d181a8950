/*
 * Drives a live-auction entry bar that shows exactly one of three panels: a pay-bond button, a
 * direct-enter bar or a loading bar. checkEnterAuctionBar stores the auction id and role flags,
 * then either shows the direct panel at once or asks the presenter for the user's status.
 * Presenter answers arrive through the contract methods, which switch panels and pass navigation
 * decisions to the host through CallbackListener. Clicks start registration (plain or by bond) or
 * a pre-enter request, and the stored registration result later decides which registration type
 * preEnterAuctionSuccess reports. The presenter is started in the constructor and detached in
 * destroy.
 */
package cn.priletia.auction.customview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.contact.EnterAuctionButtonContact;
import cn.priletia.auction.factory.bean.AuctionStatus;
import cn.priletia.auction.factory.bean.CheckEnterAuctionStatusBean;
import cn.priletia.auction.factory.bean.RegisterAuctionResultBean;
import cn.priletia.auction.factory.bean.RegisterType;
import cn.priletia.auction.presenter.EnterAuctionButtonPresenter;
import cn.priletia.auction.ui.activity.auction.view.BaseInflaterView;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.DialogUtil;

import java.math.BigDecimal;

public class EnterAuctionButtonView extends BaseInflaterView implements EnterAuctionButtonContact.view {
    private EnterAuctionButtonPresenter mPresenter;
    @BindView(R.id.auction_live_enter_bound_btn)
    TextView mAuctionLiveEnterBoundBtn;
    @BindView(R.id.auction_live_enter_bound_btn_bar)
    LinearLayout mAuctionLiveEnterBoundBtnBar;
    @BindView(R.id.auction_live_enter_onlooking_enter_btn)
    TextView mAuctionLiveEnterOnlookingEnterBtn;
    @BindView(R.id.auction_live_enter_direct_btn)
    TextView mAuctionLiveEnterDirectBtn;
    @BindView(R.id.auction_live_enter_direct_enter_bar)
    LinearLayout mAuctionLiveEnterDirectEnterBar;
    @BindView(R.id.auction_live_enter_loading_bar)
    LinearLayout mAuctionLiveEnterLoadingBar;
    @BindColor(R.color.ph_gray_999999)
    int mPhGray;
    @BindColor(R.color.ph_yellow_gray)
    int mPhYellowGray;
    @BindColor(R.color.ph_red_gray)
    int mPhRed;
    /**
     * Each value matches one panel that showButton makes visible while hiding the other two.
     */
    enum ButtonType {
        Bound, Direct, Loading
    }

    private long mAuctionId;
    private boolean mAnchor;
    private boolean mServer;
    /**
     * Last result from either registration call. It stays null until one returns, and while null
     * preEnterAuctionSuccess does nothing for users who are neither anchor nor server.
     */
    private RegisterAuctionResultBean mRegisterAuctionResult;
    /**
     * Taken from the status check. When true, the bond button asks for confirmation and registers
     * by bond; when false, it falls back to plain auto-registration.
     */
    private boolean mCanRegister;
    /**
     * Set by the status check or by setAuctionBound. While it is null, clicks on the bond button
     * are ignored.
     */
    private BigDecimal mAuctionBond;
    private CallbackListener mCallbackListener;
    private Activity mContext;

    @BindString(R.string.dialog_sure)
    String mAffirmStr;
    @BindString(R.string.dialog_cancel)
    String mCancelStr;
    @BindString(R.string.delete_address_title)
    String mTipsStr;
    @BindString(R.string.bond_confirm_message)
    String mBondMsgStr;
    @BindString(R.string.live_bid_bond_success)
    String mBidBondSuccess;
    @BindString(R.string.live_auction_not_start)
    String mAuctionNotStart;

    public EnterAuctionButtonView(Activity mContext, View view) {
        super(mContext, view);
        this.mContext = mContext;
        // The presenter gets this view as its callback target and is started before any
        // checkEnterAuctionBar call can reach it.
        mPresenter = new EnterAuctionButtonPresenter(this);
        mPresenter.start();
    }

    public void setCallbackListener(CallbackListener callbackListener){
        this.mCallbackListener = callbackListener;
    }

    public boolean isCanRegister() {
        return mCanRegister;
    }

    /**
     * The id and role flags are stored before the status test, so they are updated even when
     * status F hides the whole view and returns early.
     */
    public void checkEnterAuctionBar(long auctionId, boolean anchor, boolean server, boolean onlooking, AuctionStatus status) {
        mAuctionId = auctionId;
        mAnchor = anchor;
        mServer = server;
        if (status == AuctionStatus.F) {
            getView().setVisibility(View.GONE);
            return;
        }

        if (anchor || server || onlooking) {
            showButton(ButtonType.Direct);
        } else {
            // Only ordinary viewers reach this branch. Their panel stays as it is until
            // checkEnterAuctionSuccess or checkEnterAuctionFailed runs.
            mPresenter.checkUserEnterAuctionStatus(auctionId, anchor, server);
        }
    }

    @OnClick({R.id.auction_live_enter_bound_btn, R.id.auction_live_enter_direct_btn, R.id.auction_live_enter_onlooking_enter_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.auction_live_enter_bound_btn:
                if (mAuctionBond != null) {
                    if (mCanRegister){
                        // Ask the user to confirm paying the bond before registering
                        String msg = String.format(mBondMsgStr, CommonUtil.getDecimal(mAuctionBond));
                        // Only the confirm button has a listener. Cancel passes null, so it just
                        // closes the dialog and nothing is registered.
                        DialogUtil.showDialogTwoButton(mContext, mTipsStr, msg, mCancelStr, null, mAffirmStr,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        autoRegisterAuctionByBond();
                                    }
                                });
                    }else {
                        autoRegisterAuction();
                    }

                }
                break;
            case R.id.auction_live_enter_direct_btn:
                // Anchors and servers pre-enter without registering. Every other user, including
                // one shown the direct panel because they are already registered or the bond is
                // zero, goes through autoRegisterAuction, and its result picks the route.
                if (mAnchor || mServer) {
                    preEnterAuction(false);
                } else {
                    autoRegisterAuction();
                }
                break;
            case R.id.auction_live_enter_onlooking_enter_btn:
                preEnterAuction(true);
                break;
        }
    }

    private void preEnterAuction(boolean onlooking) {
        if (onlooking) {
            mPresenter.preEnterAuctionByOnlooking(mAuctionId);
        } else {
            mPresenter.preEnterAuction(mAuctionId);
        }
    }

    public void autoRegisterAuction() {
        mPresenter.autoRegisterAuction(mAuctionId);
    }

    public void autoRegisterAuctionByBond() {
        mPresenter.autoRegisterAuctionByBond(mAuctionId);
    }

    @Override
    public void intUI(Context context) {

    }

    @Override
    public int setLayout() {
        return R.layout.auction_live_enter_button_view;
    }

    @Override
    public void checkEnterAuctionSuccess(CheckEnterAuctionStatusBean checkEnterAuctionStatusBean) {
        mAuctionBond = checkEnterAuctionStatusBean.getAuctionBidBondAmount();
        mCanRegister = checkEnterAuctionStatusBean.getCanRegister();
        // A registered user, or any bond at or below zero, gets the direct panel. For example, an
        // unregistered user with a bond of 0.00 sees Direct, while an unregistered user with a
        // bond of 50 sees Bound.
        if (checkEnterAuctionStatusBean.isRegistered() || checkEnterAuctionStatusBean.getAuctionBidBondAmount().doubleValue() <= 0) {
            showButton(ButtonType.Direct);
        } else {
            showButton(ButtonType.Bound);
        }
        if(mCallbackListener != null){
            mCallbackListener.onUpdateBondStatus(checkEnterAuctionStatusBean.isRegistered());
        }
    }

    @Override
    public void checkEnterAuctionFailed(String string) {
        Toast.makeText(mContext, string, Toast.LENGTH_SHORT).show();
        // On failure the bond panel is shown so the user can still act, although the click still
        // needs mAuctionBond to be set.
        showButton(ButtonType.Bound);
    }

    @Override
    public void toastErrorMsg(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        showButton(ButtonType.Loading);
    }

    @Override
    public void dismissLoading() {
        // Only the loading bar is hidden here. The other panels stay hidden, as
        // showButton(Loading) left them, until another showButton call.
        mAuctionLiveEnterLoadingBar.setVisibility(View.GONE);
    }

    @Override
    public void dismissLoadingDialog() {
        // This dialog-style loading state is delegated to the host and is separate from the
        // in-view loading bar.
        if(mCallbackListener != null){
            mCallbackListener.onDismissEnterLoading();
        }
    }

    @Override
    public void showLoadingDialog() {
        if(mCallbackListener != null){
            mCallbackListener.onShowEnterLoading();
        }
    }

    @Override
    public void autoRegisterResult(RegisterAuctionResultBean registerAuctionResultBean) {
        // Stored so that preEnterAuctionSuccess can later read the registration type.
        mRegisterAuctionResult = registerAuctionResultBean;
        // Registered and able to enter with a type other than NONE leads to pre-enter, and type
        // NONE leads to number selection. Registered but not able to enter shows the not-started
        // toast. Not registered opens the bond page with this result.
        if (registerAuctionResultBean.isRegistered()){
            if(registerAuctionResultBean.isCanEnter()){
                if (registerAuctionResultBean.getRegType() != RegisterType.NONE){
                    preEnterAuction(false);
                }else {
                    if(mCallbackListener != null){
                        mCallbackListener.onGotoSelectNumberPage();
                    }
                }
            } else {
                Toast.makeText(mContext, mAuctionNotStart, Toast.LENGTH_SHORT).show();
            }



        }else {
            if(mCallbackListener != null){
                mCallbackListener.onGotoBondPage(mRegisterAuctionResult);
            }
        }
    }

    @Override
    public void autoRegisterByBondResult(RegisterAuctionResultBean registerAuctionResultBean) {
        mRegisterAuctionResult = registerAuctionResultBean;
        // Unlike autoRegisterResult, this path never checks isCanEnter, and it confirms the bond
        // payment with a toast before routing.
        if (registerAuctionResultBean.isRegistered()){
            Toast.makeText(mContext, mBidBondSuccess, Toast.LENGTH_SHORT).show();
            if (mRegisterAuctionResult.getRegType() != RegisterType.NONE){
                preEnterAuction(false);
            }else {
                if(mCallbackListener != null){
                    mCallbackListener.onGotoSelectNumberPage();
                }
            }
        }else {
            if(mCallbackListener != null){
                mCallbackListener.onGotoBondPage(mRegisterAuctionResult);
            }
        }
    }

    @Override
    public void preEnterAuctionSuccess() {
        if(mCallbackListener != null){
            // Anchors and servers always enter as NICKNAME. Other users use the stored
            // registration type, and NONE sends them to number selection instead of entering.
            if (mAnchor || mServer){
                mCallbackListener.onEnterAuction(RegisterType.NICKNAME);
            }else {
                if(mRegisterAuctionResult == null || mRegisterAuctionResult.getRegType() == null){
                    return;
                }
                if (mRegisterAuctionResult.getRegType() == RegisterType.NONE){
                    mCallbackListener.onGotoSelectNumberPage();
                }else {
                    mCallbackListener.onEnterAuction(mRegisterAuctionResult.getRegType());
                }
            }
        }
    }

    @Override
    public void preEnterAuctionByOnlookingSuccess() {
        if(mCallbackListener != null){
            // Onlookers always enter as NICKNAME, whatever any stored registration result says.
            mCallbackListener.onEnterAuction(RegisterType.NICKNAME);
        }
    }

    /**
     * After each call, exactly one of the loading, bond and direct bars is visible.
     */
    private void showButton(ButtonType type){
        switch (type){
            case Bound:
                mAuctionLiveEnterLoadingBar.setVisibility(View.GONE);
                mAuctionLiveEnterBoundBtnBar.setVisibility(View.VISIBLE);
                mAuctionLiveEnterDirectEnterBar.setVisibility(View.GONE);
                break;

            case Direct:
                mAuctionLiveEnterLoadingBar.setVisibility(View.GONE);
                mAuctionLiveEnterBoundBtnBar.setVisibility(View.GONE);
                mAuctionLiveEnterDirectEnterBar.setVisibility(View.VISIBLE);
                break;

            case Loading:
                mAuctionLiveEnterLoadingBar.setVisibility(View.VISIBLE);
                mAuctionLiveEnterBoundBtnBar.setVisibility(View.GONE);
                mAuctionLiveEnterDirectEnterBar.setVisibility(View.GONE);
                break;
        }
    }

    public void destroy() {
        // Counterpart to the presenter start call in the constructor.
        mPresenter.detach();
    }

    /**
     * Also replaces the bond used by the click confirmation. For example, an amount of 100 sets
     * the label to the pay-bond string, then "¥", then the value formatted by getDecimalDouble.
     * The confirmation message formats the amount with getDecimal instead.
     */
    public void setAuctionBound(BigDecimal aount) {
        mAuctionBond = aount;
        String s = CommonUtil.getDecimalDouble(aount.doubleValue());
        String msg = mContext.getString(R.string.live_space_pay_bond) + "¥" + s;
        mAuctionLiveEnterBoundBtn.setText(msg);
    }

    /**
     * Hooks implemented by the host. Every call site checks for a null listener, so events are
     * dropped when no listener is set.
     */
    public interface CallbackListener{
        void onShowEnterLoading();
        void onDismissEnterLoading();
        void onEnterAuction(RegisterType type);
        void onGotoBondPage(RegisterAuctionResultBean resultBean);
        void onGotoSelectNumberPage();
        void onUpdateBondStatus(boolean registered);
    }
}
