/*
 * Contract for login: phone login takes a phone number, two codes and an invite code, WeChat login
 * takes only the isLogin flag, and loginSuc tells the view whether the user registered.
 */
package cn.priletia.auction.contact;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface LoginContact {
    interface view extends BaseView {
        void loginSuc(boolean isRegister);
        void loginError(String errMsg);
    }

    interface presenter extends BasePresenter {
        void phoneLogin(String phone, String idCode, String pwdCode, String inviteCode, boolean isLogin);
        void wechatLogin(boolean isLogin);
    }
}
