/*
 * Drives an order detail screen. Each public method passes an order id and any user input to the
 * DataFactory singleton, along with one of seven callback fields. That callback then reports the
 * outcome back to the view. The first detail load moves the screen between content and error
 * states. Every other action shows a loading dialog before its request and dismisses it on both
 * success and error, and all of their failures end in view.onOrderFailed with the raw response
 * text. detach() must run when the screen goes away, since it hands every callback field back to
 * the factory.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.OrderDetailContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.CashAccountBean;
import cn.priletia.auction.factory.bean.OrderDetailInfoBean;
import cn.priletia.auction.factory.bean.OrderExpressInfoBean;

import com.quamelia.core.mvp.BasePresenterImpl;

public class OrderDetailPresenter extends BasePresenterImpl<OrderDetailContact.view> implements OrderDetailContact.presenter {
    /**
     * Callback for the first detail load. It switches between the showContent and showError page
     * states instead of using the loading dialog, because getOrderDetail never opens one.
     */
    private RequestContext<OrderDetailInfoBean> orderDetailRequest = new RequestContext<OrderDetailInfoBean>() {
        @Override
        public void onSucc(OrderDetailInfoBean orderDetailInfoBean) {
            view.getOrderDetailSuc(orderDetailInfoBean);
            view.showContent();
        }

        // Only the full response text reaches the view. Code and message are ignored here and in
        // every other callback of this class.
        @Override
        public void onError(int code, String message, String responseAll) {
            view.getOrderDetailFailed(responseAll);
            view.showError();
        }
    };

    private RequestContext<CashAccountBean> requestCash = new RequestContext<CashAccountBean>() {
        @Override
        public void onSucc(CashAccountBean cashAccountBean) {
            view.dismissLoadingDialog();
            view.getMyCashSuc(cashAccountBean);
        }

        @Override
        public void onError(int code, String message, String responseAll) {
            view.dismissLoadingDialog();
            view.onOrderFailed(responseAll);
        }
    };

    /**
     * Shared by getExpressInfo and queryLogistics. Both results arrive through getExpressSuc, so
     * the view cannot tell from the callback which request produced them.
     */
    private RequestContext<OrderExpressInfoBean> getExpressRequest = new RequestContext<OrderExpressInfoBean>() {
        @Override
        public void onSucc(OrderExpressInfoBean orderExpressInfoBean) {
            view.dismissLoadingDialog();
            view.getExpressSuc(orderExpressInfoBean);
        }

        @Override
        public void onError(int code, String message, String responseAll) {
            view.dismissLoadingDialog();
            view.onOrderFailed(responseAll);
        }
    };

    /**
     * The four Void callbacks that follow differ only in which success method they call. Their
     * error paths all end in onOrderFailed.
     */
    private RequestContext<Void> acceptRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            view.dismissLoadingDialog();
            view.acceptOrderSuc();
        }

        @Override
        public void onError(int code, String message, String responseAll) {
            view.dismissLoadingDialog();
            view.onOrderFailed(responseAll);
        }
    };

    private RequestContext<Void> deleteOrderRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            view.dismissLoadingDialog();
            view.deleteOrderSuc();
        }

        @Override
        public void onError(int code, String message, String responseAll) {
            view.dismissLoadingDialog();
            view.onOrderFailed(responseAll);
        }
    };

    private RequestContext<Void> changeOrderAddressRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            view.dismissLoadingDialog();
            view.changeAddressSuc();
        }

        @Override
        public void onError(int code, String message, String responseAll) {
            view.dismissLoadingDialog();
            view.onOrderFailed(responseAll);
        }
    };

    private RequestContext<Void> cancelRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            view.dismissLoadingDialog();
            view.cancelSuc();
        }

        @Override
        public void onError(int code, String message, String responseAll) {
            view.dismissLoadingDialog();
            view.onOrderFailed(responseAll);
        }
    };


    public OrderDetailPresenter(OrderDetailContact.view view) {
        super(view);
    }

    @Override
    public void getOrderDetail(long orderId) {
        // No loading dialog is opened here. The outcome is shown only through the page-state
        // switch in orderDetailRequest.
        DataFactory.getInstance().getOrderDetail(orderId, orderDetailRequest);
    }

    @Override
    public void getExpressInfo(long orderId) {
        view.showLoadingDialog();
        DataFactory.getInstance().checkOrderExpressInfo(orderId, getExpressRequest);
    }

    @Override
    public void acceptOrder(long orderId, String remark) {
        view.showLoadingDialog();
        DataFactory.getInstance().confirmReceiveOrder(orderId, remark, acceptRequest);
    }

    @Override
    public void deleteOrder(long orderId) {
        view.showLoadingDialog();
        DataFactory.getInstance().ignoreOrder(orderId, deleteOrderRequest);
    }

    @Override
    public void getMyCash() {
        view.showLoadingDialog();
        DataFactory.getInstance().getCashAccountInfo(requestCash);
    }

    @Override
    public void queryLogistics(long orderId) {
        // Calls a different factory method from getExpressInfo but reuses getExpressRequest. If
        // both are in flight, both replies land in getExpressSuc.
        view.showLoadingDialog();
        DataFactory.getInstance().getExpressForOrderReturn(orderId, getExpressRequest);
    }

    @Override
    public void cancel(long orderId) {
        view.showLoadingDialog();
        DataFactory.getInstance().cancelOrderReturn(orderId, cancelRequest);
    }

    @Override
    public void changeAcceptAddress(long orderId, String addressId, String address, String phone) {
        // The address id, address and phone strings are passed through unchanged, and this
        // presenter does no null or empty check on them.
        view.showLoadingDialog();
        DataFactory.getInstance().changeOrderAddress(orderId, addressId, address, phone, changeOrderAddressRequest);
    }

    /**
     * Dismisses any open loading dialog first, then runs the base detach, then passes all seven
     * callback fields to removeRequest. A new callback field must be added to this list as well.
     */
    @Override
    public void detach() {
        view.dismissLoadingDialog();
        super.detach();
        DataFactory.getInstance().removeRequest(orderDetailRequest);
        DataFactory.getInstance().removeRequest(getExpressRequest);
        DataFactory.getInstance().removeRequest(acceptRequest);
        DataFactory.getInstance().removeRequest(deleteOrderRequest);
        DataFactory.getInstance().removeRequest(requestCash);
        DataFactory.getInstance().removeRequest(changeOrderAddressRequest);
        DataFactory.getInstance().removeRequest(cancelRequest);
    }
}
