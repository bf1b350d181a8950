/*
 * Pairs a presenter that sends a zan for a lot id with a view that is told of success or given a
 * failure message.
 */
package cn.priletia.auction.contact;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface ZanContant {
    interface presenter extends BasePresenter {
        void doZan(long lotId);
    }
    interface view extends BaseView {
        void doZanSuc();
        void doZanFail(String msg);
    }
}
