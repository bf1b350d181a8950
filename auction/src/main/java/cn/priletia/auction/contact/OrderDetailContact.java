/*
 * Defines the contract for the detail screen of a single order. The presenter loads the order,
 * accepts, deletes or cancels it, changes its delivery address, and fetches the cash account,
 * express info and logistics. Each of these requests has its own success callback on the view.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.CashAccountBean;
import cn.priletia.auction.factory.bean.OrderDetailInfoBean;
import cn.priletia.auction.factory.bean.OrderExpressInfoBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface OrderDetailContact {

    interface view extends BaseView{

        void getOrderDetailSuc(OrderDetailInfoBean orderDetailInfoBean);

        void getOrderDetailFailed(String errorMsg);

        void acceptOrderSuc();
        void deleteOrderSuc();
        void cancelSuc();
        void changeAddressSuc();

        void getMyCashSuc(CashAccountBean cashAccountBean);
        void getExpressSuc(OrderExpressInfoBean orderExpressInfoBean);

        void queryLogisticsSuc(OrderExpressInfoBean orderExpressInfoBean);
        /**
         * Apart from getOrderDetailFailed for the detail load, this is the only failure callback
         * for the order actions and lookups.
         */
        void onOrderFailed(String message);
    }

    interface presenter extends BasePresenter{

        void getOrderDetail(long orderId);

        void acceptOrder(long orderId,String expressNo);
        void deleteOrder(long orderId);
        void cancel(long orderId);
        void changeAcceptAddress(long orderId, String phoneNo, String consignee, String detailAdress);

        void getMyCash();
        void getExpressInfo(long orderId);

        void queryLogistics(long orderId);
    }
}
