/*
 * Defines the contract for an address management list: the presenter loads addresses, deletes one
 * and marks one as default by id. The view receives the list, a delete confirmation or a
 * default-set message, and all three requests share one failure callback.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.MemberAddressBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.util.List;

public interface OrderAddressManageContact {

    interface view extends BaseView{
        void getAddressListSuc(List<MemberAddressBean> addressBeans);
        void deteleSuc();
        void onFailed(String msg);
        void commitDefaultAddressSuc(String msg);
    }

    interface presenter extends BasePresenter{
        void getAddressList(boolean showLoading);
        void deteleAddress(long id);
        void commitDefaultAddress(long id);
    }
}
