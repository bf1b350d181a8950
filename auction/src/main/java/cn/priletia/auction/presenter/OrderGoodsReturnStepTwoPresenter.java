/*
 * Drives the second step of an order return, where shipping details for the returned goods are
 * entered. init loads the return order into a page-state callback. getExpress fetches the express
 * list without any loading indicator. refundGoods and changeExpress submit the same four values to
 * two different factory calls, each with its own callback and its own success and failure methods
 * on the view. detach dismisses the dialog and passes all four callbacks to removeRequest, and
 * packageOrderDetail adapts the loaded bean into an OrderApplyRRInitInfoBean.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.OrderGoodsReturnStepTwoContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.ExpressItemBean;
import cn.priletia.auction.factory.bean.OrderApplyRRInitInfoBean;
import cn.priletia.auction.factory.bean.ReturnRefundOrderBean;

import com.quamelia.core.mvp.BasePresenterImpl;

import java.util.List;

public class OrderGoodsReturnStepTwoPresenter extends BasePresenterImpl<OrderGoodsReturnStepTwoContact.view> implements OrderGoodsReturnStepTwoContact.presenter {
    private RequestContext<ReturnRefundOrderBean> initRequest = new RequestContext<ReturnRefundOrderBean>() {
        @Override
        public void onSucc(ReturnRefundOrderBean returnRefundOrderBean) {
            view.initSuc(returnRefundOrderBean);
            view.showContent();
        }

        @Override
        public void onError(int code, String message, String responseAll) {
            view.initFailed(responseAll);
            view.showError();
        }
    };

    private RequestContext<Void> sendRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            view.dismissLoadingDialog();
            view.refundGoodsSuc();
        }

        @Override
        public void onError(int code, String message, String responseAll) {
            view.dismissLoadingDialog();
            view.refundGoodsFailed(responseAll);
        }
    };

    private RequestContext<Void> changeExpressRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            view.dismissLoadingDialog();
            view.changeSuc();
        }

        @Override
        public void onError(int code, String message, String responseAll) {
            view.dismissLoadingDialog();
            view.changeFailed(responseAll);
        }
    };

    /**
     * Neither path touches the loading dialog or page state, matching getExpress, which opens
     * neither. A failure only reaches getExpressFailed.
     */
    private RequestContext<List<ExpressItemBean>> getExpressList = new RequestContext<List<ExpressItemBean>>() {
        @Override
        public void onSucc(List<ExpressItemBean> data) {
            view.getExpressSuc(data);
        }

        @Override
        public void onError(int code, String message, String responseAll) {
            view.getExpressFailed(responseAll);
        }
    };

    public OrderGoodsReturnStepTwoPresenter(OrderGoodsReturnStepTwoContact.view view) {
        super(view);
    }

    @Override
    public void init(long orderId) {
        view.showLoading();
        DataFactory.getInstance().getOrderReturnInitInfo(orderId, initRequest);
    }

    @Override
    public void refundGoods(long orderId, String deliveryNumber, String expressCompanyId, String expressCompanyName) {
        view.showLoadingDialog();
        DataFactory.getInstance().sendProductForOrderReturn(orderId, deliveryNumber, expressCompanyId, expressCompanyName, sendRequest);
    }

    @Override
    public void getExpress() {
        DataFactory.getInstance().getExpressList(getExpressList);
    }

    @Override
    public void changeExpress(long orderId, String deliveryNumber, String expressCompanyId, String expressCompanyName) {
        view.showLoadingDialog();
        DataFactory.getInstance().editExpressForOrderReturn(orderId, deliveryNumber, expressCompanyId, expressCompanyName, changeExpressRequest);
    }

    /**
     * Order is dialog first, then base detach, then removal of all four callbacks. Any new
     * callback field belongs in this list too.
     */
    @Override
    public void detach() {
        view.dismissLoadingDialog();
        super.detach();
        DataFactory.getInstance().removeRequest(initRequest);
        DataFactory.getInstance().removeRequest(sendRequest);
        DataFactory.getInstance().removeRequest(getExpressList);
        DataFactory.getInstance().removeRequest(changeExpressRequest);
    }

    /**
     * A null bean yields an empty result, never null. Besides shop, lot and status, this version
     * also sets returnType, which the evaluate presenter's version does not.
     */
    public OrderApplyRRInitInfoBean packageOrderDetail(ReturnRefundOrderBean bean) {
        OrderApplyRRInitInfoBean initInfoBean = new OrderApplyRRInitInfoBean();
        if (bean != null) {
            initInfoBean.setShop(bean.getShop());
            initInfoBean.setLot(bean.getLot());
            initInfoBean.setStatus(bean.getStatus());
            initInfoBean.setReturnType(bean.getReturnType());
        }
        return initInfoBean;
    }
}
