/*
 * Pages through orders awaiting payment through getWaitPayShopOrderPage and passes them to the
 * view. The one callback is a field so detach() can give it to removeRequest.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.SellerOrderWaitPayContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.ResponseDataPage;
import cn.priletia.auction.factory.bean.ShopOrderItemBean;

import com.quamelia.core.mvp.BasePresenterImpl;

public class SellerOrderWaitPayPresenter extends BasePresenterImpl<SellerOrderWaitPayContact.view>
        implements SellerOrderWaitPayContact.presenter {

    public SellerOrderWaitPayPresenter(SellerOrderWaitPayContact.view view) {
        super(view);
    }

    /**
     * Rows go to the view; with no rows, only total 0 shows the empty state, so an empty later
     * page with total 30 leaves the view unchanged. A failure passes only msg to the view, and
     * there is no showError call here.
     */
    private RequestContext<ResponseDataPage<ShopOrderItemBean>> waitOrderRequest = new RequestContext<ResponseDataPage<ShopOrderItemBean>>() {
        @Override
        public void onSucc(ResponseDataPage<ShopOrderItemBean> obt) {
            if (obt.getRows() != null && obt.getRows().size() > 0) {
                view.getWaitOrderListSuc(obt.getRows());
            } else {
                if (obt.getTotal() == 0) {
                    view.showEmpty();
                }
            }
        }

        @Override
        public void onError(int code, String network, String msg) {
            view.getWaitOrderListFaied(msg);
        }
    };

    @Override
    public void getOrder(int page, int rows) {
        DataFactory.getInstance().getWaitPayShopOrderPage(page, rows, waitOrderRequest);
    }

    @Override
    public void detach() {
        view.dismissLoadingDialog();
        super.detach();
        DataFactory.getInstance().removeRequest(waitOrderRequest);
    }
}
