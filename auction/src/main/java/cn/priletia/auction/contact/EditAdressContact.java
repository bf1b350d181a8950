/*
 * Pairs a presenter request that saves edits to a member address with view callbacks for success
 * or an error message.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.MemberAddressBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface EditAdressContact {
    interface view extends BaseView {
        void editAddressSuc();
        void editAddressFail(String errorMsg);
    }

    interface presenter extends BasePresenter{
        void editAddress(MemberAddressBean memberAddressBean);
    }
}
