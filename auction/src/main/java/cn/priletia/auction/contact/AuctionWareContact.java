/*
 * Contract for a paged lot list of one auction: the presenter takes auction id, page and page
 * size, and the view receives the lot beans or an error message.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.ShopLotItemBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.util.List;

public interface AuctionWareContact {
    interface view extends BaseView {
        void getLotDataSuc(List<ShopLotItemBean> list);
        void getLotDataFailed(String errMsg);
    }

    interface presenter extends BasePresenter {
        void getLotDatas(long auctionId, int page, int pageSize);
    }
}
