/*
 * Pairs a presenter that requests a verification code for a phone and commits a code with that
 * phone, with a view that gets success and error callbacks for both.
 */
package cn.priletia.auction.contact;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface VerificationCodeContact {

    interface presenter extends BasePresenter{
        void commit(String code, String phone);

        void getVerificationCode(String phone);
    }

    interface view extends BaseView{
        void commitSuc(String phone);
        void commitFail(String message);
        void getVerificationCodeSuc(String msg);
        void getVerificationCodeError(String msg);
    }

}
