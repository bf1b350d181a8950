/*
 * Defines the contract for changing the account phone number: the presenter requests an SMS code
 * and submits the new phone with the code, each with success and failure callbacks.
 */
package cn.priletia.auction.contact;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface PhoneChangeContact {

    interface view extends BaseView{

        void getSmsCodeSuc(String msg);

        void getSmsCodeFail(String message);

        void phoneChangeSuc();

        void phoneChangeFail(String errorMsg);
    }

    interface presenter extends BasePresenter{

        void getSmsCode(String phone);

        void phoneChange(String phone,String code);
    }

}
