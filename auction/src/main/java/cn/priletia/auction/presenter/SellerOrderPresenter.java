/*
 * Backs the seller's all-orders list. It fetches orders page by page, shows an order's shipment
 * details and deletes an order, each through DataFactory with a RequestContext held in a field.
 * The list callback also drives the content, empty and error states, while the detail and delete
 * calls wrap their request in the loading dialog, which their callbacks close on both outcomes.
 * detach() closes the dialog and passes the three callbacks to removeRequest.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.SellerOrderContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.OrderExpressInfoBean;
import cn.priletia.auction.factory.bean.ResponseDataPage;
import cn.priletia.auction.factory.bean.ShopOrderItemBean;

import com.quamelia.core.mvp.BasePresenterImpl;

public class SellerOrderPresenter extends BasePresenterImpl<SellerOrderContact.view>
        implements SellerOrderContact.presenter {

    public SellerOrderPresenter(SellerOrderContact.view view) {
        super(view);
    }


    /**
     * Shows content only when rows arrive, and total 0 gives the empty state. An empty page with a
     * positive total, such as a request past the last page, changes nothing on screen. Failures
     * report msg and switch to the error state.
     */
    private RequestContext<ResponseDataPage<ShopOrderItemBean>> getOrderRequest
            = new RequestContext<ResponseDataPage<ShopOrderItemBean>>() {
        @Override
        public void onSucc(ResponseDataPage<ShopOrderItemBean> obt) {
            if (obt.getRows() != null && obt.getRows().size() > 0) {
                view.getOrderSuc(obt.getRows());
                view.showContent();
            } else {
                if (obt.getTotal() == 0) {
                    view.showEmpty();
                }
            }
        }

        @Override
        public void onError(int code, String network, String msg) {
            view.getOrderFailed(msg);
            view.showError();
        }
    };
    @Override
    public void getOrder(int page, int rows) {
        DataFactory.getInstance().getAllShopOrderPage(page, rows, getOrderRequest);

    }

    private RequestContext<OrderExpressInfoBean> queryExpress = new RequestContext<OrderExpressInfoBean>() {
        @Override
        public void onSucc(OrderExpressInfoBean obt) {
            view.dismissLoadingDialog();
            view.queryExpressSuc(obt);
        }

        @Override
        public void onError(int code, String network, String msg) {
            view.dismissLoadingDialog();
            view.queryExpressFailed(msg);
        }
    };
    @Override
    public void queryExpress(long id) {
        view.showLoadingDialog();
        DataFactory.getInstance().getShopOrderExpressDetail(id, queryExpress);
    }

    private RequestContext<Void> deleteOrder = new RequestContext<Void>() {
        @Override
        public void onSucc(Void obt) {
            view.dismissLoadingDialog();
            view.deleteReturnOrderSuc();
        }

        @Override
        public void onError(int code, String network, String msg) {
            view.dismissLoadingDialog();
            view.deleteReturnOrderFailed(msg);
        }
    };
    /**
     * Calls deleteShopOrder with the order id, and success and failure are reported through the
     * view's deleteReturnOrder methods.
     */
    @Override
    public void deleteReturnOrder(long id) {
        view.showLoadingDialog();
        DataFactory.getInstance().deleteShopOrder(id, deleteOrder);
    }

    @Override
    public void detach() {
        view.dismissLoadingDialog();
        super.detach();
        DataFactory.getInstance().removeRequest(getOrderRequest);
        DataFactory.getInstance().removeRequest(queryExpress);
        DataFactory.getInstance().removeRequest(deleteOrder);
    }
}
