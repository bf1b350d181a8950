/*
 * Logs the user out through DataFactory.logout, showing the loading dialog until mLoginRequest
 * reports success or failure to the view.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.SetContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;

import com.quamelia.core.mvp.BasePresenterImpl;

public class SetPresenter extends BasePresenterImpl<SetContact.view> implements SetContact.presenter{

    public SetPresenter(SetContact.view view) {
        super(view);
    }

    @Override
    public void loginOut() {
        view.showLoadingDialog();
        DataFactory.getInstance().logout(mLoginRequest);
    }

    private RequestContext<Void> mLoginRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            view.dismissLoadingDialog();
            view.loginOutSuc();
        }

        @Override
        public void onError(int i,  String code, String valueOf) {
            // Only the third argument, the message, reaches loginOutFail.
            view.dismissLoadingDialog();
            view.loginOutFail(valueOf);
        }
    };

    @Override
    public void detach() {
        // The dialog is dismissed here as well as in the callbacks, before super.detach() and
        // removeRequest. This covers a logout that has not yet returned when the screen is torn
        // down.
        view.dismissLoadingDialog();
        super.detach();
        DataFactory.getInstance().removeRequest(mLoginRequest);
    }
}
