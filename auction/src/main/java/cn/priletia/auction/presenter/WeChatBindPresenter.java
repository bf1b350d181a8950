/*
 * Handles the WeChat link for the bind screen: weChatLogin starts WeChat authorization,
 * changeBindWeChat rebinds to a given openId, and unbindWeChat removes the link. Only unbinding
 * shows and closes the loading dialog; the rebind callbacks pass results straight to the view.
 * detach closes the dialog and unregisters both contexts, and then calls the base detach.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.OtherLogin;
import cn.priletia.auction.contact.WeChatBindContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;

import com.quamelia.core.mvp.BasePresenterImpl;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WeChatBindPresenter extends BasePresenterImpl<WeChatBindContact.view> implements WeChatBindContact.presenter {
    public WeChatBindPresenter(WeChatBindContact.view view) {
        super(view);
    }

    @Override
    public void weChatLogin() {
        // The authorization start is the same as on the user-info screen: it stops if WeChat is
        // missing, and otherwise requests the snsapi_userinfo scope with a fixed state string that
        // WeChat returns in its reply.
        if (!OtherLogin.getInstance().getWXApi().isWXAppInstalled()) {
            view.notInstallWeChat();
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "weixinLogin";
        OtherLogin.getInstance().getWXApi().sendReq(req);
    }

    @Override
    public void changeBindWeChat(String openId) {
        // The openId is supplied by the caller, because weChatLogin returns nothing.
        DataFactory.getInstance().changeBoundWeChat(openId,changeBindWeChat);
    }

    @Override
    public void unbindWeChat() {
        view.showLoadingDialog();
        DataFactory.getInstance().unBindWeChat(unbindWeChat);
    }

    @Override
    public void detach() {
        view.dismissLoadingDialog();
        DataFactory.getInstance().removeRequest(changeBindWeChat);
        DataFactory.getInstance().removeRequest(unbindWeChat);
        super.detach();
    }


    private RequestContext<Void> changeBindWeChat = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            view.changeBindWeChatSuc();
        }

        @Override
        public void onError(int code, String tag, String errorMsg) {
            view.changeBindWeChatFail(errorMsg);
        }
    };

    private RequestContext<Void> unbindWeChat = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            view.dismissLoadingDialog();
            view.unbindWeChatSuc();
        }

        @Override
        public void onError(int code, String tag, String errorMsg) {
            view.dismissLoadingDialog();
            view.unbindWeChatFail(errorMsg);
        }
    };
}
