/*
 * Presenter that submits a new member address and ties the request's lifetime to the loading
 * dialog the view returns. addAddress stores that dialog, registers this presenter as its dismiss
 * listener and sends the request. When the dialog is dismissed, the callback is removed from
 * DataFactory, and detach removes it as well.
 */
package cn.priletia.auction.presenter;

import android.content.DialogInterface;

import cn.priletia.auction.contact.OrderAcceptAdressContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.MemberAddressBean;

import com.quamelia.core.mvp.BasePresenterImpl;
import com.quamelia.core.util.LoadingDialog;

public class OrderAccepteAddressPresenter extends BasePresenterImpl<OrderAcceptAdressContact.view> implements OrderAcceptAdressContact.presenter, DialogInterface.OnDismissListener {
    /**
     * Holds the dialog from the most recent addAddress call. Each call replaces it and registers
     * the dismiss listener again.
     */
    private LoadingDialog.CustomDialog dialog;
    public OrderAccepteAddressPresenter(OrderAcceptAdressContact.view view) {
        super(view);
    }

    @Override
    public void addAddress(MemberAddressBean mb) {
        this.dialog = view.showLoadingDialog("");
        dialog.setOnDismissListener(this);
        DataFactory.getInstance().addAddress(mb, addAddressRequest);
    }

    @Override
    public void detach() {
        view.dismissLoadingDialog();
        DataFactory.getInstance().removeRequest(addAddressRequest);
        super.detach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Removing the callback here means a result that arrives after the user closes the dialog
        // is not delivered to the view.
        DataFactory.getInstance().removeRequest(addAddressRequest);
    }

    private RequestContext<Void> addAddressRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            // The view hears the result before the dialog is dismissed, so the dismiss listener
            // removes the callback only after it has run.
            view.addAddressSuc();
            view.dismissLoadingDialog();
        }

        @Override
        public void onError(int code, String msg, String toastMsg) {
            view.addAddressFail(toastMsg);
            view.dismissLoadingDialog();
        }
    };
}
