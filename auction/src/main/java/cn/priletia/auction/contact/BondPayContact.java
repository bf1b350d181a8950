/*
 * Contract for the bond payment screen: the presenter can pre-enter an auction, auto-register for
 * it, or pay an amount from balance, each keyed by auction id.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.RegisterAuctionResultBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.math.BigDecimal;

public interface BondPayContact {

    interface view extends BaseView {
        void preEnterAuctionSuccess();

        void preEnterAuctionFailed(String errMsg);

        void useBalancePaySuccess();

        void useBalancePayFailed(String errMsg);

        void autoRegisterAuctionSuccess(RegisterAuctionResultBean data);

        void autoRegisterAuctionFailed(String errMsg);

        /**
         * Overloads the String variant so a failure can carry the full registration result instead
         * of only a message.
         */
        void autoRegisterAuctionFailed(RegisterAuctionResultBean registAuctionResultBean);
    }

    interface presenter extends BasePresenter {
        void preEnterAuction(long auctionId);

        void autoRegisterAuction(long auctionId);

        void useBalancePay(BigDecimal amount, long auctionId);
    }
}
