/*
 * Runs the image-and-text screen of a live auction: a horizontal strip of bids, a comment list, a
 * RemainView and a label shown while bidding is closed. initViews creates both lists and their
 * adapters, and websocket callbacks then update them: onUserAction prepends one bid,
 * onMessagesLoaded replaces all bids and onWebsocketMessage appends a comment. auctionSource acts
 * as the shared store. refreshBidState and refreshShopAndGood copy its goods, bids and messages in
 * again whenever the fragment resumes or becomes unhidden. Most callbacks touch bidList or
 * commentList without a null check, so initViews has to run before they arrive.
 */
package cn.com.syderix.fragments.live;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.syderix.interfaces.LiveAuctionProvider;
import cn.com.syderix.utils.Logger2;
import cn.com.syderix.views.adapters.live.LiveBidAdapter;
import cn.com.syderix.views.adapters.live.LiveImageTextCommentAdapter;
import cn.com.syderix.views.widgets.SpaceItemDecoration;
import cn.com.syderix.views.widgets.live.RemainView;

import com.zhenbaoshijie.R;

import java.util.ArrayList;
import java.util.List;

import zenvavik.bean.websocket.WebsocketAuctionGoodInfo;
import zenvavik.bean.websocket.WebsocketBidInfo;
import zenvavik.bean.websocket.WebsocketInfo;

public class ImageTextFragment extends LiveBaseFragment {
    private static final String TAG = ImageTextFragment.class.getSimpleName();
    @BindView(R.id.remain)
    RemainView mRemainView;
    @BindView(R.id.rv_bid)
    RecyclerView mRvBid;
    @BindView(R.id.tv_begin)
    TextView mTvBegin;
    private LiveImageTextCommentAdapter commentAdapter;
    @BindView(R.id.iv_change_vidio_live)
    ImageView mChangeVideoLIve;
    private LiveBidAdapter bidAdapter;
    private List<WebsocketInfo> bidList;
    private List<WebsocketInfo> commentList;

    /**
     * auctionSource is held in a field and set again by onAttach from the host activity. The other
     * values travel in the arguments bundle, and keys read back, such as "argumentIsAnchor", must
     * match these strings.
     */
    public static ImageTextFragment newInstance(LiveAuctionProvider auctionSource, String auctionId,
        String auctionTpye, String storeName, String storeImage, boolean isAnchor) {
        ImageTextFragment fragment = new ImageTextFragment();
        fragment.auctionSource = auctionSource;
        Bundle bundle = new Bundle();
        bundle.putString("argumentAuctionID", auctionId);
        bundle.putString("argumentAuctionType", auctionTpye);
        bundle.putString("argumentStoreName", storeName);
        bundle.putString("argumentStoreImg", storeImage);
        bundle.putBoolean("argumentIsAnchor", isAnchor);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_image_text;
    }

    @Override
    protected void initViews() {
        bidList = new ArrayList<>();
        bidAdapter = new LiveBidAdapter(bidList);
        mRvBid.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mRvBid.setAdapter(bidAdapter);

        commentList = new ArrayList<>();
        commentAdapter = new LiveImageTextCommentAdapter(commentList, this);
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps the newest comments at the bottom, in view.
        manager.setStackFromEnd(true);
        mRvComment.setLayoutManager(manager);
        mRvComment.setAdapter(commentAdapter);
        mRvComment.addItemDecoration(new SpaceItemDecoration(8));
        // Starts at 0 until onLookCountChanged supplies a value.
        mRemainView.setRemainTime(0);
        // The switch-to-video button appears only when auctionType is "2".
        mChangeVideoLIve.setVisibility("2".equals(auctionType) ? View.VISIBLE : View.GONE);
        boolean isAnchor = getArguments().getBoolean("argumentIsAnchor");
        // INVISIBLE rather than GONE, so the bid icon keeps its space in the layout for the
        // anchor.
        if (isAnchor) {
            mIvBid.setVisibility(View.INVISIBLE);
        } else {
            mIvBid.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isAnchor() {
        // Returns true on every instance; argumentIsAnchor affects only the bid icon in initViews.
        return true;
    }

    @Override
    public void onUserAction(WebsocketInfo websocketInfo, int count) {
        // The newest bid goes to index 0, so the strip reads newest first; count comes from the
        // caller, not from bidList.size().
        bidList.add(0, websocketInfo);
        bidAdapter.notifyDataSetChanged();
        mBidCount.setText(String.format(getString(R.string.live_bid_count_imagetext), count));
        // The cast assumes that every bid event carries a WebsocketBidInfo payload.
        WebsocketBidInfo data = (WebsocketBidInfo) websocketInfo.getData();
        mBidView.setNowPrice(data.getPrice());
    }

    @Override
    public void onMessagesLoaded(List<WebsocketInfo> bidMessages, int total) {
        bidList.clear();
        // bidMessages is taken as newest first, so its index 0 gives the current price. With no
        // bids, refreshBidState falls back to the goods prices held in auctionSource.
        bidList.addAll(0, bidMessages);
        bidAdapter.notifyDataSetChanged();
        mBidCount.setText(String.format(getString(R.string.live_bid_count_imagetext), total));
        if (bidMessages.size() > 0) {
            WebsocketBidInfo bidData = (WebsocketBidInfo) bidMessages.get(0).getData();
            mBidView.setNowPrice(bidData.getPrice());
        } else {
            refreshBidState();
        }
    }

    @Override
    public void onWebsocketMessage(WebsocketInfo info) {
        commentList.add(info);
        commentAdapter.notifyDataSetChanged();
        // Scrolls to the comment just appended, which is always the last one.
        mRvComment.smoothScrollToPosition(commentList.size() - 1);
    }

    @Override
    public void bindAuctionGood(WebsocketAuctionGoodInfo info) {
        super.bindAuctionGood(info);
        // A new good starts with no bids, so the strip empties and the count shows 0.
        bidList.clear();
        bidAdapter.setData(bidList);
        mBidCount.setText(String.format(getString(R.string.live_bid_count_imagetext), 0));
    }

    @OnClick(R.id.iv_change_vidio_live)
    void changeToVideoLive() {
        // This is the only place that allows a null auctionSource; refreshBidState and
        // refreshShopAndGood call it directly.
        if (auctionSource != null) {
            auctionSource.switchFragment(1);
        }
    }

    @Override
    public void onLookCountChanged(long lookCount) {
        mRemainView.setRemainTime(lookCount);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshBidState();
    }

    private void refreshBidState() {
        // A null good leaves the bid view's prices as they were.
        WebsocketAuctionGoodInfo info = auctionSource.getCurrentGoods();
        if (info != null) {
            mBidView.setInitPrice(info.getInitPrice());
            mBidView.setPriceStep(info.getPriceStep());
            mBidView.setNowPrice(info.getCurrentPrice());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Logger2.log(TAG, "onHiddenChanged : " + hidden);
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshShopAndGood();
            refreshBidState();
        }
    }

    @Override
    public void setBidEnabled(boolean bidEnabled) {
        super.setBidEnabled(bidEnabled);
        // Open bidding shows the RemainView and hides the not-started label; closed bidding does
        // the reverse.
        mRemainView.setVisibility(bidEnabled ? View.VISIBLE : View.INVISIBLE);
        mTvBegin.setVisibility(bidEnabled ? View.INVISIBLE : View.VISIBLE);
        mTvBegin.setText(R.string.live_not_start);
    }

    @Override
    public void resetBidState() {
        super.resetBidState();
        // GONE frees the RemainView's space, and the label shows the not-over text.
        mRemainView.setVisibility(View.GONE);
        mTvBegin.setVisibility(View.VISIBLE);
        mTvBegin.setText(R.string.live_not_over);
    }

    @Override
    protected void refreshShopAndGood() {
        super.refreshShopAndGood();
        // bidList is null until initViews runs, so this skips the list refresh when the fragment
        // is called before its views exist.
        if (bidList != null) {
            bidList.clear();
            bidList.addAll(auctionSource.getBidList());
            bidAdapter.notifyDataSetChanged();
            // Here the count is the number of bids copied in, not the server's total used in
            // onMessagesLoaded.
            mBidCount.setText(String.format(getString(R.string.live_bid_count_imagetext), bidList.size()));
            commentList.clear();
            commentList.addAll(auctionSource.getMessageList());
            commentAdapter.notifyDataSetChanged();
            // The guard stops a scroll to index -1 when there are no comments.
            if (commentList.size() > 0) {
                mRvComment.smoothScrollToPosition(commentList.size() - 1);
            }
        }
    }
}
