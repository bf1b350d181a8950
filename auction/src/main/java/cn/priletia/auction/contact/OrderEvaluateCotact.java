/*
 * Defines the contract for rating an order: init loads comment setup data for the order, and
 * commit sends a star count and comment text. The view gets a success or failure callback for
 * each.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.OrderCommentInitBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface OrderEvaluateCotact {

    interface view extends BaseView{

        void initFailed(String errorMsg);
        void initSuc(OrderCommentInitBean orderCommentInitBean);

        void commitSuc();
        void commitFailed(String errorMsg);
    }

    interface presenter extends BasePresenter{

        void init(long orderId);

        void commit(long orderId,int starNum,String comment);
    }
}
