/*
 * Drives the bond-payment screen through three server steps: paying the bond from the account
 * balance, registering for a live auction session, and pre-entering that session. Each public
 * method shows a loading dialog and hands the session id to the DataFactory singleton together
 * with one long-lived RequestContext field. That callback dismisses the dialog and then reports
 * success or failure to the view. The callbacks read the inherited view only when they fire, so
 * declaring them below the constructor is fine. detach passes the same three callback objects to
 * removeRequest after super.detach.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.BondPayContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.RegisterAuctionResultBean;

import com.quamelia.core.mvp.BasePresenterImpl;

import java.math.BigDecimal;

/**
 * 保证金支付Presenter
 * <p>
 */
public class BondPayPresenter extends BasePresenterImpl<BondPayContact.view> implements BondPayContact.presenter {

    public BondPayPresenter(BondPayContact.view view) {
        super(view);
    }

    @Override
    public void useBalancePay(BigDecimal amt, long auctionSessionId) {
        view.showLoadingDialog();
        // amt is passed to the server unchanged as a BigDecimal; no check on its sign or scale
        // happens here.
        DataFactory.getInstance().signBalanceBond(amt, auctionSessionId, mUseBalanceBondRequest);
    }

    @Override
    public void autoRegisterAuction(long auctionSessionId) {
        view.showLoadingDialog();
        DataFactory.getInstance().registerLiveAuction(auctionSessionId, mAutoRegisterAuctionRequest);
    }

    @Override
    public void preEnterAuction(long auctionSessionId) {
        view.showLoadingDialog();
        DataFactory.getInstance().preEnterLiveAuction(auctionSessionId, mPreEnterAuctionRequest);
    }



    @Override
    public void detach() {
        super.detach();
        DataFactory.getInstance().removeRequest(mUseBalanceBondRequest);
        DataFactory.getInstance().removeRequest(mAutoRegisterAuctionRequest);
        DataFactory.getInstance().removeRequest(mPreEnterAuctionRequest);
    }

    private RequestContext<Void> mUseBalanceBondRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void data) {
            view.dismissLoadingDialog();
            view.useBalancePaySuccess();
        }

        @Override
        public void onError(int errorCode, String originMsg, String showMsg) {
            view.dismissLoadingDialog();
            view.useBalancePayFailed(showMsg);
        }
    };

    private RequestContext<RegisterAuctionResultBean> mAutoRegisterAuctionRequest = new RequestContext<RegisterAuctionResultBean>() {
        @Override
        public void onSucc(RegisterAuctionResultBean returnBean) {
            view.dismissLoadingDialog();
            // A successful reply can still mean the session was not registered. If isRegistered is
            // false, the whole bean goes to autoRegisterAuctionFailed. A transport or server error
            // instead uses the String overload with showMsg.
            if (returnBean.isRegistered()) {
                view.autoRegisterAuctionSuccess(returnBean);
            } else {
                view.autoRegisterAuctionFailed(returnBean);
            }
        }

        @Override
        public void onError(int errorCode, String originMsg, String showMsg) {
            view.dismissLoadingDialog();
            view.autoRegisterAuctionFailed(showMsg);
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
            view.preEnterAuctionFailed(showMsg);
        }
    };

}
