/*
 * Defines the contract for the first registration step: the prsenter requests a verification code
 * for a phone and commits the phone with the code, and checkSuc hands the phone back to the view.
 */
package cn.priletia.auction.contact;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface RegisterFirstContact {

    interface view extends BaseView{

        void checkSuc(String phone);

        void checkFailed(String message);

        void getVerificationCodeSuc(String message);

        void getVerificationCodeFailed(String message);
    }

    interface prsenter extends BasePresenter{

        void getVerificationCode(String phoneNo);

        void commit(String phoneNo,String verificationCode);
    }
}
