/*
 * Contract between a return-order detail view and its presenter. Presenter requests take an order
 * id, and the view exposes a success and a failure callback for each of its four operations.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.OrderExpressInfoBean;
import cn.priletia.auction.factory.bean.ShopOrderDetailInfoBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface OrderReturnDetailContact {

    /**
     * Callbacks come in success/failure pairs, and each failure variant receives a message string.
     */
    interface view extends BaseView{

        void getReturnOrderSuc(ShopOrderDetailInfoBean shopOrderDetailInfoBean);
        void getReturnOrderFailed(String message);

        void deleteReturnOrderSuc();
        void deleteReturnOrderFailed(String message);

        void sureAcceptGoodsSuc();
        void sureAcceptGoodsFailed(String message);

        /**
         * The express lookup result arrives as an OrderExpressInfoBean.
         */
        void queryExpressSuc(OrderExpressInfoBean orderExpressInfoBean);
        void queryExpressFailed(String message);

    }

    interface presenter extends BasePresenter{
        void getReturnOrder(long orderId);
        void deleteReturnOrder(long orderId);
        /**
         * Besides the order id, confirming receipt needs an express number.
         */
        void sureAcceptGoods(long orderId,String expressNo);
        void queryExpress(long orderId);
        /**
         * The view has no separate callbacks for queryExpressReturn, so its results cannot be told
         * apart from those of queryExpress.
         */
        void queryExpressReturn(long orderId);

    }
}
