/*
 * Pairs a presenter that loads, initializes and fetches share info for a shop by id, and updates
 * it from a ShopBaseInfoBean, with a view of success and failure callbacks.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.AuctionShareInfoBean;
import cn.priletia.auction.factory.bean.ShopBaseInfoBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface SellerShopInfoContact {
    interface presenter extends BasePresenter{
        void getShopInfo(long shopId);

        void updateShop(ShopBaseInfoBean mShopInfo);
        void shopInit(long shopId);
        void getShareInfo(long shopId);
    }

    interface view extends BaseView{
        void getShopInfoSuc(ShopBaseInfoBean data);

        void updateSuc();

        /**
         * The one failure callback whose name ties it to no single request.
         */
        void onError(String msg);
        void getShopInfoFailed(String msg);

        void getShareSuc(AuctionShareInfoBean bean);

        void getShareFailed(String msg);
    }
}
