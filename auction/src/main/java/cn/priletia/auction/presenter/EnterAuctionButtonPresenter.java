/*
 * Backs the bid/enter-auction button: it checks whether the user may enter a session, registers
 * the user for it, and pre-enters it, either to bid or only to watch. It does not extend
 * BasePresenterImpl; it keeps its own view field, and start does nothing. Each of the five
 * RequestContext fields dismisses the loading dialog and reports to its own view method. This lets
 * the view tell which path a reply belongs to, even when two calls hit the same DataFactory
 * endpoint. Every failure except the status check goes to toastErrorMsg.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.EnterAuctionButtonContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.CheckEnterAuctionStatusBean;
import cn.priletia.auction.factory.bean.RegisterAuctionResultBean;

/**
 * 竞买按钮Presenter
 * <p>
 */
public class EnterAuctionButtonPresenter implements EnterAuctionButtonContact.presenter {

    /**
     * The callback field initializers run before the constructor body assigns this field. The
     * callbacks read view only when they fire, so it is set by then.
     */
    private EnterAuctionButtonContact.view view;

    public EnterAuctionButtonPresenter(EnterAuctionButtonContact.view view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void checkUserEnterAuctionStatus(long live_at, boolean isLiveNow, boolean backgroundPictureExists) {
        view.showLoadingDialog();
        DataFactory.getInstance().checkRegisterLive(live_at, mCheckEnterAuctionStatusRequest);
    }

    @Override
    public void autoRegisterAuction(long auctionSessionId) {
        view.showLoadingDialog();
        DataFactory.getInstance().registerLiveAuction(auctionSessionId, mRegisterAuctionRequest);
    }

    @Override
    public void autoRegisterAuctionByBond(long auctionSessionId) {
        view.showLoadingDialog();
        // Uses the same endpoint as autoRegisterAuction; only the callback differs, so the result
        // is delivered to autoRegisterByBondResult instead of autoRegisterResult.
        DataFactory.getInstance().registerLiveAuction(auctionSessionId, mRegisterAuctionByBondRequest);
    }

    @Override
    public void preEnterAuction(long auctionSessionId) {
        view.showLoadingDialog();
        DataFactory.getInstance().preEnterLiveAuction(auctionSessionId, mPreEnterAuctionRequest);
    }

    @Override
    public void preEnterAuctionByOnlooking(long auctionSessionId) {
        view.showLoadingDialog();
        // Sends the same pre-enter request as preEnterAuction, but success is routed to
        // preEnterAuctionByOnlookingSuccess.
        DataFactory.getInstance().preEnterLiveAuction(auctionSessionId, mPreEnterAuctionByOnlookingRequest);
    }

    @Override
    public void detach() {
        // Without a superclass, detach only hands all five callbacks to removeRequest; view is not
        // cleared.
        DataFactory.getInstance().removeRequest(mPreEnterAuctionRequest);
        DataFactory.getInstance().removeRequest(mRegisterAuctionRequest);
        DataFactory.getInstance().removeRequest(mRegisterAuctionByBondRequest);
        DataFactory.getInstance().removeRequest(mCheckEnterAuctionStatusRequest);
        DataFactory.getInstance().removeRequest(mPreEnterAuctionByOnlookingRequest);
    }

    private RequestContext<CheckEnterAuctionStatusBean> mCheckEnterAuctionStatusRequest = new RequestContext<CheckEnterAuctionStatusBean>() {
        @Override
        public void onSucc(CheckEnterAuctionStatusBean data) {
            view.dismissLoadingDialog();
            view.checkEnterAuctionSuccess(data);
        }

        @Override
        public void onError(int errorCode, String originMsg, String showMsg) {
            view.dismissLoadingDialog();
            // The status check is the only path with its own failure method rather than
            // toastErrorMsg.
            view.checkEnterAuctionFailed(showMsg);
        }
    };

    private RequestContext<RegisterAuctionResultBean> mRegisterAuctionRequest = new RequestContext<RegisterAuctionResultBean>() {
        @Override
        public void onSucc(RegisterAuctionResultBean returnBean) {
            view.dismissLoadingDialog();
            // The bean is passed whole with no isRegistered branch, unlike BondPayPresenter, so
            // the view decides what an unregistered result means.
            view.autoRegisterResult(returnBean);
        }

        @Override
        public void onError(int errorCode, String originMsg, String showMsg) {
            view.dismissLoadingDialog();
            view.toastErrorMsg(showMsg);
        }
    };

    private RequestContext<RegisterAuctionResultBean> mRegisterAuctionByBondRequest = new RequestContext<RegisterAuctionResultBean>() {
        @Override
        public void onSucc(RegisterAuctionResultBean returnBean) {
            view.dismissLoadingDialog();
            view.autoRegisterByBondResult(returnBean);
        }

        @Override
        public void onError(int errorCode, String originMsg, String showMsg) {
            view.dismissLoadingDialog();
            view.toastErrorMsg(showMsg);
        }
    };

    private RequestContext<Void> mPreEnterAuctionRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void data) {
            view.dismissLoadingDialog();
            view.preEnterAuctionSuccess();
        }

        @Override
        public void onError(int errorCode, String originMsg, String showMsg) {
            view.dismissLoadingDialog();
            view.toastErrorMsg(showMsg);
        }
    };

    private RequestContext<Void> mPreEnterAuctionByOnlookingRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void data) {
            view.dismissLoadingDialog();
            view.preEnterAuctionByOnlookingSuccess();
        }

        @Override
        public void onError(int errorCode, String originMsg, String showMsg) {
            view.dismissLoadingDialog();
            view.toastErrorMsg(showMsg);
        }
    };
}
