/*
 * Shows the bid list and price summary for one timed-auction lot, as one tab of a TimingActivity.
 * The views are bound in onCreateView, and onActivityCreated sets up the status-bar spacer, the
 * list and the starting bid count. After that the host pushes changes through the
 * TimingBidListener callbacks, which refill or prepend to one shared bidList and hand it to the
 * adapter. refreshAuctionState pulls the remaining time and current price from the activity. The
 * fragment has to be created through newInstance so that readArguments finds its arguments.
 */
package cn.com.syderix.fragments.timing;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.activitys.TimingActivity;
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.utils.StatusBarUtils;
import cn.com.syderix.fragments.BaseFragment;
import cn.com.syderix.views.adapters.live.BidListAdapter;
import cn.com.syderix.views.widgets.live.RemainView;

import com.zhenbaoshijie.R;

import java.util.ArrayList;
import java.util.List;

import zenvavik.bean.AuctionGoodInfo;
import zenvavik.bean.TimingBidInfo;

import cn.com.syderix.views.widgets.SpaceItemDecoration;

/**
 * 定时拍竞拍界面
 */
public class TimingBidFragment extends BaseFragment implements TimingBidListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView, so they are null before that
     * call runs.
     */
    @BindView(R.id.virtual_status_bar)
    View mVirtualStatusBar;
    @BindView(R.id.tv_title_name)
    TextView mTitleName;
    @BindView(R.id.remain)
    RemainView mRemain;
    @BindView(R.id.tv_bid_lead)
    TextView mBidLead;
    @BindView(R.id.tv_add_price_region)
    TextView mAddPriceRegion;
    @BindView(R.id.tv_bid_count)
    TextView mTvBidCount;
    @BindView(R.id.tv_init_price)
    TextView mInitPrice;
    @BindView(R.id.tv_market_price)
    TextView mMarketPrice;
    @BindView(R.id.rv_bid)
    RecyclerView mRvBid;

    /**
     * newInstance writes these keys and readArguments reads them, so the two must stay equal.
     */
    private static final String ARG_AUCTION_GOOD_ID = "argumentAuctionGoodID";
    private static final String ARG_AUCTION_ID = "argumentAuctionID";
    /**
     * Set in onAttach. It is later cast to TimingActivity, so the host must be that activity.
     */
    private Context context;
    /**
     * Kept newest first, so index 0 holds the leading bid. The callbacks change this one instance
     * in place and then pass it to the adapter again.
     */
    private List<TimingBidInfo> bidList;
    private BidListAdapter bidAdapter;
    private String auctionGoodId;
    private String auctionId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timing_bid, container, false);
        // The binder is kept in the inherited viewUnbinder field rather than in a field of this
        // class.
        viewUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StatusBarUtils.setStatusBarHeight(getResources(), mVirtualStatusBar);
        mVirtualStatusBar.setBackgroundResource(R.color.transparent_black_50);
        // The list and adapter must exist before any bid callback arrives, because the callbacks
        // use bidList and bidAdapter without checking for null.
        initRecyclerView();
        readArguments();
    }

    /**
     * The lookers count is not shown on this screen, so the callback ignores it.
     */
    @Override
    public void onLookersChanged(long lookersCount) {

    }

    /* 初始化竞拍列表 */
    private void initRecyclerView() {
        bidList = new ArrayList<>();
        // The adapter gets the same list object that the callbacks later clear and refill.
        bidAdapter = new BidListAdapter(bidList, null);
        mRvBid.setAdapter(bidAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRvBid.setLayoutManager(layoutManager);
        mRvBid.addItemDecoration(new SpaceItemDecoration(16));
    }

    /* 传参 */
    private void readArguments() {
        Bundle args = getArguments();
        // getArguments is not checked for null, so a fragment built without newInstance would fail
        // here.
        auctionGoodId = args.getString(ARG_AUCTION_GOOD_ID);
        auctionId = args.getString(ARG_AUCTION_ID);
        // Starts the counter at zero until the first list or bid callback replaces it.
        mTvBidCount.setText(String.format(getString(R.string.timing_bid_count), 0));
    }

    /**
     * 显示拍品基本信息
     */
    public void showGoodInfo(AuctionGoodInfo goodInfo) {
        // The lot's limit time is multiplied by 1000 before it reaches RemainView, so a value of
        // 90 becomes 90000.
        final long remainTime = goodInfo.getLimitTimeLong() * 1000;
        mRemain.setRemainTime(remainTime);
        mAddPriceRegion.setText(String.format(getString(R.string.timing_add_price_region),
                NumberFormatter.formatPrice(goodInfo.getPriceStep())));
        mMarketPrice.setText(String.format(getString(R.string.timing_market_price),
                NumberFormatter.formatPrice(goodInfo.getMarketPrice())));
        mInitPrice.setText(String.format(getString(R.string.timing_init_price_s),
                NumberFormatter.formatPrice(goodInfo.getInitPrice())));
        onRemainTick(goodInfo.getLimitTimeLong());
    }

    /**
     * Unlike showGoodInfo, this passes the value on unscaled, so the caller must already supply it
     * in the view's unit.
     */
    public void updateRemainTime(long remainTime) {
        mRemain.setRemainTime(remainTime);
        onRemainTick(remainTime);
    }

    private void onRemainTick(long remainTime) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @OnClick(R.id.iv_back)
    void back() {
        ((TimingActivity) context).switchTab();
    }

    @Override
    protected void refreshAuctionState() {
        super.refreshAuctionState();
        //更新剩余时间
        updateRemainTime(((TimingActivity) context).getRemainingTime());
        double currentPrice = ((TimingActivity) context).getCurrentPrice();
        // Only a positive price replaces the lead text. A price of 0 leaves whatever is there,
        // such as the "none" text set for an empty list.
        if (currentPrice > 0) {
            mBidLead.setText(NumberFormatter.formatPrice(((TimingActivity) context).getCurrentPrice()));
        }
    }

    public static TimingBidFragment newInstance(String auctionGoodId, String auctionId) {
        TimingBidFragment fragment = new TimingBidFragment();
        Bundle args = new Bundle();
        args.putString(ARG_AUCTION_GOOD_ID, auctionGoodId);
        args.putString(ARG_AUCTION_ID, auctionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBidListChanged(List<TimingBidInfo> bidInfoList) {
        // With a non-empty list the contents are replaced and the first entry's price becomes the
        // lead. For example, 3 bids show that entry's price and a count of 3.
        if (bidInfoList != null && bidInfoList.size() > 0) {
            bidList.clear();
            bidList.addAll(bidInfoList);
            mRvBid.smoothScrollToPosition(0);
            mBidLead.setText(NumberFormatter.formatPrice(bidList.get(0).getBiddingPrice()));
            mTvBidCount.setText(String.format(getString(R.string.timing_bid_count), bidList.size()));
        } else {
            // A null or empty list gets the same treatment: the list is cleared, the lead shows
            // "none" and the count shows 0.
            bidList.clear();
            mBidLead.setText(R.string.none);
            mTvBidCount.setText(String.format(getString(R.string.timing_bid_count), 0));
        }
        bidAdapter.setData(bidList);
    }

    @Override
    public void onBidAdded(TimingBidInfo info, int bidCount) {
        // Putting the new bid at index 0 keeps the list newest first, which matches
        // onBidListChanged reading the lead from index 0.
        bidList.add(0, info);
        //更新竞拍人数
        mTvBidCount.setText(String.format(getString(R.string.timing_bid_count), bidCount));
        //领导者价格
        mBidLead.setText(NumberFormatter.formatPrice(info.getBiddingPrice()));
        bidAdapter.setData(bidList);
    }
}
