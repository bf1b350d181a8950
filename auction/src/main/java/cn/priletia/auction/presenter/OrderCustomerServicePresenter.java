/*
 * Presenter for after-sales orders. It loads pages of return orders, queries the shipping
 * information of a return, and cancels a return, each through DataFactory with its own callback.
 * The list load shows no loading indicator. The logistics and cancel actions show a loading dialog
 * that both of their callbacks dismiss. detach dismisses the dialog, calls super.detach and then
 * unregisters all three callbacks.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.OrderCustomerServiceContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.OrderAfterSalesItemBean;
import cn.priletia.auction.factory.bean.OrderExpressInfoBean;
import cn.priletia.auction.factory.bean.ResponseDataPage;

import com.quamelia.core.mvp.BasePresenterImpl;

public class OrderCustomerServicePresenter extends BasePresenterImpl<OrderCustomerServiceContact.view> implements OrderCustomerServiceContact.presenter {
    public OrderCustomerServicePresenter(OrderCustomerServiceContact.view view) {
        super(view);
    }

    @Override
    public void getCustomerServiceOrderList(int current, int pageSize) {
        // No loading state is shown here, and the list callbacks dismiss nothing.
        DataFactory.getInstance().getReturnOrderPage(current, pageSize, cstomerServiceRequest);
    }

    @Override
    public void queryLogistics(long id) {
        view.showLoadingDialog();
        DataFactory.getInstance().getExpressForOrderReturn(id, queryLogisticsRequest);
    }

    @Override
    public void cancel(long id) {
        view.showLoadingDialog();
        DataFactory.getInstance().cancelOrderReturn(id, cancelRequest);
    }

    @Override
    public void detach() {
        view.dismissLoadingDialog();
        super.detach();
        DataFactory.getInstance().removeRequest(cstomerServiceRequest);
        DataFactory.getInstance().removeRequest(cancelRequest);
        DataFactory.getInstance().removeRequest(queryLogisticsRequest);
    }

    private RequestContext<ResponseDataPage<OrderAfterSalesItemBean>> cstomerServiceRequest = new RequestContext<ResponseDataPage<OrderAfterSalesItemBean>>() {
        @Override
        public void onSucc(ResponseDataPage<OrderAfterSalesItemBean> dto) {
            // With non-empty rows, the rows go to the view. With null or empty rows and a total of
            // 0, the empty state is shown. With no rows but a positive total, for example a page
            // past the last one, the view is not called and keeps what it already shows.
            if (dto.getRows() != null && dto.getRows().size() > 0) {
                view.getCustomerServiceOrderListSuc(dto.getRows());
            } else {
                if(dto.getTotal() == 0){
                    view.showEmpty();
                }
            }
        }

        @Override
        public void onError(int code, String msg, String toastMsg) {
            // On failure only the message is passed on. No page state changes here.
            view.getCustomerServiceOrderListFailed(toastMsg);
        }
    };

    private RequestContext<OrderExpressInfoBean> queryLogisticsRequest = new RequestContext<OrderExpressInfoBean>() {
        @Override
        public void onSucc(OrderExpressInfoBean dto) {
            view.dismissLoadingDialog();
            // The express info object is passed to the view unchanged.
            view.queryLogisticsSuc(dto);
        }

        @Override
        public void onError(int code, String msg, String toastMsg) {
            view.dismissLoadingDialog();
            view.queryLogisticsFailed(toastMsg);
        }
    };

    private RequestContext<Void> cancelRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            view.dismissLoadingDialog();
            // Success reports only that the cancel finished. The list is not reloaded here.
            view.cancelSuc();
        }

        @Override
        public void onError(int code, String msg, String toastMsg) {
            view.dismissLoadingDialog();
            view.cancelFailed(toastMsg);
        }
    };
}
