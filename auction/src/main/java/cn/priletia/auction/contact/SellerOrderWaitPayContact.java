/*
 * Pairs a presenter that pages wait-pay orders by type with a view that receives the order list or
 * a failure message.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.ShopOrderItemBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.util.List;

public interface SellerOrderWaitPayContact {

    interface presenter extends BasePresenter{
        void getOrder(int type, int page);
    }

    interface view extends BaseView{
        void getWaitOrderListFaied(String msg);

        void getWaitOrderListSuc(List<ShopOrderItemBean> data);

    }
}
