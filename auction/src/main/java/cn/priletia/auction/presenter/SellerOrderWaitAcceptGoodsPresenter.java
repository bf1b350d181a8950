/*
 * Backs the seller's list of orders in the wait-to-receive state, as fetched by
 * getWaitReceiveShopOrderPage. It pages through those orders, shows an order's shipment details
 * and confirms receipt, each through DataFactory with a RequestContext kept in a field. The
 * details and confirm actions open the loading dialog before the request, and their callbacks
 * close it on either outcome before reporting to the view. detach() closes the dialog and passes
 * all three callbacks to removeRequest.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.SellerOrderWaitAcceptGoodsContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.OrderExpressInfoBean;
import cn.priletia.auction.factory.bean.ResponseDataPage;
import cn.priletia.auction.factory.bean.ShopOrderItemBean;

import com.quamelia.core.mvp.BasePresenterImpl;

public class SellerOrderWaitAcceptGoodsPresenter extends BasePresenterImpl<SellerOrderWaitAcceptGoodsContact.view>
        implements SellerOrderWaitAcceptGoodsContact.presenter {

    public SellerOrderWaitAcceptGoodsPresenter(SellerOrderWaitAcceptGoodsContact.view view) {
        super(view);
    }


    /**
     * Follows the same rule as the other order lists: rows go to the view and total 0 shows the
     * empty state. An empty page with a positive total, such as total 8 on a page after the last,
     * makes no view call. No content or error state is set here.
     */
    private RequestContext<ResponseDataPage<ShopOrderItemBean>> waitAcceptOrderRequest = new RequestContext<ResponseDataPage<ShopOrderItemBean>>() {
        @Override
        public void onSucc(ResponseDataPage<ShopOrderItemBean> obt) {
            if (obt.getRows() != null && obt.getRows().size() > 0) {
                view.getWaitAcceptOrderListSuc(obt.getRows());
            } else {
                if (obt.getTotal() == 0) {
                    view.showEmpty();
                }
            }
        }

        @Override
        public void onError(int code, String network, String msg) {
            view.getWaitAcceptOrderListFailed(msg);
        }
    };
    @Override
    public void getOrder(int page, int rows) {
        DataFactory.getInstance().getWaitReceiveShopOrderPage(page, rows, waitAcceptOrderRequest);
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
     * Uses the same confirmReceiveShopOrder call as the after-sale presenter, passing id and note
     * unchanged.
     */
    @Override
    public void sureAcceptGoods(long id, String note) {
        view.showLoadingDialog();
        DataFactory.getInstance().confirmReceiveShopOrder(id, note, acceptReturnGoodsRequest);
    }

    @Override
    public void detach() {
        view.dismissLoadingDialog();
        super.detach();
        DataFactory.getInstance().removeRequest(waitAcceptOrderRequest);
        DataFactory.getInstance().removeRequest(queryExpress);
        DataFactory.getInstance().removeRequest(acceptReturnGoodsRequest);
    }


}
