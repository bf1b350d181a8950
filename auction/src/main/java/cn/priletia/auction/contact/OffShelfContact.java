/*
 * Defines the contract for a screen that lists draft auctions: the presenter loads pages of them
 * and deletes one by id, and the view receives the list, a delete confirmation or an error
 * message.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.HomeAuctionItemBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.util.List;

public interface OffShelfContact {

    interface view extends BaseView{
        void getDraftAuctionSuc(List<HomeAuctionItemBean> datas);
        void onError(String message);
        void onDeleteSuc();

        void getDraftAuctionFailed(String message);
    }

    interface presenter extends BasePresenter{
        void getDraftAuctionList(final int page, final int size);
        void deleteAuction(long auctionId);
    }
}
