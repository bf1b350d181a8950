/*
 * Contract for submitting an auction, with a separate success and failure callback on the view for
 * each of the three presenter requests. commitAuction and commitEditAuction both take the full
 * auction info bean, while commitApply needs only an auction id.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.AddAuctionInfoBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface AddAuctionSpaceContact {
    interface view extends BaseView {
        void commitFailed(String errmsg);
        void commitSuc(Integer status);

        void commitApplySuc();
        void commitApplyFailed(String errmsg);

        void commitEditAuctionSuc();
        void commitEditAuctionFailed(String errMsg);
    }

    interface presenter extends BasePresenter {
        void commitAuction(AddAuctionInfoBean addAuctionInfoBean);
        void commitEditAuction(AddAuctionInfoBean addAuctionInfoBean);
        void commitApply(long auctionId);
    }
}
