/*
 * Defines the contract for the list of orders awaiting shipment: the presenter pages them, and the
 * view receives the page or a failure message.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.OrderItemBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.util.List;

public interface OrderWaitSendGoodsContact {

    interface view extends BaseView{

        void getWaitSendOrderListSuc(List<OrderItemBean> orderItemBeans);
        void getWaitSendOrderListFaied(String message);
    }

    interface presenter extends BasePresenter{

        void getWaitSendOrderList(int page, int pageSize);
    }
}
