/*
 * Loads a member's saved addresses, sets the default one and deletes them through DataFactory,
 * with one callback field per operation. getAddressList drives the page state: an optional loading
 * state, then content, empty or error. The default-address and delete actions each show a loading
 * dialog, and each of their callbacks closes it before reporting the outcome. No method here
 * reloads the list after a change. detach removes all three callbacks before super.detach.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.AddressManageContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.MemberAddressBean;

import com.quamelia.core.mvp.BasePresenterImpl;

import java.util.List;

public class AddressManagePresenter extends BasePresenterImpl<AddressManageContact.view> implements AddressManageContact.presenter {
    public AddressManagePresenter(AddressManageContact.view view) {
        super(view);
    }

    private RequestContext<List<MemberAddressBean>> getAddressList = new RequestContext<List<MemberAddressBean>>() {
        @Override
        public void onSucc(List<MemberAddressBean> result) {
            // An empty list shows the empty state and skips getAddressListSuc, so that method only
            // ever receives a non-empty list.
            if(result.size()>0){
                view.getAddressListSuc(result);
                view.showContent();
            }else {
                view.showEmpty();
            }
        }

        @Override
        public void onError(int code, String detail, String message) {
            // A failure reports the message and also replaces the page with the error state.
            view.getAddressListFail(message);
            view.showError();
        }
    };

    @Override
    public void getAddressList(boolean isShow) {
        // With isShow false the request runs without switching the page to the loading state.
        if(isShow){
            view.showLoading();
        }
        DataFactory.getInstance().getAddressList(getAddressList);
    }

    private RequestContext<Void> defaultAddress = new RequestContext<Void>() {
        @Override
        public void onSucc(Void result) {
            view.dismissLoadingDialog();
            // Success is reported with an empty string as the message.
            view.commitDefaultAddressSuc("");
        }

        @Override
        public void onError(int code, String detail, String message) {
            view.dismissLoadingDialog();
            view.commitDefaultAddressFail(message);
        }
    };

    @Override
    public void commitDefaultAddress(long addressId) {
        view.showLoadingDialog("");
        DataFactory.getInstance().setDefaultAddress(addressId,defaultAddress);
    }

    private RequestContext<Void> deleteAddress = new RequestContext<Void>() {
        @Override
        public void onSucc(Void result) {
            view.dismissLoadingDialog();
            view.deteleSuc();
        }

        @Override
        public void onError(int code, String detail, String message) {
            view.dismissLoadingDialog();
            view.deteleFail(message);
        }
    };

    @Override
    public void deteleAddress(long addressId) {
        // The same loading dialog is used for deletes as for setting the default, and
        // deleteAddress closes it on either outcome.
        view.showLoadingDialog("");
        DataFactory.getInstance().deleteAddress(addressId,deleteAddress);
    }

    @Override
    public void detach() {
        DataFactory.getInstance().removeRequest(getAddressList);
        DataFactory.getInstance().removeRequest(defaultAddress);
        DataFactory.getInstance().removeRequest(deleteAddress);
        super.detach();
    }
}
