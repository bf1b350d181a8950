/*
 * Pairs a presenter for shipping an order with a view that has one failure and one success
 * callback for each of its four requests: loading the order's send info, listing express items,
 * committing a shipment, and changing a shipment's express details.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.ExpressItemBean;
import cn.priletia.auction.factory.bean.ShopOrderChangeInitBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.util.List;

public interface SellerSendGoodsContact {
    interface presenter extends BasePresenter{
        void getSendInfo(long orderId);

        void getExpress();

        /**
         * Takes the express code, name and number as separate strings, the same three that
         * changeExpress takes.
         */
        void commitSend(long orderId, String expressCode, String expressName, String expressNo);

        void changeExpress(long orderId, String expressCode, String expressName, String expressNo);
    }

    interface view extends BaseView{
        void getSendInfoFailed(String msg);
        void getSendInfoSuc(ShopOrderChangeInitBean bean);

        void getExpressFailed(String msg);
        void getExpressSuc(List<ExpressItemBean> data);

        void commitSendFailed(String msg);
        void commitSendSuc();

        void changeExpressFailed(String msg);
        void changeExpressSuc();
    }
}
