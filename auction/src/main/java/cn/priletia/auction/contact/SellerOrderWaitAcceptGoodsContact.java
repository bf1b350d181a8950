/*
 * Pairs a presenter for the wait-accept-goods order list with a view that has one failure and one
 * success callback for each of its three requests: paged listing by type, confirming goods with a
 * remark, and querying express details.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.OrderExpressInfoBean;
import cn.priletia.auction.factory.bean.ShopOrderItemBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.util.List;

public interface SellerOrderWaitAcceptGoodsContact {

    interface presenter extends BasePresenter{
        void getOrder(int type, int page);

        void sureAcceptGoods(long orderId, String remark);

        void queryExpress(long orderId);
    }

    interface view extends BaseView{
        void getWaitAcceptOrderListFailed(String msg);

        void getWaitAcceptOrderListSuc(List<ShopOrderItemBean> data);

        void sureAcceptGoodsFailed(String msg);

        void sureAcceptGoodsSuc();

        void queryExpressFailed(String msg);

        void queryExpressSuc(OrderExpressInfoBean bean);
    }
}
