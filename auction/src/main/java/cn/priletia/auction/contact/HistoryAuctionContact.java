/*
 * Contract for the history auction list: the presenter fetches a page of past auctions and, for
 * one auction id, the AddAuctionPreviewBean used to add a shop auction; each request has a success
 * and a failure callback.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.AddAuctionPreviewBean;
import cn.priletia.auction.factory.bean.HomeAuctionItemBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.util.List;

public interface HistoryAuctionContact {
    interface view extends BaseView {
        void getHistoryAuctionSuc(List<HomeAuctionItemBean> list);
        void getHistoryAuctionFailed(String errMsg);

        void addAuctionShopInitSuc(AddAuctionPreviewBean previewBean);
        void addAuctionShopInitFailed(String errMsg);
    }

    interface presenter extends BasePresenter {
        void getHistoryAuction(int page, int pageSize);

        void addAuctionShopInit(long auctionId);
    }
}
