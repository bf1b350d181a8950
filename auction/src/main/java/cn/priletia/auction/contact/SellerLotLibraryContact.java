/*
 * Pairs a presenter that loads a shop's lot library page by page and deletes lots with a view that
 * receives the results.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.ShopLotItemBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.util.List;

public interface SellerLotLibraryContact {
    interface presenter extends BasePresenter{
        void getSellerLotLibrary(int page, long shopId);

        void deleteLot(long lotId);
    }

    interface view extends BaseView{
        void getSellerLotLibraryFailed(String msg);

        /**
         * Receives the page number alongside that page's lots.
         */
        void getSellerLotLibrarySuc(int page, List<ShopLotItemBean> data);
    }
}
