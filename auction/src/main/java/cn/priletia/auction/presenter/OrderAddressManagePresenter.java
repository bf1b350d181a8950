/*
 * Presenter for an address management screen that loads the member's addresses, sets a default
 * address and deletes addresses. Each action goes through DataFactory with its own callback field.
 * The list load drives page states (loading, content, empty, error), while the default and delete
 * actions use a loading dialog. detach unregisters all three callbacks before calling
 * super.detach. reSetChooseAddress works only on a list the caller passes in and sends no request.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.OrderAddressManageContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.MemberAddressBean;

import com.quamelia.core.mvp.BasePresenterImpl;

import java.util.List;

public class OrderAddressManagePresenter extends BasePresenterImpl<OrderAddressManageContact.view> implements OrderAddressManageContact.presenter {

    public OrderAddressManagePresenter(OrderAddressManageContact.view view) {
        super(view);
    }

    @Override
    public void getAddressList(boolean isShowLoading) {
        // Passing false lets a refresh reload without switching to the loading state. The callback
        // still switches to content, empty or error afterwards.
        if(isShowLoading) {
            view.showLoading();
        }
        DataFactory.getInstance().getAddressList(getAddressList);
    }

    @Override
    public void commitDefaultAddress(long customerAddressId) {
        view.showLoadingDialog();
        DataFactory.getInstance().setDefaultAddress(customerAddressId, defaultAddress);
    }

    @Override
    public void deteleAddress(long customerAddressId) {
        view.showLoadingDialog();
        DataFactory.getInstance().deleteAddress(customerAddressId, deleteAddress);
    }

    @Override
    public void detach() {
        DataFactory.getInstance().removeRequest(getAddressList);
        DataFactory.getInstance().removeRequest(defaultAddress);
        DataFactory.getInstance().removeRequest(deleteAddress);
        super.detach();
    }

    private RequestContext<List<MemberAddressBean>> getAddressList = new RequestContext<List<MemberAddressBean>>() {
        @Override
        public void onSucc(List<MemberAddressBean> addrLst) {
            // An empty list shows the empty state without calling getAddressListSuc, so the view
            // is not handed a new list in that case.
            if (addrLst.size() > 0) {
                view.getAddressListSuc(addrLst);
                view.showContent();
            } else {
                view.showEmpty();
            }
        }

        @Override
        public void onError(int code, String msg, String toastMsg) {
            // On failure the view gets both a message and the error page state.
            view.onFailed(toastMsg);
            view.showError();
        }
    };

    private RequestContext<Void> defaultAddress = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            view.dismissLoadingDialog();
            // The view always receives an empty string here, never text from the server.
            view.commitDefaultAddressSuc("");
        }

        @Override
        public void onError(int code, String msg, String toastMsg) {
            view.dismissLoadingDialog();
            view.onFailed(toastMsg);
        }
    };

    private RequestContext<Void> deleteAddress = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            view.dismissLoadingDialog();
            view.deteleSuc();
        }

        @Override
        public void onError(int code, String msg, String toastMsg) {
            view.dismissLoadingDialog();
            view.onFailed(toastMsg);
        }
    };

    /**
     * This clears the select flag on each element of the caller's list in place. An empty list is
     * left unchanged, and the view is not notified.
     */
    public void reSetChooseAddress(List<MemberAddressBean> mData) {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setSelect(false);
        }
    }

}
