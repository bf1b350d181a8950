/*
 * Backs the seller's after-sale order list. It pages through return orders, looks up a return's
 * shipment tracking and confirms receipt of returned goods, each through a DataFactory call with
 * its own RequestContext field. The tracking and confirm actions open a loading dialog before the
 * request, and their callbacks close it on both outcomes before reporting success or the failure
 * message. detach() closes any open dialog and hands all three callbacks to removeRequest.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.SellerOrderCustomerServiceContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.OrderExpressInfoBean;
import cn.priletia.auction.factory.bean.ResponseDataPage;
import cn.priletia.auction.factory.bean.ShopOrderAfterSaleItemBean;

import com.quamelia.core.mvp.BasePresenterImpl;

public class SellerOrderCustomerServicePresenter extends BasePresenterImpl<SellerOrderCustomerServiceContact.view>
        implements SellerOrderCustomerServiceContact.presenter {

    public SellerOrderCustomerServicePresenter(SellerOrderCustomerServiceContact.view view) {
        super(view);
    }

    /**
     * If rows are present, they go to the view; if there are no rows and total is 0, the empty
     * state is shown. With no rows but a positive total, as when a page past the end is requested
     * with total 25, neither branch runs and the view gets no call.
     */
    private RequestContext<ResponseDataPage<ShopOrderAfterSaleItemBean>> getOrderListRequest = new RequestContext<ResponseDataPage<ShopOrderAfterSaleItemBean>>() {
        @Override
        public void onSucc(ResponseDataPage<ShopOrderAfterSaleItemBean> obt) {
            if (obt.getRows() != null && obt.getRows().size() > 0) {
                view.getSellerCustomerServiceOrderListSuc(obt.getRows());
            } else {
                if (obt.getTotal() == 0) {
                    view.showEmpty();
                }
            }
        }

        @Override
        public void onError(int code, String network, String msg) {
            view.getSellerCustomerServiceOrderListFailed(msg);
        }
    };
    @Override
    public void getSellerCustomerServiceOrderList(int page, int rows) {
        DataFactory.getInstance().getAllShopOrderReturnPage(page, rows, getOrderListRequest);
    }

    private RequestContext<OrderExpressInfoBean> queryExpress = new RequestContext<OrderExpressInfoBean>() {
        @Override
        public void onSucc(OrderExpressInfoBean obt) {
            view.dismissLoadingDialog();
            view.queryLogisticsSuc(obt);
        }

        @Override
        public void onError(int code, String network, String msg) {
            view.dismissLoadingDialog();
            view.queryLogisticsFailed(msg);
        }
    };
    @Override
    public void queryLogistics(long id) {
        view.showLoadingDialog();
        DataFactory.getInstance().checkShopOrderReturnExpress(id, queryExpress);
    }

    private RequestContext<Void> acceptReturnGoodsRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void obt) {
            view.dismissLoadingDialog();
            view.sureAcceptGoodsSuc();
        }

        @Override
        public void onError(int code, String network, String msg) {
            view.dismissLoadingDialog();
            view.sureAcceptGoodsFailed(msg);
        }
    };
    /**
     * The note is passed along unchanged with the return order id; nothing here checks it for null
     * or empty text.
     */
    @Override
    public void sureAcceptGoods(long id, String note) {
        view.showLoadingDialog();
        DataFactory.getInstance().confirmReceiveShopOrder(id, note, acceptReturnGoodsRequest);
    }

    /**
     * Dismisses the dialog first, ahead of the base detach and the callback removals, so a dialog
     * opened by queryLogistics or sureAcceptGoods does not stay on screen.
     */
    @Override
    public void detach() {
        view.dismissLoadingDialog();
        super.detach();
        DataFactory.getInstance().removeRequest(getOrderListRequest);
        DataFactory.getInstance().removeRequest(queryExpress);
        DataFactory.getInstance().removeRequest(acceptReturnGoodsRequest);
    }
}
