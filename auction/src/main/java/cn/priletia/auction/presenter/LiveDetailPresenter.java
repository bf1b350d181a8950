/*
 * Loads one auction's detail, its paged lot list and its share info for the live detail screen,
 * and passes each result to the view. Each request uses its own RequestContext field as its
 * callback. The detail and share requests show the loading dialog and dismiss it on both success
 * and error, while lot paging leaves the dialog alone.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.LiveDetailContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.AuctionDetailBean;
import cn.priletia.auction.factory.bean.AuctionShareInfoBean;
import cn.priletia.auction.factory.bean.LotInAuctionItemBean;
import cn.priletia.auction.factory.bean.ResponseDataPage;

import com.quamelia.core.mvp.BasePresenterImpl;

public class LiveDetailPresenter extends BasePresenterImpl<LiveDetailContact.view> implements LiveDetailContact.presenter {
    public LiveDetailPresenter(LiveDetailContact.view view) {
        super(view);
    }

    private RequestContext<AuctionDetailBean> detailRequest = new RequestContext<AuctionDetailBean>() {
        @Override
        public void onSucc(AuctionDetailBean data) {
            view.dismissLoadingDialog();
            view.getDetailSuc(data);
        }

        @Override
        public void onError(int errorCode, String errorCodeString, String errorMsg) {
            view.dismissLoadingDialog();
            view.getDetailFailed(errorMsg);
        }
    };

    private RequestContext<ResponseDataPage<LotInAuctionItemBean>> lotDataRequest = new RequestContext<ResponseDataPage<LotInAuctionItemBean>>() {
        @Override
        public void onSucc(ResponseDataPage<LotInAuctionItemBean> data) {
            // Only the page's rows reach the view; the other fields of the page response are not
            // passed on.
            view.getLotSuc(data.getRows());
        }

        @Override
        public void onError(int errorCode, String errorCodeString, String errorMsg) {
            view.getLotFailed(errorMsg);
        }
    };

    private RequestContext<AuctionShareInfoBean> shareRequest = new RequestContext<AuctionShareInfoBean>() {
        @Override
        public void onSucc(AuctionShareInfoBean data) {
            view.getShareDataSuc(data);
            view.dismissLoadingDialog();
        }

        @Override
        public void onError(int errorCode, String errorCodeString, String errorMsg) {
            view.getShareDataFail(errorMsg);
            view.dismissLoadingDialog();
        }
    };


    @Override
    public void getDetailData(long alId) {
        // The dialog shown here is closed in detailRequest on either outcome, so a failure does
        // not leave it open.
        view.showLoadingDialog();
        DataFactory.getInstance().getAuctionDetail(alId, detailRequest);
    }

    @Override
    public void getLotData(int page, int pageSize, long auctionId) {
        // Unlike the other two requests, this one does not show the loading dialog.
        DataFactory.getInstance().getLotListInAuction(page, pageSize,auctionId, lotDataRequest);
    }

    @Override
    public void getShareData(long auctionId) {
        view.showLoadingDialog();
        DataFactory.getInstance().getAuctionShareInfo(auctionId, shareRequest);
    }

    @Override
    public void detach() {
        // A dialog opened by getDetailData or getShareData is closed here too, because once the
        // callbacks are removed below nothing else would dismiss it.
        view.dismissLoadingDialog();
        super.detach();
        DataFactory.getInstance().removeRequest(detailRequest);
        DataFactory.getInstance().removeRequest(lotDataRequest);
        DataFactory.getInstance().removeRequest(shareRequest);
    }
}
