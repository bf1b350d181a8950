/*
 * Runs the screen for one live auction room. It reads the auction id and register type from the
 * launching intent, wraps the bound layouts in helper view objects, and asks the presenter to
 * enter the auction and load the lot list. Results come back through the AuctionLiveContact.view
 * callbacks, which feed the header, speak bar, full-screen, timer, congratulation and popup
 * components. The mIsChat flag, changed only in onSwitchChatOrLive, picks the chat or live layout;
 * layout changes, popup dismissals and onRestart reapply the matching window mode. Lifecycle hooks
 * report foreground state to the presenter and stop streaming when the app leaves the foreground,
 * while a shared Handler drives the voice-recording animation.
 */
package cn.priletia.auction.ui.activity.auction.live;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.nim.ChatRoomMsgAdapter;
import cn.priletia.auction.contact.AuctionLiveContact;
import cn.priletia.auction.customview.AuctionCongratulationView;
import cn.priletia.auction.customview.AuctionLiveLotListView;
import cn.priletia.auction.customview.AuctionLiveTimerView;
import cn.priletia.auction.customview.AuctionLiveView;
import cn.priletia.auction.customview.LiveAuctionFullScreenView;
import cn.priletia.auction.customview.nim.AuctionLiveIMView;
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
import cn.priletia.auction.factory.bean.RegisterType;
import cn.priletia.auction.factory.bean.UserOfferEntity;
import cn.priletia.auction.helper.ImagePickHelper;
import cn.priletia.auction.helper.ScreenListener;
import cn.priletia.auction.live.AliLivePlayerManager;
import cn.priletia.auction.popupwindow.PopLiveBotLotDetail;
import cn.priletia.auction.popupwindow.PopLivePrice;
import cn.priletia.auction.popupwindow.PopLiveUserOffer;
import cn.priletia.auction.popupwindow.PopShare;
import cn.priletia.auction.presenter.AuctionLivePresenter;
import cn.priletia.auction.ui.activity.auction.bondprice.BondPayActivity;
import cn.priletia.auction.ui.activity.auction.view.LiveHeaderView;
import cn.priletia.auction.ui.activity.auction.view.LiveObView;
import cn.priletia.auction.ui.activity.auction.view.LiveSpeakView;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.DialogUtil;
import cn.priletia.auction.utils.FileUtils;

import com.quamelia.core.mvp.MvpActivity;
import com.quamelia.core.util.SystemUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements the presenter's view contract plus callbacks from the header, ob, congratulation,
 * price-popup and full-screen components, so every one of them calls back into this single
 * activity instance.
 */
public class AuctionLiveActivity extends MvpActivity<AuctionLivePresenter>
        implements AuctionLiveContact.view, LiveHeaderView.HandleCallBack
        , LiveObView.LiveObCallBack, AuctionCongratulationView.OnAuctionCongurationListener
        , DialogInterface.OnDismissListener, LiveHeaderView.onRecordCallBack
        , PopLivePrice.DeletePriceListener, LiveAuctionFullScreenView.OnShowLotDetailPopListener {
    private static final String TAG = "AuctionLiveActivity";
    /**
     * 拍场ID
     */
    private long mAuctionId;
    /**
     * 聊天模块承载布局
     */
    @BindView(R.id.live_chat_layout)
    LinearLayout mLiveChatLayout;
    /**
     * Shown while in chat mode and hidden in live mode by onSwitchChatOrLive.
     */
    @BindView(R.id.view_shadow)
    View mViewShadow;
    /**
     * Hidden in initView and made visible only by showFullScreen; showNormal hides it again.
     */
    @BindView(R.id.live_full_screen_layout)
    LinearLayout mLiveFullScreenLayout;
    @BindView(R.id.live_layout_title)
    LinearLayout mLiveLayoutHeaderView;
    @BindView(R.id.live_layout_ob)
    LinearLayout mLiveLayoutOb;
    /**
     * Its clickable flag is toggled together with the lot list's visibility, so a tap on this
     * layout, handled in onViewClicked, closes the open list.
     */
    @BindView(R.id.live_lot_layout)
    LinearLayout mLiveLotListLayout;
    /**
     * 直播主播方承载布局
     */
    @BindView(R.id.live_layout)
    LinearLayout mLiveShowLayout;
    @BindView(R.id.live_speak_layout)
    LinearLayout mLiveSpeakLayout;
    /**
     * Holds the chat, speak and ob areas so that full-screen mode can hide all three with one
     * visibility change.
     */
    @BindView(R.id.live_chat_speak_ob_container)
    RelativeLayout mLiveChatSpeakObContainer;
    /**
     * 拍定倒计时承载布局
     */
    @BindView(R.id.live_layout_countdown_board)
    LinearLayout mLiveLayoutCountdownBoard;
    @BindView(R.id.live_layout_congratulation_container)
    LinearLayout mLiveLayoutCongratulationContainer;
    /**
     * Made visible by onBidLotPrice to confirm a bid; a back press or a tap on the bar hides it
     * without bidding.
     */
    @BindView(R.id.live_confirm_bid_bar)
    LinearLayout mLiveConfirmBidBar;
    /**
     * The tag of this button carries the BigDecimal price waiting for confirmation; onViewClicked
     * reads it back when the button is pressed.
     */
    @BindView(R.id.live_confirm_bid_btn)
    TextView mLiveConfirmBidBtn;
    private LiveHeaderView mLiveHeaderView;
    private LiveSpeakView mLiveSpeakView;
    /**
     * 聊天服务模块
     */
    private AuctionLiveIMView mLiveChatContentView;
    private LiveObView mLiveObView;
    private AuctionLiveTimerView mAuctionLiveTimerView;
    private AuctionLiveView mAuctionLiveView;
    private AuctionLiveLotListView mAuctionLiveLotListView;
    private AuctionCongratulationView mAuctionCongratulationView;
    private LiveAuctionFullScreenView mLiveAuctionFullScreenView;
    /**
     * Created on the first lot detail result in getLotSuc and reused for every later one.
     */
    private PopLiveBotLotDetail lotDetailPop;
    /**
     * Created lazily in showLotUserWindow, which only runs the creation for managers; onDestroy
     * detaches it if it exists.
     */
    private PopLiveUserOffer mUserOfferPop;
    /**
     * 选择图片的请求码
     */
    private static final int REQUEST_SELECT_PICTURE = 5000;
    /**
     * 申请缴纳保证金的回调标志
     */
    private static final int APPLY_BID_BOND = REQUEST_SELECT_PICTURE + 1;
    /**
     * 申请录制视频
     */
    public static final int REQUEST_VIDEO = 50002;
    /**
     * 申请本地视频
     */
    public static final int REQUEST_LOCAL_VIDEO = 50003;

    /**
     * Appended to the bid name to build the chat nickname of anonymous registrants in
     * enterAuctionSuccess.
     */
    @BindString(R.string.live_chat_number_tag)
    String mChatNumberTagStr;

    /**
     * Null until enterAuctionSuccess stores it; callers that check for null treat a missing value
     * as not yet entered.
     */
    private BaseLiveAuctionInfoBean mLiveAuctionInfoBean;
    private boolean mIsLiveStop = false;
    /**
     * Handed to mPopLivePrice in initView, so that popup works on this same list instance.
     */
    private List<LotPriceBidItemBean> dataList = new ArrayList<>();
    /**
     * A second price popup, created on demand in mLotListListener.showPriceList with its own empty
     * list; getLotPriceListSuc fills it.
     */
    private PopLivePrice mLivePriceListPop;
    //当前是否为聊天模式
    private boolean mIsChat = true;
    /**
     * Set by refreshLot from whether the refresh carried a max bidder; it decides whether the
     * price list can be opened.
     */
    private boolean isHaveBidder;
    /**
     * Copied from the info bean on entry; onSendImageMessage passes its negation to the image
     * picker.
     */
    private  boolean isAnchor = false;
    private PopShare mPopShareView;
    private Dialog mNetDialog;
    /**
     * Set by switchLotSuccess; bidding, price deletion and onShowLotListener read its id from
     * here.
     */
    private LotSwitchLiveAuctionBean mCurrentLot;
    private boolean mFirstSwitchLiveChat = true;
    private ScreenListener mScreenListener;
    private PopLivePrice mPopLivePrice;
    /**
     * Flipped on each tap handled by showFullLive while in live mode; true means the full-screen
     * layout is showing.
     */
    private boolean isShowFullScreen;
    private RxPermissions mPermissionsHelper;
    /**
     * Read from the intent and passed unchanged to presenter.enterAuctionLive.
     */
    private RegisterType mRegisterType;

    //布局底部的位置
    private int mCurrentViewBottomSize = 0;
    /**
     * These three codes, 2000, 2001 and 2002, are only compared inside updateTimerTip to choose
     * which recording tip to show.
     */
    private final int CANCEL_SENDING = 2000;
    private final int RECORDING = CANCEL_SENDING + 1;
    private final int SHORT_TIME = CANCEL_SENDING + 2;
    /**
     * Shared by the volume-image loop and the delayed hide of the short-recording tip, so
     * removeCallbacksAndMessages(null) cancels both kinds at once.
     */
    private Handler mHandler = new Handler();
    /**
     * 录音动画布局
     */
    @BindView(R.id.layoutPlayAudio)
    protected View mAudioAnimLayout;
    //录音服务处理类
    protected AudioRecorder mAudioMessageHelper;
    @BindView(R.id.voice_animate)
    ImageView mVoiceImg;
    @BindView(R.id.timer)
    Chronometer mTime;
    @BindView(R.id.timer_tip)
    TextView mTimerTip;
    @BindView(R.id.send_animate_layout)
    LinearLayout mSendLinearLayout;
    @BindView(R.id.timer_tip_container)
    LinearLayout mTimerTipContainer;
    @BindView(R.id.image_canncel_icon)
    ImageView mNoticeImg;
    @BindView(R.id.relative_parent_layout)
    RelativeLayout mRelativeParentLayout;

    /**
     * Builds the screen in a fixed order: permissions helper and view binding first, then the id
     * check, then the component views, then the presenter requests and the network receiver.
     */
    @Override
    public void initView() {
        mPermissionsHelper = new RxPermissions(this);
        ButterKnife.bind(this);
        initScreenListener();
        // A missing extra defaults to 0, which the check below rejects.
        mAuctionId = getIntent().getLongExtra("auction_live_id", 0);
        mRegisterType = (RegisterType) getIntent().getSerializableExtra("auction_register_type");
        // Returning right after finish leaves the components unbuilt and the receiver
        // unregistered, which is why onDestroy null-checks each of them.
        if (mAuctionId <= 0) {
            showLongToastMsg(R.string.live_auction_id_error);
            finish();
            return;
        }
        // Whenever the chat layout's bottom edge moves, the current mode's window setting is
        // reapplied, normal in chat and full in live, and the new bottom is remembered so that
        // repeated layouts at the same size do nothing.
        mLiveChatLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (mCurrentViewBottomSize != bottom) {
                    if (mIsChat) {
                        normalWindow();
                    } else {
                        fullWindow();
                    }
                    mCurrentViewBottomSize = bottom;
                }
            }
        });
        mLiveFullScreenLayout.setVisibility(View.GONE);
        mLiveLayoutCongratulationContainer.setVisibility(View.GONE);
        mPopLivePrice = new PopLivePrice(this, dataList);
        mLiveHeaderView = new LiveHeaderView(this, mLiveLayoutHeaderView, this);
        mLiveSpeakView = new LiveSpeakView(this, mLiveSpeakLayout, this);
        // The header and the full-screen view share one lot-list listener, so both open the same
        // list and popups.
        mLiveHeaderView.setShowLotListener(mLotListListener);

        mLiveChatContentView = new AuctionLiveIMView(this, mLiveChatLayout, mIMVIewCallBack);
        mAuctionLiveView = new AuctionLiveView(this, mLiveShowLayout);
        mLiveObView = new LiveObView(this, mLiveLayoutOb, this);
        mAuctionLiveTimerView = new AuctionLiveTimerView(this, mLiveLayoutCountdownBoard);
        mAuctionLiveLotListView = new AuctionLiveLotListView(this, mLiveLotListLayout);
        mAuctionLiveLotListView.setOnLotItemClickListener(onLotItemClickListener);

        mAuctionCongratulationView = new AuctionCongratulationView(this, mLiveLayoutCongratulationContainer);
        mAuctionCongratulationView.setOnAuctionCongurationListener(this);

        mLiveAuctionFullScreenView = new LiveAuctionFullScreenView(this, mLiveFullScreenLayout);
        mLiveAuctionFullScreenView.setOnShowLotDetailPopListener(this);
        mLiveAuctionFullScreenView.setShowLotListener(mLotListListener);
        mLiveSpeakView.setCallback(mSpeakCallback);

        // Both requests answer asynchronously through enterAuctionSuccess/enterAuctionFailed and
        // getLotListSuccess/getLotListFailed.
        presenter.enterAuctionLive(mAuctionId, mRegisterType);
        presenter.getLotListInLive();
        // Registered only after the id check passes; onDestroy unregisters it under the same
        // condition.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netBroadcast, intentFilter);
    }

    /**
     * Screen-off always reports the app as background, while screen-on and unlock recompute the
     * state with isAppRunningForeground, because the app may still be behind another one.
     */
    private void initScreenListener() {
        mScreenListener = new ScreenListener(AuctionLiveActivity.this);
        mScreenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                presenter.setAppForeground(isAppRunningForeground(AuctionLiveActivity.this));
            }

            @Override
            public void onScreenOff() {
                presenter.setAppForeground(false);
            }

            @Override
            public void onUserPresent() {
                presenter.setAppForeground(isAppRunningForeground(AuctionLiveActivity.this));
            }
        });
    }

    /**
     * Only anchors reach this. RxPermissions emits one boolean that is true only when both camera
     * and microphone are granted; then the live view starts in anchor mode. A denial closes the
     * screen, and an error leaves the screen open with a toast.
     */
    private void checkPermission() {
        mPermissionsHelper.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        mAuctionLiveView.initLive(mLiveAuctionInfoBean.isAnchor());
                        mAuctionLiveView.setPullVideoListener(mPullVideoListener);
                    } else {
                        finish();
                    }
                }, throwable -> {
                    Log.i("RxPermissions", throwable.getMessage());
                    showShortToastMsg("直播初始化失败,请退出重新进入");
                });
    }

    @Override
    public AuctionLivePresenter initPresenter() {
        return new AuctionLivePresenter(this, this);
    }

    @Override
    public int setLayout() {
        return R.layout.auction_live_activity;
    }

    /**
     * Each component is null-checked because initView can finish early on a bad id. A non-null
     * mAuctionLiveView means initView got past that check, which is also when the receiver was
     * registered, so it guards the unregister call.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLiveChatContentView != null) {
            mLiveChatContentView.exitChatRoom();
        }
        if (mAuctionLiveView != null) {
            mAuctionLiveView.destroy();
        }
        if (mUserOfferPop != null) {
            mUserOfferPop.detach();
        }
        if (mScreenListener != null) {
            mScreenListener.unregisterListener();
        }
        // Drops pending volume-loop and tip-hide runnables so they do not run against views after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
        if (mAuctionLiveView != null) {
            unregisterReceiver(netBroadcast);
        }
    }

    /**
     * Anchors always count as live; for everyone else the presenter decides.
     */
    @Override
    public boolean isLiveStatus() {
        return (mLiveAuctionInfoBean != null && mLiveAuctionInfoBean.isAnchor()) || presenter.isLiveStatus();
    }

    /**
     * 功能描述:直播界面的返回键
     */
    @Override
    public void onBackPressedSupport() {
        if (mLiveConfirmBidBar.getVisibility() == View.VISIBLE) {
            mLiveConfirmBidBar.setVisibility(View.GONE);
        } else {
            super.onBackPressedSupport();
        }
    }

    /**
     * Confirming goes through onBackPressedSupport, so a visible confirm-bid bar is dismissed
     * instead of the screen closing.
     */
    private void showExitDialog() {
        DialogUtil.showDialogTwoButton(this,
                "提示",
                "是否退出直播拍场",
                "取消",
                null,
                "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AuctionLiveActivity.this.onBackPressedSupport();
                    }
                });
    }

    /**
     * 功能描述:拍场信息提示
     *
     * @param message 提示消息
     */
    @Override
    public void showAuctionInfoUI(String message) {
        showShortToastMsg(message);
    }

    /**
     * 功能描述:某个拍品流拍UI显示
     *
     * @param message 显示消息
     */
    @Override
    public void showLotLeaveUI(String message) {
        mAuctionCongratulationView.showLeave(message);

    }

    /***
     * 功能描述:某个拍品拍定UI显示
     *
     * @param lotName    某个拍品名称
     * @param bidPrice   价格
     * @param bidderName 某个拍品拍定人名字
     */
    @Override
    public void showLotCelebrateUI(String lotName, BigDecimal bidPrice, String bidderName, String pic) {
        mAuctionCongratulationView.showCongratulation(lotName, bidPrice, bidderName, pic);
    }

    /***
     * 功能描述:拍品倒计时
     *
     * @param seconds 倒计时时间
     */
    @Override
    public void updateCountdownUI(int seconds) {
        mLiveLayoutCountdownBoard.setVisibility(View.VISIBLE);
        mAuctionLiveTimerView.update(seconds);
    }

    @Override
    public void deletePriceError(String message) {
        showShortToastMsg(message);
    }

    /**
     * Passes the registration to the bond page; the result comes back to the APPLY_BID_BOND branch
     * of onActivityResult.
     */
    @Override
    public void gotoBondPage(RegisterAuctionResultBean reg) {
        android.content.Intent intent = new android.content.Intent(getBaseContext(), BondPayActivity.class);
        intent.putExtra("auction_bond_data", reg);
        intent.putExtra("where_from", true);
        startActivityForResult(intent, APPLY_BID_BOND);
    }

    /**
     * Stores the new registration on the info bean and pushes the bean to the speak view again so
     * that its bid controls match.
     */
    @Override
    public void refreshBidBar(RegisterAuctionResultBean reg) {
        mLiveAuctionInfoBean.setAuctionReg(reg);
        mLiveSpeakView.setAuctionInfo(mLiveAuctionInfoBean);
    }

    /**
     * nextInt(6) gives an index from 0 to 5, so one of the first six array entries is used; for
     * example index 2 formats entry 2 with the bidder name and sends the result as an ordinary
     * chat text.
     */
    @Override
    public void onCongratulation(String bidderName) {
        String[] congratulationArray = getResources().getStringArray(R.array.congratulation_string_array);
        int randomCode = 0 + new Random().nextInt(6);
        mLiveChatContentView.sendTextMessage(String.format(congratulationArray[randomCode], bidderName));
    }

    /**
     * Only the confirm button sends the delete request, for the current lot's id; failures come
     * back through deletePriceError.
     */
    @Override
    public void onClickDelete(final BigDecimal deletePriceRmb) {
        DialogUtil.showDialogTwoButton(this,
                "提示",
                "是否删除价格?",
                "取消",
                null,
                "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.deleteTopPrice(mAuctionId, mCurrentLot.getId(), deletePriceRmb);
                    }
                });
    }

    /**
     * An empty room id shows a toast and skips entering. Otherwise the IM view gets the current
     * mode before joining, and the adapter listener routes events: a tapped user name goes into
     * the speak box, mute applies only while the presenter reports live, a popup dismissal
     * reapplies the window, and forbidding a user asks the presenter to silence them.
     */
    private void initChatView(String chatRoomId, String nickName, String userAvateUrl) {
        if (TextUtils.isEmpty(chatRoomId)) {
            showLongToastMsg(R.string.enter_chat_room_failed);
            return;
        }
        mLiveChatContentView.setLiveStatus(!mIsChat);
        mLiveChatContentView.enterChatRoom(chatRoomId, nickName, userAvateUrl);
        mLiveChatContentView.setSelfAnchor(mLiveAuctionInfoBean.isAnchor(), mLiveAuctionInfoBean.isManager(), new ChatRoomMsgAdapter.AdapterEventListener() {
            @Override
            public void onClickUser(String nickName) {
                mLiveSpeakView.addUser(nickName);
            }

            @Override
            public void isMute(boolean isMute) {
                if (presenter != null && presenter.isLiveStatus()) {
                    mAuctionLiveView.setMute(isMute);
                }
            }

            @Override
            public void onPopDismiss() {
                onDismiss(null);
            }

            @Override
            public void forbidUser(String nickName) {
                presenter.silenceMemberInLive(nickName);
            }
        });
    }

    /**
     * The bean is stored first because the calls after it read it. The activity then requests the
     * current lot, fills the header and ob views, builds the chat nickname and joins the room, and
     * starts in chat mode. Anchors must pass the permission check before the live view starts;
     * viewers start it right away.
     */
    @Override
    public void enterAuctionSuccess(BaseLiveAuctionInfoBean liveAuctionInfoBean) {
        this.mLiveAuctionInfoBean = liveAuctionInfoBean;
        presenter.switchLot(mAuctionId);
        mLiveHeaderView.setAuctionInfo(liveAuctionInfoBean);
        mLiveObView.setUserNumber(liveAuctionInfoBean.getAuctionReg().getRegType(), liveAuctionInfoBean.getAuctionReg().getBidName());

        isAnchor = liveAuctionInfoBean.isAnchor();
        String userAvatarUrl = ALiPicturePathUtil.getIconPicPath(mLiveAuctionInfoBean.getAuctionReg().getAvatar());
        // Anonymous registrants get the bid name plus mChatNumberTagStr; every other type uses the
        // bid name alone.
        String nickName = RegisterType.ANONYMOUS.equals(mLiveAuctionInfoBean.getAuctionReg().getRegType()) ? mLiveAuctionInfoBean.getAuctionReg().getBidName() + mChatNumberTagStr :
                mLiveAuctionInfoBean.getAuctionReg().getBidName();
        initChatView(liveAuctionInfoBean.getChatRoomNo(), nickName, userAvatarUrl);
        onSwitchChatOrLive(true);
        mLiveSpeakView.setAuctionInfo(mLiveAuctionInfoBean);
        if (mLiveAuctionInfoBean.isAnchor()) {
            checkPermission();
        } else {
            mAuctionLiveView.initLive(mLiveAuctionInfoBean.isAnchor());
            mAuctionLiveView.setPullVideoListener(mPullVideoListener);
        }
    }

    @Override
    public void enterAuctionFailed(String message) {
        showLongToastMsg(message);
    }

    /**
     * Hands the same lot bean to the header, speak and full-screen views so they all show one
     * current lot.
     */
    @Override
    public void switchLotSuccess(LotSwitchLiveAuctionBean bean) {
        this.mCurrentLot = bean;
        mLiveHeaderView.setLotInfo(bean);
        mLiveSpeakView.setLotInfo(bean);
        mLiveAuctionFullScreenView.setLotInfo(bean);
    }

    @Override
    public void switchLotFailed(String message) {
        showLongToastMsg(message);
    }

    /**
     * Switches into live mode before giving the URL to the player.
     */
    @Override
    public void setLiveUrl(String url) {
        onSwitchChatOrLive(false);
        mAuctionLiveView.setUrl(url);
        Log.d("AliLivePushManager", "url=" + url);
    }

    /**
     * 功能描述:开始播放直播
     */
    @Override
    public void startPlayVideo() {
        mAuctionLiveView.startLiveShow();
        onSwitchChatOrLive(false);
    }

    /**
     * 功能描述:主播开始推流
     */
    @Override
    public void startPushLive() {
        mAuctionLiveView.startLiveShow();
    }


    @Override
    public void liveError(String message) {
        showLongToastMsg(message);
    }

    @Override
    public void showLiveInfo(String message) {
        showShortToastMsg(message);
    }

    @Override
    public void updateOnLookingCount(int count) {
        mLiveObView.setOnLookingCount(count);
    }

    /**
     * Sends the timer to both the header and the full-screen view so either layout shows the same
     * countdown.
     */
    @Override
    public void updateLotStatus(LotStatus lotStatus, long remainTime, boolean isAnchor) {
        mLiveHeaderView.refreshTimer(lotStatus, remainTime, isAnchor);
        mLiveAuctionFullScreenView.refreshTimer(lotStatus, remainTime, isAnchor);
    }

    /**
     * Without a max bidder the speak view gets a highest price of zero and the price list stays
     * locked; the header and full-screen view receive the max bidder as given.
     */
    @Override
    public void refreshLot(LiveAuctionRefreshDataBean refreshDataBean, boolean isNeedShowAnim) {
        if (mFirstSwitchLiveChat) {
            refreshDataBean.isLiving();
        }
        if (refreshDataBean.getMaxBidder() != null) {
            isHaveBidder = true;
            mLiveSpeakView.updateHighestPrice(refreshDataBean.getMaxBidder().getBidPrice(), isNeedShowAnim);
        } else {
            isHaveBidder = false;
            mLiveSpeakView.updateHighestPrice(new BigDecimal(0), isNeedShowAnim);
        }
        mLiveHeaderView.showTopPrice(refreshDataBean.getMaxBidder());
        mLiveAuctionFullScreenView.showTopPrice(refreshDataBean.getMaxBidder());
    }

    /**
     * Dismissing the popup runs onDismiss, which brings back the full window while live.
     */
    @Override
    public void getLotSuc(LotDetailLiveAuctionBean bean) {
        if (lotDetailPop == null) {
            lotDetailPop = new PopLiveBotLotDetail(this);
            lotDetailPop.setOnDismissListener(this);
        }
        lotDetailPop.show(bean);
    }

    @Override
    public void getLotFail(String msg) {
        showShortToastMsg(msg);
    }

    /**
     * The share popup is built once and reused; only the first image of the share data is passed.
     */
    @Override
    public void getShareDataSuc(AuctionShareInfoBean bean) {
        if (mPopShareView == null) {
            mPopShareView = new PopShare(this);
        }
        mPopShareView.show(bean.getTitle()
                , bean.getDesc()
                , bean.getUrl()
                , CommonUtil.getFirstImage(bean.getImages()));
    }

    @Override
    public void getShareDataFail(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public void bidLotPriceSuccess() {
        showLongToastMsg(R.string.live_bid_lot_price_success);
    }

    @Override
    public void bidLotPriceFailed(String message) {
        showShortToastMsg(message);
    }

    @Override
    public void stopPushLiveSuccess() {
        mAuctionLiveView.stopLiveShow();
    }

    /**
     * In chat mode the viewer is asked first and the pull address is requested only if they choose
     * to watch; in live mode it is requested at once. In both cases the info bean must already be
     * set.
     */
    @Override
    public void checkReceiveLivePlay() {
        if (mIsChat) {
            DialogUtil.showDialogTwoButton(AuctionLiveActivity.this,
                    "直播开始",
                    "主播开始直播了，现在观看？",
                    "取消", null,
                    "观看", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mLiveAuctionInfoBean != null) {
                                presenter.startLivePullAddress(mAuctionId);
                            }
                        }
                    });
        } else {
            if (mLiveAuctionInfoBean != null) {
                presenter.startLivePullAddress(mAuctionId);
            }
        }
    }

    /**
     * Restores the normal layout, returns to chat mode, then stops the player.
     */
    @Override
    public void stopPullLive() {
        showNormal();
        onSwitchChatOrLive(true);
        mAuctionLiveView.stopLiveShow();
    }

    /**
     * When registration is possible a dialog shows the bond amount and only its confirm button
     * starts auto-registration; otherwise auto-registration starts with no prompt.
     */
    @Override
    public void checkBondSuccess(CheckEnterAuctionStatusBean bean) {
        if (bean.getCanRegister()) {
            DialogUtil.showDialogTwoButton(AuctionLiveActivity.this,
                    "提示",
                    "本场需要缴纳保证金\n¥" + CommonUtil.getDecimal(bean.getAuctionBidBondAmount()),
                    "取消", null,
                    "确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mLiveAuctionInfoBean != null) {
                                presenter.autoRegisterAuction(mAuctionId);
                            }
                        }
                    });
        } else {
            //申请自动保证金
            presenter.autoRegisterAuction(mAuctionId);
        }
    }

    /**
     * Stores the new registration and refreshes the speak view, as refreshBidBar does, after the
     * success toast.
     */
    @Override
    public void autoRegisterSuccess(RegisterAuctionResultBean registerAuctionResultBean) {
        showShortToastMsg(R.string.live_bid_bond_success);
        mLiveAuctionInfoBean.setAuctionReg(registerAuctionResultBean);
        mLiveSpeakView.setAuctionInfo(mLiveAuctionInfoBean);
    }


    /**
     * Always closes the lot list first. If the soft keyboard is open the tap only hides it, and in
     * chat mode nothing more happens. In live mode each call toggles: the first tap sets
     * isShowFullScreen true and shows full screen, the next sets it false and restores the normal
     * layout.
     */
    private void showFullLive() {
        mLiveLotListLayout.setClickable(false);
        mAuctionLiveLotListView.getmLiveLotList().setVisibility(View.GONE);
        //如果输入法打开，隐藏输入法
        if (isSoftShowing()) {
            hideInputMethod();
            return;
        }
        if (mIsChat) {
            return;
        }
        isShowFullScreen = !isShowFullScreen;
        if (isShowFullScreen) {
            showFullScreen();
        } else {
            showNormal();
        }
    }

    /**
     * Coming back to a live session reapplies the full window.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("checkPermison", "onRestart");
        if (presenter != null && presenter.isLiveStatus()) {
            fullWindow();
        }
    }

    /**
     * Handles three results: request code 188 and the speak view's picker code send picked media
     * to chat, and the bond code stores the returned registration.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("onActivityResult", resultCode + "!!!" + requestCode);
        // Only the first parsed path is sent, as an image with a file type from FileUtils.
        if (requestCode == 188 && data != null) {
            List<String> pathList = ImagePickHelper.parsePathListNoCrop(PictureSelector.obtainMultipleResult(data));
            if (pathList != null && pathList.size() > 0) {
                String fileType = FileUtils.getImageFileType(pathList.get(0));
                mLiveChatContentView.sendImageMessage(pathList.get(0), fileType);
            }
        } else if (requestCode == APPLY_BID_BOND && resultCode == RESULT_OK) {
            RegisterAuctionResultBean registerAuctionResultBean = (RegisterAuctionResultBean) data.getSerializableExtra("auction_bond_data");
            if (registerAuctionResultBean != null) {
                mLiveAuctionInfoBean.setAuctionReg(registerAuctionResultBean);
                mLiveSpeakView.setAuctionInfo(mLiveAuctionInfoBean);
            }
        } else if (requestCode == LiveSpeakView.PICK_REQUEST_CODE && resultCode == RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result.size() > 0) {
                LocalMedia media = result.get(0);
                String path = media.getPath();
                int type = PictureMimeType.isPictureType(media.getPictureType());
                if (type == 1) {
                    String fileType = FileUtils.getImageFileType(path);
                    mLiveChatContentView.sendImageMessage(path, fileType);
                } else if (type == 2) {
                    File file = new File(path);
                    // The MediaPlayer is used only to read duration in milliseconds and the video
                    // size, then released; a null player sends zeros for all three.
                    MediaPlayer mediaPlayer = mLiveSpeakView.getVideoMediaPlayer(file);
                    long duration = mediaPlayer == null ? 0 : mediaPlayer.getDuration();
                    int videoHeight = mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();

                    int videoWidth = mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    mSpeakCallback.onSendVideoMessage(file, duration, videoWidth, videoHeight, "test");
                }
            }
        }
    }

    /**
     * The exact inverse of showNormal: the full-screen layout appears and the header, lot list and
     * chat/speak/ob container are hidden.
     */
    private void showFullScreen() {
        mLiveFullScreenLayout.setVisibility(View.VISIBLE);
        mLiveLayoutHeaderView.setVisibility(View.GONE);
        mLiveLotListLayout.setVisibility(View.GONE);
        mLiveChatSpeakObContainer.setVisibility(View.GONE);
    }

    private void showNormal() {
        mLiveFullScreenLayout.setVisibility(View.GONE);
        mLiveChatSpeakObContainer.setVisibility(View.VISIBLE);
        mLiveLayoutHeaderView.setVisibility(View.VISIBLE);
        mLiveLotListLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the lot list first; the detail arrives later in getLotSuc or getLotFail.
     */
    private AuctionLiveLotListView.OnLotItemClickListener onLotItemClickListener = new AuctionLiveLotListView.OnLotItemClickListener() {
        @Override
        public void onClick(long lotId) {
            mLiveLotListLayout.setClickable(false);
            mAuctionLiveLotListView.getmLiveLotList().setVisibility(View.GONE);
            presenter.getLotDetail(lotId);
        }
    };

    /**
     * A tap on the chat layout or on the parent layout toggles full-screen live; a tap on the bar
     * itself cancels the bid.
     */
    @OnClick({R.id.live_chat_layout, R.id.live_confirm_bid_bar, R.id.live_confirm_bid_btn, R.id.live_lot_layout, R.id.relative_parent_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.live_chat_layout:
                showFullLive();
                break;
            case R.id.relative_parent_layout:
                showFullLive();
                break;
            case R.id.live_confirm_bid_bar:
                mLiveConfirmBidBar.setVisibility(View.GONE);
                break;
            case R.id.live_confirm_bid_btn:
                mLiveConfirmBidBar.setVisibility(View.GONE);
                // A null tag sends no bid. Otherwise the speak view is told the bid succeeded as
                // soon as the request is issued, before bidLotPriceSuccess or bidLotPriceFailed
                // arrives.
                BigDecimal bidPrice = (BigDecimal) mLiveConfirmBidBtn.getTag();
                if (bidPrice != null) {
                    presenter.bidLotPrice(mCurrentLot.getId(), mAuctionId, bidPrice);
                    mLiveSpeakView.bidPriceSuccess();
                }
                break;
            case R.id.live_lot_layout:
                // A tap on the backdrop closes the lot list and turns off its clickability again.
                mAuctionLiveLotListView.getmLiveLotList().setVisibility(View.GONE);
                mLiveLotListLayout.setClickable(false);
                break;
        }
    }

    /**
     * Closing the loading dialog reapplies the full window while live, the same as any popup
     * dismissal.
     */
    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        onDismiss(null);
    }

    /**
     * Pauses the chat view together with the activity; onStartAudioReord pauses it the same way.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.i("checkPermison", "onPause");
        mLiveChatContentView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("checkPermison", "onResume");
    }

    /**
     * Acts only when the whole app has left the foreground, so opening another screen of the app,
     * such as the bond page or the picker, keeps the stream. Anchors also stop pushing; the header
     * shows not live and the player stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        boolean running = isAppRunningForeground(this);
        Log.d("AuctionLiveActivity", "APP is running on the Foreground = " + running);
        if (!running) {
            mIsLiveStop = true;
            presenter.setAppForeground(running);
            if (mLiveAuctionInfoBean != null && mLiveAuctionInfoBean.isAnchor()) {
                presenter.stopPushLiveVideo(mAuctionId);
            }
            mLiveHeaderView.setLiveStatus(false);
            mAuctionLiveView.stopLiveShow();
        }
    }

    /**
     * Each start marks the app as foreground and clears the stopped flag that onStop set.
     */
    @Override
    protected void onStart() {
        super.onStart();
        presenter.setAppForeground(true);
        mIsLiveStop = false;
    }

    /**
     * Entering live mode over a connected non-Wi-Fi network shows the data notice. Chat mode sets
     * up the ob view, pauses playback, shows the shadow, uses the normal window and a top padding
     * of 22 times getDesity(); live mode has viewers request a pull address, resumes playback,
     * hides the shadow and uses the full window with 5 times it. With 3.0 that is 66 px against 15
     * px.
     */
    @Override
    public void onSwitchChatOrLive(boolean isChat) {
        if (!isChat) {
            if (SystemUtil.isConnected(this) && !SystemUtil.isWifi(this)) {
                showNetNotice();
            }
        }
        mIsChat = isChat;
        mLiveChatContentView.setLiveStatus(!mIsChat);
        mLiveSpeakView.showToChatUI(isChat);
        mLiveHeaderView.setChatStatus(isChat);
        if (isChat) {
            if (mLiveAuctionInfoBean != null) {
                mLiveObView.setAnchor(mLiveAuctionInfoBean.isAnchor(), false);
            }
            mLiveHeaderView.showChatUI();
            if (presenter != null)
                mAuctionLiveView.pauseLiveShow(presenter.getAlreadyStartLive());
            mViewShadow.setVisibility(View.VISIBLE);
            normalWindow();
            int padding = (int) (22 * SystemUtil.getDesity());
            mLiveLayoutHeaderView.setPadding(0, padding, 0, 0);
        } else {
            if (mLiveAuctionInfoBean != null) {
                mLiveObView.setAnchor(mLiveAuctionInfoBean.isAnchor(), true);
            }
            mLiveHeaderView.showLivingUI();
            if (presenter != null) {
                if (mLiveAuctionInfoBean != null) {
                    if (!mLiveAuctionInfoBean.isAnchor()) {
                        presenter.startLivePullAddress(mAuctionId);
                    }
                }
                mAuctionLiveView.resumeLiveShow(presenter.getAlreadyStartLive());
            }
            mViewShadow.setVisibility(View.GONE);
            fullWindow();
            int padding = (int) (5 * SystemUtil.getDesity());
            mLiveLayoutHeaderView.setPadding(0, padding, 0, 0);
        }
    }

    @Override
    public void onShareAuction() {
        presenter.getShareData(mAuctionId);
    }

    @Override
    public void onSwitchCamera() {
        mAuctionLiveView.switchCamera();
    }

    /**
     * The anchor's live switch: turning it on shows the data notice on mobile data, enters live
     * mode and requests a push address; turning it off returns to chat and asks the presenter to
     * stop the push.
     */
    @Override
    public void onTurnOnLive(boolean isOn) {
        if (isOn && !SystemUtil.isWifi(this) && SystemUtil.isConnected(this)) {
            showNetNotice();
        }
        if (mLiveSpeakView != null) {
            mLiveSpeakView.setLive(isOn);
        }
        if (isOn) {  //切换成直播的
            onSwitchChatOrLive(false);
            if (mLiveAuctionInfoBean != null) {
                presenter.getLivePushAddress(mLiveAuctionInfoBean);
            }
        } else {   // 切换成聊天的
            onSwitchChatOrLive(true);
            presenter.stopPushLiveVideo(mAuctionId);
        }
    }

    @Override
    public void onBackLive() {
    }

    /**
     * Shared by the header and the full-screen view.
     */
    private LiveHeaderView.LotListListener mLotListListener = new LiveHeaderView.LotListListener() {
        @Override
        public void show(boolean isVisible) {
            // The list is reloaded every time this is called, even when it is being hidden.
            mLiveLotListLayout.setClickable(isVisible);
            mAuctionLiveLotListView.getmLiveLotList().setVisibility(isVisible ? View.VISIBLE : View.GONE);
            presenter.getLotListInLive();
        }

        @Override
        public void showLotDetail(long lotId) {
            presenter.getLotDetail(lotId);
        }

        // The popup is created once, with the manager flag read at that moment. Without a known
        // bidder only a toast appears; otherwise the popup opens at once and getLotPriceListSuc
        // fills it when the list arrives.
        @Override
        public void showPriceList(long lotId) {
            if (mLivePriceListPop == null) {
                mLivePriceListPop = new PopLivePrice(AuctionLiveActivity.this, new ArrayList<>());
                mLivePriceListPop.setOnDismissListener(AuctionLiveActivity.this);
                mLivePriceListPop.setDeletePriceListener(AuctionLiveActivity.this);
                mLivePriceListPop.setServerAndAnchor(mLiveAuctionInfoBean.isManager());
            }
            if (isHaveBidder) {
                presenter.getLotPriceList(lotId);
                mLivePriceListPop.show();
            } else {
                showShortToastMsg("暂无人出价");
            }

        }

        @Override
        public void notifyLotChange() {
            if (mLiveSpeakView != null) {
                mLiveSpeakView.clearBidEditFocus();
            }
        }

        @Override
        public void backAuctionLive() {
            onBackPressedSupport();
        }
    };

    /**
     * Routes speak-bar actions: chat messages go to the IM view, bids go through the confirm bar,
     * and the bond request goes to the presenter.
     */
    private LiveSpeakView.SpeakMessageCallback mSpeakCallback = new LiveSpeakView.SpeakMessageCallback() {
        @Override
        public void onSendTextMessage(String content) {
            mLiveChatContentView.sendTextMessage(content);
        }

        @Override
        public void onSendVideoMessage(File file, long duration, int width, int height, String displayName) {
            mLiveChatContentView.sendVideoMessage(file, duration, width, height, displayName);
        }

        @Override
        public void onSendImageMessage() {
            ImagePickHelper.pickImageChatOrLive(AuctionLiveActivity.this, !isAnchor);
        }

        @Override
        public void onSendAudioMessage(File file, long duration) {
            mLiveChatContentView.sendAudioMessage(file, duration);
        }

        // Shows the confirm bar and stores the price on the button's tag; nothing is sent until
        // the button is pressed.
        @Override
        public void onBidLotPrice(BigDecimal bidPrice) {
            mLiveConfirmBidBar.setVisibility(View.VISIBLE);
            mLiveConfirmBidBtn.setTag(bidPrice);
        }

        // Changes the pending price only while the confirm bar is open, so a hidden bar never
        // keeps a stale tag that gets used.
        @Override
        public void onUpdateBidLotPrice(BigDecimal bidPrice) {
            if (mLiveConfirmBidBar.getVisibility() == View.VISIBLE) {
                mLiveConfirmBidBtn.setTag(bidPrice);
            }
        }

        // Starts a bond check whose result arrives in checkBondSuccess.
        @Override
        public void onGotoBoundPage() {
            presenter.checkBond(mAuctionId);
        }

        @Override
        public void hideOutPriceBtn() {
            mLiveConfirmBidBar.setVisibility(View.GONE);
        }

        @Override
        public void showToast(String warnMessage) {
            showShortToastMsg(warnMessage);
        }
    };

    /**
     * Tells the presenter when the player reports that pulling the video has ended.
     */
    private AliLivePlayerManager.AliLivePlayerListener mPullVideoListener = new AliLivePlayerManager.AliLivePlayerListener() {
        @Override
        public void onAlreadyOverPullVideo() {
            presenter.endPullVideoStatus();
        }
    };


    /**
     * Opens the detail of the current lot; the result arrives in getLotSuc.
     */
    @Override
    public void onShowLotListener() {
        presenter.getLotDetail(mCurrentLot.getId());
    }

    /**
     * A tap inside the chat content toggles full-screen live in the same way as a tap on the chat
     * layout.
     */
    private AuctionLiveIMView.IMVIewCallBack mIMVIewCallBack = new AuctionLiveIMView.IMVIewCallBack() {
        @Override
        public void clickCallback() {
            showFullLive();
        }
    };

    /**
     * 网络变化监听,直播模式下仅使用移动网络时提示流量消耗
     */
    BroadcastReceiver netBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mobNetInfo == null || wifiNetInfo == null) {
                return;
            }
            Log.i("NetState", "mobNetInfo: " + mobNetInfo.toString());
            Log.i("NetState", "wifiNetInfo: " + wifiNetInfo.toString());
            if (mobNetInfo.isConnected() && !wifiNetInfo.isConnected() && !mIsChat) {
                showNetNotice();
            }
        }
    };

    /**
     * Lot priority counts from 1 while list positions count from 0, so priority 3 selects position
     * 2; with no current lot position 0 is used.
     */
    @Override
    public void getLotListSuccess(List<LotItemInLiveAuctionBean> lotItemInAuctions) {
        int position = mCurrentLot != null ? mCurrentLot.getPriority() - 1 : 0;
        mAuctionLiveLotListView.update(lotItemInAuctions, position);
    }

    @Override
    public void getLotListFailed(String failedText) {
        showShortToastMsg(failedText);
    }

    @Override
    public void onShowUserOfferPop() {
        showLotUserWindow();
    }

    @Override
    public void getLotUserOfferSuc(List<UserOfferEntity> list) {
        if (mUserOfferPop != null) {
            mUserOfferPop.notifyDataChange(list);
            mUserOfferPop.hideProgressBar();
        }
    }

    /**
     * Only managers get the popup; it opens with a progress bar, which getLotUserOfferSuc or
     * getLotUserOfferFail hides once the list request answers.
     */
    private void showLotUserWindow() {
        if (mLiveAuctionInfoBean.isManager()) {
            if (mUserOfferPop == null) {
                mUserOfferPop = new PopLiveUserOffer(this);
                mUserOfferPop.setOnDismissListener(AuctionLiveActivity.this);
                mUserOfferPop.setAuctionId(mAuctionId);
            }
            mUserOfferPop.show();
            mUserOfferPop.showProgressBar();
            presenter.getLotUserOfferList(mAuctionId);
        }
    }

    @Override
    public void getLotUserOfferFail(String msg) {
        if(mUserOfferPop != null)
            mUserOfferPop.hideProgressBar();
        showShortToastMsg(msg);
    }

    /**
     * Both branches pass the list to the popup; a null or empty list also shows the no-bid toast.
     */
    @Override
    public void getLotPriceListSuc(List<LotPriceBidItemBean> lotPriceBidItemBeanList) {
        if (lotPriceBidItemBeanList != null && lotPriceBidItemBeanList.size() > 0) {
            mLivePriceListPop.show(lotPriceBidItemBeanList);
        } else {
            mLivePriceListPop.show(lotPriceBidItemBeanList);
            showShortToastMsg(getString(R.string.live_no_bid));
        }
    }

    /**
     * Shows the fixed no-bid text instead of the message received.
     */
    @Override
    public void getLotPriceListFail(String msg) {
        showShortToastMsg(getString(R.string.live_no_bid));
    }

    /****
     * 功能描述:结束录制音频
     */
    @Override
    public void onEndAudioRecord(boolean isCancel) {
        stopAudioRecordAnim();
    }

    /**
     * 功能描述:开始录制音频
     */
    @Override
    public void onStartAudioReord() {
        if (mAuctionLiveView != null) {
            mAuctionLiveView.setMute(true);
        }
        if (mLiveChatContentView != null) {
            mLiveChatContentView.onPause();
        }
        mNoticeImg.setImageResource(R.mipmap.icon_cancel_sending);
        updateTimerTip(RECORDING);
        playAudioRecordAnim();
    }

    /**
     * true shows the cancel tip and false goes back to the normal recording tip.
     */
    @Override
    public void cancelAudioRecord(boolean isCancel) {
        updateTimerTip(isCancel ? CANCEL_SENDING : RECORDING);
    }

    /**
     * A recording that is too short shows the short-time tip, which hides itself after one second;
     * one that is too long stops the animation. Either way the live view is unmuted.
     */
    @Override
    public void recordTimeError(boolean isTooLong) {
        if (!isTooLong) {
            updateTimerTip(SHORT_TIME);
        } else {
            stopAudioRecordAnim();
        }
        if (mAuctionLiveView != null) {
            mAuctionLiveView.setMute(false);
        }
    }

    /**
     * 功能描述:popround 关闭时的回调
     *
     * @param dialogInterface
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) { //点击popwindow,关闭的回调
        if (presenter != null && presenter.isLiveStatus()) {
            fullWindow();
        }
    }


    /**
     * Only one notice is shown at a time; closing it runs onDismiss so the live window comes back.
     */
    public void showNetNotice() {
        if (mNetDialog != null && mNetDialog.isShowing()) {
            return;
        }
        mNetDialog = DialogUtil.showDialogOneButton(AuctionLiveActivity.this
                , getResourceString(R.string.live_data_stream_tips)
                , getResourceString(R.string.live_data_stream_btn)
                , getResourceString(R.string.live_data_stream_description)
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        mNetDialog.setOnDismissListener(AuctionLiveActivity.this);
    }

    /**
     * Three states: cancel shows the red cancel background and icon, recording shows the send
     * animation, and any other code is the short-time state.
     */
    private void updateTimerTip(int tip_code) {
        if (tip_code == CANCEL_SENDING) {
            mNoticeImg.setImageResource(R.mipmap.icon_cancel_sending);
            mNoticeImg.setVisibility(View.VISIBLE);
            mSendLinearLayout.setVisibility(View.GONE);
            mTimerTip.setText(R.string.recording_cancel_tip);
            mTimerTipContainer.setBackgroundResource(R.drawable.nim_cancel_record_red_bg);
        } else if (tip_code == RECORDING) {
            mNoticeImg.setVisibility(View.GONE);
            mSendLinearLayout.setVisibility(View.VISIBLE);
            mTimerTip.setText(R.string.recording_cancel);
            mTimerTipContainer.setBackgroundResource(0);
        } else {
            // The short-time tip hides itself after 1000 ms unless a new recording has started in
            // the meantime.
            mAudioAnimLayout.setVisibility(View.VISIBLE);
            mNoticeImg.setImageResource(R.mipmap.short_time);
            mNoticeImg.setVisibility(View.VISIBLE);
            mSendLinearLayout.setVisibility(View.GONE);
            mTimerTip.setText(R.string.recording_failed);
            mTimerTipContainer.setBackgroundResource(0);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!mLiveSpeakView.isRecording()) {
                        mAudioAnimLayout.setVisibility(View.GONE);
                    }
                }
            }, 1000);
        }
    }

    /**
     * Pending runnables are cleared before starting, so a short-time hide left from an earlier
     * attempt cannot hide this recording's layout; the chronometer counts from now.
     */
    private void playAudioRecordAnim() {
        mHandler.removeCallbacksAndMessages(null);
        mAudioAnimLayout.setVisibility(View.VISIBLE);
        loopvolumImage();
        mTime.setBase(SystemClock.elapsedRealtime());
        mTime.start();
    }

    /**
     * Re-posts itself every 300 ms while the speak view is recording and stops on its own once
     * recording ends.
     */
    private void loopvolumImage() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mLiveSpeakView.isRecording()) {
                    loopvolumImage();
                    setVoiceImgResce(mLiveSpeakView.getCurrentColum());
                }
            }
        }, 300);
    }

    /**
     * Hides the layout, cancels every pending runnable, and stops and resets the chronometer so
     * the next recording starts from zero.
     */
    private void stopAudioRecordAnim() {
        Log.i("stopAudioRecordAnim", "!!!!");
        mAudioAnimLayout.setVisibility(View.GONE);
        mHandler.removeCallbacksAndMessages(null);
        mTime.stop();
        mTime.setBase(SystemClock.elapsedRealtime());
        if (mAuctionLiveView != null) {
            mAuctionLiveView.setMute(false);
        }
    }

    /***
     * 功能描述:根据音量分贝切换音量图标
     *
     * @param volum
     */
    private void setVoiceImgResce(double volum) {
        if (mVoiceImg != null) {
            double result = 20 * Math.log10(volum);
            if (mLiveSpeakView != null && !mLiveSpeakView.isRecording()) {
                stopAudioRecordAnim();
            }
            Log.i("声音大小", result + "#" + volum);
            if (result < 57.0f) {
                mVoiceImg.setImageResource(R.mipmap.vr1);
            } else if (result > 57.0f && result < 60.0f) {
                mVoiceImg.setImageResource(R.mipmap.vr2);
            } else if (result > 60.0f && result < 64.0f) {
                mVoiceImg.setImageResource(R.mipmap.vr3);
            } else if (result > 64.0f && result < 68.0f) {
                mVoiceImg.setImageResource(R.mipmap.vr4);
            } else if (result > 68.0f && result < 73.0f) {
                mVoiceImg.setImageResource(R.mipmap.vr5);
            } else if (result > 73.0f && result < 77.0f) {
                mVoiceImg.setImageResource(R.mipmap.vr6);
            } else if (result > 77.0f) {
                mVoiceImg.setImageResource(R.mipmap.vr7);
            }
        }
    }


}
