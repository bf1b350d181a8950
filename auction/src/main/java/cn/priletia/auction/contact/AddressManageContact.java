/*
 * Contract for the address list screen: the presenter fetches the list, sets a default address by
 * id and deletes one by id, and the view has a success and failure callback for each.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.MemberAddressBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.util.List;

public interface AddressManageContact {

    interface view extends BaseView{
        void getAddressListSuc(List<MemberAddressBean> memberAddressBeanList);
        void getAddressListFail(String msg);

        void commitDefaultAddressSuc(String msg);
        void commitDefaultAddressFail(String msg);

        void deteleSuc();
        void deteleFail(String msg);
    }

    interface presenter extends BasePresenter{
        void getAddressList(boolean isShow);
        void commitDefaultAddress(long address_id);
        void deteleAddress(long address_id);
    }
}
