/*
 * Contract for the enter-auction button: the presenter checks whether the user may enter,
 * pre-enters normally or as an onlooker, and auto-registers with or without a bond, all by auction
 * id.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.CheckEnterAuctionStatusBean;
import cn.priletia.auction.factory.bean.RegisterAuctionResultBean;

import com.quamelia.core.mvp.BasePresenter;

public interface EnterAuctionButtonContact {
    /**
     * Unlike the other views here, this one does not extend BaseView and declares its own loading,
     * dialog and error-toast methods.
     */
    interface view {
        void toastErrorMsg(String errMsg);
        void dismissLoading();
        void showLoading();
        void checkEnterAuctionSuccess(CheckEnterAuctionStatusBean statusBean);
        void checkEnterAuctionFailed(String errMsg);
        void preEnterAuctionSuccess();
        void preEnterAuctionByOnlookingSuccess();
        void autoRegisterByBondResult(RegisterAuctionResultBean registAuctionResultBean);
        void autoRegisterResult(RegisterAuctionResultBean registAuctionResultBean);
        void showLoadingDialog();
        void dismissLoadingDialog();
    }

    interface presenter extends BasePresenter {
        void checkUserEnterAuctionStatus(long auctionId, boolean isGotoAuction, boolean needCheckIdentify);
        void preEnterAuction(long auctionId);
        void preEnterAuctionByOnlooking(long auctionId);
        void autoRegisterAuction(long auctionId);
        void autoRegisterAuctionByBond(long auctionId);
    }
}
