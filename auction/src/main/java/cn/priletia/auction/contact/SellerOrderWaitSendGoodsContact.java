/*
 * Pairs a presenter that loads wait-send orders by type and page with a view that receives the
 * order list or a failure message.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.ShopOrderItemBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.util.List;

public interface SellerOrderWaitSendGoodsContact {

    interface presenter extends BasePresenter{
        void getOrder(int type, int page);
    }

    interface view extends BaseView{
        void getWaitSendOrderListFailed(String msg);

        void getWaitSendOrderListSuc(List<ShopOrderItemBean> data);
    }
}
