/*
 * Defines the contract for an after-sales order list: the presenter pages OrderAfterSalesItemBean
 * records, cancels a request and queries logistics by id. The view has a success callback and a
 * failure callback for each request.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.OrderAfterSalesItemBean;
import cn.priletia.auction.factory.bean.OrderExpressInfoBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.util.List;

public interface OrderCustomerServiceContact {

    interface view extends BaseView{

        void getCustomerServiceOrderListSuc(List<OrderAfterSalesItemBean> orderAfterSalesItemBeans);
        void getCustomerServiceOrderListFailed(String errorMsg);

        void cancelSuc();
        void cancelFailed(String errorMsg);

        void queryLogisticsSuc(OrderExpressInfoBean orderExpressInfoBean);
        void queryLogisticsFailed(String errorMsg);
    }

    interface presenter extends BasePresenter{

        void getCustomerServiceOrderList(int page,int pageSize);

        /**
         * cancel takes a refund id, not an order id.
         */
        void cancel(long refundId);
        void queryLogistics(long id);
    }
}
