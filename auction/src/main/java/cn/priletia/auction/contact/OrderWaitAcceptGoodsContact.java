/*
 * Defines the contract for the list of orders awaiting receipt: the presenter pages those orders,
 * accepts one with its express number and fetches express info. The view has a success callback
 * and a failure callback for each request, and each failure carries a message.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.OrderExpressInfoBean;
import cn.priletia.auction.factory.bean.OrderItemBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.util.List;

public interface OrderWaitAcceptGoodsContact {

    interface view extends BaseView{

        void getWaitAcceptGoodsListSuc(List<OrderItemBean> orderItemBeans);
        void getWaitAcceptGoodsListFailed(String msg);

        void acceptOrderSuc();
        void acceptOrderFailed(String message);

        void getExpressSuc(OrderExpressInfoBean orderExpressInfoBean);
        void getExpressFailed(String message);
    }

    interface presenter extends BasePresenter{

        void getWaitAcceptGoodsOrderList(int page, int pageSize);

        void acceptOrder(long orderId,String expressNo);

        void getExpressInfo(long orderId);
    }

}
