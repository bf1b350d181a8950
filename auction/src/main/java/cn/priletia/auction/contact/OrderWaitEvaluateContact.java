/*
 * Defines the contract for the list of orders awaiting a review: the presenter pages them and
 * deletes one by id, and the view gets a success or failure callback for each request.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.OrderItemBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.util.List;

public interface OrderWaitEvaluateContact {

    interface view extends BaseView{

        void getWaitEvaluateGoodsListSuc(List<OrderItemBean> orderItemBeans);
        void getWaitEvaluateGoodsListFailed(String message);

        void deleteOrderSuc();
        void deleteOrderFailed(String message);

    }

    interface presenter extends BasePresenter{

        void getWaitEvaluateGoodsOrderList(int page, int pageSize);

        void deleteOrder(long orderId);

    }
}
