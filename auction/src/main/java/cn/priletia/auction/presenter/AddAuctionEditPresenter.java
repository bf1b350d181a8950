/*
 * Loads an existing auction's data for editing and moves the view between its loading, content and
 * error states. editAuctionInit shows the loading state and hands mAuctionEditRequest to
 * DataFactory. On success the callback delivers the AddAuctionPreviewBean and then shows content;
 * on failure it shows the error state. detach removes the callback.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.AddAuctionEditContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.AddAuctionPreviewBean;

import com.quamelia.core.mvp.BasePresenterImpl;

public class AddAuctionEditPresenter extends BasePresenterImpl<AddAuctionEditContact.view> implements AddAuctionEditContact.presenter {
    public AddAuctionEditPresenter(AddAuctionEditContact.view view) {
        super(view);
    }

    @Override
    public void editAuctionInit(long auctionId) {
        view.showLoading();
        DataFactory.getInstance().editAuctionShopInit(auctionId,mAuctionEditRequest);
    }

    private RequestContext<AddAuctionPreviewBean> mAuctionEditRequest = new RequestContext<AddAuctionPreviewBean>() {
        @Override
        public void onSucc(AddAuctionPreviewBean result) {
            view.editAuctionSuc(result);
            view.showContent();
        }

        @Override
        public void onError(int code, String detail, String message) {
            // The message is not passed on; the view only gets the generic error state.
            view.showError();
        }
    };

    @Override
    public void detach() {
        super.detach();
        DataFactory.getInstance().removeRequest(mAuctionEditRequest);
    }
}
