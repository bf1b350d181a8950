/*
 * Contract for the main page: the presenter loads the user by id and checks enter-auction status,
 * and the view has callbacks for user loading and for update checks.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.UpdateBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface MainPageContact {
    interface view extends BaseView {
        void loadUserSuc();
        void loadUserError(String errMsg);

        void checkUpdateSuc(UpdateBean data);
        void checkUpdateFailed(String errMsg);
    }

    interface presenter extends BasePresenter {
        void loadUserIfo(long id);

        void checkEnterAuctionStatus();
    }
}
