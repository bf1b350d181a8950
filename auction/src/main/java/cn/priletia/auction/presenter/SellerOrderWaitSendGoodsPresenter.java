/*
 * Fetches one page of orders waiting to be shipped and routes the result to the view. getOrder
 * starts the request through the shared DataFactory, and the waitSendOrderRequest callback chooses
 * between showing the list, showing the empty state, or doing nothing. detach passes that same
 * callback to removeRequest, so getOrder and detach must use the one field instance.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.SellerOrderWaitSendGoodsContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.ResponseDataPage;
import cn.priletia.auction.factory.bean.ShopOrderItemBean;

import com.quamelia.core.mvp.BasePresenterImpl;

public class SellerOrderWaitSendGoodsPresenter extends BasePresenterImpl<SellerOrderWaitSendGoodsContact.view>
        implements SellerOrderWaitSendGoodsContact.presenter {


    public SellerOrderWaitSendGoodsPresenter(SellerOrderWaitSendGoodsContact.view view) {
        super(view);
    }


    @Override
    public void getOrder(final int pageIndex,int pageSize) {
        DataFactory.getInstance().getWaitSendShopOrderPage(pageIndex, pageSize, waitSendOrderRequest);
    }

    private RequestContext<ResponseDataPage<ShopOrderItemBean>> waitSendOrderRequest = new RequestContext<ResponseDataPage<ShopOrderItemBean>>() {
        @Override
        public void onSucc(ResponseDataPage<ShopOrderItemBean> bean) {
            // A non-empty page wins. The empty state is shown only when the server total is 0. If
            // rows are empty but total is, say, 25 (a page past the end), neither view method
            // runs.
            if (bean.getRows()!=null&&bean.getRows().size()>0){
                view.getWaitSendOrderListSuc(bean.getRows());
            }else if (bean.getTotal()==0){
                view.showEmpty();
            }

        }

        @Override
        public void onError(int code, String valueOf, String message) {
            view.getWaitSendOrderListFailed(message);
        }
    };


    @Override
    public void detach() {
        // Closes any dialog the view may still show before super.detach() and removeRequest run;
        // getOrder itself never opens one.
        view.dismissLoadingDialog();
        super.detach();
        DataFactory.getInstance().removeRequest(waitSendOrderRequest);
    }
}
