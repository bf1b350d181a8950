/*
 * Backs the list of unpaid orders: it loads the list page by page and fetches the user's cash
 * account. Only the cash lookup shows a loading dialog, and its callback dismisses it on success
 * and on error. detach removes both callbacks from DataFactory.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.OrderWaitPayContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.CashAccountBean;
import cn.priletia.auction.factory.bean.OrderItemBean;
import cn.priletia.auction.factory.bean.ResponseDataPage;

import com.quamelia.core.mvp.BasePresenterImpl;

public class OrderWaitPayPresenter extends BasePresenterImpl<OrderWaitPayContact.view> implements OrderWaitPayContact.presenter {

    /**
     * Same paging rule as the other order lists: non-empty rows are shown, an empty result shows
     * the empty state only when total is 0, and empty rows with a non-zero total change nothing on
     * screen.
     */
    private RequestContext<ResponseDataPage<OrderItemBean>> waitOrderRequest = new RequestContext<ResponseDataPage<OrderItemBean>>() {
        @Override
        public void onSucc(ResponseDataPage<OrderItemBean> orderItemBean) {
            if (orderItemBean.getRows() != null && orderItemBean.getRows().size() > 0) {
                view.getWaitOrderListSuc(orderItemBean.getRows());
            } else if (orderItemBean.getTotal() == 0) {
                view.showEmpty();
            }
        }

        @Override
        public void onError(int i, String s, String s1) {
            view.getWaitOrderListFaied(s1);
        }
    };

    /**
     * Cash account callback; the dialog closes first, then the view gets the CashAccountBean or
     * s1.
     */
    private RequestContext<CashAccountBean> requestCash = new RequestContext<CashAccountBean>() {
        @Override
        public void onSucc(CashAccountBean cashAccountBean) {
            view.dismissLoadingDialog();
            view.getMyCashSuc(cashAccountBean);
        }

        @Override
        public void onError(int i, String s, String s1) {
            view.dismissLoadingDialog();
            view.getMyCashFail(s1);
        }
    };

    public OrderWaitPayPresenter(OrderWaitPayContact.view view) {
        super(view);
    }

    @Override
    public void getWaitOrderList(int pageNo, int pageSize) {
        DataFactory.getInstance().getWaitPayOrderPage(pageNo, pageSize, waitOrderRequest);
    }

    /**
     * Takes no order id; DataFactory.getCashAccountInfo answers for the account alone.
     */
    @Override
    public void getMyCash() {
        view.showLoadingDialog();
        DataFactory.getInstance().getCashAccountInfo(requestCash);
    }

    @Override
    public void detach() {
        super.detach();
        DataFactory.getInstance().removeRequest(waitOrderRequest);
        DataFactory.getInstance().removeRequest(requestCash);
    }
}
