/*
 * Presenter for a screen of on-sale auctions. It loads pages of auctions, decides how the user
 * enters an auction, registers the user, and stops or applies for auctions, each through the
 * DataFactory singleton with its own callback field. Entry state is shared:
 * checkUserEnterAuctionStatus and preEnterAuctionByOnlooking store mEnterAuctionId and mEnterType,
 * and the pre-enter and registration callbacks read these fields back when they report to the
 * view. The register callbacks can chain into preEnterAuction, so one user action may span two
 * requests behind one loading dialog. detach unregisters all eight callbacks.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.OnShelfContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.CheckEnterAuctionStatusBean;
import cn.priletia.auction.factory.bean.HomeAuctionItemBean;
import cn.priletia.auction.factory.bean.RegisterAuctionResultBean;
import cn.priletia.auction.factory.bean.RegisterType;
import cn.priletia.auction.factory.bean.ResponseDataPage;

import com.quamelia.core.mvp.BasePresenterImpl;

public class OnShelfPresenter extends BasePresenterImpl<OnShelfContact.view> implements OnShelfContact.presenter{

    /**
     * Stays 0 until checkUserEnterAuctionStatus or preEnterAuctionByOnlooking runs. Only those
     * methods set it, so the registration paths report the id of the last entered auction.
     */
    private long mEnterAuctionId = 0;
    /**
     * Starts as NONE and is set to NICKNAME on the direct and onlooking paths. The register
     * callbacks overwrite it with the server's registration type before chaining into
     * preEnterAuction, and preEnterAuctionSuccess receives the value held at that time.
     */
    private RegisterType mEnterType = RegisterType.NONE;

    public OnShelfPresenter(OnShelfContact.view view) {
        super(view);
    }


    @Override
    public void getHomeAuction(int current, int pageSize) {
        // No loading dialog is shown here, but both callbacks of mHomeAuctionRequest still dismiss
        // one.
        DataFactory.getInstance().getSaleAuctionPage(current,pageSize,mHomeAuctionRequest);
    }

    @Override
    public void checkUserEnterAuctionStatus(long auctionId, boolean auctionIsFree, boolean existsAuctionNickName) {
        view.showLoadingDialog();
        mEnterAuctionId = auctionId;
        // A free auction, or a user who already has an auction nickname, skips the server status
        // check and goes straight to the pre-enter check as NICKNAME. A paid auction with no
        // nickname sends the check instead, and its result goes to showEnterAuctionView with
        // mEnterType left at its previous value.
        if (auctionIsFree || existsAuctionNickName) {
            mEnterType = RegisterType.NICKNAME;
            preEnterAuction(auctionId);
        } else {
            DataFactory.getInstance().checkRegisterLive(auctionId, mCheckEnterAuctionStatusRequest);
        }
    }

    @Override
    public void preEnterAuctionByOnlooking(long auctionId) {
        view.showLoadingDialog();
        // Onlookers always enter as NICKNAME. The auction id passed in here is stored in
        // mEnterAuctionId.
        mEnterAuctionId = auctionId;
        mEnterType = RegisterType.NICKNAME;
        // This uses a separate callback from preEnterAuction, although both callbacks forward the
        // same values to the view.
        DataFactory.getInstance().preEnterLiveAuction(auctionId, mPreEnterAuctionByOnlookingRequest);
    }

    @Override
    public void stopAuction(long auctionId) {
        view.showLoadingDialog();
        DataFactory.getInstance().stopAuction(auctionId,mStopAuctionRequest);
    }

    @Override
    public void applyToMain(long auctionId) {
        // This shows the page loading state rather than the dialog, yet the callbacks dismiss the
        // dialog.
        view.showLoading();
        DataFactory.getInstance().applyAuction(auctionId,mApplyAuctionRequest);
    }

    /**
     * 调用拍卖会前置接口前置检查
     */
    private void preEnterAuction(long auctionId) {
        // The callback reports mEnterAuctionId and mEnterType, so callers set both fields before
        // reaching this call.
        DataFactory.getInstance().preEnterLiveAuction(auctionId, mPreEnterAuctionRequest);
    }

    // 已经报名，检查是否选号，直接跳转
    public void autoAlreadyRegisterAuction(long auctionId) {
        view.showLoadingDialog();
        // The server receives the auctionId argument, but the callback navigates with
        // mEnterAuctionId. The two match only when this call follows an entry method for the same
        // auction.
        DataFactory.getInstance().registerLiveAuction(auctionId, mAlreadyRegisterAuctionRequest);
    }

    // 自动报名
    public void autoRegisterAuction(long auctionId) {
        view.showLoadingDialog();
        // This sends the same request as autoAlreadyRegisterAuction. Its callback also toasts a
        // positive bid bond.
        DataFactory.getInstance().registerLiveAuction(auctionId, mRegisterAuctionRequest);
    }

    @Override
    public void detach() {
        // The dialog is dismissed before the callbacks are unregistered, so a pending request
        // cannot leave it showing.
        view.dismissLoadingDialog();
        super.detach();
        DataFactory.getInstance().removeRequest(mHomeAuctionRequest);
        DataFactory.getInstance().removeRequest(mPreEnterAuctionRequest);
        DataFactory.getInstance().removeRequest(mRegisterAuctionRequest);
        DataFactory.getInstance().removeRequest(mCheckEnterAuctionStatusRequest);
        DataFactory.getInstance().removeRequest(mPreEnterAuctionByOnlookingRequest);
        DataFactory.getInstance().removeRequest(mStopAuctionRequest);
        DataFactory.getInstance().removeRequest(mAlreadyRegisterAuctionRequest);
        DataFactory.getInstance().removeRequest(mApplyAuctionRequest);
    }


    //获取在售拍卖会列表
    private RequestContext<ResponseDataPage<HomeAuctionItemBean>> mHomeAuctionRequest = new RequestContext<ResponseDataPage<HomeAuctionItemBean>>() {
        @Override
        public void onSucc(ResponseDataPage<HomeAuctionItemBean> dto) {
            view.dismissLoadingDialog();
            // Rows reach the view only when the total count is positive. A total of 0 shows the
            // empty state instead.
            if (dto.getTotal() > 0) {
                view.getHomeAuctionSuc(dto.getRows());
            } else {
                view.showEmpty();
            }
        }

        @Override
        public void onError(int code, String msg, String toastMsg) {
            view.dismissLoadingDialog();
            view.getHomeAuctionFailed(toastMsg);
        }
    };


    // 检查合法性
    private RequestContext<Void> mPreEnterAuctionRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            view.dismissLoadingDialog();
            view.preEnterAuctionSuccess(mEnterAuctionId, mEnterType);
        }

        @Override
        public void onError(int code, String msg, String toastMsg) {
            view.dismissLoadingDialog();
            view.toastInfoMsg(toastMsg);
        }
    };

    // 进入拍卖会前的状态检查
    private RequestContext<CheckEnterAuctionStatusBean> mCheckEnterAuctionStatusRequest = new RequestContext<CheckEnterAuctionStatusBean>() {
        @Override
        public void onSucc(CheckEnterAuctionStatusBean dto) {
            view.dismissLoadingDialog();
            view.showEnterAuctionView(mEnterAuctionId, dto);
        }

        @Override
        public void onError(int code, String msg, String toastMsg) {
            view.dismissLoadingDialog();
            view.toastInfoMsg(toastMsg);
        }
    };

    // 自动已经报名状态
    private RequestContext<RegisterAuctionResultBean> mAlreadyRegisterAuctionRequest = new RequestContext<RegisterAuctionResultBean>() {
        @Override
        public void onSucc(RegisterAuctionResultBean dto) {
            // There are three outcomes. If the user is registered with a type, the type is stored
            // and the flow chains into the pre-enter check, and the dialog stays open until that
            // check finishes. If the user is registered with type NONE, the flow goes to number
            // selection. If the user is not registered, the flow goes to the bid bond page with
            // the whole result.
            if (dto.isRegistered()) {
                if(dto.getRegType() != RegisterType.NONE){
                    mEnterType = dto.getRegType();
                    preEnterAuction(mEnterAuctionId);
                } else{
                    view.dismissLoadingDialog();
                    view.gotoSelectNumberPage(mEnterAuctionId);
                }
            } else {
                view.dismissLoadingDialog();
                view.gotoBidBondPage(mEnterAuctionId,dto);
            }
        }

        @Override
        public void onError(int code, String msg, String toastMsg) {
            view.dismissLoadingDialog();
            view.toastInfoMsg(toastMsg);
        }
    };

    // 旁听进入拍卖会
    private RequestContext<Void> mPreEnterAuctionByOnlookingRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            view.dismissLoadingDialog();
            view.preEnterAuctionSuccess(mEnterAuctionId, mEnterType);
        }

        @Override
        public void onError(int code, String msg, String toastMsg) {
            view.dismissLoadingDialog();
            view.toastInfoMsg(toastMsg);
        }
    };

    // 自动报名
    private RequestContext<RegisterAuctionResultBean> mRegisterAuctionRequest = new RequestContext<RegisterAuctionResultBean>() {
        @Override
        public void onSucc(RegisterAuctionResultBean dto) {
            if (dto.isRegistered()) {
                // The amount is compared as a double. An amount of 0.00 shows no toast, while 50
                // shows the bid bond toast and then continues the same branching as
                // mAlreadyRegisterAuctionRequest.
                if (dto.getAuctionBidBondAmount().doubleValue() > 0) {
                    view.toastBidBondSuccess(dto.getAuctionBidBondAmount());
                }
                if(dto.getRegType() != RegisterType.NONE){
                    mEnterType = dto.getRegType();
                    preEnterAuction(mEnterAuctionId);
                } else{
                    view.dismissLoadingDialog();
                    view.gotoSelectNumberPage(mEnterAuctionId);
                }
            } else {
                view.dismissLoadingDialog();
                view.gotoBidBondPage(mEnterAuctionId,dto);
            }
        }

        @Override
        public void onError(int code, String msg, String toastMsg) {
            view.dismissLoadingDialog();
            view.toastInfoMsg(toastMsg);
        }
    };

    // 停止拍卖会
    private RequestContext<Void> mStopAuctionRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            view.dismissLoadingDialog();
            view.stopSuc();
        }

        @Override
        public void onError(int code, String msg, String toastMsg) {
            view.dismissLoadingDialog();
            view.stopFailed(toastMsg);
        }
    };

    // 申请拍卖会
    private RequestContext<Void> mApplyAuctionRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            view.dismissLoadingDialog();
            view.onApplySuc();
        }

        @Override
        public void onError(int code, String msg, String toastMsg) {
            view.dismissLoadingDialog();
            view.onError(toastMsg);
        }
    };
}
