/*
 * Drives the auction home page: it loads banner adverts and the current and finished auction
 * lists, and walks the user through the steps needed to enter a live auction, passing each result
 * to the view. Every network call goes through the DataFactory singleton with one of the
 * RequestContext fields as its callback, and detach hands those same instances to removeRequest.
 * Entering an auction is a chain. checkUserEnterAuctionStatus stores the auction id, then either
 * pre-enters directly or checks registration, and the register callbacks may go on to
 * preEnterAuction. mEnterAuctionId and mEnterType carry state between these steps, so
 * checkUserEnterAuctionStatus must run before autoRegisterAuction or autoAlreadyRegisterAuction.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.IndexContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.AdvertiseItemBean;
import cn.priletia.auction.factory.bean.AdvertiseType;
import cn.priletia.auction.factory.bean.CheckEnterAuctionStatusBean;
import cn.priletia.auction.factory.bean.HomeAuctionItemBean;
import cn.priletia.auction.factory.bean.RegisterAuctionResultBean;
import cn.priletia.auction.factory.bean.RegisterType;
import cn.priletia.auction.factory.bean.ResponseDataPage;

import com.quamelia.core.mvp.BasePresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class IndexPagePresenter extends BasePresenterImpl<IndexContact.view> implements IndexContact.presenter {
    /**
     * Reused across banner loads and cleared at the start of each successful response, so it holds
     * only the file names from the latest one.
     */
    private List<String> bannerImagList = new ArrayList<>();
    private boolean mCanRegister;
    /**
     * Set only by checkUserEnterAuctionStatus and read by the register and pre-enter callbacks,
     * which is why that call has to come first in the enter flow; it is 0 until then.
     */
    private long mEnterAuctionId = 0;
    /**
     * How the user enters, passed to the view once pre-entry succeeds: NICKNAME when pre-entry is
     * direct, otherwise the type returned by registration.
     */
    private RegisterType mEnterType = RegisterType.NONE;

    public IndexPagePresenter(IndexContact.view view) {
        super(view);
    }

    private RequestContext<AdvertiseItemBean> requestBanner = new RequestContext<AdvertiseItemBean>() {
        @Override
        public void onSucc(AdvertiseItemBean data) {
            // The list is cleared even when the response is null, so in that case it ends empty
            // and neither banner view method is called.
            bannerImagList.clear();
            if (data != null && data.getAdContentList() != null) {
                view.loadBannerInfo(data.getAdContentList());
                // Collects one file name per ad entry, in order; for two entries the view gets a
                // two-name list plus the round interval from the same response.
                for (int i = 0; i < data.getAdContentList().size(); i++) {
                    bannerImagList.add(data.getAdContentList().get(i).getFileName());
                }
                view.loadBannerImage(bannerImagList, data.getRoundInterval());
            }
        }

        @Override
        public void onError(int errorCode, String errorCodeString, String errorMsg) {
            view.loadBannerFail(errorMsg);
        }
    };

    @Override
    public void getBanner() {
        DataFactory.getInstance().getAdvertiseList(0, AdvertiseType.BANNER, requestBanner);
    }

    private RequestContext<List<HomeAuctionItemBean>> requestHomeAuction = new RequestContext<List<HomeAuctionItemBean>>() {
        @Override
        public void onSucc(List<HomeAuctionItemBean> data) {
            view.loadHomeActionSuc(data);
        }

        @Override
        public void onError(int errorCode, String errorCodeString, String errorMsg) {
            view.loadHomeActionFail(errorMsg);
        }
    };

    private RequestContext<ResponseDataPage<HomeAuctionItemBean>> mFinishAuctionRequest = new RequestContext<ResponseDataPage<HomeAuctionItemBean>>() {
        @Override
        public void onSucc(ResponseDataPage<HomeAuctionItemBean> data) {
            view.loadFinishActionSuc(data.getRows());
        }

        @Override
        public void onError(int errorCode, String errorCodeString, String errorMsg) {
            view.loadHomeActionFail(errorMsg);
        }
    };

    @Override
    public void getHomeAction() {
        DataFactory.getInstance().getHomeAuctionList(requestHomeAuction);
    }

    @Override
    public void getActionFinish(int page) {
        DataFactory.getInstance().getHomeOverAuctionList(3, page, mFinishAuctionRequest);
    }

    @Override
    public void checkUserEnterAuctionStatus(long auctionId, boolean isManuallySetReserveNumber, boolean isAlreadyRegisterd, boolean isBondPaid) {
        // The dialog opened here stays up across the chained requests and is dismissed only in the
        // callback that ends the flow.
        view.showLoadingDialog();
        mEnterAuctionId = auctionId;
        // Any one of the three flags is enough to skip the registration check and pre-enter
        // straight away as NICKNAME; with all three false, the server decides through
        // checkRegisterLive.
        if (isManuallySetReserveNumber || isAlreadyRegisterd || isBondPaid){
            mEnterType = RegisterType.NICKNAME;
            preEnterAuction(auctionId);
        } else {
            DataFactory.getInstance().checkRegisterLive(auctionId, mCheckEnterAuctionStatusRequest);
        }


    }

    @Override
    public void preEnterAuctionByOnlooking(long auctionId) {
        view.showLoadingDialog();
        mEnterType = RegisterType.NICKNAME;
        DataFactory.getInstance().preEnterLiveAuction(auctionId, mPreEnterAuctionByOnlookingRequest);
    }

    private RequestContext<CheckEnterAuctionStatusBean> mCheckEnterAuctionStatusRequest = new RequestContext<CheckEnterAuctionStatusBean>() {
        @Override
        public void onSucc(CheckEnterAuctionStatusBean data) {
            view.dismissLoadingDialog();
            // The view gets the whole status bean with the stored auction id and chooses the next
            // step itself.
            mCanRegister = data.getCanRegister();
            view.showEnterAuctionView(mEnterAuctionId, data);
        }

        @Override
        public void onError(int errorCode, String errorCodeString, String errorMsg) {
            view.dismissLoadingDialog();
            view.toastInfoMsg(errorMsg);
        }
    };

    /**
     * The callback navigates with mEnterAuctionId rather than with this argument, so that field
     * must already hold the id from checkUserEnterAuctionStatus.
     */
    public void autoRegisterAuction(long auctionId) {
        view.showLoadingDialog();
        DataFactory.getInstance().registerLiveAuction(auctionId, mRegisterAuctionRequest);
    }

    public void autoAlreadyRegisterAuction(long auctionId) {
        view.showLoadingDialog();
        DataFactory.getInstance().registerLiveAuction(auctionId, mAlreadyRegisterAuctionRequest);
    }

    private RequestContext<RegisterAuctionResultBean> mRegisterAuctionRequest = new RequestContext<RegisterAuctionResultBean>() {
        @Override
        public void onSucc(RegisterAuctionResultBean resultBean) {
            // Registered: a positive bond amount triggers a toast first, while an amount of 0
            // shows nothing. A regType other than NONE continues to pre-entry with the dialog
            // still open, and NONE sends the user to number selection. Not registered: the result
            // goes to the bid bond page.
            if (resultBean.isRegistered()){
                if (resultBean.getAuctionBidBondAmount().doubleValue() > 0){
                    view.toastBidBondSuccess(resultBean.getAuctionBidBondAmount());
                }

                if (resultBean.getRegType() != RegisterType.NONE){
                    mEnterType = resultBean.getRegType();
                    preEnterAuction(mEnterAuctionId);
                } else {
                    view.dismissLoadingDialog();
                    view.gotoSelectNumberPage(mEnterAuctionId);
                }
            } else {
                view.dismissLoadingDialog();
                view.gotoBidBondPage(mEnterAuctionId, resultBean);
            }
        }

        @Override
        public void onError(int errorCode, String errorCodeString, String errorMsg) {
            view.dismissLoadingDialog();
            view.toastInfoMsg(errorMsg);
        }
    };

    /**
     * Same branching as mRegisterAuctionRequest, but without the bond toast.
     */
    private RequestContext<RegisterAuctionResultBean> mAlreadyRegisterAuctionRequest = new RequestContext<RegisterAuctionResultBean>() {
        @Override
        public void onSucc(RegisterAuctionResultBean resultBean) {
            if (resultBean.isRegistered()){
                if (resultBean.getRegType() != RegisterType.NONE){
                    mEnterType = resultBean.getRegType();
                    preEnterAuction(mEnterAuctionId);
                } else {
                    view.dismissLoadingDialog();
                    view.gotoSelectNumberPage(mEnterAuctionId);
                }
            } else {
                view.dismissLoadingDialog();
                view.gotoBidBondPage(mEnterAuctionId, resultBean);
            }
        }

        @Override
        public void onError(int errorCode, String errorCodeString, String errorMsg) {
            view.dismissLoadingDialog();
            view.toastInfoMsg(errorMsg);
        }
    };


    /**
     * Shared last step of the enter flow; its callback reads mEnterType, so each caller here
     * stores the type before calling it.
     */
    private void preEnterAuction(long auctionId) {
        DataFactory.getInstance().preEnterLiveAuction(auctionId, mPreEnterAuctionRequest);
    }

    private RequestContext<Void> mPreEnterAuctionRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void data) {
            view.dismissLoadingDialog();
            view.preEnterAuctionSuccess(mEnterAuctionId, mEnterType);
        }

        @Override
        public void onError(int errorCode, String errorCodeString, String errorMsg) {
            view.dismissLoadingDialog();
            view.toastInfoMsg(errorMsg);
        }
    };

    private RequestContext<Void> mPreEnterAuctionByOnlookingRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void data) {
            view.dismissLoadingDialog();
            view.preEnterAuctionSuccess(mEnterAuctionId, mEnterType);
        }

        @Override
        public void onError(int errorCode, String errorCodeString, String errorMsg) {
            view.dismissLoadingDialog();
            view.toastInfoMsg(errorMsg);
        }
    };

    @Override
    public void detach() {
        super.detach();
        // Each callback is a field created once per presenter, so the exact instances passed to
        // DataFactory can be handed back here; all eight are removed.
        DataFactory.getInstance().removeRequest(requestBanner);
        DataFactory.getInstance().removeRequest(requestHomeAuction);
        DataFactory.getInstance().removeRequest(mFinishAuctionRequest);
        DataFactory.getInstance().removeRequest(mCheckEnterAuctionStatusRequest);
        DataFactory.getInstance().removeRequest(mPreEnterAuctionRequest);
        DataFactory.getInstance().removeRequest(mRegisterAuctionRequest);
        DataFactory.getInstance().removeRequest(mPreEnterAuctionByOnlookingRequest);
        DataFactory.getInstance().removeRequest(mAlreadyRegisterAuctionRequest);
    }

    /**
     * Sets the show-title flag on the first item only, and the other items keep whatever flag they
     * had. An empty list is left alone, and a null list throws NullPointerException.
     */
    public void packageAction(List<HomeAuctionItemBean> activeDatas) {
        if (activeDatas.size() > 0) {
            activeDatas.get(0).setShowTitle(true);
        }
    }

    /**
     * Same rule as packageAction, applied to the finished-auction list.
     */
    public void packageFinish(List<HomeAuctionItemBean> finishDatas) {
        if (finishDatas.size() > 0) {
            finishDatas.get(0).setShowTitle(true);
        }
    }
}
