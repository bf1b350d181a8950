/*
 * Contract between the live auction screen and its presenter. The view receives stream control
 * (start playing, start or stop pushing, stop pulling), entry and registration outcomes, bid
 * results, lot lists and lot switching, and live updates such as onlooker count, countdown and a
 * sold-lot celebration. Most callbacks come as success and failure pairs carrying either a bean or
 * an error message.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.AuctionShareInfoBean;
import cn.priletia.auction.factory.bean.BaseLiveAuctionInfoBean;
import cn.priletia.auction.factory.bean.CheckEnterAuctionStatusBean;
import cn.priletia.auction.factory.bean.LiveAuctionRefreshDataBean;
import cn.priletia.auction.factory.bean.LotDetailLiveAuctionBean;
import cn.priletia.auction.factory.bean.LotItemInLiveAuctionBean;
import cn.priletia.auction.factory.bean.LotPriceBidItemBean;
import cn.priletia.auction.factory.bean.LotStatus;
import cn.priletia.auction.factory.bean.LotSwitchLiveAuctionBean;
import cn.priletia.auction.factory.bean.RegisterAuctionResultBean;
import cn.priletia.auction.factory.bean.UserOfferEntity;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.math.BigDecimal;
import java.util.List;

public interface AuctionLiveContact {
    interface view extends BaseView {
        void liveError(String errorMsg);
        void startPlayVideo();
        void startPushLive();
        void stopPushLiveSuccess();
        void stopPullLive();
        void getShareDataSuc(AuctionShareInfoBean data);
        void getShareDataFail(String msg);
        void checkBondSuccess(CheckEnterAuctionStatusBean data);
        void enterAuctionFailed(String msg);
        void enterAuctionSuccess(BaseLiveAuctionInfoBean data);
        /**
         * autoRegisterSuccess, gotoBondPage and refreshBidBar all take a
         * RegisterAuctionResultBean, so one registration result type feeds three different view
         * reactions.
         */
        void autoRegisterSuccess(RegisterAuctionResultBean data);
        void gotoBondPage(RegisterAuctionResultBean registAuctionResultBean);
        void bidLotPriceFailed(String msg);
        void bidLotPriceSuccess();
        void setLiveUrl(String roomUrl);
        void getLotUserOfferSuc(List<UserOfferEntity> data);
        void getLotUserOfferFail(String errorMsg);
        void refreshLot(LiveAuctionRefreshDataBean refreshEntity, boolean isRefreshLot);
        void getLotSuc(LotDetailLiveAuctionBean data);
        void getLotFail(String msg);
        void getLotPriceListSuc(List<LotPriceBidItemBean> data);
        void getLotPriceListFail(String msg);
        void showLiveInfo(String liveInfo);
        void getLotListSuccess(List<LotItemInLiveAuctionBean> lotItemInLiveAuctionBeanList);
        void getLotListFailed(String errMsg);
        void switchLotSuccess(LotSwitchLiveAuctionBean lotSwitchLiveAuctionBean);
        void switchLotFailed(String errMsg);
        void deletePriceError(String msg);
        void refreshBidBar(RegisterAuctionResultBean data);
        void checkReceiveLivePlay();
        void updateLotStatus(LotStatus lotstatus,long auctionId,boolean isRefresh);
        void showLotLeaveUI(String serialId);
        void showAuctionInfoUI(String auctionName);
        void updateOnLookingCount(int count);
        void updateCountdownUI(int countdownSecond);
        /**
         * The price is a BigDecimal, keeping the sold amount exact; buyer name and head are plain
         * strings.
         */
        void showLotCelebrateUI(String serialId, BigDecimal price, String buyerName,String buyerHead);
    }

    /**
     * The presenter declares only four requests: auto-registration takes an auction id, while lot
     * detail, price list and user offers each take a lot id, with like-named success and failure
     * callbacks on the view.
     */
    interface presenter extends BasePresenter {
        void autoRegisterAuction(long auctionId);
        void getLotPriceList(long lotId);
        void getLotDetail(long lotId);
        void getLotUserOfferList(long lotId);
    }
}
