/*
 * Defines the contract for the order list screen. The prsenter fetches the cash account, pages
 * orders, looks up express tracking for an order, accepts an order with an express number and
 * deletes an order. The view has a success callback and a failure callback for each of these five
 * requests.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.CashAccountBean;
import cn.priletia.auction.factory.bean.OrderExpressInfoBean;
import cn.priletia.auction.factory.bean.OrderItemBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.util.List;

public interface OrderContact {

    interface view extends BaseView{

        void getMyCashSuc(CashAccountBean cashAccountBean);
        void getMyCashFail(String message);
        void getOrderSuc(List<OrderItemBean> orderItemBeans);
        void getOrderFail(String message);

        void getExpressSuc(OrderExpressInfoBean orderExpressInfoBean);
        void getExpressFailed(String message);

        void acceptOrderSuc();
        void acceptOrderFailed(String message);

        void deleteOrderSuc();
        void deleteOrderFailed(String message);
    }

    interface prsenter extends BasePresenter{

        void getMyCash();
        void getOrder(int page,int pageSize);

        void getExpressInfo(long orderId);

        void acceptOrder(long orderId,String expressNo);

        void deleteOrder(long orderId);
    }
}
