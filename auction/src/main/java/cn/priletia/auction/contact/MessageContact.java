/*
 * Declares the contracts for a message list screen: a presenter that pages messages, deletes
 * messages by one messageIds string, and asks for the unread count, plus two views that receive
 * the results.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.JPushBaseInfoBean;
import cn.priletia.auction.factory.bean.Rowsinfo;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.util.List;

public interface MessageContact {

    interface view extends BaseView{

        void loadUserError(String message);

        void deleteSuc();

        void loadJPushListSuc(Rowsinfo<List<JPushBaseInfoBean>> jPushBaseInfoBeans);

    }

    interface presenter extends BasePresenter{

        void getJPushMessageList(int page);

        /**
         * The unread count has no callback on view; its only matching callback is
         * loadJPushUnReadSuc on numView.
         */
        void getUnReadNum();

        void deleteMessages(String messageIds);

    }

    interface numView extends BaseView {

        void loadJPushUnReadSuc(Rowsinfo<List<JPushBaseInfoBean>> rowsinfoMessageInfoUnReadBean);

    }

}
