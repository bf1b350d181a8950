/*
 * Contract for the auction preview screen: from one auction id the presenter makes two separate
 * requests, for the auction detail and for its lot list, and the view has a success and a failure
 * callback for each.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.AuctionDetailBean;
import cn.priletia.auction.factory.bean.LotInAuctionItemBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.util.List;

public interface AuctionPreviewContact {

    interface view extends BaseView{
        void getAuctionPreviewSuc(AuctionDetailBean auctionDetailInfoBean);
        void getAuctionPreviewFailed(String errMsg);
        void getAuctionLotPreviewSuc(List<LotInAuctionItemBean> lotList);
        void getAuctionLotPreviewFailed(String errMsg);
    }

    interface presenter extends BasePresenter {
        void getAuctionPreview(long auctionId);
        void getAuctionLotPreview(long auctionId);
    }
}
