/*
 * Fetches an auction's preview detail and its lot page through two separate requests, and passes
 * each result to the view. Only the detail request sets the page state, to content or error. The
 * lot request reports just the rows or a failure message, so a lot failure leaves the detail on
 * screen. Neither getter shows a loading state. detach dismisses the loading dialog and removes
 * both callbacks.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.AuctionPreviewContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.AuctionDetailBean;
import cn.priletia.auction.factory.bean.LotInAuctionItemBean;
import cn.priletia.auction.factory.bean.ResponseDataPage;

import com.quamelia.core.mvp.BasePresenterImpl;

public class AuctionPreviewPresenter extends BasePresenterImpl<AuctionPreviewContact.view> implements AuctionPreviewContact.presenter {
    public AuctionPreviewPresenter(AuctionPreviewContact.view view) {
        super(view);
    }

    @Override
    public void getAuctionPreview(long auctionId) {
        DataFactory.getInstance().getReviewAuctionDetail2(auctionId,mPreviewRequest);
    }

    private RequestContext<AuctionDetailBean> mPreviewRequest = new RequestContext<AuctionDetailBean>() {
        @Override
        public void onSucc(AuctionDetailBean result) {
            view.showContent();
            view.getAuctionPreviewSuc(result);
        }

        @Override
        public void onError(int code, String detail, String message) {
            view.getAuctionPreviewFailed(message);
            view.showError();
        }
    };

    @Override
    public void getAuctionLotPreview(long auctionId) {
        // Uses its own callback, apart from the detail request, so the two calls can be made in
        // any order.
        DataFactory.getInstance().getLotAuctionPage2(auctionId,mPreviewLotRequest);
    }

    private RequestContext<ResponseDataPage<LotInAuctionItemBean>> mPreviewLotRequest = new RequestContext<ResponseDataPage<LotInAuctionItemBean>>() {
        @Override
        public void onSucc(ResponseDataPage<LotInAuctionItemBean> result) {
            // Only the page's rows reach the view; paging fields such as the total are dropped.
            view.getAuctionLotPreviewSuc(result.getRows());
        }

        @Override
        public void onError(int code, String detail, String message) {
            view.getAuctionLotPreviewFailed(message);
        }
    };

    @Override
    public void detach() {
        view.dismissLoadingDialog();
        super.detach();
        DataFactory.getInstance().removeRequest(mPreviewRequest);
        DataFactory.getInstance().removeRequest(mPreviewLotRequest);
    }
}
