/*
 * Pairs a presenter for user info with a view. The presenter loads that info with a
 * network-monitor flag, updates it from a User and changes the gender, and the view has a success
 * and a failure callback for each of these.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.Gender;
import cn.priletia.auction.factory.bean.MemberBaseInfoBean;
import cn.priletia.auction.factory.bean.User;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface ShopInfoContact {

    interface presenter extends BasePresenter{
        void getUserInfoData(boolean networkMonitor);

        void updateUserInfo(User user);

        void changeUserSex(Gender gender);
    }

    interface view extends BaseView{
        void getUserDataSuc(MemberBaseInfoBean memberInfo);

        void getUserDataFail(String errorMsg);

        void updateUserFailed(String msg);

        void updateUserSuc();

        void changeSuc();

        void changeFail(String errorMsg);
    }

}
