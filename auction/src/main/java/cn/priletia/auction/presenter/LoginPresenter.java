/*
 * Handles sign-in by phone and password or through WeChat authorisation, then stores the returned
 * user globally and locally and tells the view. The constructor registers the presenter with
 * EventBus so that the WeChat auth response reaches onMessageEvent, which starts the server login;
 * detach must be called to unregister it. Phone login runs loginByPhone and then saveUserInfo.
 * WeChat login runs loginByWeixin and then either saveUserInfo or stops early when the user has no
 * phone number.
 */
package cn.priletia.auction.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.OtherLogin;
import cn.priletia.auction.R;
import cn.priletia.auction.contact.LoginContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.User;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.VerifyUtils;

import com.quamelia.core.mvp.BasePresenterImpl;
import com.quamelia.core.util.SystemUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginPresenter extends BasePresenterImpl<LoginContact.view> implements LoginContact.presenter {

    private Context mContent;

    public LoginPresenter(Context context, LoginContact.view view) {
        super(view);
        mContent = context;
        // EventBus keeps a reference to this presenter until detach unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * Final step of both login paths: the view gets loginSuc(true) only after the user has been
     * saved locally.
     */
    private RequestContext<User> mSaveUserLocalRequest = new RequestContext<User>() {
        @Override
        public void onSucc(User data) {
            view.dismissLoadingDialog();
            view.loginSuc(true);
            GlobalContext.setUser(data);
        }

        @Override
        public void onError(int errorCode, String errorCodeString, String errorMsg) {
            view.loginError(errorMsg);
            view.dismissLoadingDialog();
        }
    };

    private RequestContext<User> mRegisterPhoneRequest = new RequestContext<User>() {
        @Override
        public void onSucc(User data) {
            // The global user is set before the local save starts and set again when the save
            // succeeds.
            GlobalContext.setUser(data);
            DataFactory.getInstance().saveUserInfo(data, mSaveUserLocalRequest);
        }

        @Override
        public void onError(int errorCode, String errorCodeString, String errorMsg) {
            view.dismissLoadingDialog();
            view.loginError(errorMsg);
        }
    };

    @Override
    public void phoneLogin(String phone, String password, String shopId, String referral, boolean hasPermission) {
        // The checks run in order and stop at the first failure: phone format, then a non-empty
        // password, then permission; no request is sent unless all three pass.
        if (!VerifyUtils.isPhone(phone)) {
            view.loginError(mContent.getResources().getString(R.string.check_phone));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            view.loginError(mContent.getResources().getString(R.string.check_pass_empty));
            return;
        }
        if (!hasPermission) {
            view.loginError(mContent.getResources().getString(R.string.check_permission));
            return;
        }
        view.showLoadingDialog("");
        // Only phone and password are trimmed; shopId and referral are passed on as given.
        DataFactory.getInstance().loginByPhone(phone.trim(), password.trim(), shopId, referral, mRegisterPhoneRequest);
    }

    @Override
    public void wechatLogin(boolean hasPermission) {
        // Installation is checked before permission, so a user who lacks both sees only the
        // install message.
        if (!isInstallWx()) {
            view.loginError(mContent.getResources().getString(R.string.login_install_wx));
            return;
        }

        if (!hasPermission) {
            view.loginError(mContent.getResources().getString(R.string.check_permission));
            return;
        }

        //请求微信登录权限
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "weixinLogin";
        // The result of this request arrives later as a BaseResp event handled by onMessageEvent,
        // not as a return value.
        OtherLogin.getInstance().getWXApi().sendReq(req);

    }

    public boolean isInstallWx() {
        return OtherLogin.getInstance().getWXApi().isWXAppInstalled();
    }

    private RequestContext<User> mRegisterByWeixinRequest = new RequestContext<User>() {
        @Override
        public void onSucc(User data) {
            // A null or empty phone means the account still needs a mobile number. In that case
            // the view gets loginSuc(false), and the user is set globally but not saved locally.
            boolean needBindMobile = TextUtils.isEmpty(data.getPhone());
            if(!needBindMobile){
                DataFactory.getInstance().saveUserInfo(data, mSaveUserLocalRequest);
            } else {
                view.loginSuc(!needBindMobile);
                view.dismissLoadingDialog();
                GlobalContext.setUser(data);
            }


        }

        @Override
        public void onError(int errorCode, String errorCodeString, String errorMsg) {
            view.loginError(errorMsg);
            view.dismissLoadingDialog();
        }
    };


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseResp resp) {
        // Denied and cancelled auth end silently, with no message and no dialog. Only ERR_OK
        // carrying a SendAuth.Resp goes on to log in, using the returned code, the parsed shop id,
        // the phone id and the network state.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (resp instanceof SendAuth.Resp) {
                    view.showLoadingDialog("");
                    String code = ((SendAuth.Resp) resp).code;
                    String shopId = CommonUtil.parseShopId(mContent);
                    DataFactory.getInstance().loginByWeixin(shopId, code, SystemUtil.getPhoneId(mContent), SystemUtil.getNetworkState(mContent), mRegisterByWeixinRequest);


                }
                break;
            default:
                break;
        }
    }

    @Override
    public void detach() {
        // After the EventBus subscription is dropped here, a late WeChat response can no longer
        // start a login for this presenter.
        view.dismissLoadingDialog();
        super.detach();
        EventBus.getDefault().unregister(this);
        DataFactory.getInstance().removeRequest(mSaveUserLocalRequest);
        DataFactory.getInstance().removeRequest(mRegisterByWeixinRequest);
        DataFactory.getInstance().removeRequest(mRegisterPhoneRequest);
    }
}
