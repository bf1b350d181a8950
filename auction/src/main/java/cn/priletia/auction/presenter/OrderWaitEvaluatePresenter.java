/*
 * Backs the list of orders waiting for an evaluation: it loads pages of orders and lets the user
 * drop an order from the list. The page load has no loading dialog; deleteOrder shows one that its
 * callback dismisses on both outcomes. detach removes both callbacks from DataFactory.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.OrderWaitEvaluateContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.OrderItemBean;
import cn.priletia.auction.factory.bean.ResponseDataPage;

import com.quamelia.core.mvp.BasePresenterImpl;

public class OrderWaitEvaluatePresenter extends BasePresenterImpl<OrderWaitEvaluateContact.view> implements OrderWaitEvaluateContact.presenter {

    /**
     * Non-empty rows go to getWaitEvaluateGoodsListSuc; an empty or null rows list shows the empty
     * state only when total is 0, so empty rows with a total of 12 produce no view call at all.
     */
    private RequestContext<ResponseDataPage<OrderItemBean>> waitEvaluateGoodsRequest = new RequestContext<ResponseDataPage<OrderItemBean>>() {
        @Override
        public void onSucc(ResponseDataPage<OrderItemBean> orderItemBean) {
            if (orderItemBean.getRows() != null && orderItemBean.getRows().size() > 0) {
                view.getWaitEvaluateGoodsListSuc(orderItemBean.getRows());
            } else if (orderItemBean.getTotal() == 0) {
                view.showEmpty();
            }
        }

        @Override
        public void onError(int i, String s, String s1) {
            view.getWaitEvaluateGoodsListFailed(s1);
        }
    };

    /**
     * Callback for deleteOrder; it closes the dialog that deleteOrder opened and reports
     * deleteOrderSuc, or s1 on failure.
     */
    private RequestContext<Void> deleteOrderRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            view.dismissLoadingDialog();
            view.deleteOrderSuc();
        }

        @Override
        public void onError(int i, String s, String s1) {
            view.dismissLoadingDialog();
            view.deleteOrderFailed(s1);
        }
    };

    public OrderWaitEvaluatePresenter(OrderWaitEvaluateContact.view view) {
        super(view);
    }

    @Override
    public void getWaitEvaluateGoodsOrderList(int pageNo, int pageSize) {
        DataFactory.getInstance().getWaitCommentOrderPage(pageNo, pageSize, waitEvaluateGoodsRequest);
    }

    /**
     * The view calls this a delete, but the request made is DataFactory.ignoreOrder.
     */
    @Override
    public void deleteOrder(long orderId) {
        view.showLoadingDialog();
        DataFactory.getInstance().ignoreOrder(orderId, deleteOrderRequest);
    }

    /**
     * This detach runs the base detach and removes both callbacks without calling
     * dismissLoadingDialog.
     */
    @Override
    public void detach() {
        super.detach();
        DataFactory.getInstance().removeRequest(waitEvaluateGoodsRequest);
        DataFactory.getInstance().removeRequest(deleteOrderRequest);
    }
}
