/*
 * Sends three auction-shop write operations to DataFactory, each with its own callback field, and
 * passes the results to the view: create, edit and publish. No method here shows a loading
 * indicator. The publish callbacks and detach still dismiss the view's loading dialog. detach
 * removes all three callbacks.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.AddAuctionSpaceContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.AddAuctionInfoBean;

import com.quamelia.core.mvp.BasePresenterImpl;

public class AddAuctionPresenter extends BasePresenterImpl<AddAuctionSpaceContact.view> implements AddAuctionSpaceContact.presenter {
    public AddAuctionPresenter(AddAuctionSpaceContact.view view) {
        super(view);
    }

    @Override
    public void commitAuction(AddAuctionInfoBean infoBean) {
        // Creation answers with an Integer, which reaches commitSuc unchanged.
        DataFactory.getInstance().addAuctionShop(infoBean,mAddAuctionRequest);
    }

    @Override
    public void commitEditAuction(AddAuctionInfoBean infoBean) {
        DataFactory.getInstance().editAuctionShop(infoBean,mEditRequest);
    }

    @Override
    public void commitApply(long auctionId) {
        DataFactory.getInstance().publishAuctionShop(auctionId,mAuctionApplyRequest);
    }

    private RequestContext<Integer> mAddAuctionRequest = new RequestContext<Integer>() {
        @Override
        public void onSucc(Integer result) {
            view.commitSuc(result);
        }

        @Override
        public void onError(int code, String detail, String message) {
            view.commitFailed(message);
        }
    };

    /**
     * The edit result carries no data, so success is reported with no argument.
     */
    private RequestContext<Void> mEditRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void result) {
            view.commitEditAuctionSuc();
        }

        @Override
        public void onError(int code, String detail, String message) {
            view.commitEditAuctionFailed(message);
        }
    };

    /**
     * Both publish outcomes dismiss the loading dialog before they report, unlike the create and
     * edit callbacks.
     */
    private RequestContext<Void> mAuctionApplyRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void result) {
            view.dismissLoadingDialog();
            view.commitApplySuc();
        }

        @Override
        public void onError(int code, String detail, String message) {
            view.dismissLoadingDialog();
            view.commitApplyFailed(message);
        }
    };

    @Override
    public void detach() {
        // The dialog is dismissed before super.detach, and the callbacks are removed after it.
        view.dismissLoadingDialog();
        super.detach();
        DataFactory.getInstance().removeRequest(mAddAuctionRequest);
        DataFactory.getInstance().removeRequest(mEditRequest);
        DataFactory.getInstance().removeRequest(mAuctionApplyRequest);
    }
}
