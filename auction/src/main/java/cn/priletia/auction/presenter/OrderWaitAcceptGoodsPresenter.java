/*
 * Backs the list of orders waiting for the buyer to receive goods: it loads the list page by page,
 * fetches an order's express info, and confirms receipt with a note. The page load shows no
 * loading dialog, while the express and confirm actions show one and their callbacks dismiss it on
 * both outcomes. All three callbacks are fields, so detach can remove each from DataFactory after
 * closing the dialog.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.OrderWaitAcceptGoodsContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.OrderExpressInfoBean;
import cn.priletia.auction.factory.bean.OrderItemBean;
import cn.priletia.auction.factory.bean.ResponseDataPage;

import com.quamelia.core.mvp.BasePresenterImpl;

public class OrderWaitAcceptGoodsPresenter extends BasePresenterImpl<OrderWaitAcceptGoodsContact.view> implements OrderWaitAcceptGoodsContact.presenter {

    /**
     * Rows that are non-null and non-empty go to the view; otherwise showEmpty is called only when
     * total is 0. If a page comes back with no rows but total is, say, 25 (for example a page
     * number past the end), neither view method is called.
     */
    private RequestContext<ResponseDataPage<OrderItemBean>> waitOrderAcceptGoodsRequest = new RequestContext<ResponseDataPage<OrderItemBean>>() {
        @Override
        public void onSucc(ResponseDataPage<OrderItemBean> orderItemBean) {
            if (orderItemBean.getRows() != null && orderItemBean.getRows().size() > 0) {
                view.getWaitAcceptGoodsListSuc(orderItemBean.getRows());
            } else if (orderItemBean.getTotal() == 0) {
                view.showEmpty();
            }
        }

        @Override
        public void onError(int i, String s, String s1) {
            view.getWaitAcceptGoodsListFailed(s1);
        }
    };

    /**
     * Express lookup callback for getExpressInfo, which goes through
     * DataFactory.checkOrderExpressInfo.
     */
    private RequestContext<OrderExpressInfoBean> getExpressRequest = new RequestContext<OrderExpressInfoBean>() {

        @Override
        public void onSucc(OrderExpressInfoBean orderExpressInfoBeen) {
            view.dismissLoadingDialog();
            view.getExpressSuc(orderExpressInfoBeen);
        }

        @Override
        public void onError(int i, String s, String s1) {
            view.dismissLoadingDialog();
            view.getExpressFailed(s1);
        }
    };

    /**
     * Callback for acceptOrder; both outcomes close the dialog before the view is told the result.
     */
    private RequestContext<Void> acceptRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            view.dismissLoadingDialog();
            view.acceptOrderSuc();
        }

        @Override
        public void onError(int i, String s, String s1) {
            view.dismissLoadingDialog();
            view.acceptOrderFailed(s1);
        }
    };

    public OrderWaitAcceptGoodsPresenter(OrderWaitAcceptGoodsContact.view view) {
        super(view);
    }

    @Override
    public void getWaitAcceptGoodsOrderList(int pageNo, int pageSize) {
        DataFactory.getInstance().getWaitReceiveOrderPage(pageNo, pageSize, waitOrderAcceptGoodsRequest);
    }

    @Override
    public void getExpressInfo(long orderId) {
        view.showLoadingDialog();
        DataFactory.getInstance().checkOrderExpressInfo(orderId, getExpressRequest);
    }

    @Override
    public void acceptOrder(long orderId, String note) {
        view.showLoadingDialog();
        DataFactory.getInstance().confirmReceiveOrder(orderId, note, acceptRequest);
    }

    /**
     * The dialog is dismissed before the base detach runs, then each of the three callbacks is
     * removed.
     */
    @Override
    public void detach() {
        view.dismissLoadingDialog();
        super.detach();
        DataFactory.getInstance().removeRequest(waitOrderAcceptGoodsRequest);
        DataFactory.getInstance().removeRequest(getExpressRequest);
        DataFactory.getInstance().removeRequest(acceptRequest);
    }
}
