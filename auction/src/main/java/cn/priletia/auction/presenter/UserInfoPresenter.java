/*
 * Loads and edits the member's base profile and links a WeChat account, each through its own
 * DataFactory request context whose callbacks report back to the user-info view. Profile loading
 * switches the page between its loading, content and error states, while the gender change and
 * WeChat binding use the loading dialog instead. weChatLogin only starts WeChat's authorization,
 * and binding is a separate call that takes an openId. detach closes any open dialog and
 * unregisters all four contexts, and only then calls the base detach.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.OtherLogin;
import cn.priletia.auction.contact.UserInfoContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.Gender;
import cn.priletia.auction.factory.bean.MemberBaseInfoBean;
import cn.priletia.auction.factory.bean.User;

import com.quamelia.core.mvp.BasePresenterImpl;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class UserInfoPresenter extends BasePresenterImpl<UserInfoContact.view> implements UserInfoContact.presenter {
    public UserInfoPresenter(UserInfoContact.view view) {
        super(view);
    }

    @Override
    public void getUserInfoData(boolean init) {
        // Only the first load shows the full-page loading state. Calls with init false skip it,
        // but their success and failure still switch the page to content or error.
        if (init)
            view.showLoading();

        DataFactory.getInstance().calcMemberBaseInfo("", "", userBaseInfoRequest);
    }

    @Override
    public void changeUserSex(Gender gender) {
        view.showLoadingDialog();
        DataFactory.getInstance().editGender(gender, changeSex);
    }

    @Override
    public void updateUserInfo(User user) {
        DataFactory.getInstance().updateUserInfo(user, mUpdateRequest);
    }

    @Override
    public void weChatLogin() {
        // Checks for the installed WeChat app first; if it is missing, the view is told and no
        // request is sent.
        if (!OtherLogin.getInstance().getWXApi().isWXAppInstalled()) {
            view.notInstallWeChat();
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo is WeChat's OAuth scope for reading the user's profile, and the state
        // string is echoed back in WeChat's reply so that the reply can be matched to this
        // request.
        req.scope = "snsapi_userinfo";
        req.state = "weixinLogin";
        // sendReq hands the request to WeChat and returns without the user's answer.
        OtherLogin.getInstance().getWXApi().sendReq(req);
    }

    @Override
    public void bindWeChat(String openId) {
        // No dialog is shown here, although both bindWeChat callbacks call dismissLoadingDialog.
        DataFactory.getInstance().bindWeChat(openId, bindWeChat);
    }

    @Override
    public void detach() {
        view.dismissLoadingDialog();
        DataFactory.getInstance().removeRequest(userBaseInfoRequest);
        DataFactory.getInstance().removeRequest(changeSex);
        DataFactory.getInstance().removeRequest(mUpdateRequest);
        DataFactory.getInstance().removeRequest(bindWeChat);
        super.detach();
    }

    private RequestContext<Void> changeSex = new RequestContext<Void>() {

        @Override
        public void onSucc(Void aVoid) {
            view.dismissLoadingDialog();
            view.changeSuc();
        }

        @Override
        public void onError(int code, String tag, String errorMsg) {
            view.dismissLoadingDialog();
            view.changeFail(errorMsg);
        }
    };

    private RequestContext<MemberBaseInfoBean> userBaseInfoRequest = new RequestContext<MemberBaseInfoBean>() {

        @Override
        public void onSucc(MemberBaseInfoBean memberBaseInfoBean) {
            view.getUserDataSuc(memberBaseInfoBean);
            // The data goes to the view before the content state is shown, and the error message
            // is delivered before the error state.
            view.showContent();
        }

        @Override
        public void onError(int code, String tag, String errorMsg) {
            view.getUserDataFail(errorMsg);
            view.showError();
        }
    };

    private RequestContext<Void> bindWeChat = new RequestContext<Void>() {

        @Override
        public void onSucc(Void aVoid) {
            view.dismissLoadingDialog();
            view.bindWeChatSuc();
        }

        @Override
        public void onError(int code, String tag, String errorMsg) {
            view.dismissLoadingDialog();
            view.bindWeChatFail(errorMsg);
        }
    };

    private RequestContext<User> mUpdateRequest = new RequestContext<User>() {
        @Override
        public void onSucc(User user) {
            // The returned User is not used; success is reported to the view with no payload.
            view.updateUserSuc();
        }

        @Override
        public void onError(int code, String tag, String errorMsg) {
            view.updateUserFailed(errorMsg);
        }
    };

}
