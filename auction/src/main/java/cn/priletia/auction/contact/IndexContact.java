/*
 * Contract for the home page: the presenter loads banners, current auctions and a page of finished
 * auctions, and runs the enter-auction checks. The view receives banner images with a category id
 * or the full advertise contents, both auction lists, and routing callbacks to the enter view, the
 * number selection page or the bid bond page.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.AdvertiseItemBean;
import cn.priletia.auction.factory.bean.CheckEnterAuctionStatusBean;
import cn.priletia.auction.factory.bean.HomeAuctionItemBean;
import cn.priletia.auction.factory.bean.RegisterAuctionResultBean;
import cn.priletia.auction.factory.bean.RegisterType;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.math.BigDecimal;
import java.util.List;

public interface IndexContact {
    interface view extends BaseView {
        void loadBannerImage(List<String> imageList, int categoryId);
        void loadBannerInfo(List<AdvertiseItemBean.AdvertiseContent> advertiseContents);
        void loadBannerFail(String msg);
        void loadHomeActionSuc(List<HomeAuctionItemBean> actionList);
        void loadHomeActionFail(String msg);
        void loadFinishActionSuc(List<HomeAuctionItemBean> actionList);
        void loadFinishActionFail(String msg);
        void showEnterAuctionView(long auctionId, CheckEnterAuctionStatusBean statusBean);
        void preEnterAuctionSuccess(long auctionId, RegisterType registType);
        void gotoSelectNumberPage(long auctionId);
        void gotoBidBondPage(long auctionId, RegisterAuctionResultBean registAuctionResultBean);
        /**
         * The bond fee arrives as a BigDecimal, so the toast shows an exact amount.
         */
        void toastBidBondSuccess(BigDecimal bidFee);
        void toastInfoMsg(String warnMsg);
    }

    interface presenter extends BasePresenter {
        void getBanner();
        void getHomeAction();
        void getActionFinish(int page);

        void preEnterAuctionByOnlooking(long auctionId);
        /**
         * Takes one more flag, needNotify, than the check of the same name in
         * EnterAuctionButtonContact.
         */
        void checkUserEnterAuctionStatus(long auctionId, boolean isGotoAuction, boolean needCheckIdentify, boolean needNotify);
    }
}
