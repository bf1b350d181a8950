/*
 * Defines the contract for the second registration step: commit takes the RegisterUserRequestBean
 * with a password and its confirmation, and the view gets a success or failure message.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.RegisterUserRequestBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface RegisterSecStepContact {

    interface view extends BaseView{

        void commitSuc(String message);

        void commitFail(String message);
    }

    interface presenter extends BasePresenter{

        void commit(RegisterUserRequestBean requestBean,String password,String confirmPass);
    }

}
