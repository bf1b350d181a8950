/*
 * Drives a paged order list and the per-order actions offered from it: loading a page, fetching
 * express info, confirming receipt, deleting, and reading the cash account. Each public method
 * calls the DataFactory singleton with one callback field, and that callback reports back through
 * its own success and failure methods on the view. Paging is left to the caller, which passes
 * pageNo and pageSize in; this presenter keeps no page counter. Action calls open a loading dialog
 * that both callback paths dismiss, and detach passes all five callbacks to removeRequest.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.OrderContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.CashAccountBean;
import cn.priletia.auction.factory.bean.OrderExpressInfoBean;
import cn.priletia.auction.factory.bean.OrderItemBean;
import cn.priletia.auction.factory.bean.ResponseDataPage;

import com.quamelia.core.mvp.BasePresenterImpl;

public class OrderPresenter extends BasePresenterImpl<OrderContact.view> implements OrderContact.prsenter {
    private RequestContext<CashAccountBean> requestCash = new RequestContext<CashAccountBean>() {
        @Override
        public void onSucc(CashAccountBean data) {
            view.dismissLoadingDialog();
            view.getMyCashSuc(data);
        }

        @Override
        public void onError(int code, String message, String responseAll) {
            view.dismissLoadingDialog();
            view.getMyCashFail(responseAll);
        }
    };

    /**
     * There are three outcomes. Rows present go to getOrderSuc, and no rows with total 0 shows the
     * empty state. No rows with a non-zero total reaches the view not at all: for example, with
     * total 25 and pageSize 10, a request for page 4 that comes back with no rows leaves the list
     * as it is.
     */
    private RequestContext<ResponseDataPage<OrderItemBean>> queryAllOrderRequest = new RequestContext<ResponseDataPage<OrderItemBean>>() {
        @Override
        public void onSucc(ResponseDataPage<OrderItemBean> responseDataPage) {
            if (responseDataPage.getRows() != null && responseDataPage.getRows().size() > 0) {
                view.getOrderSuc(responseDataPage.getRows());
            } else {
                if (responseDataPage.getTotal() == 0) {
                    view.showEmpty();
                }
            }
        }

        // Errors leave the page state alone and only pass the raw response on, since getOrder
        // opens neither a dialog nor a loading page.
        @Override
        public void onError(int code, String message, String responseAll) {
            view.getOrderFail(responseAll);

        }
    };

    private RequestContext<OrderExpressInfoBean> getExpressRequest = new RequestContext<OrderExpressInfoBean>() {
        @Override
        public void onSucc(OrderExpressInfoBean orderExpressInfoBean) {
            view.dismissLoadingDialog();
            view.getExpressSuc(orderExpressInfoBean);
        }

        @Override
        public void onError(int code, String message, String responseAll) {
            view.dismissLoadingDialog();
            view.getExpressFailed(responseAll);
        }
    };

    private RequestContext<Void> acceptRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            view.dismissLoadingDialog();
            view.acceptOrderSuc();
        }

        @Override
        public void onError(int code, String message, String responseAll) {
            view.dismissLoadingDialog();
            view.acceptOrderFailed(responseAll);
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
            view.deleteOrderFailed(responseAll);
        }
    };


    public OrderPresenter(OrderContact.view view) {
        super(view);
    }

    @Override
    public void getOrder(int pageNo, int pageSize) {
        // No loading dialog is opened here, unlike the action methods that follow.
        DataFactory.getInstance().getAllOrderPage(pageNo, pageSize, queryAllOrderRequest);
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


    /**
     * The dialog is dismissed first, then the base detach runs, then all five callbacks go to
     * removeRequest. A new callback field belongs in this list too.
     */
    @Override
    public void detach() {
        view.dismissLoadingDialog();
        super.detach();
        DataFactory.getInstance().removeRequest(queryAllOrderRequest);
        DataFactory.getInstance().removeRequest(deleteOrderRequest);
        DataFactory.getInstance().removeRequest(requestCash);
        DataFactory.getInstance().removeRequest(getExpressRequest);
        DataFactory.getInstance().removeRequest(acceptRequest);
    }
}
