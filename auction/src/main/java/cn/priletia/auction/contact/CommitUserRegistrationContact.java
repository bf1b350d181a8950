/*
 * Contract for submitting user registration: name, id card number, mobile, email and a list of id
 * card strings go in one call, answered by success or an error message.
 */
package cn.priletia.auction.contact;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.util.List;

public interface CommitUserRegistrationContact {

    interface view extends BaseView {
        void commitSuc();
        void commitFailed(String errMsg);
    }

    interface presenter extends BasePresenter {
        void commitRegistration(String username, String idCard, String mobile, String email, List<String> idCardList);
    }
}
