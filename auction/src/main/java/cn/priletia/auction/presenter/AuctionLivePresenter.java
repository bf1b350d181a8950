/*
 * Runs a live auction screen by sending requests through the DataFactory singleton and passing
 * each result to the view through one RequestContext callback per request type, all built once in
 * the constructor. A successful enter stores the auction info, starts a repeating one-second timer
 * and loads the lot list. The timer polls the current lot's price state on every other foreground
 * tick, and each result is cached in mLiveLotRefresh, may trigger a lot switch, and can resync the
 * local remaining-seconds counter. Every foreground tick then replays the cached state to the
 * view: status changes, remaining time, stream pulling, online count, the pre-start countdown and
 * the end of the auction. detach sends an exit request, unregisters most callbacks and stops the
 * timer.
 */
package cn.priletia.auction.presenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;

import cn.priletia.auction.R;
import cn.priletia.auction.contact.AuctionLiveContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.AuctionShareInfoBean;
import cn.priletia.auction.factory.bean.BaseLiveAuctionInfoBean;
import cn.priletia.auction.factory.bean.CheckEnterAuctionStatusBean;
import cn.priletia.auction.factory.bean.LiveAuctionRefreshDataBean;
import cn.priletia.auction.factory.bean.LotDetailLiveAuctionBean;
import cn.priletia.auction.factory.bean.LotItemInLiveAuctionBean;
import cn.priletia.auction.factory.bean.LotPriceBidItemBean;
import cn.priletia.auction.factory.bean.LotStatus;
import cn.priletia.auction.factory.bean.LotStatusReasonType;
import cn.priletia.auction.factory.bean.LotSwitchLiveAuctionBean;
import cn.priletia.auction.factory.bean.MemberInLiveAuctionBean;
import cn.priletia.auction.factory.bean.RegisterAuctionResultBean;
import cn.priletia.auction.factory.bean.RegisterType;
import cn.priletia.auction.factory.bean.UserOfferEntity;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.CommonUtil;

import com.quamelia.core.mvp.BasePresenterImpl;

import java.math.BigDecimal;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Network callbacks and timer ticks share the fields below: callbacks write the cached beans and
 * flags, and ticks read them, so the order in which callbacks assign fields matters for what the
 * next tick sees.
 */
public class AuctionLivePresenter extends BasePresenterImpl<AuctionLiveContact.view> implements AuctionLiveContact.presenter {

    private final String TAG = "AuctionLivePresenter";
    /**
     * Set only by enterAuctionLive, yet read by the lot list, silence, auto lot switch and detach,
     * so enterAuctionLive must run before any of those.
     */
    private long mAuctionId;
    private Context mContent;

    private RequestContext<BaseLiveAuctionInfoBean> mEnterAuctionRequest;
    private RequestContext<LotSwitchLiveAuctionBean> mSwitchLotRequest;
    private RequestContext<LiveAuctionRefreshDataBean> mLiveAuctionRefreshRequest;
    private RequestContext<String> mPullLiveUrlRequest;
    private RequestContext<String> mPushLiveUrlRequest;
    private RequestContext<Void> mBidLotPriceRequest;
    private RequestContext<AuctionShareInfoBean> mShareRequest;
    private RequestContext<Void> mSilenceRequest;
    private RequestContext<Void> mExitAuctionRequest;
    private RequestContext<List<LotItemInLiveAuctionBean>> mLotListInLiveRequest;
    private RequestContext<Void> mStopPushLiveRequest;
    private RequestContext<CheckEnterAuctionStatusBean> mCheckBondRequest;
    private RequestContext<LotDetailLiveAuctionBean> mGetLotDetailRequest;
    private RequestContext<List<MemberInLiveAuctionBean>> userOfferList;
    private RequestContext<List<LotPriceBidItemBean>> mGetLotPriceListRequest;
    private RequestContext<RegisterAuctionResultBean> mRegisterAuctionRequest;
    private RequestContext<Void> mDeleteTopPriceRequest;

    /**
     * Replaced wholesale by each lot list response; searched by id when a lot image is needed for
     * the celebrate or leave effect.
     */
    private List<LotItemInLiveAuctionBean> mLotListInLive = new ArrayList<>();
    /**
     * One buffer reused by getUserOffer, which clears and refills it, so the view receives the
     * same list instance on every member-list response.
     */
    private List<UserOfferEntity> mUserOffList = new ArrayList<>();
    private BaseLiveAuctionInfoBean mLiveAuctionInfoBean;
    /**
     * Null until the first refresh arrives, which sets it from isLiving; after that only
     * handleLiveState changes it, and only on a live or not-live transition.
     */
    private Boolean mAlreadyStartLive = null;
    /**
     * Bid version already handled by handleLotStatusSwitch; starting at -1 makes the first refresh
     * with any other version count as a change.
     */
    private int mBidVersion = -1;
    /**
     * Latest poll result, written by the refresh callback and read on every tick.
     */
    private volatile LiveAuctionRefreshDataBean mLiveLotRefresh;
    /**
     * Set by a successful lot switch; its id is what the timer polls and what the price list
     * reloads after a delete.
     */
    private volatile LotSwitchLiveAuctionBean mCurrentLot;

    /**
     * Number of slices the pre-start countdown is split into by showCountdownUI.
     */
    private static final int COUNTDOWN_COUNT = 5;

    /**
     * Tick interval after which the local remaining time is marked for resync with the server
     * value.
     */
    private static final int TIMER_SYNCHRONIZE_RATE = 20;

    private CountDownTimer mRemainderTimer;
    /**
     * When true, the next refresh copies the server's remaining seconds into mRemainTime and
     * clears the flag; set by the sync counter, by a zero clamp and by each bid version change.
     */
    private boolean mNeedRefreshRemainTime = true;
    /**
     * Local remaining seconds, decremented once per foreground tick and overwritten on resync.
     */
    private long mRemainTime = 0;
    /**
     * Last countdown level sent to the view; -1 means none, and a level is only sent again when it
     * changes.
     */
    private int mCountdownCurrentNum = -1;//当前level

    /**
     * Guard that lets only one pull address request go out; it stays set after success or error
     * until endPullVideoStatus clears it.
     */
    private boolean mAlreadyPullVideo = false;
    private boolean mConfirmPull = true;//为false时等待用户确认后再拉流
    /**
     * Pull address requests issued so far; getLivePullAddress stops once it reaches
     * MAX_PULL_RETRY_COUNT.
     */
    private int mRetryCount = 0;
    private static final int MAX_PULL_RETRY_COUNT = 3;//最大拉流重试次数

    /**
     * Created on the constructing thread; used only to delay the timer cancel after the auction
     * finishes.
     */
    private Handler mHandler;
    private Runnable mCancelRunnable;

    /**
     * Updated by setAppForeground; while false, ticks still advance the sync counter but skip
     * polling, UI updates and the time decrement.
     */
    private boolean isAppForeground = true;

    /**
     * Ticks counted since the last resync mark, compared against TIMER_SYNCHRONIZE_RATE in onTick.
     */
    private int mTimerSynchronizeRateCount = 0;

    public AuctionLivePresenter(Context context, AuctionLiveContact.view liveView) {
        super(liveView);
        this.mContent = context;
        mHandler = new Handler();
        // Stops the tick loop; posted two seconds after a finished-auction switch error and
        // removed again in detach.
        mCancelRunnable = () -> {
            mRemainderTimer.cancel();
        };
        mEnterAuctionRequest = new RequestContext<BaseLiveAuctionInfoBean>() {
            @Override
            public void onError(int errorType, String errorCode, String description) {
                view.dismissLoadingDialog();
                view.enterAuctionFailed(description);
            }

            @Override
            public void onSucc(BaseLiveAuctionInfoBean r) {
                view.dismissLoadingDialog();
                view.enterAuctionSuccess(r);
                // The info bean is stored before startCountdown because every tick reads its id,
                // anchor and manager flags, and the start countdown duration.
                mLiveAuctionInfoBean = r;
                startCountdown();
                // Runs after mAuctionId was set by enterAuctionLive, which this request depends
                // on.
                getLotListInLive();

            }
        };

        mLotListInLiveRequest = new RequestContext<List<LotItemInLiveAuctionBean>>() {
            @Override
            public void onError(int errorType, String errorCode, String description) {
                view.getLotListFailed(description);
            }

            @Override
            public void onSucc(List<LotItemInLiveAuctionBean> r) {
                mLotListInLive = r;
                view.getLotListSuccess(r);
            }
        };

        mSwitchLotRequest = new RequestContext<LotSwitchLiveAuctionBean>() {
            @Override
            public void onError(int errorType, String errorCode, String description) {
                view.dismissLoadingDialog();
                view.enterAuctionFailed(description);
                // Only this error code schedules the timer to stop two seconds later; any other
                // switch error leaves polling running.
                if ("auc_error_auction_finished".equals(errorCode)) {
                    //拍卖会结束
                    mHandler.postDelayed(mCancelRunnable, 2000);
                }
            }

            @Override
            public void onSucc(LotSwitchLiveAuctionBean r) {
                view.dismissLoadingDialog();
                view.switchLotSuccess(r);
                // From the next poll onward the timer queries this lot's id.
                mCurrentLot = r;
            }
        };

        mLiveAuctionRefreshRequest = new RequestContext<LiveAuctionRefreshDataBean>() {
            @Override
            public void onError(int errorType, String errorCode, String description) {
                view.enterAuctionFailed(description);
            }

            @Override
            public void onSucc(LiveAuctionRefreshDataBean r) {
                // Order matters: the cache must be set before refreshCountdownTimer reads it, and
                // the one-time live flag must be set before any tick reaches handleLiveState,
                // which unboxes it.
                mLiveLotRefresh = r;
                if (mAlreadyStartLive == null) {
                    mAlreadyStartLive = r.isLiving();
                }
                refreshLot(r, false);

                // May request a switch to the next lot when this result shows the current lot has
                // finished.
                changeLot();

                refreshCountdownTimer();

            }
        };

        mPullLiveUrlRequest = new RequestContext<String>() {
            @Override
            public void onError(int errorType, String errorCode, String description) {
                // An error leaves mAlreadyPullVideo set, so no further pull request goes out until
                // endPullVideoStatus clears it.
                view.liveError(description);
            }

            @Override
            public void onSucc(String r) {
                Log.d("AliLivePullManager", "Pull url=" + r);
                // The URL is handed over before playback starts, since the view plays from it.
                view.setLiveUrl(r);
                view.startPlayVideo();

            }
        };

        mPushLiveUrlRequest = new RequestContext<String>() {
            @Override
            public void onError(int errorType, String errorCode, String description) {
                view.dismissLoadingDialog();
                view.liveError(description);
            }

            @Override
            public void onSucc(String r) {
                view.dismissLoadingDialog();
                Log.d("AliLivePushManager", "Push url=" + r);
                view.setLiveUrl(r);
                // Pushing follows the same order as pulling: the URL first, then the start call.
                view.startPushLive();
            }
        };

        mBidLotPriceRequest = new RequestContext<Void>() {
            @Override
            public void onError(int errorType, String errorCode, String description) {
                view.dismissLoadingDialog();
                view.bidLotPriceFailed(description);
            }

            @Override
            public void onSucc(Void r) {
                view.dismissLoadingDialog();
                // Success only reports the bid; new price state reaches the view through the next
                // regular poll.
                view.bidLotPriceSuccess();
            }
        };

        mShareRequest = new RequestContext<AuctionShareInfoBean>() {
            @Override
            public void onError(int errorType, String errorCode, String description) {
                view.getShareDataFail(description);
                view.dismissLoadingDialog();
            }

            @Override
            public void onSucc(AuctionShareInfoBean r) {
                view.getShareDataSuc(r);
                view.dismissLoadingDialog();
            }
        };

        mSilenceRequest = new RequestContext<Void>() {
            @Override
            public void onError(int errorType, String errorCode, String description) {
                view.showLiveInfo(description);
            }

            @Override
            public void onSucc(Void r) {
                view.showLiveInfo(mContent.getString(R.string.live_chat_silence_success));
            }
        };

        mGetLotDetailRequest = new RequestContext<LotDetailLiveAuctionBean>() {
            @Override
            public void onError(int errorType, String errorCode, String description) {
                view.dismissLoadingDialog();
                view.getLotFail(description);
            }

            @Override
            public void onSucc(LotDetailLiveAuctionBean r) {
                view.dismissLoadingDialog();
                view.getLotSuc(r);
            }
        };

        userOfferList = new RequestContext<List<MemberInLiveAuctionBean>>() {
            @Override
            public void onError(int errorType, String errorCode, String description) {
                view.getLotUserOfferFail(description);
            }

            @Override
            public void onSucc(List<MemberInLiveAuctionBean> r) {
                // The raw member list is regrouped by code with header entries before the view
                // sees it.
                view.getLotUserOfferSuc(getUserOffer(r));
            }
        };

        mGetLotPriceListRequest = new RequestContext<List<LotPriceBidItemBean>>() {
            @Override
            public void onError(int errorType, String errorCode, String description) {
                view.getLotPriceListFail(description);
            }

            @Override
            public void onSucc(List<LotPriceBidItemBean> r) {
                view.getLotPriceListSuc(r);
            }
        };

        mRegisterAuctionRequest = new RequestContext<RegisterAuctionResultBean>() {
            @Override
            public void onError(int errorType, String errorCode, String description) {
                view.dismissLoadingDialog();
                view.liveError(description);
            }

            @Override
            public void onSucc(RegisterAuctionResultBean r) {
                view.dismissLoadingDialog();
                // A registered result goes straight to success; otherwise the user is sent to the
                // bond page with the same result.
                if (r.isRegistered()) {
                    view.autoRegisterSuccess(r);
                } else {
                    view.gotoBondPage(r);
                }
            }
        };

        mDeleteTopPriceRequest = new RequestContext<Void>() {
            @Override
            public void onError(int errorType, String errorCode, String description) {
                view.dismissLoadingDialog();
                view.deletePriceError(description);
            }

            @Override
            public void onSucc(Void r) {
                view.dismissLoadingDialog();
                // Reloads the price list of the current lot, so a lot must already have been
                // switched in before a delete is made.
                getLotPriceList(mCurrentLot.getId());
            }
        };

        mStopPushLiveRequest = new RequestContext<Void>() {
            @Override
            public void onError(int errorType, String errorCode, String description) {
                view.showAuctionInfoUI(description);
            }

            @Override
            public void onSucc(Void data) {
                view.stopPushLiveSuccess();
            }
        };

        mCheckBondRequest = new RequestContext<CheckEnterAuctionStatusBean>() {
            @Override
            public void onError(int errorType, String errorCode, String description) {
                view.dismissLoadingDialog();
                view.showAuctionInfoUI(description);
            }

            @Override
            public void onSucc(CheckEnterAuctionStatusBean data) {
                view.dismissLoadingDialog();
                view.checkBondSuccess(data);
            }
        };

        // The exit result is ignored both ways, and this callback is not among those removed in
        // detach.
        mExitAuctionRequest = new RequestContext<Void>() {
            @Override
            public void onError(int errorType, String errorCode, String description) {

            }

            @Override
            public void onSucc(Void data) {

            }
        };
    }

    /**
     * Uses mAuctionId, so it depends on enterAuctionLive having run.
     */
    public void getLotListInLive() {
        DataFactory.getInstance().getLotListInAuctionLive(mAuctionId, mLotListInLiveRequest);
    }

    public void switchLot(long lotId) {
        view.showLoadingDialog();
        // Both callbacks dismiss the loading dialog shown here.
        DataFactory.getInstance().switchLotLive(lotId, mSwitchLotRequest);
    }

    public void enterAuctionLive(long auctionId, RegisterType registerType) {
        view.showLoadingDialog();
        mAuctionId = auctionId;
        // mAuctionId is stored before the request so later calls made from the callbacks can use
        // it.
        DataFactory.getInstance().enterLiveAuction(auctionId, registerType, mEnterAuctionRequest);
    }

    public void bidLotPrice(long userId, long auctionId, BigDecimal bidPrice) {
        view.showLoadingDialog();
        DataFactory.getInstance().bidLotLivePrice(userId, auctionId, bidPrice, mBidLotPriceRequest);
    }

    public void deleteTopPrice(Long userId, Long topPriceId, BigDecimal topPrice) {
        view.showLoadingDialog();
        // DataFactory takes the price id before the user id, the reverse of this method's
        // parameter order.
        DataFactory.getInstance().deleteLotLivePrice(topPriceId, userId, topPrice, mDeleteTopPriceRequest);
    }

    public void getLivePushAddress(BaseLiveAuctionInfoBean bean) {

        // Only the anchor asks for a push address; for anyone else nothing happens and no dialog
        // is shown.
        if (bean.isAnchor()) {
            view.showLoadingDialog();
            DataFactory.getInstance().getPushLiveAddress(bean.getId(), mPushLiveUrlRequest);
        }
    }


    /**
     * Boxed so callers can tell that no refresh has arrived yet (null) apart from a known live
     * state.
     */
    public Boolean getAlreadyStartLive() {
        return mAlreadyStartLive;
    }

    public void stopPushLiveVideo(long auctionId) {
        DataFactory.getInstance().stopLive(auctionId, mStopPushLiveRequest);
    }

    public void getShareData(long auctionId) {
        view.showLoadingDialog();
        DataFactory.getInstance().getAuctionShareInfo(auctionId, mShareRequest);
    }

    public void silenceMemberInLive(String memberCode) {
        // Mutes the member in the auction stored by enterAuctionLive; the result is shown as info
        // text.
        DataFactory.getInstance().silenceMemberInLive(mAuctionId, memberCode, mSilenceRequest);
    }

    public void endPullVideoStatus() {
        // Clears the single-request guard so getLivePullAddress may ask again, still within the
        // retry limit.
        mAlreadyPullVideo = false;
    }

    private void startCountdown() {
        // Cancelling the old timer first keeps a repeated enter from running two tick loops.
        if (mRemainderTimer != null) {
            mRemainderTimer.cancel();
        }
        // A 60-second window with 1-second ticks whose onFinish restarts it, so ticks continue
        // until cancel is called.
        mRemainderTimer = new CountDownTimer(60000, 1000) {
            // Flipped on every tick, so a poll goes out at most every second tick, roughly every
            // two seconds.
            private boolean needCheckBidList = true;

            @Override
            public void onTick(long l) {
                // The counter reaches 20 after twenty ticks; the next tick resets it and marks a
                // resync, and after that a mark comes every 20 ticks.
                if (mTimerSynchronizeRateCount >= TIMER_SYNCHRONIZE_RATE) {
                    mTimerSynchronizeRateCount = 0;
                    mNeedRefreshRemainTime = true;
                }
                mTimerSynchronizeRateCount++;

                // Returning here also skips the decrement at the end, so local time stays frozen
                // while in the background.
                if (!isAppForeground) {
                    //不刷新
                    return;
                }

                //检查最高出价
                if (needCheckBidList && mCurrentLot != null && mLiveAuctionInfoBean != null) {
                    DataFactory.getInstance()
                            .refreshLotPriceLiveAuction(mCurrentLot.getId(), mLiveAuctionInfoBean.getId(), mLiveAuctionRefreshRequest);
                }
                // Toggled even when no request was sent because no lot or info was available yet.
                needCheckBidList = !needCheckBidList;


                // Until the first poll result arrives, ticks update nothing in the view.
                if (mLiveLotRefresh != null) {
                    // 处理 拍品出现开拍/流拍，拍品离开/欢呼
                    handleLotStatusSwitch();

                    // A negative count is clamped to zero and a resync is marked, so the next poll
                    // replaces it.
                    if (mRemainTime <= 0) {
                        mRemainTime = 0;
                        mNeedRefreshRemainTime = true;
                    }
                    // 刷新拍品状态
                    refreshLotStatusUI(mLiveLotRefresh.getStatus(), mRemainTime, mLiveLotRefresh.isLast());


                    // 处理 直播推拉流状态
                    handleLiveState();


                    // 更新在线人数
                    view.updateOnLookingCount(mLiveLotRefresh.getMemberCount());

                    Log.d(TAG, "mLiveLotRefresh Status = " + mLiveLotRefresh.getStatus());
                    Log.d(TAG, "mRemainTime = " + mRemainTime);
                    Log.d(TAG, "mLiveAuctionInfo  StartCountDownDuration = " + mLiveAuctionInfoBean.getStartCountDownDuration());
                    // The pre-start countdown is shown only while the lot has status A and the
                    // remaining time is within the auction's start countdown duration.
                    if (mLiveLotRefresh.getStatus() == LotStatus.A && mRemainTime <= mLiveAuctionInfoBean.getStartCountDownDuration()) {
                        // 更新拍前倒计时
                        showCountdownUI(mRemainTime, mLiveAuctionInfoBean.getStartCountDownDuration());
                    }

                    // May cancel this timer, which ends all later ticks.
                    overAuctionLive();
                }

                // The decrement comes after every UI call, so each tick shows the value from
                // before it was lowered.
                mRemainTime--;
            }

            @Override
            public void onFinish() {
                // Restarting keeps the one-second ticks going past the 60-second window.
                mRemainderTimer.start();
            }
        };

        mRemainderTimer.start();
    }

    /**
     * Resync example: with the flag set and a server value of 30, mRemainTime becomes 29, and the
     * next tick shows 29 before lowering it to 28.
     */
    private void refreshCountdownTimer() {
        if (mNeedRefreshRemainTime) {
            //刷新时间
            mRemainTime = mLiveLotRefresh.getRemainSeconds() - 1;
            mNeedRefreshRemainTime = false;
        }
    }

    /**
     * Level trace with countdown 10: oneWidth is 2; remaining 7 gives 3 plus 1 for the remainder,
     * so level 4; 6 gives 3; 0 gives 0, which is not sent. countdown must be at least
     * COUNTDOWN_COUNT, or oneWidth is 0 and the division throws ArithmeticException.
     */
    private void showCountdownUI(long mRemainTime, int countdown) {
        int oneWidth = countdown / COUNTDOWN_COUNT;
        int level = (int) (mRemainTime / oneWidth);
        level += ((mRemainTime % oneWidth) > 0) ? 1 : 0;
        if (level > 0 && mCountdownCurrentNum != level) {
            mCountdownCurrentNum = level;
            view.updateCountdownUI(level);
        }

    }

    /**
     * The force flag is true only on the DL path in handleLotStatusSwitch; regular polls pass
     * false.
     */
    private void refreshLot(LiveAuctionRefreshDataBean liveLotRefresh, boolean isForceRefresh) {
        view.refreshLot(liveLotRefresh, isForceRefresh);
    }

    private void refreshLotStatusUI(LotStatus status, long mRemainTime, boolean isLast) {
        view.updateLotStatus(status, mRemainTime, isLast);
    }

    private void overAuctionLive() {
        // Status F on the last lot ends the session: a closing message is shown and the timer is
        // cancelled, so polling stops.
        if (mLiveLotRefresh.getStatus() == LotStatus.F && (mLiveLotRefresh.isLast())) {
            view.showAuctionInfoUI(mContent.getString(R.string.live_voer));
            mRemainderTimer.cancel();
        }
    }

    private void changeLot() {
        // Status F with no time left requests the next lot, passing mAuctionId; unlike switchLot,
        // this shows no loading dialog first.
        if (mLiveLotRefresh.getStatus() == LotStatus.F && (mLiveLotRefresh.getRemainSeconds() <= 0)) {
            DataFactory.getInstance().switchLotLive(mAuctionId, mSwitchLotRequest);
        }
    }

    /**
     * Called on every tick, but it acts only once per new bid version.
     */
    private void handleLotStatusSwitch() {
        if (mBidVersion == mLiveLotRefresh.getBidVersion()) {
            return;
        }
        Log.i("gw","mLiveLotRefresh.getBidVersion()");

        // Reason AU shows a message, FN shows a celebrate or leave effect, and DL forces a lot
        // refresh; any other reason changes no UI but still records the version below.
        if (mLiveLotRefresh.getChangeReason() == LotStatusReasonType.AU) {
            view.showAuctionInfoUI(mContent.getString(R.string.live_can_bid));
        } else if (mLiveLotRefresh.getChangeReason() == LotStatusReasonType.FN) {
            Log.i("gw","LotStatusReasonType.FN");
            // A leave flag, or a missing highest bidder, shows the leave effect; otherwise the
            // winner is celebrated with their price, avatar and name.
            if (mLiveLotRefresh.isLeave()) {
                //提示撒花离开
                String lotImage = getLotCongratulateImage(mLotListInLive, mLiveLotRefresh.getId());
                view.showLotLeaveUI(lotImage);
            } else {
                //提示撒花 恭喜获得 ￥XXX.0
                if (mLiveLotRefresh.getMaxBidder() != null) {
                    String lotImage = "";
                    // Only this branch checks for an empty list; the others rely on the lookup
                    // loop running zero times and falling back to the current lot's images.
                    if(mLotListInLive != null && mLotListInLive.size() > 0) {
                         lotImage = getLotCongratulateImage(mLotListInLive, mLiveLotRefresh.getId());
                    }
                    BigDecimal price = mLiveLotRefresh.getMaxBidder().getBidPrice();
                    String avatarImage = ALiPicturePathUtil.getIconPicPath(mLiveLotRefresh.getMaxBidder().getAvatar());
                    // Anonymous bidders get a tag string appended to their bid name.
                    String nick = mLiveLotRefresh.getMaxBidder().isAnonymous() ?
                            mLiveLotRefresh.getMaxBidder().getBidName() + mContent.getString(R.string.live_chat_number_tag) :
                            mLiveLotRefresh.getMaxBidder().getBidName();
                    view.showLotCelebrateUI(lotImage, price, avatarImage, nick);
                } else {
                    //提示撒花离开
                    String lotImage = getLotCongratulateImage(mLotListInLive, mLiveLotRefresh.getId());
                    view.showLotLeaveUI(lotImage);
                }
            }
        } else if (mLiveLotRefresh.getChangeReason() == LotStatusReasonType.DL) {
            refreshLot(mLiveLotRefresh, true);
        } else {
            if (mLiveLotRefresh.getChangeReason() == LotStatusReasonType.BL) {
            }
        }

        // Recording the version stops a repeat on later ticks, and the resync mark lets the next
        // poll reset the remaining time for the changed state.
        mBidVersion = mLiveLotRefresh.getBidVersion();
        mNeedRefreshRemainTime = true;
    }

    /**
     * Linear search by lot id that returns the first image of the match, or the first image of
     * mCurrentLot when the id is absent.
     */
    private String getLotCongratulateImage(List<LotItemInLiveAuctionBean> lotListInLive, long id) {
        for (int i = 0; i < lotListInLive.size(); i++) {
            if (lotListInLive.get(i).getId() == id) {
                Log.i("gw","找到id："+ lotListInLive.get(i).getId() );
                return CommonUtil.getFirstImage(lotListInLive.get(i).getImages());
            }
        }
        return  CommonUtil.getFirstImage(mCurrentLot.getImages());
    }

    private void handleLiveState() {
        // Only non-anchor users pull the stream. A live-to-stopped change without the live-start
        // flag stops pulling; a stopped-to-live change with that flag asks the user first.
        // Otherwise, a live stream is pulled automatically.
        if (!mLiveAuctionInfoBean.isAnchor()) {

            // Unboxing is covered because the refresh callback sets mAlreadyStartLive in the same
            // call that first sets mLiveLotRefresh.
            if (mAlreadyStartLive && !mLiveLotRefresh.isLiving()) {
                //已开播，标记结束
                mAlreadyStartLive = mLiveLotRefresh.isLiving();
                if (!mLiveLotRefresh.isLiveStart()) {
                    view.showAuctionInfoUI(mContent.getString(R.string.live_is_stop));
                    view.stopPullLive();
                    return;
                }

            } else if (!mAlreadyStartLive && mLiveLotRefresh.isLiving()) {

                //开播了
                mAlreadyStartLive = mLiveLotRefresh.isLiving();
                if (mLiveLotRefresh.isLiveStart()) {
                    // Blocks the automatic pull below until startLivePullAddress sets it back to
                    // true after the user agrees.
                    mConfirmPull = false;
                    view.checkReceiveLivePlay();
                    return;
                }
            }

            // Asked on every tick while live, but getLivePullAddress sends at most one request
            // until its guard is cleared.
            if (mLiveLotRefresh.isLiving() && mConfirmPull && isAppForeground) {
                getLivePullAddress(mLiveAuctionInfoBean.getId());
            }

        }
    }

    public void setAppForeground(boolean foreground) {
        isAppForeground = foreground;
    }

    /**
     * User-confirmed start: it re-enables automatic pulling and sets the count to 1, leaving two
     * more attempts. It shows a not-started message when the stream is off and does nothing before
     * the first refresh.
     */
    public void startLivePullAddress(long mAuctionId) {
        if (mLiveLotRefresh != null) {
            mConfirmPull = true;
            mRetryCount = 1;
            if (mLiveLotRefresh.isLiving() && mConfirmPull) {
                getLivePullAddress(mAuctionId);
            } else if (!mLiveLotRefresh.isLiving()) {
                view.showAuctionInfoUI(mContent.getString(R.string.live_dont_start));
            }
        }
    }

    public boolean isLiveStatus() {
        // False before the first refresh arrives.
        return mLiveLotRefresh == null ? false : mLiveLotRefresh.isLiving();
    }

    private void getLivePullAddress(long auctionId) {
        // Trace: the count starts at 0, so up to three requests can be made (at 0, 1 and 2), each
        // needing endPullVideoStatus to clear the guard in between.
        if (!mAlreadyPullVideo && (mRetryCount < MAX_PULL_RETRY_COUNT)) {
            //防止获取多次，只能请求一次
            mAlreadyPullVideo = true;
            mRetryCount++;
            DataFactory.getInstance().getPullLiveAddress(auctionId, null, mPullLiveUrlRequest);
        }
    }

    @Override
    public void autoRegisterAuction(long auctionId) {
        view.showLoadingDialog();
        DataFactory.getInstance().registerLiveAuction(auctionId, mRegisterAuctionRequest);
    }

    public void checkBond(long mAuctionId) {
        // Both callbacks dismiss the loading dialog shown here.
        view.showLoadingDialog();
        DataFactory.getInstance().checkRegisterLive(mAuctionId, mCheckBondRequest);
    }

    @Override
    public void getLotDetail(long lotId) {
        view.showLoading();
        DataFactory.getInstance().getLotDetailLiveAuction(lotId, mGetLotDetailRequest);

    }

    @Override
    public void getLotUserOfferList(long lotId) {
        // Only managers request the member list; for others no request is made and the view gets
        // no callback.
        if (mLiveAuctionInfoBean.isManager())
            DataFactory.getInstance().getMemberListLiveAuction(lotId, userOfferList);
    }

    @Override
    public void getLotPriceList(long lotId) {
        DataFactory.getInstance().getLotPriceList(lotId, mGetLotPriceListRequest);
    }



    @Override
    public void detach() {
        // The exit request is sent before the callbacks are unregistered; its own callback stays
        // registered.
        DataFactory.getInstance().exitLiveAuction(mAuctionId, mExitAuctionRequest);
        DataFactory.getInstance().removeRequest(mEnterAuctionRequest);
        DataFactory.getInstance().removeRequest(mSwitchLotRequest);
        DataFactory.getInstance().removeRequest(mLiveAuctionRefreshRequest);
        DataFactory.getInstance().removeRequest(mPullLiveUrlRequest);
        DataFactory.getInstance().removeRequest(mPushLiveUrlRequest);
        DataFactory.getInstance().removeRequest(userOfferList);
        DataFactory.getInstance().removeRequest(mGetLotDetailRequest);
        DataFactory.getInstance().removeRequest(mLotListInLiveRequest);
        DataFactory.getInstance().removeRequest(mSilenceRequest);
        DataFactory.getInstance().removeRequest(mGetLotPriceListRequest);
        DataFactory.getInstance().removeRequest(mCheckBondRequest);
        DataFactory.getInstance().removeRequest(mShareRequest);
        // Cancelling the timer and removing the delayed cancel means no tick or posted task runs
        // after the view is detached.
        if (mRemainderTimer != null)
            mRemainderTimer.cancel();

        if (mHandler != null) {
            mHandler.removeCallbacks(mCancelRunnable);
        }
        view.dismissLoadingDialog();
        super.detach();
    }


    /**
     * Inserts a header entry each time a member's code differs from the one before. For codes x,
     * x, y the result is header x, member, member, header y, member. Unsorted input gets repeat
     * headers.
     */
    private List<UserOfferEntity> getUserOffer(List<MemberInLiveAuctionBean> bean) {
        mUserOffList.clear();
        String type = "";
        for (int i = 0; i < bean.size(); i++) {
            String temp = bean.get(i).getCode();
            if (!temp.equals(type)) {
                mUserOffList.add(new UserOfferEntity(true, temp));
                mUserOffList.add(new UserOfferEntity(bean.get(i)));
                type = temp;
            } else {
                mUserOffList.add(new UserOfferEntity(bean.get(i)));
            }
        }
        return mUserOffList;
    }

    /**
     * Sorts the list in place by nickname using Chinese-locale collation rather than plain string
     * order.
     */
    private static void sort(List<MemberInLiveAuctionBean> bean) {
        /**
         * 创建指定语言的比较器,以中文为例
         */
        final Collator collator = Collator.getInstance(Locale.CHINA);
        Collections.sort(bean, new Comparator<MemberInLiveAuctionBean>() {
            @Override
            public int compare(MemberInLiveAuctionBean status1, MemberInLiveAuctionBean status2) {
                // Collation keys compare the nicknames by the collator's rules, so the order
                // follows that locale's sorting.
                return collator.getCollationKey(status1.getNickname()).compareTo(collator.getCollationKey(status2.getNickname()));
            }
        });
    }


}
