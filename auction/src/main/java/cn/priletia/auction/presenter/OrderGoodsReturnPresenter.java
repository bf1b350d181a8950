/*
 * Backs a screen that loads order data for a return application and then submits one. init fetches
 * the form data through initRequest. applyOrderReturn sends the reason type, remark and image
 * string through applyReturnGoodsRequest. The load switches between page states, while the submit
 * opens and closes a loading dialog. detach closes the dialog and passes both callbacks to
 * removeRequest.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.OrderGoodsReturnContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.OrderApplyRRInitInfoBean;
import cn.priletia.auction.factory.bean.ReturnReasonType;

import com.quamelia.core.mvp.BasePresenterImpl;

public class OrderGoodsReturnPresenter extends BasePresenterImpl<OrderGoodsReturnContact.view> implements OrderGoodsReturnContact.presenter {
    private RequestContext<OrderApplyRRInitInfoBean> initRequest = new RequestContext<OrderApplyRRInitInfoBean>() {
        // Switches to content before handing over the bean, the reverse of the order used by the
        // other init callbacks in these presenters.
        @Override
        public void onSucc(OrderApplyRRInitInfoBean initInfoBean) {
            view.showContent();
            view.initSuc(initInfoBean);
        }

        @Override
        public void onError(int code, String message, String responseAll) {
            view.initFailed(responseAll);
            view.showError();
        }
    };

    private RequestContext<Void> applyReturnGoodsRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            view.dismissLoadingDialog();
            view.applySuc();
        }

        @Override
        public void onError(int code, String message, String responseAll) {
            view.dismissLoadingDialog();
            view.applyFailed(responseAll);
        }
    };

    public OrderGoodsReturnPresenter(OrderGoodsReturnContact.view view) {
        super(view);
    }

    @Override
    public void init(long orderId) {
        view.showLoading();
        DataFactory.getInstance().getReturnOrderApplyInit(orderId, initRequest);
    }

    @Override
    public void applyOrderReturn(long orderId, ReturnReasonType returnReasonType, String applyRemark, String applyImages) {
        view.showLoadingDialog();
        // All four inputs go through unchanged; no validation happens in this presenter.
        DataFactory.getInstance().applyOrderReturn(orderId, returnReasonType, applyRemark, applyImages, applyReturnGoodsRequest);
    }

    @Override
    public void detach() {
        view.dismissLoadingDialog();
        super.detach();
        DataFactory.getInstance().removeRequest(initRequest);
        DataFactory.getInstance().removeRequest(applyReturnGoodsRequest);
    }
}
