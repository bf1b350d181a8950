/*
 * Pairs a presenter that initializes a registration and commits one with name, id, phone, address
 * and a list of file strings, with a view for both outcomes; initFail, unlike commitFail, carries
 * no message.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.RealNameCertBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.util.List;

public interface UserRegistrationContact {
    interface presenter extends BasePresenter{
        void commitRegistration(String userName, String userId, String phone, String userAddress, List<String> fileData);

        void initRegistration();
    }

    interface view extends BaseView{
        void commitSuc();
        void commitFail(String msg);

        void initFail();
        void init(RealNameCertBean bean);
    }
}
