/*
 * Runs the screen for one timed-auction lot. It reads the auction and lot ids from the launch
 * intent and builds a two-page pager with a detail page and a bid-record page. It then loads the
 * lot over HTTP and listens to a live socket for bids, deals, onlooker counts, cancelled payments
 * and lot refreshes. The bids list, currentPrice, bidCount and remainingTime are shared by these
 * paths, and each change is passed to both fragments through TimingBidListener and to the BidView
 * price. A local CountDown started from the lot's limit time drives the time display, and
 * onDestroy stops it, leaves and disconnects the socket, and posts a refresh event.
 */
package cn.com.syderix.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.activitys.pay.DepositActivity;
import cn.com.syderix.utils.DialogUtils;
import cn.com.syderix.utils.Logger2;
import cn.com.syderix.utils.StatusBarUtils;
import cn.com.syderix.utils.ToastUtils;
import cn.com.syderix.socket.LiveSocketClient;
import cn.com.syderix.socket.LiveSocketManager;
import cn.com.syderix.data.RefreshLimitAuctionEvent;
import cn.com.syderix.fragments.timing.TimingBidFragment;
import cn.com.syderix.fragments.timing.TimingBidListener;
import cn.com.syderix.fragments.timing.TimingDetailFragment;
import cn.com.syderix.views.widgets.NoScrollViewPager;
import cn.com.syderix.views.widgets.live.BidView;
import cn.com.syderix.views.widgets.live.DealFinishView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhenbaoshijie.R;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import zenvavik.account.AccountManager;
import zenvavik.bean.AuctionGoodInfo;
import zenvavik.bean.LiveBidInfo;
import zenvavik.bean.Page;
import zenvavik.bean.TimingBidInfo;
import zenvavik.bean.websocket.WebsocketAuctionGoodInfo;
import zenvavik.bean.websocket.WebsocketBidInfo;
import zenvavik.bean.websocket.WebsocketDealInfo;
import zenvavik.bean.websocket.WebsocketInfo;
import zenvavik.bean.websocket.WebsocketOnLookerCountInfo;
import zenvavik.bean.websocket.WebsocketUserInfo;
import zenvavik.network.GsonHolder;
import zenvavik.service.Services;

import dorrenex.http.retrofit.AutoLoginCall;

/**
 * 限时拍卖
 * <p>
 * Note: ALL time in the Activity is in Milliseconds
 */
public class TimingActivity extends BaseFragmentActivity implements LiveSocketClient.Listener2 {
    /**
     * Page indices in the pager, also used as positions in the fragments list, so initFragments
     * must add the detail fragment before the bid fragment.
     */
    public static final int TAB_DETAIL = 0;
    public static final int TAB_BID = 1;

    /**
     * These values are compared with the action field of each websocket message in onWebsocketMessage.
     */
    public static final String ACTION_BID = "bid";
    public static final String ACTION_DEAL = "deal";
    // onlookersCount 人员数量变化
    public static final String ACTION_ONLOOKERS_COUNT = "onlookersCount";
    /**
     * Matched in onWebsocketMessage but deliberately not acted on, because remaining time comes
     * from the local CountDown.
     */
    public static final String ACTION_COUNT_DOWN = "countDown";
    // 流拍
    public static final String ACTION_UNSOLD = "unsold";
    // 取消支付
    public static final String ACTION_CANCEL_PAY = "cancelPay";
    // 当前竞拍商品信息
    public static final String ACTION_GOODS = "goods";

    /**
     * Extra keys written by launch and read in onCreate and onNewIntent; a missing is-nick extra
     * is read as 1.
     */
    private final static String EXTRA_IS_NICK = "intentIsNick";
    private final static String EXTRA_AUCTION_ID = "intentAuctionID";
    private final static String EXTRA_AUCTION_GOOD_ID = "intentAuctionGoodID";

    /**
     * Tick period in milliseconds for CountDown, so updateCountDown runs about once per 999 ms.
     */
    private final static long COUNT_DOWN_INTERVAL = 999;

    @BindView(R.id.virtual_status_bar)
    View mVirtualStatusBar;
    @BindView(R.id.vp_timing)
    NoScrollViewPager mVpTiming;
    @BindView(R.id.bidview)
    BidView mBidView;
    @BindView(R.id.deal_finish_view)
    DealFinishView mDealFinishView;

    private String auctionId;
    private String auctionGoodId;
    /**
     * Null until loadAuctionGood gets a non-null lot; only then are the bid buttons and the
     * countdown set up.
     */
    private AuctionGoodInfo auctionGood;


    private List<Fragment> fragments;
    /**
     * Created only when the loaded lot still has time left, which is why onDestroy checks it for
     * null.
     */
    private CountDown countDownTimer;


    /**
     * currentPrice, bidCount, remainingTime and bids are fed by loadAuctionGood, loadBidList and
     * socket messages, and read by the fragments through the public getters.
     */
    private double currentPrice;
    private long bidCount;
    private long remainingTime;
    /**
     * Socket bids are inserted at index 0, and loadBidList treats index 0 as the latest bid.
     */
    private List<TimingBidInfo> bids;
    /**
     * Kept in step with the pager by switchTab; updateCountDown reads the pager's current item
     * instead.
     */
    private int currentTab = TAB_DETAIL;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setup(this);
        setContentView(R.layout.activity_timing);
        // Binding has to happen before initViews, which uses mVpTiming and mBidView; the result is
        // kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this);

        auctionId = getIntent().getStringExtra(EXTRA_AUCTION_ID);
        auctionGoodId = getIntent().getStringExtra(EXTRA_AUCTION_GOOD_ID);

        // Order matters: the fragments must exist before initViews gives them to the adapter, and
        // the pager and BidView must exist before the lot response reaches them.
        initFragments();
        initViews();
        loadAuctionGood();
        // The listener is added after connecting, so later socket messages reach
        // onWebsocketMessage.
        LiveSocketManager.getInstance().connect(auctionId, auctionGoodId, getIntent().getIntExtra(EXTRA_IS_NICK, 1));
        LiveSocketManager.getInstance().addListener(this);
    }

    private void initFragments() {
        //界面拍卖明细和竞拍记录的fragment
        fragments = new ArrayList<>();
        // Both fragments get the lot id; only the bid fragment also gets the auction id.
        TimingDetailFragment detailFragment = TimingDetailFragment.newInstance(auctionGoodId);
        TimingBidFragment bidFragment = TimingBidFragment.newInstance(auctionGoodId, auctionId);

        fragments.add(detailFragment);
        fragments.add(bidFragment);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The listener is removed and re-added around the reconnect so this activity is listed
        // once. The ids read in onCreate are reused, and only the is-nick flag comes from the new
        // intent.
        LiveSocketManager.getInstance().removeListener(this);
        LiveSocketManager.getInstance().connect(auctionId, auctionGoodId, intent.getIntExtra(EXTRA_IS_NICK, 1));
        LiveSocketManager.getInstance().addListener(this);
    }

    private void initViews() {

        mVpTiming.setAdapter(new TimingPagerAdapter(getSupportFragmentManager()));
        // currentTab starts at TAB_DETAIL, so the detail page shows first.
        mVpTiming.setCurrentItem(currentTab);
        //竞价回调
        mBidView.setBidListener(new BidView.BidListener() {
            @Override
            public void onBidConfirmed(double price) {
                placeBid(price);
            }
        });
        // Must exist before any socket message or bid-list response, since those paths add to it
        // without a null check.
        bids = new ArrayList<>();
    }

    //竞价，是否已经登录
    private void placeBid(double price) {
        // A logged-out user gets the login dialog, and no request is sent.
        if (!AccountManager.getInstance().isLoggedIn()) {
            DialogUtils.showLoginDialog(this);
            return;
        }

        //竞价
        showLoading();
        Services.auctionService.liveBid(new LiveBidInfo(auctionGoodId, price, auctionId)).
                enqueue(new ResponseCallback<>(new Listener<Response<Object>>() {
                    @Override
                    public void onResponse(Response<Object> response) {
                        dismissLoading();
                        // Code 400 is read as carrying the required deposit, which opens the
                        // deposit screen; if the data cannot be cast to double, the exception is
                        // only logged. Any other code only shows the success toast.
                        if (400 == response.getCode()) {
                            try {
                                double deposit = (double) response.getData();
                                DepositActivity.start4(TimingActivity.this, deposit, auctionId, "1", 0);
                            } catch (Exception e) {
                                Logger2.debug("", "e = " + e.toString());
                            }
                        } else {
                            ToastUtils.show(R.string.live_bid_sucess);
                        }
                    }

                    @Override
                    public void onErrorResponse(InvocationError error) {
                        dismissLoading();
                        ToastUtils.show(error.getMessage());
                    }
                }));
    }

    //加载商品信息
    private void loadAuctionGood() {
        showLoading();
        //拍品详情
        AutoLoginCall<Response<AuctionGoodInfo>> AuctionGoodCall = Services.auctionService.getAuctionGood(auctionGoodId);
        AuctionGoodCall.enqueue(new ResponseCallback<>(new Listener<Response<AuctionGoodInfo>>() {
            @Override
            public void onResponse(Response<AuctionGoodInfo> response) {
                dismissLoading();
                AuctionGoodInfo auctionGoodInfo = response.getData();
                // A null lot ends the load with a toast: the fragments get no data, the buttons
                // keep their state and no countdown starts.
                if (auctionGoodInfo == null) {
                    ToastUtils.show("获取拍场信息失败");
                    return;
                }
                auctionGood = auctionGoodInfo;
                // The server's current price is taken here; loadBidList only fills currentPrice
                // when it is still zero or below.
                currentPrice = auctionGood.getCurrentPrice();

                // 刷新拍卖详情信息
                //明细
                Fragment fragment = fragments.get(TAB_DETAIL);
                auctionGood.setLimitTimeLong(auctionGoodInfo.getLimitTimeLong());
                // Each page gets the lot: the detail page along with the looks count, the bid page
                // on its own.
                if (fragment instanceof TimingDetailFragment) {
                    ((TimingDetailFragment) fragment).showAuctionDetail(auctionGood, auctionGoodInfo.getLooksCount());
                }

                //竞价
                Fragment fragment2 = fragments.get(TAB_BID);
                if (fragment2 instanceof TimingBidFragment) {
                    ((TimingBidFragment) fragment2).showGoodInfo(auctionGood);
                }

                //隐藏自己发布拍品
                if (AccountManager.getInstance().isLoggedIn() && !TextUtils.isEmpty(auctionGoodInfo.getUserId()) && auctionGoodInfo.getUserId().equals(AccountManager.getInstance().getUserId())) {
                    // The bid controls are hidden when the logged-in user is the lot's seller; an
                    // empty seller id never matches.
                    mBidView.setVisibility(View.GONE);
                }
                // limitTimeLong is in seconds and is turned into milliseconds for the timer, e.g.
                // 90 becomes 90000 ms. Zero or below means bidding is over, so the buttons are
                // disabled and no CountDown is made.
                if (auctionGood.getLimitTimeLong() <= 0) {
                    //不可出价
                    mBidView.setButtonsEnabled(false);
                } else {
                    mBidView.setButtonsEnabled(true);
                    startCountDown(auctionGood.getLimitTimeLong() * 1000L);
                }
                // BidView always gets the start price, step and the lot's current price, whether
                // or not bidding is still open.
                mBidView.setInitPrice(auctionGood.getInitPrice());
                mBidView.setPriceStep(auctionGood.getPriceStep());
                mBidView.setNowPrice(auctionGood.getCurrentPrice());
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                dismissLoading();
                ToastUtils.show(error.getMessage());
            }
        }));
        addCall("getAuctiongoodInfo", AuctionGoodCall);
    }

    //加载当前竞价列表，(加载完毕后，调用refreshFragments方法)
    public void loadBidList() {
        //当前竞价列表
        AutoLoginCall<Response<Page<TimingBidInfo>>> bidListCall =
                Services.auctionService.getBidList(auctionId, auctionGoodId, 1, 10);
        // Requests page 1 with 10 bids; the returned items are appended to bids and the page's
        // total count is added to bidCount.
        bidListCall.enqueue(new ResponseCallback<>(new Listener<Response<Page<TimingBidInfo>>>() {
            @Override
            public void onResponse(Response<Page<TimingBidInfo>> response) {
                // The response can arrive after the activity is gone; returning early keeps it
                // from touching the fragments.
                if (isDestroyed()) {
                    return;
                }
                List<TimingBidInfo> list = response.getData().getList();
                if (list != null) {
                    bids.addAll(list);
                }

                //竞价总数
                bidCount += response.getData().getCount();

                // Fallback price: if the lot gave no positive price, the first bid's price is
                // used. For example, a lot loaded with 0 and a first bid of 1200 shows 1200.
                if (currentPrice <= 0 && bids.size() > 0) {
                    //最新一次出价
                    currentPrice = bids.get(0).getBiddingPrice();
                }
                refreshFragments();
            }

            @Override
            public void onErrorResponse(InvocationError error) {
            }
        }));
        addCall("bidListCall", bidListCall);
    }

    private void refreshFragments() {
        // Every fragment is cast to TimingBidListener, so a fragment that does not implement it
        // throws ClassCastException. Both get the whole list, and then BidView shows currentPrice.
        for (int i = 0; i < fragments.size(); i++) {
            //默认刷新明细的和竞价列表
            ((TimingBidListener) fragments.get(i)).onBidListChanged(bids);
        }
        updateNowPrice(currentPrice);
    }

    private void notifyNewBid(TimingBidInfo newBid) {
        // Passes the new bid with the list size after the insert, e.g. 5 when it became the fifth
        // stored bid.
        for (int i = 0; i < fragments.size(); i++) {
            ((TimingBidListener) fragments.get(i)).onBidAdded(newBid, bids.size());
        }
        updateNowPrice(currentPrice);
    }

    private void updateOnlookers(long onlookerCount) {
        for (int i = 0; i < fragments.size(); i++) {
            ((TimingBidListener) fragments.get(i)).onLookersChanged(onlookerCount);
        }
    }

    /**
     * 删除竞价记录，并更新界面。
     *
     * @param bidId 竞价记录的id
     */
    private void removeBid(String bidId) {
        // Removes only the first bid whose id matches. A null or empty id removes nothing, but the
        // fragments are still refreshed.
        for (int i = 0; i < bids.size(); i++) {
            TimingBidInfo bid = bids.get(i);
            if (!TextUtils.isEmpty(bidId) && bidId.equals(bid.getId())) {
                bids.remove(bid);
                break;
            }
        }
        refreshFragments();
    }

    public void showDeal(WebsocketInfo wsInfo) {
        WebsocketUserInfo user = wsInfo.getUser();
        // The payload is cast to WebsocketDealInfo, so this must only get a message parsed as a
        // deal; a null user passes empty avatar and nick.
        WebsocketDealInfo data = (WebsocketDealInfo) wsInfo.getData();
        double price = ((WebsocketDealInfo) wsInfo.getData()).getPrice();
        String avatar = "";
        String nick = "";
        if (user != null) {
            nick = user.getName();
            avatar = user.getImage();
        }
        mDealFinishView.showFinish(avatar, nick, data.getPrice());
    }

    @Override
    public void onWebsocketMessage(final String message) {
        // Handling is posted to the UI thread so list and view changes happen there, and the
        // destroyed check runs at that point.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isDestroyed()) {
                    return;
                }

                //收到websocket信息，解析信息(以action分门派)
                Gson gson = GsonHolder.getInstance().getGson();
                // Parsed twice: first without a payload type to read the action, then again with a
                // TypeToken for that action's payload, since WebsocketInfo is generic.
                WebsocketInfo<?> info = gson.fromJson(message, WebsocketInfo.class);
                String action = info.getAction();

                //竞价
                if (ACTION_BID.equals(action)) {
                    WebsocketInfo<WebsocketBidInfo> bidInfo = gson.fromJson(message, new TypeToken<WebsocketInfo<WebsocketBidInfo>>() {
                    }.getType());
                    // A live bid goes to the front of bids and raises bidCount by one; its price
                    // becomes currentPrice before the fragments and BidView are told.
                    TimingBidInfo bid = convertBid(bidInfo);
                    //插入到list的第一个
                    bids.add(0, bid);
                    bidCount++;
                    //竞价的价格
                    currentPrice = bidInfo.getData().getPrice();
                    notifyNewBid(bid);
                } else if (ACTION_DEAL.equals(action)) {
                    //成交
                    WebsocketInfo<WebsocketDealInfo> dealInfo = gson.fromJson(message, new TypeToken<WebsocketInfo<WebsocketDealInfo>>() {
                    }.getType());
                    showDeal(dealInfo);
                } else if (ACTION_ONLOOKERS_COUNT.equals(action)) {
                    //在线人数
                    WebsocketInfo<WebsocketOnLookerCountInfo> lookerCountInfo = gson.fromJson(message, new TypeToken<WebsocketInfo<WebsocketOnLookerCountInfo>>() {
                    }.getType());
                    WebsocketOnLookerCountInfo data = lookerCountInfo.getData();
                    // The payload's count goes to both fragments; nothing else changes.
                    updateOnlookers(data.getContent());
                } else if (ACTION_COUNT_DOWN.equals(action)) {
                    //忽略，倒计时由本地计时器更新
                } else if (ACTION_CANCEL_PAY.equals(action)) {
                    //取消支付，移除对应竞价并刷新

                    WebsocketInfo<WebsocketBidInfo> cancel = gson.fromJson(message, new TypeToken<WebsocketInfo<WebsocketBidInfo>>() {
                    }.getType());
                    final WebsocketBidInfo data = cancel.getData();

                    // A cancelled payment carries a bid payload whose id picks the bid to drop.
                    removeBid(data.getId());

                } else if (ACTION_GOODS.equals(action)) {
                    WebsocketInfo<WebsocketAuctionGoodInfo> cancel = gson.fromJson(message, new TypeToken<WebsocketInfo<WebsocketAuctionGoodInfo>>() {
                    }.getType());

                    // A goods message replaces the whole list with the payload's pay list, and an
                    // empty or missing pay list leaves bids empty; currentPrice and bidCount are
                    // left as they were.
                    bids.clear();

                    WebsocketAuctionGoodInfo data = cancel.getData();

                    List<TimingBidInfo> newBids = convertBids(data.getPayList());
                    if (newBids != null) {
                        bids.addAll(newBids);
                    }
                    //刷新fragment
                    refreshFragments();


                }
            }
        });
    }

    private List<TimingBidInfo> convertBids(List<WebsocketBidInfo> payList) {
        // Returns null rather than an empty list for null or empty input, so callers must check.
        List<TimingBidInfo> bids = null;
        if (payList == null || payList.size() == 0) {
        } else {

            bids = new ArrayList<>();

            // Walks from the end, so the order is reversed: [a, b, c] becomes [c, b, a].
            for (int i = payList.size() - 1; i >= 0; i--) {
                WebsocketBidInfo b = payList.get(i);
                TimingBidInfo newBids = new TimingBidInfo();
                newBids.setId(b.getId());
                newBids.setBiddingPrice(b.getPrice());
                newBids.setUserId(b.getUserId());
                newBids.setUserNick(b.getUserName());
                bids.add(newBids);
            }
        }

        return bids;
    }

    private TimingBidInfo convertBid(WebsocketInfo<WebsocketBidInfo> bidInfo) {
        TimingBidInfo bid = new TimingBidInfo();
        bid.setId(bidInfo.getData().getId());
        bid.setBiddingPrice(bidInfo.getData().getPrice());
        // User id and nick come from the message's user, not its data, so a bid message without a
        // user throws NullPointerException here.
        bid.setUserId(bidInfo.getUser().getId());
        bid.setUserNick(bidInfo.getUser().getName());
        return bid;
    }

    public void switchTab() {
        // Toggles between the two pages and keeps currentTab in step with the pager.
        if (currentTab == TAB_BID) {
            mVpTiming.setCurrentItem(TAB_DETAIL);
            currentTab = TAB_DETAIL;
        } else {
            mVpTiming.setCurrentItem(TAB_BID);
            currentTab = TAB_BID;
        }
    }

    private void startCountDown(long millisInFuture) {
        // remainingTime is set at once, so getRemainingTime has a value before the first tick.
        remainingTime = millisInFuture;
        countDownTimer = new CountDown(millisInFuture, COUNT_DOWN_INTERVAL);
        countDownTimer.start();
    }

    private void updateCountDown(long remainingTime) {
        // The time is stored even after destruction, but views are only touched while the activity
        // is alive and mVpTiming is still bound.
        this.remainingTime = remainingTime;
        if (isDestroyed() || mVpTiming == null) {
            return;
        }
        int currentItem = mVpTiming.getCurrentItem();
        // Only the visible page gets the time, and each page type has its own method for it.
        if (currentItem == TAB_DETAIL) {
            ((TimingDetailFragment) fragments.get(currentItem)).updateStopTime(this.remainingTime);
        } else if (TAB_BID == currentItem) {
            ((TimingBidFragment) fragments.get(currentItem)).updateRemainTime(this.remainingTime);
        }
    }

    public void updateNowPrice(double price) {
        mBidView.setNowPrice(price);
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public List<TimingBidInfo> getBids() {
        return bids;
    }

    public long getBidCount() {
        return bidCount;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelled so no tick reaches a destroyed activity; it is null when the lot never loaded
        // or had no time left.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        //断开连接
        LiveSocketManager.getInstance().removeListener(this);
        // The listener is removed before disconnecting, so this activity gets no further messages.
        LiveSocketManager.getInstance().disconnect();

        //通知刷新限时拍卖数据
        EventBus.getDefault().post(new RefreshLimitAuctionEvent());
    }

    /**
     * 打开
     *
     * @param context        context
     * @param auctionId      auctionId
     * @param auctionGoodId  auctionGoodId
     * @param nickAuctionIds 第一个值作为是否显示马甲信息的参数传入，未传时默认为1
     */
    public static void launch(Context context, String auctionId, String auctionGoodId, int... nickAuctionIds) {

        Intent intent = new Intent(context, TimingActivity.class);
        intent.putExtra(EXTRA_AUCTION_ID, auctionId);
        intent.putExtra(EXTRA_AUCTION_GOOD_ID, auctionGoodId);

        // Only the first vararg is used; with none, no extra is written and the readers fall back
        // to 1.
        if (nickAuctionIds != null && nickAuctionIds.length > 0) {
            intent.putExtra(EXTRA_IS_NICK, nickAuctionIds[0]);
        }
        context.startActivity(intent);
    }

    /**
     * Pages come straight from the fragments list, so the pager shows the same instances this
     * activity casts and calls.
     */
    private class TimingPagerAdapter extends FragmentStatePagerAdapter {

        TimingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int index) {
            return fragments.get(index);
        }
    }

    /**
     * Forwards each tick's remaining milliseconds to updateCountDown.
     */
    private class CountDown extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Logger2.debug("", "live onTick ：" + millisUntilFinished);
            updateCountDown(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            Logger2.debug("", "live onFinish");
            // Sends 0 on finish, since the last tick can fire above zero.
            updateCountDown(0);
        }
    }
}
