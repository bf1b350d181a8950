/*
 * Loads the amount an order still needs to pay and submits a changed amount for it. Each of the
 * two calls has its own RequestContext field, so detach() can hand both to removeRequest. Neither
 * call shows a loading state, and both failures go to the same view.onError(msg).
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.SellerOrderUpdateContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.ShopOrderDetailInfoBean;

import com.quamelia.core.mvp.BasePresenterImpl;

public class SellerOrderUpdatePresenter extends BasePresenterImpl<SellerOrderUpdateContact.view>
        implements SellerOrderUpdateContact.presenter{

    public SellerOrderUpdatePresenter(SellerOrderUpdateContact.view view) {
        super(view);
    }


    private RequestContext<ShopOrderDetailInfoBean> getOrderDetail = new RequestContext<ShopOrderDetailInfoBean>() {
        @Override
        public void onSucc(ShopOrderDetailInfoBean obt) {
            view.onGetNeedPaySuc(obt);
        }

        @Override
        public void onError(int code, String network, String msg) {
            view.onError(msg);
        }
    };
    @Override
    public void getOrderNeedPay(long orderId) {
        DataFactory.getInstance().getShopOrderNeedPay(orderId, getOrderDetail);
    }

    private RequestContext<String> updayeOrderNeedPay = new RequestContext<String>() {
        @Override
        public void onSucc(String obt) {
            view.onUpdateSuc();
        }

        @Override
        public void onError(int code, String network, String msg) {
            view.onError(msg);
        }
    };
    /**
     * The price is passed as the string given, with no parsing or range check here. The String
     * returned on success is not used; only onUpdateSuc is called.
     */
    @Override
    public void update(long orderId, String price) {
        DataFactory.getInstance().updateOrderNeedPay(orderId, price, updayeOrderNeedPay);
    }

    @Override
    public void detach() {
        super.detach();
        DataFactory.getInstance().removeRequest(getOrderDetail);
        DataFactory.getInstance().removeRequest(updayeOrderNeedPay);
    }
}
