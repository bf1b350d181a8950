/*
 * Submits a new member address through the shared DataFactory while a loading dialog is shown, and
 * passes the outcome to the view. addAddress keeps the dialog the view returns and registers this
 * presenter as its dismiss listener, so closing the dialog removes the callback from DataFactory.
 * detach does the same cleanup when the presenter is released.
 */
package cn.priletia.auction.presenter;

import android.content.DialogInterface;

import cn.priletia.auction.contact.AddAdressContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.MemberAddressBean;

import com.quamelia.core.mvp.BasePresenterImpl;
import com.quamelia.core.util.LoadingDialog;

public class AddAddressPresenter extends BasePresenterImpl<AddAdressContact.view> implements AddAdressContact.presenter, DialogInterface.OnDismissListener {
    /**
     * Dialog from the latest addAddress call; it is used only to attach the dismiss listener.
     */
    private LoadingDialog.CustomDialog dialog;
    public AddAddressPresenter(AddAdressContact.view view) {
        super(view);
    }

    @Override
    public void addAddress(MemberAddressBean addressBean) {
        dialog = view.showLoadingDialog("");
        dialog.setOnDismissListener(this);
        DataFactory.getInstance().addAddress(addressBean,addAddressRequest);
    }

    private RequestContext<Void> addAddressRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void result) {
            view.addAddressSuc();
            view.dismissLoadingDialog();
        }

        @Override
        public void onError(int code, String detail, String message) {
            view.addAddressFail(message);
            view.dismissLoadingDialog();
        }
    };

    @Override
    public void detach() {
        view.dismissLoadingDialog();
        DataFactory.getInstance().removeRequest(addAddressRequest);
        super.detach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs whenever the loading dialog closes, whether a callback closed it or the user did,
        // so the pending submission is no longer tied to this presenter.
        DataFactory.getInstance().removeRequest(addAddressRequest);
    }
}
