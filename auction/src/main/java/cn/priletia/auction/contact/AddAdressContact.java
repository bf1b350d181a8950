/*
 * Pairs a presenter request that adds a member address with view callbacks that report success or
 * an error message.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.MemberAddressBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface AddAdressContact {
    interface view extends BaseView {
        void addAddressSuc();
        void addAddressFail(String errorMsg);
    }

    interface presenter extends BasePresenter{
        void addAddress(MemberAddressBean memberAddressBean);
    }
}
