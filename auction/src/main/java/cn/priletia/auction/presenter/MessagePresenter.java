package cn.priletia.auction.presenter;

import android.util.Log;

import cn.priletia.auction.contact.MessageContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.JPushBaseInfoBean;
import cn.priletia.auction.factory.bean.Rowsinfo;
import cn.priletia.auction.utils.CommonUtil;

import com.quamelia.core.mvp.BasePresenterImpl;

import java.util.List;

/**
 * Serves both the message list (view) and the unread badge (numView). numView is null when the
 * one-argument constructor is used.
 */
public class MessagePresenter extends BasePresenterImpl<MessageContact.view> implements MessageContact.presenter {

    private MessageContact.numView numView;

    public MessagePresenter(MessageContact.view view, MessageContact.numView numView) {
        super(view);
        this.numView = numView;
    }

    /**
     * Without numView, unread results are only logged and never shown.
     */
    public MessagePresenter(MessageContact.view view) {
        super(view);
    }

    @Override
    public void getJPushMessageList(int pageNum) {
        // Page loads show no loading dialog; only deleting does.
        DataFactory.getInstance().getJPushList(pageNum, mLoadJPushRequest);
    }

    @Override
    public void deleteMessages(String messageId) {
        view.showLoadingDialog();
        DataFactory.getInstance().deleteJpushMessage(messageId, mDeleteRequest);
    }

    @Override
    public void getUnReadNum() {
        Log.i("ZBMessage", "拉取JPush未读");
        // When not logged in, nothing is requested and no callback fires.
        if (CommonUtil.getLoginStatus()) {
            DataFactory.getInstance().getJPushUnreadNum(mLoadJPushUnreadRequest);
        }
    }

    @Override
    public void detach() {
        super.detach();
        DataFactory.getInstance().removeRequest(mLoadJPushUnreadRequest);
        DataFactory.getInstance().removeRequest(mLoadJPushRequest);
        DataFactory.getInstance().removeRequest(mDeleteRequest);
    }

    private RequestContext<Rowsinfo<List<JPushBaseInfoBean>>> mLoadJPushRequest = new RequestContext<Rowsinfo<List<JPushBaseInfoBean>>>() {
        @Override
        public void onSucc(Rowsinfo<List<JPushBaseInfoBean>> listRowsinfo) {
            // If the view has not been set, the page is dropped and only logged.
            if (view != null) {
                view.loadJPushListSuc(listRowsinfo);
            } else {
                Log.i("RequestContext", "init MessageContact.view   first");
            }

        }

        @Override
        public void onError(int code, String reason, String desc) {
            if (view != null) {
                view.loadUserError(desc);
                view.showLoadingDialog();
            } else {
                Log.i("RequestContext", "init MessageContact.view   first");
            }

        }

    };

    private RequestContext<Rowsinfo<List<JPushBaseInfoBean>>> mLoadJPushUnreadRequest = new RequestContext<Rowsinfo<List<JPushBaseInfoBean>>>() {
        @Override
        public void onSucc(Rowsinfo<List<JPushBaseInfoBean>> listRowsinfo) {
            // Unread data needs both numView and a non-null result. Unread errors are sent to
            // view, not numView.
            if (numView != null) {
                if (listRowsinfo != null) {
                    numView.loadJPushUnReadSuc(listRowsinfo);
                } else {
                    Log.i("RequestContext", "Unread Data ==null");
                }
            } else {
                Log.i("RequestContext", "init MessageContact.numView   first");
            }
        }

        @Override
        public void onError(int code, String reason, String desc) {
            if (view != null) {
                view.loadUserError(desc);
            } else {
                Log.i("RequestContext", "init MessageContact.view   first");
            }

        }
    };

    private RequestContext<Void> mDeleteRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            // The delete dialog is closed on both success and failure before the outcome is
            // reported.
            view.dismissLoadingDialog();
            view.deleteSuc();

        }

        @Override
        public void onError(int code, String reason, String desc) {
            view.dismissLoadingDialog();
            view.loadUserError(desc);
        }
    };
}
