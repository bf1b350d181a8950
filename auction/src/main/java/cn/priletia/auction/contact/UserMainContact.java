/*
 * Pairs a presenter that loads user data with a view that receives a MemberInfoBean or a failure
 * message.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.MemberInfoBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface UserMainContact {
    interface presenter extends BasePresenter{
        void getUserData();
    }

    interface view extends BaseView{
        void getUserDataSuc(MemberInfoBean data);

        void getUserDataFail(String errorMsg);
    }
}
