/*
 * Defines the contract for the unpaid order list: the presenter fetches the cash account and pages
 * the waiting orders. The view receives a success or failure callback for each of the two
 * requests.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.CashAccountBean;
import cn.priletia.auction.factory.bean.OrderItemBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.util.List;

public interface OrderWaitPayContact {

    interface view extends BaseView{

        void getMyCashSuc(CashAccountBean cashAccountBean);
        void getMyCashFail(String message);
        void getWaitOrderListSuc(List<OrderItemBean> orderItemBeans);
        void getWaitOrderListFaied(String message);
    }

    interface presenter extends BasePresenter{

        void getMyCash();
        void getWaitOrderList(final int page, final int size);
    }
}
