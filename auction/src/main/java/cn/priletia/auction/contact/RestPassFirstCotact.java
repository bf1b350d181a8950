/*
 * Defines the contract for resetting a password: the presenter requests a verification code for a
 * phone and commits the phone, new password, confirmation and code. Both requests report success
 * or failure with a message.
 */
package cn.priletia.auction.contact;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface RestPassFirstCotact {

    interface view extends BaseView{

        void getVerificationCodeSuc(String message);

        void getVerificationCodeFail(String message);

        void commitSuc(String message);

        void commitFail(String message);

    }

    interface presenter extends BasePresenter{

        void getVerificationCode(String phoneNo);

        void commit(String phone,String password,String confirmPassword,String code);
    }

}
