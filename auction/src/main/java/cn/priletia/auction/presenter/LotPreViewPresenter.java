/*
 * Fetches a lot preview by id through the shared DataFactory and passes the result to the view.
 * getLotPreview uses the owner endpoint and getLotPreviewForUser the public one, each with its own
 * callback. detach calls the base detach and then removes both callbacks from DataFactory.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.LotPreViewContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.ShopLotPreviewlBean;

import com.quamelia.core.mvp.BasePresenterImpl;

/**
 * Presenter for lot previews. Owner and public previews use separate callback objects, but both
 * update the view in the same way.
 */
public class LotPreViewPresenter extends BasePresenterImpl<LotPreViewContact.view>
        implements LotPreViewContact.presenter {

    public LotPreViewPresenter(LotPreViewContact.view view) {
        super(view);
    }

    /**
     * The callback reads view when it fires, not when it is created, so it uses whatever view the
     * base class holds at that moment.
     */
    private RequestContext<ShopLotPreviewlBean> mLotPreviewRequest = new RequestContext<ShopLotPreviewlBean>() {
        @Override
        public void onSucc(ShopLotPreviewlBean bean) {
            view.getLotPreviewSuc(bean);
            view.showContent();
        }

        @Override
        public void onError(int code, String reason, String desc) {
            // Only desc reaches the view; code and reason are dropped.
            view.getLotPreviewFailed(desc);
            view.showError();
        }
    };

    /**
     * This is a distinct instance from mLotPreviewRequest, so detach must remove each one
     * separately.
     */
    private RequestContext<ShopLotPreviewlBean> mLotPreviewRequestForuseUser = new RequestContext<ShopLotPreviewlBean>() {
        @Override
        public void onSucc(ShopLotPreviewlBean bean) {
            view.getLotPreviewSuc(bean);
            view.showContent();
        }

        @Override
        public void onError(int code, String reason, String desc) {
            view.getLotPreviewFailed(desc);
            view.showError();
        }
    };

    @Override
    public void getLotPreview(long lotId) {
        // Loading is shown first. Both callbacks then replace it with either content or the error
        // state.
        view.showLoading();
        DataFactory.getInstance().previewShopLot(lotId, mLotPreviewRequest);
    }

    @Override
         public void getLotPreviewForUser(long lotId) {
        // Same order as getLotPreview: loading first, then the callback swaps it for content or
        // error.
        view.showLoading();
        DataFactory.getInstance().previewShopLotForPublic(lotId, mLotPreviewRequestForuseUser);
    }

    @Override
    public void detach() {
        super.detach();
        DataFactory.getInstance().removeRequest(mLotPreviewRequest);
        DataFactory.getInstance().removeRequest(mLotPreviewRequestForuseUser);
    }
}
