/*
 * Pairs a presenter that changes the WeChat binding with a code, unbinds it or starts a WeChat
 * login, with a view that also gets a notInstallWeChat callback.
 */
package cn.priletia.auction.contact;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface WeChatBindContact {

    interface presenter extends BasePresenter{
        void changeBindWeChat(String code);
        
        void unbindWeChat();

        void weChatLogin();
    }

    interface view extends BaseView{
        void changeBindWeChatSuc();
        void changeBindWeChatFail(String errorMsg);

        void unbindWeChatSuc();
        void unbindWeChatFail(String errorMsg);
        void notInstallWeChat();
    }

}
