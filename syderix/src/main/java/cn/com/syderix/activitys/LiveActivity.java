/*
 * Runs a live auction room. It reads the auction id, type, anchor flag, stream URL and store
 * details from the Intent. It shows an image-text fragment and, for auction type "2", a video
 * fragment as well, then connects through LiveSocketManager with itself registered as the
 * listener. Each socket message is parsed on the UI thread, dispatched by its action string and
 * folded into shared state: bids newest-first, chat messages, current goods, payable flags and the
 * countdown. The current LiveBaseFragment is notified of each change and can read the state back
 * through the LiveAuctionProvider getters.
 */
package cn.com.syderix.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import cn.com.syderix.interfaces.LiveAuctionProvider;
import cn.com.syderix.utils.DialogUtils;
import cn.com.syderix.utils.Logger2;
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.utils.StatusBarUtils;
import cn.com.syderix.utils.ToastUtils;
import cn.com.syderix.socket.LiveSocketClient;
import cn.com.syderix.socket.LiveSocketManager;
import cn.com.syderix.data.RefreshAuctionEvent;
import cn.com.syderix.fragments.live.ImageTextFragment;
import cn.com.syderix.fragments.live.LiveBaseFragment;
import cn.com.syderix.fragments.live.VideoFragment;
import cn.com.syderix.views.widgets.dialog.AuctionEndDialog;
import cn.com.syderix.views.widgets.live.LiveCountDownView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhenbaoshijie.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import zenvavik.bean.websocket.WebsocketAuctionGoodInfo;
import zenvavik.bean.websocket.WebsocketBidInfo;
import zenvavik.bean.websocket.WebsocketDealInfo;
import zenvavik.bean.websocket.WebsocketInfo;
import zenvavik.bean.websocket.WebsocketMessageInfo;
import zenvavik.bean.websocket.WebsocketOnLookerCountInfo;
import zenvavik.bean.websocket.WebsocketRemaindTime;
import zenvavik.bean.websocket.WebsocketUserInfo;
import zenvavik.network.GsonHolder;

public class LiveActivity extends BaseFragmentActivity implements LiveAuctionProvider, LiveSocketClient.Listener2 {
    /**
     * Intent extra keys written by start() and read in onCreate. The two sides must use the same
     * keys.
     */
    public static final String EXTRA_AUCTION_ID = "intentAuctionID";
    public static final String EXTRA_AUCTION_TYPE = "intentAuctionType";
    public static final String EXTRA_IS_ANCHOR = "intentIsAuchor";
    public static final String EXTRA_URL = "intentUrl";
    public static final String EXTRA_IS_NICK = "intentIsNick";
    public static final String EXTRA_STORE_NAME = "intentStoreName";
    public static final String EXTRA_STORE_IMG = "intentStoreImg";
    /**
     * Action strings matched against WebsocketInfo.getAction() in onWebsocketMessage.
     * ACTION_START_SALE is the action that startSale() sends.
     */
    public static final String ACTION_MESSAGE = "message";
    public static final String ACTION_BID = "bid";
    public static final String ACTION_DEAL = "deal";
    public static final String ACTION_GOODS = "goods";
    public static final String ACTION_ONLOOKERS_COUNT = "onlookersCount";
    public static final String ACTION_COUNT_DOWN = "countDown";
    public static final String ACTION_START_SALE = "startSale";
    public static final String ACTION_SALE_OVER = "saleOver";
    public static final String ACTION_UNSOLD = "unsold";
    //禁言
    public static final String ACTION_FORBIDDEN_TALK = "forbiddenTalk";
    public static final String ACTION_CANCEL_PAY = "cancelPay";

    /**
     * An onActivityResult reply with this request code and RESULT_OK restarts the video player.
     */
    public static final int REQUEST_CODE_VIDEO = 1;

    /**
     * Tick interval for LiveCountDownTimer, just under one second.
     */
    private static final long COUNT_DOWN_INTERVAL_MS = 999;

    /**
     * Indexes into fragments. Image-text is always at 0, and video is at 1 only when auctionType
     * is "2".
     */
    public static final int PAGE_IMAGE_TEXT = 0;
    public static final int PAGE_VIDEO = 1;

    /**
     * Bundle key for currentIndex, so the visible page survives recreation.
     */
    private static final String STATE_KEY_FRAGMENT_SHOW = "STATE_FRAGMENT_SHOW";

    private FragmentManager fragmentManager;
    // fragment 切换管理
    private Fragment currentFragment = new Fragment();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Position of the visible page in fragments. It is set by switchFragment() and by state
     * restore.
     */
    private int currentIndex = 0;

    private String auctionId;
    private String auctionType;
    private String streamUrl;
    private boolean isAnchor = false;
    /**
     * canPay follows goods and countdown messages. saleOver, once set by a saleOver message,
     * overrides canPay in isPayable().
     */
    private boolean canPay = false;
    private boolean saleOver = false;

    /**
     * The newest bid is kept at index 0. Live bids are inserted at the front, and removeBid()
     * reads index 0 as the current price.
     */
    private List<WebsocketInfo> bidRecords;
    private List<WebsocketInfo> chatMessages;
    private WebsocketAuctionGoodInfo currentGoods;

    /**
     * The last millisUntilFinished seen by the timer, set to 0 when it finishes.
     * getRemainingTime() exposes it.
     */
    private long remainingTime;

    private LiveCountDownTimer countDownTimer;
    private LiveCountDownView countDownView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live);

        // The lists are created before the socket listener is registered, because message handling
        // appends to them.
        chatMessages = new ArrayList<>();
        bidRecords = new ArrayList<>();

        fragmentManager = getSupportFragmentManager();

        countDownView = (LiveCountDownView) findViewById(R.id.live_count_down_view);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSale();
            }
        });


        auctionId = getIntent().getStringExtra(EXTRA_AUCTION_ID);

        isAnchor = getIntent().getBooleanExtra(EXTRA_IS_ANCHOR, false);


        streamUrl = getIntent().getStringExtra(EXTRA_URL);
        auctionType = getIntent().getStringExtra(EXTRA_AUCTION_TYPE);
        String storeName = getIntent().getStringExtra(EXTRA_STORE_NAME);
        String storeImg = getIntent().getStringExtra(EXTRA_STORE_IMG);

        // On recreation the FragmentManager has already restored the added fragments. They are
        // therefore looked up by the simple-class-name tags that showFragment() uses, not created
        // again. A video fragment that cannot be found is created anew.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt(STATE_KEY_FRAGMENT_SHOW, PAGE_VIDEO);
            fragments.clear();
            fragments.add(fragmentManager.findFragmentByTag(ImageTextFragment.class.getSimpleName()));
            if ("2".equals(auctionType)){
                Fragment videoFragment = fragmentManager.findFragmentByTag(VideoFragment.class.getSimpleName());
                fragments.add(videoFragment != null ? videoFragment : VideoFragment.newInstance(this, auctionId, auctionType, isAnchor, streamUrl, storeName, storeImg));
            }
            restoreFragments();
        } else {
            fragments.add(ImageTextFragment.newInstance(this, auctionId, auctionType, storeName, storeImg, isAnchor));
            if ("2".equals(auctionType)){
                fragments.add(VideoFragment.newInstance(this, auctionId, auctionType, isAnchor, streamUrl, storeName, storeImg));
            }
            // A first launch shows currentIndex 0, the image-text page.
            showFragment();
        }
        // isNick defaults to 1 when the extra is missing. It is passed to connect() together with
        // "2" and the auction id.
        int isNick = getIntent().getIntExtra(EXTRA_IS_NICK, 1);
        LiveSocketManager.getInstance().connect("2", auctionId, isNick);
        // The listener is registered only after the lists, views and fragments above are ready,
        // because message handling uses all of them.
        LiveSocketManager.getInstance().registerListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LiveSocketManager.getInstance().unregisterListener(this);
        int isNick = intent.getIntExtra(EXTRA_IS_NICK, 1);
        LiveSocketManager.getInstance().connect("2", auctionId, isNick);
        LiveSocketManager.getInstance().registerListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the visible page so that onCreate can restore it.
        outState.putInt(STATE_KEY_FRAGMENT_SHOW, currentIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void switchFragment(int page) {
        currentIndex = page;
        showFragment();
    }

    @Override
    public List<WebsocketInfo> getBidList() {
        return bidRecords;
    }

    @Override
    public List<WebsocketInfo> getMessageList() {
        return chatMessages;
    }

    @Override
    public WebsocketAuctionGoodInfo getCurrentGoods() {
        return currentGoods;
    }


    /**
     * Hides the current fragment. If the target is not yet added, it is added to fl_content,
     * tagged with its simple class name so onCreate can find it after recreation. If it is already
     * added, it is shown. Example: switching from 0 to 1 the first time adds VideoFragment, and
     * switching back to 0 hides video and shows image-text.
     */
    private void showFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (!fragments.get(currentIndex).isAdded()) {
            transaction.hide(currentFragment)
                    .add(R.id.fl_content, fragments.get(currentIndex), fragments.get(currentIndex).getClass().getSimpleName());
        } else {
            transaction.hide(currentFragment)
                    .show(fragments.get(currentIndex));
        }
        currentFragment = fragments.get(currentIndex);
        transaction.commit();
    }

    /**
     * After recreation, shows the fragment at currentIndex and hides every other added fragment.
     * It then points currentFragment at the visible one so that socket updates reach it.
     */
    private void restoreFragments() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == currentIndex) {
                transaction.show(fragments.get(i));
            } else if (fragments.get(i).isAdded()) {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commit();
        currentFragment = fragments.get(currentIndex);
    }

    @Override
    public void onWebsocketMessage(final String socketMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A message can run after destruction, when fragments and currentFragment have
                // been cleared, so it is dropped.
                if (isDestroyed()) {
                    return;
                }
                Gson gson = GsonHolder.getInstance().getGson();
                // The message is parsed once without a type to read the action. It is then parsed
                // again with the TypeToken for that action, so getData() returns the right payload
                // type.
                WebsocketInfo info = gson.fromJson(socketMsg, WebsocketInfo.class);
                String action = info.getAction();

                if (ACTION_MESSAGE.equals(action)) {
                    WebsocketInfo<WebsocketMessageInfo> websocketInfo = gson.fromJson(socketMsg, new TypeToken<WebsocketInfo<WebsocketMessageInfo>>() {
                    }.getType());
                    // Chat messages are appended in arrival order and forwarded to the visible
                    // fragment.
                    chatMessages.add(websocketInfo);
                    ((LiveBaseFragment) currentFragment).onWebsocketMessage(websocketInfo);
                } else if (ACTION_BID.equals(action)) {
                    WebsocketInfo<WebsocketBidInfo> websocketInfo = gson.fromJson(socketMsg, new TypeToken<WebsocketInfo<WebsocketBidInfo>>() {
                    }.getType());
                    // Bids go to the front, so index 0 is the latest. Example: bids of 100 and
                    // then 120 leave [120, 100], and the fragment receives the count 2.
                    bidRecords.add(0, websocketInfo);
                    ((LiveBaseFragment) currentFragment).onUserAction(websocketInfo, bidRecords.size());
                    // Each new bid resets the countdown view.
                    countDownView.reset();

                    if (currentGoods != null) {
                        currentGoods.setCurrentPrice(websocketInfo.getData().getPrice());
                    }
                    // A system chat line with the bidder's name and the formatted price is added
                    // through addSystemMessage.
                    addSystemMessage(websocketInfo, websocketInfo.getUser().getName() + " 出价" + NumberFormatter.formatPrice(websocketInfo.getData().getPrice()));
                } else if (ACTION_DEAL.equals(action)) {
                    WebsocketInfo<WebsocketDealInfo> websocketInfo = gson.fromJson(socketMsg, new TypeToken<WebsocketInfo<WebsocketDealInfo>>() {
                    }.getType());
                    ((LiveBaseFragment) currentFragment).onDealFinished(websocketInfo);
                    // The user and the goods may be null here, so empty strings fill those
                    // placeholders in the formatted string.
                    addSystemMessage(websocketInfo, String.format(getString(R.string.live_someone_pay_sucess),
                            websocketInfo.getUser() == null ? "" : websocketInfo.getUser().getName(),
                            NumberFormatter.formatPrice(websocketInfo.getData().getPrice()), currentGoods == null ? "" : currentGoods.getName()));
                } else if (ACTION_GOODS.equals(action)) {
                    WebsocketInfo<WebsocketAuctionGoodInfo> websocketInfo = gson.fromJson(socketMsg, new TypeToken<WebsocketInfo<WebsocketAuctionGoodInfo>>() {
                    }.getType());
                    // New goods start a fresh bid list. Any bids the goods already carry are
                    // loaded after that.
                    bidRecords.clear();
                    currentGoods = websocketInfo.getData();
                    ((LiveBaseFragment) currentFragment).bindAuctionGood(currentGoods);
                    // canPay comes from the goods message and at once enables or disables bidding
                    // in the fragment.
                    canPay = currentGoods.isCanPay();
                    ((LiveBaseFragment) currentFragment).setBidEnabled(canPay);
                    // toBidInfos returns null for a null or empty pay list, and the null check
                    // then skips loading.
                    List<WebsocketInfo> bids = toBidInfos(currentGoods.getPayList());
                    if (bids != null) {
                        // Inserted at 0 after the clear, so the converted list becomes the whole
                        // bid list.
                        bidRecords.addAll(0, bids);
                        ((LiveBaseFragment) currentFragment).onMessagesLoaded(bids, bidRecords.size());
                    }
                } else if (ACTION_ONLOOKERS_COUNT.equals(action)) {
                    WebsocketInfo<WebsocketOnLookerCountInfo> websocketInfo = gson.fromJson(socketMsg, new TypeToken<WebsocketInfo<WebsocketOnLookerCountInfo>>() {
                    }.getType());
                    WebsocketOnLookerCountInfo data = websocketInfo.getData();
                    ((LiveBaseFragment) currentFragment).updateLookCount(data.getContent());
                } else if (ACTION_COUNT_DOWN.equals(action)) {
                    WebsocketInfo<WebsocketRemaindTime> websocketInfo = gson.fromJson(socketMsg, new TypeToken<WebsocketInfo<WebsocketRemaindTime>>() {
                    }.getType());
                    WebsocketRemaindTime data = websocketInfo.getData();
                    // Type "1" starts the local timer and allows bidding. Any other type only
                    // passes the remaining time to the fragment and disallows bidding.
                    if ("1".equals(data.getType())) {
                        startCountDown(data.getRemaindTime());
                        canPay = true;
                    } else {
                        ((LiveBaseFragment) currentFragment).onLookCountChanged(data.getRemaindTime());
                        canPay = false;
                    }
                    ((LiveBaseFragment) currentFragment).setBidEnabled(canPay);
                } else if (ACTION_SALE_OVER.equals(action)) {
                    // 全场拍卖结束
                    ((LiveBaseFragment) currentFragment).resetBidState();
                    // saleOver is never reset in this activity, so isPayable() stays false from
                    // here on.
                    saleOver = true;
                    new AuctionEndDialog(LiveActivity.this).show();
                    // The untyped info serves as the template for the system message, since this
                    // action is not parsed again with a type.
                    addSystemMessage(info, getString(R.string.live_all_over));
                } else if (ACTION_CANCEL_PAY.equals(action)) {
                    // 取消出价
                    WebsocketInfo<WebsocketBidInfo> websocketInfo = gson.fromJson(socketMsg, new TypeToken<WebsocketInfo<WebsocketBidInfo>>() {
                    }.getType());
                    WebsocketBidInfo websocketBidInfo = websocketInfo.getData();
                    // Removes the cancelled bid by id and recomputes the current price.
                    removeBid(websocketBidInfo.getId());
                } else if (ACTION_FORBIDDEN_TALK.equals(action)) {
                    // forbiddenTalk
                    WebsocketInfo<String> websocketInfo = gson.fromJson(socketMsg, new TypeToken<WebsocketInfo<String>>() {
                    }.getType());
                    String message = websocketInfo.getData();
                    // The payload string is shown to the user as a toast.
                    ToastUtils.show(message);
                }
            }
        });
    }

    /**
     * Builds a chat entry from a clone of the triggering message. The clone's user is marked as
     * manager with an empty name, and its data is replaced by a text message. Any Exception, for
     * example from clone() or a null user, is caught and printed instead of escaping the UI-thread
     * runnable.
     */
    private void addSystemMessage(WebsocketInfo websocketInfo, String msg) {
        try {
            WebsocketInfo message = websocketInfo.clone();
            WebsocketMessageInfo messageInfo = new WebsocketMessageInfo();
            messageInfo.setType("text");
            messageInfo.setContent(msg);
            message.getUser().setManager(true);
            message.getUser().setName("");
            message.setData(messageInfo);
            chatMessages.add(message);
            ((LiveBaseFragment) currentFragment).onWebsocketMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the first bid whose id matches and ignores a null or empty id. It then sets the
     * goods' price to the new front bid, or to 0 if none remain, and reloads the whole list into
     * the fragment. Example: cancelling 120 from [120, 100] leaves [100] and a price of 100.
     */
    private void removeBid(String id) {
        for (int i = 0; i < bidRecords.size(); i++) {
            WebsocketInfo bidInfo = bidRecords.get(i);
            WebsocketBidInfo data = (WebsocketBidInfo) bidInfo.getData();
            if (!TextUtils.isEmpty(id) && id.equals(data.getId())) {
                bidRecords.remove(bidInfo);
                break;
            }
        }

        if (currentGoods != null) {
            if (bidRecords != null && bidRecords.size() > 0) {
                currentGoods.setCurrentPrice(((WebsocketBidInfo) (bidRecords.get(0).getData())).getPrice());
            } else {
                currentGoods.setCurrentPrice(0);
            }
        }

        ((LiveBaseFragment) currentFragment).onMessagesLoaded(bidRecords, bidRecords.size());
    }

    /**
     * Wraps each pay-list entry as a "bid" WebsocketInfo whose user is built from the entry's user
     * name. It walks backwards, so [a, b, c] becomes [c, b, a]. Null or empty input returns null,
     * not an empty list.
     */
    private List<WebsocketInfo> toBidInfos(List<WebsocketBidInfo> bidInfos) {
        List<WebsocketInfo> infos = null;
        if (bidInfos != null && bidInfos.size() != 0) {
            infos = new ArrayList<>();
            for (int i = bidInfos.size() - 1; i >= 0; i--) {
                WebsocketInfo info = new WebsocketInfo();
                info.setAction("bid");
                info.setUser(new WebsocketUserInfo(bidInfos.get(i).getUserName()));
                info.setData(bidInfos.get(i));
                infos.add(info);
            }
        }
        return infos;
    }

    /**
     * Cancels and drops any running timer and resets the view before starting a new timer, so only
     * the newest timer is referenced.
     */
    private void startCountDown(long millis) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            countDownView.reset();
        }
        countDownTimer = new LiveCountDownTimer(millis, COUNT_DOWN_INTERVAL_MS);
        countDownTimer.start();
    }


    /**
     * Sends each tick to the countdown view and to the visible fragment, and records
     * remainingTime.
     */
    private class LiveCountDownTimer extends CountDownTimer {

        public LiveCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks that arrive after destruction are ignored.
            if (!isDestroyed()) {
                // The countdown view is updated only at or below 27001 ms remaining. The fragment
                // receives every tick.
                if (millisUntilFinished <= 27001) {
                    countDownView.updateCountDown(millisUntilFinished);
                }
                // 更新 live时间
                ((LiveBaseFragment) currentFragment).onLookCountChanged(millisUntilFinished);
                remainingTime = millisUntilFinished;
                Logger2.log("", "live onTick ：" + millisUntilFinished);
            }
        }

        @Override
        public void onFinish() {
            Logger2.log("", "live onFinish");
            countDownView.reset();
            remainingTime = 0;
        }
    }


    /**
     * Sends a bare startSale action through the socket and is wired to btn_start in onCreate. When
     * the socket is not connected, it only shows a toast and sends nothing.
     */
    void startSale() {
        if (!LiveSocketManager.getInstance().isConnected()) {
            ToastUtils.show("未连接，请稍后");
            return;
        }
        WebsocketInfo info = new WebsocketInfo();
        info.setAction(ACTION_START_SALE);
        LiveSocketManager.getInstance().send(info);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters before disconnecting, then cancels the timer. fragments and currentFragment
        // are nulled, which is why queued message runnables check isDestroyed() before using them.
        LiveSocketManager.getInstance().unregisterListener(this);
        LiveSocketManager.getInstance().disconnect();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        currentFragment = null;
        fragments.clear();
        fragments = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with REQUEST_CODE_VIDEO is handled. It restarts the player of the
        // fragment at index 1, which must be a VideoFragment, so this path requires auctionType
        // "2".
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case REQUEST_CODE_VIDEO:
                        ((VideoFragment) fragments.get(1)).startPlayer();
                        break;
                }
                break;
        }
    }


    public boolean isPayable() {
        // A finished sale overrides canPay: when saleOver is true, the result is false.
        return saleOver ? false : canPay;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public boolean isSaleOver() {
        return saleOver;
    }

    @Override
    public void onBackPressed() {
        // Back only asks for confirmation. The confirm click posts RefreshAuctionEvent on the
        // default EventBus and then finishes.
        DialogUtils.showConfirmDialog(LiveActivity.this, getString(R.string.tip), getString(R.string.bid_sure_exit), null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new RefreshAuctionEvent());
                        finish();
                    }
                });

    }

    /**
     * Packs every launch parameter into the EXTRA_ keys that onCreate reads.
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity Context.
     */
    public static void start(Context context, String auctionId, String auctionType, boolean isAuchor,
                             String url, int isNick, String storeName, String storeImg) {
        Intent starter = new Intent(context, LiveActivity.class);
        starter.putExtra(EXTRA_AUCTION_ID, auctionId);
        starter.putExtra(EXTRA_AUCTION_TYPE, auctionType);
        starter.putExtra(EXTRA_IS_ANCHOR, isAuchor);
        starter.putExtra(EXTRA_URL, url);
        starter.putExtra(EXTRA_IS_NICK, isNick);
        starter.putExtra(EXTRA_STORE_NAME, storeName);
        starter.putExtra(EXTRA_STORE_IMG, storeImg);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

}
