/*
 * Pairs a presenter for seller orders, listed by type and page, with a view that has one failure
 * and one success callback for each of its three requests: listing orders, deleting a return
 * order, and querying an order's express details.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.OrderExpressInfoBean;
import cn.priletia.auction.factory.bean.ShopOrderItemBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.util.List;

public interface SellerOrderContact {

    interface presenter extends BasePresenter{
        void getOrder(int type, int page);

        void deleteReturnOrder(long orderId);

        void queryExpress(long orderId);
    }

    interface view extends BaseView{
        void getOrderFailed(String msg);

        void getOrderSuc(List<ShopOrderItemBean> data);

        void deleteReturnOrderFailed(String msg);

        void deleteReturnOrderSuc();

        void queryExpressFailed(String msg);

        void queryExpressSuc(OrderExpressInfoBean bean);
    }
}
