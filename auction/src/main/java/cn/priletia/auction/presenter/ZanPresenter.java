/*
 * Sends a vote for one lot through DataFactory.voteLot, with the loading dialog shown while the
 * request runs. Both callbacks close the dialog and then report success or the error message. One
 * request context is shared by every doZan call.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.ZanContant;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;

import com.quamelia.core.mvp.BasePresenterImpl;

public class ZanPresenter extends BasePresenterImpl<ZanContant.view> implements ZanContant.presenter {
    public ZanPresenter(ZanContant.view view) {
        super(view);
    }

    @Override
    public void doZan(long lotId) {
        view.showLoadingDialog();
        DataFactory.getInstance().voteLot(lotId,zanRequest);
    }

    private RequestContext<Void> zanRequest  = new RequestContext<Void>(){

        @Override
        public void onSucc(Void aVoid) {
            view.dismissLoadingDialog();
            view.doZanSuc();
        }

        @Override
        public void onError(int code, String tag, String errorMsg) {
            view.dismissLoadingDialog();
            view.doZanFail(errorMsg);
        }
    };
}
