/*
 * Pairs a presenter that logs the user out with a view that is told of success or given a failure
 * message.
 */
package cn.priletia.auction.contact;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface SetContact {
    interface presenter extends BasePresenter {
        void loginOut();
    }
    interface view extends BaseView {
        void loginOutSuc();
        void loginOutFail(String errorMsg);
    }
}
