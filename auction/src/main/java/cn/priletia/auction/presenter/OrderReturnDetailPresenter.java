/*
 * Drives a return-order detail screen: it loads the order detail, looks up the outgoing and return
 * express records, confirms receipt of returned goods with a note, and deletes the order. Each
 * public method starts one DataFactory request and passes one of the five prebuilt RequestContext
 * fields, whose onSucc and onError forward the outcome to the view. Every action except
 * getReturnOrder shows a loading dialog first, and its callback dismisses that dialog on both
 * success and error. detach dismisses the dialog and hands each callback field to
 * DataFactory.removeRequest.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.OrderReturnDetailContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.OrderExpressInfoBean;
import cn.priletia.auction.factory.bean.ShopOrderDetailInfoBean;

import com.quamelia.core.mvp.BasePresenterImpl;

public class OrderReturnDetailPresenter extends BasePresenterImpl<OrderReturnDetailContact.view> implements OrderReturnDetailContact.presenter {

    /**
     * Detail-load callback; it touches no loading dialog because getReturnOrder never opens one.
     * On error only the third argument, s1, reaches the view; the code i and the string s are
     * dropped, as in every callback below.
     */
    private RequestContext<ShopOrderDetailInfoBean> getOrderDetail = new RequestContext<ShopOrderDetailInfoBean>() {
        @Override
        public void onSucc(ShopOrderDetailInfoBean shopOrderDetailInfoBean) {
            view.getReturnOrderSuc(shopOrderDetailInfoBean);
        }

        @Override
        public void onError(int i, String s, String s1) {
            view.getReturnOrderFailed(s1);
        }
    };

    /**
     * Outgoing express lookup callback: closes the dialog that queryExpress opened, then passes
     * the bean, or s1 on error, to the view.
     */
    private RequestContext<OrderExpressInfoBean> queryExpress = new RequestContext<OrderExpressInfoBean>() {
        @Override
        public void onSucc(OrderExpressInfoBean expressInfoBean) {
            view.dismissLoadingDialog();
            view.queryExpressSuc(expressInfoBean);
        }

        @Override
        public void onError(int i, String s, String s1) {
            view.dismissLoadingDialog();
            view.queryExpressFailed(s1);
        }
    };

    /**
     * Return express lookup callback; it reports through the same queryExpressSuc and
     * queryExpressFailed view methods as queryExpress, so a view that starts both lookups receives
     * both results through one pair of methods.
     */
    private RequestContext<OrderExpressInfoBean> queryExpressReturn = new RequestContext<OrderExpressInfoBean>() {
        @Override
        public void onSucc(OrderExpressInfoBean expressInfoBean) {
            view.dismissLoadingDialog();
            view.queryExpressSuc(expressInfoBean);
        }

        @Override
        public void onError(int i, String s, String s1) {
            view.dismissLoadingDialog();
            view.queryExpressFailed(s1);
        }
    };

    private RequestContext<Void> deleteOrder = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            view.dismissLoadingDialog();
            view.deleteReturnOrderSuc();
        }

        @Override
        public void onError(int i, String s, String s1) {
            view.dismissLoadingDialog();
            view.deleteReturnOrderFailed(s1);
        }
    };


    /**
     * Receipt-confirmation callback for sureAcceptGoods; the request behind it is
     * DataFactory.confirmReceiveShopOrder.
     */
    private RequestContext<Void> acceptReturnGoodsRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            view.dismissLoadingDialog();
            view.sureAcceptGoodsSuc();
        }

        @Override
        public void onError(int i, String s, String s1) {
            view.dismissLoadingDialog();
            view.sureAcceptGoodsFailed(s1);
        }
    };


    public OrderReturnDetailPresenter(OrderReturnDetailContact.view view) {
        super(view);
    }

    @Override
    public void getReturnOrder(long orderId) {
        DataFactory.getInstance().getShopOrderDetailInfo(orderId, getOrderDetail);
    }

    @Override
    public void queryExpress(long orderId) {
        view.showLoadingDialog();
        DataFactory.getInstance().getShopOrderExpressDetail(orderId, queryExpress);
    }

    @Override
    public void queryExpressReturn(long orderId) {
        view.showLoadingDialog();
        DataFactory.getInstance().checkShopOrderReturnExpress(orderId, queryExpressReturn);
    }

    @Override
    public void sureAcceptGoods(long orderId, String note) {
        view.showLoadingDialog();
        DataFactory.getInstance().confirmReceiveShopOrder(orderId, note, acceptReturnGoodsRequest);
    }

    @Override
    public void deleteReturnOrder(long orderId) {
        view.showLoadingDialog();
        DataFactory.getInstance().deleteShopOrder(orderId, deleteOrder);
    }

    /**
     * Closes any open dialog, runs the base detach, then removes all five callbacks; any new
     * RequestContext field added above needs its own removeRequest line here.
     */
    @Override
    public void detach() {
        view.dismissLoadingDialog();
        super.detach();
        DataFactory.getInstance().removeRequest(this.getOrderDetail);
        DataFactory.getInstance().removeRequest(this.queryExpress);
        DataFactory.getInstance().removeRequest(this.queryExpressReturn);
        DataFactory.getInstance().removeRequest(this.deleteOrder);
        DataFactory.getInstance().removeRequest(this.acceptReturnGoodsRequest);
    }
}
