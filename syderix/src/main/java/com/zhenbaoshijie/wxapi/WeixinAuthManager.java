/*
 * One shared instance both starts WeChat authorization and receives the reply, so the state that
 * login writes is the same value onResp compares against. The listener stays in place until it is
 * replaced. A failed send reports onError at once; otherwise the result arrives later, passed in
 * by WXEntryActivity.
 */
package com.zhenbaoshijie.wxapi;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.UMAuthListener;

import java.util.HashMap;
import java.util.Map;

import cn.com.syderix.MainApplication;

/**
 * 微信登录：login 通过应用的 IWXAPI 发出 SendAuth 授权请求；微信的回应交给本对象（IWXAPIEventHandler），
 * 成功时把授权 code 以 "code" 交给监听者，用户取消时回调 onCancel，其余失败回调 onError。
 * 监听者只关心结果，平台参数传 null。
 */
public class WeixinAuthManager implements IWXAPIEventHandler {

    private static final String SCOPE = "snsapi_userinfo";
    private static final WeixinAuthManager INSTANCE = new WeixinAuthManager();

    private UMAuthListener mAuthListener;
    private String mState;

    private WeixinAuthManager() {
    }

    public static WeixinAuthManager getInstance() {
        return INSTANCE;
    }

    public void setAuthListener(UMAuthListener listener) {
        mAuthListener = listener;
    }

    public void login(Activity activity) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE;
        // 回应里带回同一个 state，用来确认是这次请求的结果
        mState = activity.getPackageName() + System.currentTimeMillis();
        // Each login overwrites mState, so only the reply to the latest request matches; a reply
        // to an earlier request is reported as an error.
        req.state = mState;
        if (!MainApplication.getInstance().getWxApi().sendReq(req) && mAuthListener != null) {
            mAuthListener.onError(null, 0, new IllegalStateException("微信授权请求发送失败"));
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Replies of any other type are ignored, as is every reply that arrives while no listener
        // is set.
        if (!(resp instanceof SendAuth.Resp) || mAuthListener == null) {
            return;
        }
        SendAuth.Resp authResp = (SendAuth.Resp) resp;
        // Cancel is checked before the state, so a cancelled reply reaches onCancel even when its
        // state doesn't match.
        if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            mAuthListener.onCancel(null, 0);
        } else if (resp.errCode != BaseResp.ErrCode.ERR_OK || mState == null || !mState.equals(authResp.state)) {
            mAuthListener.onError(null, 0, new IllegalStateException("微信授权失败：" + resp.errStr));
        } else {
            Map<String, String> data = new HashMap<>();
            data.put("code", authResp.code);
            mAuthListener.onComplete(null, 0, data);
        }
    }
}
