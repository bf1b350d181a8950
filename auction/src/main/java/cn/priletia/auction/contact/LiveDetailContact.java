/*
 * Contract for the live auction detail screen: the presenter fetches the auction detail, a page of
 * its lots and its share data, each by auction id, with success and failure callbacks for each.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.AuctionDetailBean;
import cn.priletia.auction.factory.bean.AuctionShareInfoBean;
import cn.priletia.auction.factory.bean.LotInAuctionItemBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.util.List;

public interface LiveDetailContact {
    interface view extends BaseView {
        void getDetailSuc(AuctionDetailBean auctionDetailBean);
        void getDetailFailed(String errMsg);
        void getLotSuc(List<LotInAuctionItemBean> information);
        void getLotFailed(String errMsg);
        void getShareDataSuc(AuctionShareInfoBean shareInfoBean);
        void getShareDataFail(String errMsg);
    }

    interface presenter extends BasePresenter {
        void getDetailData(long auctionId);
        /**
         * Page and page size come before the auction id here, the reverse of AuctionWareContact's
         * order.
         */
        void getLotData(int page, int pageSize, long auctionId);
        void getShareData(long auctionId);
    }
}
