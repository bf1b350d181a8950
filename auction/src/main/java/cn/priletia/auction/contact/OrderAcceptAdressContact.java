/*
 * Defines the contract for adding a delivery address: the presenter submits one MemberAddressBean,
 * and the view gets a success callback or a failure message.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.MemberAddressBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface OrderAcceptAdressContact {

    interface view extends BaseView{
        void addAddressSuc();
        void addAddressFail(String message);
    }

    interface presenter extends BasePresenter{
        void addAddress(MemberAddressBean address);
    }
}
