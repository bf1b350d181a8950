/*
 * Defines the contract for a screen of live auctions. The presenter pages the home auction list,
 * stops an auction, calls applyToMain for an auction and checks whether a user may enter one. The
 * view receives the list, the stop and apply results, and one of several entry follow-ups, each
 * carrying the auction id.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.CheckEnterAuctionStatusBean;
import cn.priletia.auction.factory.bean.HomeAuctionItemBean;
import cn.priletia.auction.factory.bean.RegisterAuctionResultBean;
import cn.priletia.auction.factory.bean.RegisterType;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.math.BigDecimal;
import java.util.List;

public interface OnShelfContact {

    interface view extends BaseView{
        void getHomeAuctionSuc(List<HomeAuctionItemBean> datas);
        void stopSuc();
        void onApplySuc();
        void onError(String message);

        void showEnterAuctionView(long auctionId, CheckEnterAuctionStatusBean checkEnterAuctionStatusBean);

        void toastBidBondSuccess(BigDecimal bidBond);

        void toastInfoMsg(String msg);

        void gotoBidBondPage(long auctionId, RegisterAuctionResultBean registerAuctionResultBean);

        void gotoSelectNumberPage(long auctionId);

        void getHomeAuctionFailed(String message);

        void preEnterAuctionSuccess(long auctionId, RegisterType registerType);

        void stopFailed(String message);
    }

    interface presenter extends BasePresenter{

        /**
         * hasBalance and isOnlooker go into the entry check, and the view offers
         * showEnterAuctionView, gotoBidBondPage, gotoSelectNumberPage and preEnterAuctionSuccess
         * as outcomes, each keyed by auctionId.
         */
        void checkUserEnterAuctionStatus(final long id, final boolean hasBalance, final boolean isOnlooker);
        void preEnterAuctionByOnlooking(final long auctionId);

        void getHomeAuction(final int page, final int size);

        void stopAuction(long auctionId);

        void applyToMain(long auctionId);
    }
}
