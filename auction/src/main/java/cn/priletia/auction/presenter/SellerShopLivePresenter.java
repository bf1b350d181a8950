/*
 * Loads one page of a shop's live auction items and passes the total count and rows straight to
 * the view. requestHomeAuction is the only callback and is passed to removeRequest in detach.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.SellerShopLiveContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.HomeAuctionItemBean;
import cn.priletia.auction.factory.bean.Rowsinfo;

import com.quamelia.core.mvp.BasePresenterImpl;

import java.util.List;

public class SellerShopLivePresenter extends BasePresenterImpl<SellerShopLiveContact.view>
        implements SellerShopLiveContact.presenter{

    public SellerShopLivePresenter(SellerShopLiveContact.view view) {
        super(view);
    }

    @Override
    public void getSellerLiveList(long shopId, int pageNum) {
        DataFactory.getInstance().getSellLiveList(shopId,pageNum,requestHomeAuction);
    }

    private RequestContext<Rowsinfo<List<HomeAuctionItemBean>>> requestHomeAuction = new RequestContext<Rowsinfo<List<HomeAuctionItemBean>>>() {

        @Override
        public void onSucc(Rowsinfo<List<HomeAuctionItemBean>> mRowsinfo) {
            // There is no empty-state handling here: a total of 0 still goes to getSellerLiveSuc,
            // leaving the view to decide what to show.
            view.getSellerLiveSuc(mRowsinfo.getTotal(),mRowsinfo.getRows());
        }

        @Override
        public void onError(int code, String message, String message1) {
            // The last argument is the message handed on; the code and the second string are
            // dropped.
            view.getSellerLiveFailed(message1);

        }
    };

    @Override
    public void detach() {
        super.detach();
        DataFactory.getInstance().removeRequest(requestHomeAuction);
    }
}
