/*
 * Loads pages of orders waiting to be shipped and passes them to the view. The one callback shows
 * rows when the page has any, the empty state when the total is 0, and nothing otherwise; detach
 * removes that callback from DataFactory.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.OrderWaitSendGoodsContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.OrderItemBean;
import cn.priletia.auction.factory.bean.ResponseDataPage;

import com.quamelia.core.mvp.BasePresenterImpl;

public class OrderWaitSendGoodsPresenter extends BasePresenterImpl<OrderWaitSendGoodsContact.view> implements OrderWaitSendGoodsContact.presenter {

    /**
     * A null rows list is treated like an empty one, so a response with null rows and total 0
     * shows the empty state.
     */
    private RequestContext<ResponseDataPage<OrderItemBean>> waitOrderSendGoodsRequest = new RequestContext<ResponseDataPage<OrderItemBean>>() {
        @Override
        public void onSucc(ResponseDataPage<OrderItemBean> orderItemBean) {
            if (orderItemBean.getRows() != null && orderItemBean.getRows().size() > 0) {
                view.getWaitSendOrderListSuc(orderItemBean.getRows());
            } else if (orderItemBean.getTotal() == 0) {
                view.showEmpty();
            }
        }

        @Override
        public void onError(int i, String s, String s1) {
            view.getWaitSendOrderListFaied(s1);
        }
    };

    public OrderWaitSendGoodsPresenter(OrderWaitSendGoodsContact.view view) {
        super(view);
    }

    /**
     * pageNo and pageSize are passed to DataFactory.getWaitSendOrderPage as given; this presenter
     * keeps no page state.
     */
    @Override
    public void getWaitSendOrderList(int pageNo, int pageSize) {
        DataFactory.getInstance().getWaitSendOrderPage(pageNo, pageSize, waitOrderSendGoodsRequest);
    }

    @Override
    public void detach() {
        super.detach();
        DataFactory.getInstance().removeRequest(waitOrderSendGoodsRequest);
    }
}
