/*
 * Backs the lot detail screen: it loads a lot either as a preview or as fixed detail, records a
 * zan on it and fetches its share info. getLotPreview and getLotDetail share lotRequest, so either
 * call ends in the same content-or-error switch on the view. The zan and share calls show the
 * loading dialog, and their callbacks dismiss it on both outcomes.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.LiveLotDetailContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.LotFixedDetailBean;
import cn.priletia.auction.factory.bean.LotShareInfoBean;

import com.quamelia.core.mvp.BasePresenterImpl;

public class LiveLotDetailPresenter extends BasePresenterImpl<LiveLotDetailContact.view> implements LiveLotDetailContact.presenter {
    public LiveLotDetailPresenter(LiveLotDetailContact.view view) {
        super(view);
    }

    /**
     * Success fills the view and then shows the content; failure reports the message and then
     * shows the error state.
     */
    private RequestContext<LotFixedDetailBean> lotRequest = new RequestContext<LotFixedDetailBean>() {
        @Override
        public void onSucc(LotFixedDetailBean data) {
            view.getLotDetailSuc(data);
            view.showContent();
        }

        @Override
        public void onError(int errorCode, String errorCodeString, String errorMsg) {
            view.getLotDetailFail(errorMsg);
            view.showError();
        }
    };
    private RequestContext<Void> zanRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void data) {
            view.dismissLoadingDialog();
            view.doZanSuc();
        }

        @Override
        public void onError(int errorCode, String errorCodeString, String errorMsg) {
            view.dismissLoadingDialog();
            view.doZanFail(errorMsg);
        }
    };

    private RequestContext<LotShareInfoBean> shareRequest = new RequestContext<LotShareInfoBean>() {
        @Override
        public void onSucc(LotShareInfoBean data) {
            view.dismissLoadingDialog();
            view.getLotShareSuc(data);
        }

        @Override
        public void onError(int errorCode, String errorCodeString, String errorMsg) {
            // Failure only closes the dialog, and no message reaches the view.
            view.dismissLoadingDialog();
        }
    };

    @Override
    public void getLotPreview(long lotId) {
        DataFactory.getInstance().lotPreView(lotId, lotRequest);
    }

    @Override
    public void getLotDetail(long lotId, String alId) {
        DataFactory.getInstance().lotDetailFixed(lotId, lotRequest, alId);
    }

    @Override
    public void doZan(long lotId) {
        view.showLoadingDialog();
        DataFactory.getInstance().voteLot(lotId, zanRequest);
    }

    @Override
    public void getLotShareData(long lotId) {
        view.showLoadingDialog();
        DataFactory.getInstance().getLotShareInfo(lotId, shareRequest);
    }

    @Override
    public void detach() {
        // Closes a dialog left open by doZan or getLotShareData, since the callbacks that would
        // dismiss it are removed below.
        view.dismissLoadingDialog();
        super.detach();
        DataFactory.getInstance().removeRequest(lotRequest);
        DataFactory.getInstance().removeRequest(zanRequest);
        DataFactory.getInstance().removeRequest(shareRequest);
    }
}
