/*
 * Pairs a presenter that pages a seller's live list by shop id with a view that receives the page
 * number with its items, or a failure message.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.HomeAuctionItemBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.util.List;

public interface SellerShopLiveContact {
    interface presenter extends BasePresenter{
        void getSellerLiveList(long shopId, int page);
    }

    interface view extends BaseView{
        void getSellerLiveSuc(int page, List<HomeAuctionItemBean> data);

        void getSellerLiveFailed(String msg);
    }
}
