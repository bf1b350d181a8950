/*
 * Defines the contract for a seller's shop screen: getSellerData takes no id, and the view
 * receives a ShopDetailInfoBean or a failure message.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.ShopDetailInfoBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface SellerContact {

    interface view extends BaseView{

        void getSellerDataSuc(ShopDetailInfoBean data);
        void getSellerDataFailed(String message);
    }

    interface presenter extends BasePresenter{

        void getSellerData();
    }
}
