/*
 * Defines the contract for the third registration step: commit submits the same
 * RegisterUserRequestBean type with an isCheck flag, and the view gets a success or failure
 * message.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.RegisterUserRequestBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface RegisterThirdStepContact {

    interface view extends BaseView{

        void commitSuc(String message);

        void commitFail(String message);
    }

    interface presenter extends BasePresenter{

        void commit(RegisterUserRequestBean requestBean,boolean isCheck);
    }
}
