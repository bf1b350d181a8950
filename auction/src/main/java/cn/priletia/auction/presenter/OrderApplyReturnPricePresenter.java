/*
 * Presenter for an order refund application screen. init loads the form data for an order and
 * drives page states: loading, then content with initSuc, or error. applyOrderRefund submits the
 * reason type, remark and images behind a loading dialog and reports success or failure. detach
 * dismisses the dialog, calls super.detach and only then unregisters both callbacks.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.OrderApplyReturnPriceContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.OrderApplyRRInitInfoBean;
import cn.priletia.auction.factory.bean.RefundReasonType;

import com.quamelia.core.mvp.BasePresenterImpl;

public class OrderApplyReturnPricePresenter extends BasePresenterImpl<OrderApplyReturnPriceContact.view> implements OrderApplyReturnPriceContact.presenter {
    public OrderApplyReturnPricePresenter(OrderApplyReturnPriceContact.view view) {
        super(view);
    }

    @Override
    public void init(long orderId) {
        view.showLoading();
        //订单退货申请初始化信息
        DataFactory.getInstance().getReturnOrderApplyInit(orderId, initRequest);
    }

    /**
     * The arguments are passed to DataFactory unchanged. images travels as a single string.
     */
    @Override
    public void applyOrderRefund(long orderId, RefundReasonType type, String remark, String images) {
        view.showLoadingDialog();
        // 商品退货申请
        DataFactory.getInstance().applyOrderRefund(orderId, type, remark, images, applyRefundPriceRequest);
    }

    @Override
    public void detach() {
        view.dismissLoadingDialog();
        super.detach();
        DataFactory.getInstance().removeRequest(applyRefundPriceRequest);
        DataFactory.getInstance().removeRequest(initRequest);
    }

    private RequestContext<OrderApplyRRInitInfoBean> initRequest = new RequestContext<OrderApplyRRInitInfoBean>() {
        @Override
        public void onSucc(OrderApplyRRInitInfoBean dto) {
            // The content state is shown before the data is delivered to initSuc.
            view.showContent();
            view.initSuc(dto);
        }

        @Override
        public void onError(int code, String msg, String toastMsg) {
            // The failure message is passed first, and then the error page state is shown.
            view.initFailed(toastMsg);
            view.showError();
        }
    };
    private RequestContext<Void> applyRefundPriceRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            view.dismissLoadingDialog();
            view.applySuc();
        }

        @Override
        public void onError(int code, String msg, String toastMsg) {
            view.dismissLoadingDialog();
            view.applyFailed(toastMsg);
        }
    };
}
