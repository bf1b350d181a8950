/*
 * Pairs a presenter that fetches an order's amount due and updates it from a money string with a
 * view that gets the order detail, an update success, or a single error callback.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.ShopOrderDetailInfoBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface SellerOrderUpdateContact {

    interface presenter extends BasePresenter{
        void getOrderNeedPay(long orderId);
        void update(long orderId, String money);
    }

    interface view extends BaseView{
        void onGetNeedPaySuc(ShopOrderDetailInfoBean bean);
        void onUpdateSuc();
        void onError(String msg);
    }

}
