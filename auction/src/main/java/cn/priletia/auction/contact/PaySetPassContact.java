/*
 * Defines the contract for setting a payment password: the presenter requests an SMS code for a
 * phone and commits the new password, its confirmation, the code and a type string.
 */
package cn.priletia.auction.contact;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface PaySetPassContact {

    interface view extends BaseView{

        void getSmsCodeSuc(String msg);

        void getSmsCodeFail(String message);

        void commitSuc();

        void commitFail(String errorMsg);
    }

    interface presenter extends BasePresenter{

        void getSmsCode(String phone);

        void commitPayPass(String newPass,String confirmPass,String smsCode,String type);
    }
}
