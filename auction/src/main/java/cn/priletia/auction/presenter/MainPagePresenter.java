/*
 * Loads the signed-in user's profile and stores it globally once all three sub-accounts are
 * present. It then keeps trying to log that user into the NIM instant-messaging service on a
 * 3-second timer. Login failures either re-register the IM account or spend one retry, and every
 * retry goes through postLoginImTaskDelay on a main-looper Handler. mRetryCount is the shared
 * state that caps this loop. detach cancels the pending task, the callbacks and the NIM observers.
 * The presenter also runs the app update check and hands the parsed result to the view.
 */
package cn.priletia.auction.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.contact.MainPageContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.CsUser;
import cn.priletia.auction.factory.bean.ImUser;
import cn.priletia.auction.factory.bean.PhUser;
import cn.priletia.auction.factory.bean.UpdateBean;
import cn.priletia.auction.factory.bean.User;
import cn.priletia.auction.nim.custom.CustomAttachParser;
import cn.priletia.auction.ui.activity.user.login.PhoneLoginActivity;

import com.quamelia.core.mvp.BasePresenterImpl;
import com.quamelia.core.util.SystemUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainPagePresenter extends BasePresenterImpl<MainPageContact.view> implements MainPageContact.presenter {
    private Context mContent;
    /**
     * Bound to the main looper in the constructor, so the delayed login task runs on the UI
     * thread.
     */
    private Handler mHandler;

    /**
     * Counts IM login attempts since the last reset; loginIm stops once it exceeds 3. It is reset
     * to 0 when the user loads and when login succeeds.
     */
    private int mRetryCount = 0;

    public MainPagePresenter(Context context, MainPageContact.view view) {
        super(view);
        mContent = context;
        mHandler = new Handler(context.getMainLooper());
    }

    /**
     * The dialog is dismissed before super.detach(). Afterwards the queued login runnable is
     * removed from the Handler, so no delayed login runs, and both NIM observers are unregistered
     * by passing false.
     */
    @Override
    public void detach() {
        //取消dialog
        view.dismissLoadingDialog();
        super.detach();
        EventBus.getDefault().unregister(this);
        DataFactory.getInstance().removeRequest(mImUserRequest);
        DataFactory.getInstance().removeRequest(mLoadUserLocalRequest);
        DataFactory.getInstance().removeRequest(checkUpdateRequest);
        mHandler.removeCallbacks(mLoginImRunable);
        NIMClient.getService(AuthServiceObserver.class).observeOtherClients(mImClientsObserver, false);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(mOnlineStatusObserver, false);
    }

    /**
     * Result of getUserInfo. A user missing any of its three parts is treated as not logged in:
     * the global user is cleared and the phone login screen opens, and no IM login is started.
     */
    private RequestContext<User> mLoadUserLocalRequest = new RequestContext<User>() {
        @Override
        public void onSucc(User user) {
            ImUser imUser = user.getImUser();
            PhUser phUser = user.getPhUser();
            CsUser csUser = user.getCsUser();
            //当三个对象同时不为null时候,对user赋值
            if (imUser != null && phUser != null && csUser != null) {
                GlobalContext.setUser(user);
                // A freshly loaded user starts a new login sequence, so the retry budget restarts
                // at 0 before the first attempt runs 3 s later.
                mRetryCount = 0;
                postLoginImTaskDelay();
                view.loadUserSuc();
                view.dismissLoadingDialog();
            } else {
                GlobalContext.setUser(null);
                view.dismissLoadingDialog();
                //跳转到登录页面
                Intent intent = new Intent(mContent, PhoneLoginActivity.class);
                mContent.startActivity(intent);
            }
        }

        @Override
        public void onError(int code, String reason, String desc) {
            view.dismissLoadingDialog();
            view.loadUserError(desc);
        }
    };

    /**
     * Callback for reRegisterIm. Success and failure both spend one attempt and schedule another
     * login, so repeated re-registration still ends once mRetryCount passes 3.
     */
    private RequestContext<Void> mImUserRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void bean) {
            ++mRetryCount;
            postLoginImTaskDelay();
        }

        @Override
        public void onError(int code, String reason, String desc) {
            //网络请求失败,不回调view处理
            ++mRetryCount;
            postLoginImTaskDelay();
        }
    };


    private RequestContext<String> checkUpdateRequest = new RequestContext<String>() {
        @Override
        public void onSucc(String result) {
            // Gson maps the raw JSON string onto UpdateBean; malformed JSON throws from fromJson
            // rather than reaching checkUpdateFailed.
            UpdateBean bean = new Gson().fromJson(result, new TypeToken<UpdateBean>() {
            }.getType());
            view.checkUpdateSuc(bean);
        }

        @Override
        public void onError(int code, String reason, String desc) {
            view.checkUpdateFailed(desc);
        }
    };


    @Override
    public void loadUserIfo(long userId) {
        // An id of -1 sends no request and shows no dialog.
        if (userId!=-1){
            view.showLoadingDialog();
            DataFactory.getInstance().getUserInfo(userId, mLoadUserLocalRequest);
        }
    }

    @Override
    public void checkEnterAuctionStatus() {
        // Runs the app update check, passing the fixed string 2.3.0 with the device id and network
        // state; the answer arrives in checkUpdateRequest.
        DataFactory.getInstance().checkUpdate("2.3.0", SystemUtil.getPhoneId(mContent),
                SystemUtil.getNetworkState(mContent), checkUpdateRequest);
    }


    private void reRegisterImInfo() {
        DataFactory.getInstance().reRegisterIm(mImUserRequest);
    }

    private void loginIm() {
        // Attempts run with mRetryCount 0, 1, 2 and 3; the call made with 4 returns here. Any call
        // made after the global user was cleared also returns here.
        if (mRetryCount > 3 || GlobalContext.getUSER() == null) {
            return;
        }

        Log.d("NIMClient", "login im retryCount = " + mRetryCount);

        ImUser imUser = GlobalContext.getUSER().getImUser();
        String account = imUser.getUsername();
        String token = imUser.getPassword();

        Log.d("NIMClient", "NIMClient Status=" + NIMClient.getStatus());
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            Log.d("NIMClient", "login im imUser account = " + account);
            LoginInfo info = new LoginInfo(account, token);
            RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {
                @Override
                public void onSuccess(LoginInfo param) {
                    Log.d("NIMClient", "im login success");
                    mRetryCount = 0;
                    setImListener();
                }

                @Override
                public void onFailed(int code) {
                    Log.d("NIMClient", "im login failed=" + code);
                    // 302 密码错误，404账号不存在，这时候重要重新获取im账号信息
                    if (code == 302 || code == 404) {
                        reRegisterImInfo();
                    } else {
                        ++mRetryCount;
                        postLoginImTaskDelay();
                    }
                }

                @Override
                public void onException(Throwable exception) {
                    Log.d("NIMClient", "im login exception=" + exception.getMessage());
                    exception.printStackTrace();
                    // An exception goes straight to re-registration without incrementing here;
                    // mImUserRequest counts the attempt.
                    reRegisterImInfo();
                }
            };

            AbortableFuture<LoginInfo> loginRequest = NIMClient.getService(AuthService.class).login(info);
            loginRequest.setCallback(callback);
        } else {
            setImListener();
        }
    }

    /**
     * Runs after each successful login and whenever NIM already reports LOGINED. detach
     * unregisters these same observer instances.
     */
    private void setImListener() {
        // 监听在线模式
        NIMClient.getService(AuthServiceObserver.class).observeOtherClients(mImClientsObserver, true);
        // 监听在线状态改变事件
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(mOnlineStatusObserver, true);
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
    }

    private Observer<StatusCode> mOnlineStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            // 账号被顶掉
            if (code.wontAutoLogin()) {
            }
        }
    };

    private Observer<List<OnlineClient>> mImClientsObserver = new Observer<List<OnlineClient>>() {
        @Override
        public void onEvent(List<OnlineClient> clients) {
            if (clients == null || clients.size() == 0) {
                return;
            }

            OnlineClient client = clients.get(0);
            Log.d("NIM client", "OnlineClient type =" + client.getClientType());
            switch (client.getClientType()) {
                default:
            }
        }
    };

    private Runnable mLoginImRunable = new Runnable() {
        @Override
        public void run() {
            loginIm();
        }
    };

    /**
     * Removing before posting keeps at most one login task queued, so overlapping callbacks cannot
     * stack attempts.
     */
    private void postLoginImTaskDelay() {
        mHandler.removeCallbacks(mLoginImRunable);
        mHandler.postDelayed(mLoginImRunable, 3000);
    }
}
