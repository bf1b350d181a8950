/*
 * Handles choosing a bid number plate for an auction session. generateNumber asks DataFactory for
 * a bid number, and preEnterAuction pre-enters the live session. Both show a loading dialog first,
 * and each of the two callbacks dismisses it before forwarding the result to the view. detach
 * hands both callbacks to removeRequest after super.detach.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.ChooseNumberContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;

import com.quamelia.core.mvp.BasePresenterImpl;

/**
 * 选择号码牌Presenter
 * <p>
 */
public class ChooseNumberPresenter extends BasePresenterImpl<ChooseNumberContact.view> implements ChooseNumberContact.presenter {

    public ChooseNumberPresenter(ChooseNumberContact.view view) {
        super(view);
    }

    @Override
    public void generateNumber(long auctionSessionId) {
        view.showLoadingDialog();
        DataFactory.getInstance().generateBidNo(auctionSessionId, mGenerateNumberRequest);
    }

    @Override
    public void preEnterAuction(long auctionSessionId) {
        view.showLoadingDialog();
        DataFactory.getInstance().preEnterLiveAuction(auctionSessionId, mPreEnterAuctionRequest);
    }

    @Override
    public void detach() {
        super.detach();
        DataFactory.getInstance().removeRequest(mGenerateNumberRequest);
        DataFactory.getInstance().removeRequest(mPreEnterAuctionRequest);
    }

    private RequestContext<String> mGenerateNumberRequest = new RequestContext<String>() {
        @Override
        public void onSucc(String bidNo) {
            view.dismissLoadingDialog();
            // The generated number arrives as a plain String and goes to the view as is, with no
            // check for empty or null.
            view.generateNumberSuccess(bidNo);
        }

        @Override
        public void onError(int errorCode, String originMsg, String showMsg) {
            view.dismissLoadingDialog();
            view.generateNumberFailed(showMsg);
        }
    };

    private RequestContext<Void> mPreEnterAuctionRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void returnBean) {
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
