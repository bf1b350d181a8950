/*
 * Pairs a presenter for user info with a view: it loads info with a network-monitor flag, updates
 * it from a User, changes gender, starts a WeChat login and binds WeChat with a code. Loading,
 * updating, gender change and binding each have a success and a failure callback, and
 * notInstallWeChat is a further view outcome.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.Gender;
import cn.priletia.auction.factory.bean.MemberBaseInfoBean;
import cn.priletia.auction.factory.bean.User;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface UserInfoContact {

    interface presenter extends BasePresenter{
        void getUserInfoData(boolean networkMonitor);

        void updateUserInfo(User user);

        void changeUserSex(Gender gender);
        
        void weChatLogin();
        void bindWeChat(String code);
    }

    interface view extends BaseView{
        void getUserDataSuc(MemberBaseInfoBean memberInfo);

        void getUserDataFail(String errorMsg);

        void updateUserFailed(String msg);

        void updateUserSuc();

        void changeSuc();

        void changeFail(String errorMsg);

        void bindWeChatSuc();
        void bindWeChatFail(String errorMsg);
        void notInstallWeChat();
    }

}
