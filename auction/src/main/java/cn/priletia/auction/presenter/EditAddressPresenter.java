/*
 * Saves an edited member address. editAddress shows a loading dialog, registers this presenter as
 * the dialog's dismiss listener, and sends the bean to DataFactory with editAddressRequest.
 * Whenever the dialog is dismissed, the callback is handed to removeRequest. That covers both the
 * dismiss done by the callbacks themselves and any other way the dialog closes.
 */
package cn.priletia.auction.presenter;

import android.content.DialogInterface;

import cn.priletia.auction.contact.EditAdressContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.MemberAddressBean;

import com.quamelia.core.mvp.BasePresenterImpl;
import com.quamelia.core.util.LoadingDialog;

public class EditAddressPresenter extends BasePresenterImpl<EditAdressContact.view> implements EditAdressContact.presenter, DialogInterface.OnDismissListener {

    public EditAddressPresenter(EditAdressContact.view view) {
        super(view);
    }

    @Override
    public void editAddress(MemberAddressBean bean) {
        dialog = view.showLoadingDialog("");
        dialog.setOnDismissListener(this);
        DataFactory.getInstance().editAddress(bean, editAddressRequest);
    }


    @Override
    public void detach() {
        // Unlike the sibling presenters, this one dismisses the dialog and removes the callback
        // before calling super.detach.
        view.dismissLoadingDialog();
        DataFactory.getInstance().removeRequest(editAddressRequest);
        super.detach();
    }

    private RequestContext<Void> editAddressRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void data) {
            view.editAddressSuc();
            view.dismissLoadingDialog();
        }

        @Override
        public void onError(int errorCode, String originMsg, String showMsg) {
            view.editAddressFail(showMsg);
            view.dismissLoadingDialog();
        }
    };

    private LoadingDialog.CustomDialog dialog;

    @Override
    public void onDismiss(DialogInterface dialog) {
        DataFactory.getInstance().removeRequest(editAddressRequest);
    }
}
