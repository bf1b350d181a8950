/*
 * Loads the data needed to rate an order and submits the rating, reporting each result to the view
 * through two callback fields passed to DataFactory. init uses the full-page loading state, while
 * commit uses a loading dialog. detach dismisses the dialog and passes both callbacks to
 * removeRequest. packageOrderDetail turns the loaded comment bean into an
 * OrderApplyRRInitInfoBean.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.OrderEvaluateCotact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.OrderApplyRRInitInfoBean;
import cn.priletia.auction.factory.bean.OrderCommentInitBean;

import com.quamelia.core.mvp.BasePresenterImpl;

public class OrderEvaluatePresenter extends BasePresenterImpl<OrderEvaluateCotact.view> implements OrderEvaluateCotact.presenter {
    private RequestContext<OrderCommentInitBean> initRequest = new RequestContext<OrderCommentInitBean>() {
        @Override
        public void onSucc(OrderCommentInitBean initBean) {
            view.initSuc(initBean);
            view.showContent();
        }

        @Override
        public void onError(int code, String message, String responseAll) {
            view.initFailed(responseAll);
            view.showError();
        }
    };

    /**
     * Unlike initRequest, a failure here only dismisses the dialog and passes the raw response to
     * commitFailed. The page state is left as it is.
     */
    private RequestContext<Void> commitRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            view.dismissLoadingDialog();
            view.commitSuc();
        }

        @Override
        public void onError(int code, String message, String responseAll) {
            view.dismissLoadingDialog();
            view.commitFailed(responseAll);
        }
    };


    public OrderEvaluatePresenter(OrderEvaluateCotact.view view) {
        super(view);
    }

    @Override
    public void init(long orderId) {
        // Full-page loading state rather than a dialog; initRequest ends it with showContent or
        // showError.
        view.showLoading();
        DataFactory.getInstance().getInitCommentOrderInfo(orderId, initRequest);

    }

    @Override
    public void commit(long orderId, int star, String content) {
        view.showLoadingDialog();
        DataFactory.getInstance().commentOrder(orderId, star, content, commitRequest);
    }

    @Override
    public void detach() {
        view.dismissLoadingDialog();
        super.detach();
        DataFactory.getInstance().removeRequest(initRequest);
        DataFactory.getInstance().removeRequest(commitRequest);
    }

    /**
     * Never returns null. A null input yields a fresh bean with nothing set; otherwise only shop,
     * lot and status are set from the input's getters.
     */
    public OrderApplyRRInitInfoBean packageOrderDetail(OrderCommentInitBean initBean) {
        OrderApplyRRInitInfoBean goodsInfo = new OrderApplyRRInitInfoBean();
        if (initBean != null) {
            goodsInfo.setShop(initBean.getShop());
            goodsInfo.setLot(initBean.getLot());
            goodsInfo.setStatus(initBean.getStatus());
        }
        return goodsInfo;
    }
}
