/*
 * Defines the contract for a seller confirming a return: getOrderDetail loads
 * ShopOrderConfirmReturnInitBean for the order, and commit sends an OrderReturnType, a
 * description, and an express company code and number. Each request has its own success and
 * failure callbacks.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.OrderReturnType;
import cn.priletia.auction.factory.bean.ShopOrderConfirmReturnInitBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface SellerAgreeReturnContact {

    interface view extends BaseView{


        void getOrderDetailFailed(String errorMsg);
        void getOrderDetailSuc(ShopOrderConfirmReturnInitBean shopOrderConfirmReturnInitBean);

        void commitFailed(String msg);
        void commitSuc();
    }

    interface presenter extends BasePresenter{

        void getOrderDetail(long orderId);
        void commit(long orderId, OrderReturnType orderReturnType,String agreeReturnDes,String companyCode,String expressNo);
    }
}
