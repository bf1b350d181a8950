/*
 * Defines the contract for loading payment password data: queryPayData takes no arguments, and its
 * outcome reaches the view as a PayPasswordInitBean or an error message.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.PayPasswordInitBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface PayQueryContact {

    interface view extends BaseView{

        void querySuc(PayPasswordInitBean payPasswordInitBean);

        void queryFail(String errorMsg);
    }

    interface presenter extends BasePresenter{
        void queryPayData();
    }
}
