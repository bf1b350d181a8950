/*
 * Runs the video side of a live auction: a LiveStreamManager stream drawn on a SurfaceView, a
 * scrolling list of websocket messages, and a panel with a bid price and bidder name. initViews
 * reads the anchor flag and stream URL from the arguments set by newInstance. It then either opens
 * PermissionsActivity for camera and microphone or starts the player. The player is paused and
 * resumed by onPause, onResume and onHiddenChanged, and released in onDestroy. Websocket callbacks
 * update the comment list, the bid panel and mBidView. refreshShopAndGood rebuilds both of these
 * from auctionSource when the fragment is shown again.
 */
package cn.com.syderix.fragments.live;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.syderix.activitys.PermissionsActivity;
import cn.com.syderix.interfaces.LiveAuctionProvider;
import cn.com.syderix.managers.live.LiveStreamManager;
import cn.com.syderix.utils.Logger2;
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.utils.PermissionHelper;
import cn.com.syderix.utils.TimeFormatter;
import cn.com.syderix.views.adapters.live.LiveVideoCommentAdapter;
import cn.com.syderix.views.widgets.SpaceItemDecoration;

import com.zhenbaoshijie.R;

import java.util.ArrayList;
import java.util.List;

import zenvavik.bean.websocket.WebsocketAuctionGoodInfo;
import zenvavik.bean.websocket.WebsocketBidInfo;
import zenvavik.bean.websocket.WebsocketInfo;
import zenvavik.bean.websocket.WebsocketUserInfo;

/**
 * Video fragment
 */

public class VideoFragment extends LiveBaseFragment {
    private static final String TAG = VideoFragment.class.getSimpleName();

    /**
     * Bundle keys written by newInstance and read back in initViews.
     */
    protected static final String ARGUMENT_IS_ANCHOR = "argumentIsAnchor";
    protected static final String ARGUMENT_URL = "argumentUrl";

    @BindView(R.id.tv_bid) TextView mBidPrice;
    @BindView(R.id.tv_bid_user_name) TextView mBidUserName;
    @BindView(R.id.tv_live_end_time) TextView mLiveEndTime;
    @BindView(R.id.ll_bid) LinearLayout mLlBid;
    @BindView(R.id.preview_view) SurfaceView mSurfaceView;
    @BindView(R.id.iv_change_imagetext_live) ImageView mChangeImageTextLive;
    @BindView(R.id.iv_change_camera) ImageView mChangeCamera;

    private LiveStreamManager livePlayer;
    private LiveVideoCommentAdapter commentAdapter;
    private List<WebsocketInfo> commentList;
    /**
     * Set from the arguments in initViews, where Bundle.getBoolean gives false if the key is
     * absent. It is passed to LiveStreamManager and decides which of the bid and camera buttons is
     * visible.
     */
    private boolean isAnchor = false;
    /**
     * Replaced in initViews by the argument value, which is null if that key was never put.
     */
    private String url = "";
    /**
     * Carries the delayed player start; onDestroy empties its queue.
     */
    private final Handler playerHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_video;
    }

    @Override
    protected void initViews() {
        // init list view
        commentList = new ArrayList<>();
        commentAdapter = new LiveVideoCommentAdapter(commentList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps a short list against the bottom, where new messages are
        // scrolled into view.
        linearLayoutManager.setStackFromEnd(true);
        mRvComment.setLayoutManager(linearLayoutManager);
        mRvComment.setAdapter(commentAdapter);
        mRvComment.addItemDecoration(new SpaceItemDecoration(16));

        mLiveEndTime.setText(R.string.live_not_start);

        // getArguments() is non-null only when the fragment was given arguments, as newInstance
        // does; without them this line throws.
        isAnchor = getArguments().getBoolean(ARGUMENT_IS_ANCHOR);

        // Anchors get the camera switch and no bid button; viewers get the reverse. INVISIBLE
        // keeps each button's layout space.
        if (isAnchor) {
            mIvBid.setVisibility(View.INVISIBLE);
            mChangeCamera.setVisibility(View.VISIBLE);
        } else {
            mIvBid.setVisibility(View.VISIBLE);
            mChangeCamera.setVisibility(View.INVISIBLE);
        }

        // init player
        url = getArguments().getString(ARGUMENT_URL);

        // When checkPermissions returns true, the permission screen opens with request code 1 and
        // the player is not started here. livePlayer then stays null until startPlayer runs.
        if (checkPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            PermissionsActivity.startForResult(activity, 1, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
        } else {
            startPlayer();
        }

        // init bid count
        mBidCount.setText(String.format(getString(R.string.live_bid_count_video), 0));
    }

    /**
     * Returns PermissionHelper.lacksPermissions for the given permissions; initViews treats true
     * as a reason to ask for them.
     */
    private boolean checkPermissions(String... permissions) {
        return new PermissionHelper(activity).lacksPermissions(permissions);
    }

    /**
     * Builds the manager at once but starts it one second later. pause, resume and switchCamera
     * act only after livePlayer is set here. Calling this again replaces livePlayer and posts
     * another start.
     */
    public void startPlayer() {
        livePlayer = new LiveStreamManager(activity, mSurfaceView, url, isAnchor);

        // start player after a one-second delay
        playerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // runOnUiThread puts the start on the main thread whatever looper playerHandler is
                // bound to; if the caller is already on the main thread it runs inline.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        livePlayer.start();
                    }
                });
            }
        }, 1000);
    }

    @Override
    public boolean isAnchor() {
        return true;
    }

    /**
     * Shows one bid. count goes into the bid-count text, and the action's data must be a
     * WebsocketBidInfo or the cast throws. The price feeds both the panel and mBidView's current
     * price. A bid without a user shows a fixed placeholder name.
     */
    @Override
    public void onUserAction(WebsocketInfo action, int count) {
        // update bid count
        mBidCount.setText(String.format(getString(R.string.live_bid_count_video), count));

        mLlBid.setVisibility(View.VISIBLE);

        WebsocketUserInfo userInfo = action.getUser();
        WebsocketBidInfo bidInfo = (WebsocketBidInfo)action.getData();
        mBidPrice.setText(NumberFormatter.formatPrice(bidInfo.getPrice()));
        if (userInfo != null) mBidUserName.setText(userInfo.getName());
        else mBidUserName.setText("无");

        mBidView.setNowPrice(bidInfo.getPrice());
    }

    /*
    * 竞拍信息加载完成
    * */
    @Override
    public void onMessagesLoaded(List<WebsocketInfo> actions, int count) {
        // Only the first entry fills the panel; the rest matter only through count. With no
        // entries the panel is removed from layout (GONE), and mBidView falls back to the current
        // good's prices through refreshBidView.
        mBidCount.setText(String.format(getString(R.string.live_bid_count_video), count));
        if (actions == null || actions.size() == 0) {
            // no user action, hide bid view
            mLlBid.setVisibility(View.GONE);
            refreshBidView();
            return;
        }

        mLlBid.setVisibility(View.VISIBLE);

        WebsocketUserInfo userInfo = actions.get(0).getUser();
        WebsocketBidInfo bidInfo = (WebsocketBidInfo)actions.get(0).getData();
        mBidPrice.setText(NumberFormatter.formatPrice(bidInfo.getPrice()));
        if (userInfo != null) mBidUserName.setText(userInfo.getName());
        else mBidUserName.setText("无");

        mBidView.setNowPrice(bidInfo.getPrice());
    }

    @Override
    public void onWebsocketMessage(WebsocketInfo action) {
        // Every message is appended, whatever its kind; the list only grows until
        // refreshShopAndGood replaces it.
        commentList.add(action);
        commentAdapter.notifyDataSetChanged();
        // The scroll runs 100 ms later on the inherited handler. The size check guards the index,
        // which would be -1 on an empty list.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (commentList.size() > 0) mRvComment.smoothScrollToPosition(commentList
                        .size() - 1);
            }
        }, 100);
    }

    /*
    * 更新当前拍卖的商品
    * */
    @Override
    public void bindAuctionGood(WebsocketAuctionGoodInfo auctionGood) {
        super.bindAuctionGood(auctionGood);
        // A new good hides the bid panel but keeps its space. The next onUserAction, or a
        // non-empty onMessagesLoaded, shows it again.
        mLlBid.setVisibility(View.INVISIBLE);
    }

    /*
    * 切换到图文直播
    * */
    @OnClick(R.id.iv_change_imagetext_live)
    void changeToImageTextLive() {
        // Index 0 is handed to the provider's switchFragment; with no provider the click does
        // nothing.
        if (auctionSource != null) auctionSource.switchFragment(0);
    }

    /*
    * 切换摄像头
    * */
    @OnClick(R.id.iv_change_camera)
    void switchCamera() {
        // livePlayer is null until startPlayer runs, for example while permissions are pending, so
        // the click is ignored then.
        if (livePlayer != null) livePlayer.switchCamera();
    }

    @Override
    public void onLookCountChanged(long count) {
        // The count is formatted by TimeFormatter into the end-time label. It overwrites the
        // not-started and not-over texts set elsewhere.
        mLiveEndTime.setText(String.format(getString(R.string.live_end_time),
                TimeFormatter.formatTime(count)));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger2.log(TAG, "setUserVisibleHint :" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bid view is reloaded from the current good before playback resumes.
        refreshBidView();
        if (livePlayer != null) livePlayer.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (livePlayer != null) livePlayer.pause();
    }

    private void refreshBidView() {
        // Needs auctionSource, which newInstance and onAttach set. With no current good, the bid
        // view keeps its previous values.
        WebsocketAuctionGoodInfo good = auctionSource.getCurrentGoods();
        if (good != null) {
            mBidView.setInitPrice(good.getInitPrice());
            mBidView.setPriceStep(good.getPriceStep());
            mBidView.setNowPrice(good.getCurrentPrice());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger2.log(TAG, "onHiddenChanged :" + hidden);
        // On show, the shop, good, bids and comments are reloaded first, then playback resumes and
        // the bid view is refreshed; hiding only pauses.
        if (!hidden) {
            refreshShopAndGood();
            if (livePlayer != null) livePlayer.resume();
            refreshBidView();
        } else {
            if (livePlayer != null) livePlayer.pause();
        }
    }

    @Override
    protected void refreshShopAndGood() {
        super.refreshShopAndGood();
        // commentList is null until initViews runs, so an earlier call does only the base refresh.
        if (commentList != null) {
            List<WebsocketInfo> bids = auctionSource.getBidList();
            if (bids != null && bids.size() > 0) {
                // The first bid is replayed through onUserAction with the list size as the count.
                // For example, three stored bids show a count of 3 and the first bid's price.
                onUserAction(bids.get(0), bids.size());
            }
            commentList.clear();
            // getMessageList must not return null, or addAll throws.
            commentList.addAll(auctionSource.getMessageList());
            commentAdapter.notifyDataSetChanged();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (commentList.size() > 0) mRvComment.smoothScrollToPosition(commentList
                            .size() - 1);
                }
            }, 100);
        }
    }

    /*
    * 设置竞拍是否可用
    * */
    @Override
    public void setBidEnabled(boolean enabled) {
        super.setBidEnabled(enabled);
        // Disabling resets the end-time label to not-started; enabling leaves it unchanged.
        if (!enabled) mLiveEndTime.setText(R.string.live_not_start);
    }

    /*
    * 重置竞拍状态
    * */
    @Override
    public void resetBidState() {
        super.resetBidState();
        mLiveEndTime.setText(R.string.live_not_over);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared before release so the pending one-second start cannot call start() on a released
        // player.
        playerHandler.removeCallbacksAndMessages(null);
        if (livePlayer != null) livePlayer.release();
        mSurfaceView = null;
    }

    /**
     * auctionSource is kept in a field, not the bundle; onAttach sets it again from the host when
     * the system recreates the fragment. The literal keys must match wherever they are read.
     */
    public static VideoFragment newInstance(LiveAuctionProvider auctionSource, String auctionID, String
            auctionType, boolean isAnchor, String url, String storeName, String storeImg) {
        VideoFragment fragment = new VideoFragment();
        fragment.auctionSource = auctionSource;
        Bundle args = new Bundle();
        // These four keys are literals, not constants; initViews reads only the anchor flag and
        // the URL.
        args.putString("argumentAuctionID", auctionID);
        args.putString("argumentAuctionType", auctionType);
        args.putBoolean(ARGUMENT_IS_ANCHOR, isAnchor);
        args.putString(ARGUMENT_URL, url);
        args.putString("argumentStoreName", storeName);
        args.putString("argumentStoreImg", storeImg);
        fragment.setArguments(args);
        return fragment;
    }

}
