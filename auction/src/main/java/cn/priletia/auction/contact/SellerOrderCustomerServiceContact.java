/*
 * Pairs a presenter for a seller's after-sale orders with a view that has one failure and one
 * success callback for each of its three requests: listing orders by type and page, querying an
 * order's logistics, and confirming goods for an order with a remark.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.OrderExpressInfoBean;
import cn.priletia.auction.factory.bean.ShopOrderAfterSaleItemBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.util.List;

public interface SellerOrderCustomerServiceContact {

    interface presenter extends BasePresenter{
        void getSellerCustomerServiceOrderList(int type, int page);

        void queryLogistics(long orderId);

        void sureAcceptGoods(long orderId, String remark);
    }

    interface view extends BaseView{
        void getSellerCustomerServiceOrderListFailed(String msg);

        void getSellerCustomerServiceOrderListSuc(List<ShopOrderAfterSaleItemBean> data);

        void queryLogisticsFailed(String msg);

        void queryLogisticsSuc(OrderExpressInfoBean bean);

        void sureAcceptGoodsFailed(String msg);

        void sureAcceptGoodsSuc();

    }
}
