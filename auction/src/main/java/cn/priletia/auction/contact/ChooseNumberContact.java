/*
 * Contract for generating a number for an auction and pre-entering it; both presenter requests
 * take an auction id and have success and failure callbacks on the view.
 */
package cn.priletia.auction.contact;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface ChooseNumberContact {
    interface view extends BaseView {
        void generateNumberSuccess(String number);
        void generateNumberFailed(String errMsg);
        void preEnterAuctionSuccess();
        void preEnterAuctionFailed(String errMsg);
    }

    interface presenter extends BasePresenter {
        void generateNumber(long auctionId);
        void preEnterAuction(long auctionId);
    }
}
