/*
 * Loads pages of past auctions and calls addAuctionShopInit for a session id. getHistoryAuction
 * fetches a page without a loading dialog, leaving any progress display to the view.
 * addAuctionShopInit shows a dialog that its callback dismisses. detach hands both callbacks to
 * removeRequest after super.detach.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.HistoryAuctionContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.AddAuctionPreviewBean;
import cn.priletia.auction.factory.bean.HomeAuctionItemBean;
import cn.priletia.auction.factory.bean.ResponseDataPage;

import com.quamelia.core.mvp.BasePresenterImpl;

public class HistoryAuctionPresenter extends BasePresenterImpl<HistoryAuctionContact.view> implements HistoryAuctionContact.presenter {
    public HistoryAuctionPresenter(HistoryAuctionContact.view view) {
        super(view);
    }

    @Override
    public void getHistoryAuction(int pageNum, int pageSize) {
        DataFactory.getInstance().getHistoryAuctionPage(pageNum, pageSize, mHistoryRequest);
    }

    @Override
    public void detach() {
        super.detach();
        DataFactory.getInstance().removeRequest(mAddShopRequest);
        DataFactory.getInstance().removeRequest(mHistoryRequest);
    }

    @Override
    public void addAuctionShopInit(long sessionId) {
        view.showLoadingDialog();
        DataFactory.getInstance().addAuctionShopInit(sessionId, mAddShopRequest);
    }

    private RequestContext<ResponseDataPage<HomeAuctionItemBean>> mHistoryRequest = new RequestContext<ResponseDataPage<HomeAuctionItemBean>>() {
        @Override
        public void onSucc(ResponseDataPage<HomeAuctionItemBean> data) {
            // The branch uses the reported total, not the size of getRows. A total of 0 shows the
            // empty state. A total of 25 with a page past the end still calls getHistoryAuctionSuc
            // with whatever rows came back.
            if (data.getTotal() > 0){
                view.getHistoryAuctionSuc(data.getRows());
            } else {
                view.showEmpty();
            }
        }

        @Override
        public void onError(int errorCode, String originMsg, String showMsg) {
            // No dialog is dismissed on error because getHistoryAuction never showed one.
            view.getHistoryAuctionFailed(showMsg);
        }
    };




    private RequestContext<AddAuctionPreviewBean> mAddShopRequest = new RequestContext<AddAuctionPreviewBean>() {
        @Override
        public void onSucc(AddAuctionPreviewBean bean) {
            view.dismissLoadingDialog();
            view.addAuctionShopInitSuc(bean);
        }

        @Override
        public void onError(int errorCode, String originMsg, String showMsg) {
            view.dismissLoadingDialog();
            view.addAuctionShopInitFailed(showMsg);
        }
    };
}
