/*
 * Requests one page of the lots that can be sold for an auction and passes the rows to the view.
 * The caller supplies pageindex and pageSize; the presenter keeps no paging state. detach removes
 * the callback.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.AuctionWareContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.ResponseDataPage;
import cn.priletia.auction.factory.bean.ShopLotItemBean;

import com.quamelia.core.mvp.BasePresenterImpl;

public class AuctionWareLotPresenter extends BasePresenterImpl<AuctionWareContact.view> implements AuctionWareContact.presenter {
    public AuctionWareLotPresenter(AuctionWareContact.view view) {
        super(view);
    }

    @Override
    public void getLotDatas(long auctionId, int pageindex, int pageSize) {
        DataFactory.getInstance().getCanSaleLotListPage(auctionId,pageindex,pageSize,mLotDatasRequest);
    }

    private RequestContext<ResponseDataPage<ShopLotItemBean>> mLotDatasRequest = new RequestContext<ResponseDataPage<ShopLotItemBean>>() {
        @Override
        public void onSucc(ResponseDataPage<ShopLotItemBean> result) {
            // Emptiness is judged by the total across all pages, not by this page's rows. A total
            // of 0 shows the empty state. A later page with no rows but a total of 20 still goes
            // to getLotDataSuc with its rows.
            if(result.getTotal()>0){
                view.getLotDataSuc(result.getRows());
            }else {
                view.showEmpty();
            }
        }

        @Override
        public void onError(int code, String detail, String message) {
            // A failure passes only the message; the page state is left to the view.
            view.getLotDataFailed(message);
        }
    };

    @Override
    public void detach() {
        super.detach();
        DataFactory.getInstance().removeRequest(mLotDatasRequest);
    }
}
