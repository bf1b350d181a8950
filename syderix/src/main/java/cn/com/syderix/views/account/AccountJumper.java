/*
 * Stores the user returned by login-type or refresh requests in the shared UserInfoStore. On login
 * it also passes the user id to the application. Every public method funnels into the private
 * save, which backfills a missing token from the stored one before replacing the cached details.
 */
package cn.com.syderix.views.account;

import android.content.Context;
import android.text.TextUtils;

import cn.com.syderix.MainApplication;

import zenvavik.account.AccountManager;
import zenvavik.account.UserInfoStore;
import zenvavik.bean.UserDetailInfo;

/**
 * 登录后的账号处理：登录、注册、绑定手机、重置密码成功后保存服务器返回的用户并把用户 id 交给推送；
 * 重新拉取用户详情后用 update 刷新缓存。跳到哪个页面由调用方决定。
 */
public final class AccountJumper {

    private AccountJumper() {
    }

    /**
     * 登录成功：保存用户信息，并以用户 id 注册推送。info 为空时什么也不做。
     */
    public static void onLoginSuccess(Context context, UserDetailInfo info) {
        if (save(info)) {
            MainApplication.getInstance().setUserId(info.getId());
        }
    }

    public static void onLogin(Context context, UserDetailInfo info) {
        onLoginSuccess(context, info);
    }

    public static void jump(Context context, UserDetailInfo info) {
        onLoginSuccess(context, info);
    }

    /**
     * 用新取到的用户详情替换缓存（返回里没有 token 时沿用当前 token，登录状态不变）。
     */
    public static void update(Context context, UserDetailInfo info) {
        save(info);
    }

    public static void checkAccountStatus(Context context, UserDetailInfo info) {
        update(context, info);
    }

    /**
     * Changes the passed info in place. Returns false only for null info, which is how
     * onLoginSuccess skips setting the user id.
     */
    private static boolean save(UserDetailInfo info) {
        if (info == null) {
            return false;
        }
        UserInfoStore store = AccountManager.getInstance().getUserInfo();
        if (TextUtils.isEmpty(info.getToken())) {
            info.setToken(store.getLoginToken());
        }
        store.setUserDetailInfo(info);
        return true;
    }
}
