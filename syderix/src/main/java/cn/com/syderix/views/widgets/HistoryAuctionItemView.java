/*
 * Shows one auction as a card: a cover image, name, seller, onlooker and bid counts, a horizontal
 * strip of its goods, a status tag and, for one status, an error panel. init inflates the layout,
 * wires the goods strip with a horizontal layout manager and spacing, and creates the goods list
 * once; bindAuction fills every field from an AuctionInfo and can be called again for a new
 * auction. Clicks open the matching activity with the auction or good that was bound last.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.AppResources.Styleables;
import cn.com.syderix.activitys.auction.AuctionDetailActivity;
import cn.com.syderix.activitys.auction.AuctionGoodDetailActivity;
import cn.com.syderix.activitys.shop.AddAuctionActivity;
import cn.com.syderix.utils.DensityUtil;
import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.utils.TimeFormatter;
import cn.com.syderix.views.adapters.BaseRecyclerAdapter;
import cn.com.syderix.views.adapters.HomeSmallAucionGoodAdapter;

import com.zhenbaoshijie.R;

import java.util.ArrayList;
import java.util.List;

import zenvavik.bean.AuctionGoodInfo;
import zenvavik.bean.AuctionInfo;

public class HistoryAuctionItemView extends LinearLayout {


    private static final String TAG = HistoryAuctionItemView.class.getSimpleName();

    /**
     * Kept for the click handlers and image loading in bindAuction.
     */
    private Context context;

    @BindView(R.id.cv_error_root)
    CardView mCvErrorRoot;
    @BindView(R.id.tv_error)
    TextView mError;
    @BindView(R.id.iv_auction_bg)
    ImageView mAuctionBg;
    @BindView(R.id.iv_live)
    ImageView mLive;
    @BindView(R.id.tv_status)
    TextView mStatus;
    @BindView(R.id.tv_auction_name)
    TextView mAuctionName;
    @BindView(R.id.tv_store_name)
    TextView mStoreName;
    @BindView(R.id.tv_onlookers_count)
    TextView mOnlookersCount;
    @BindView(R.id.tv_bid_count)
    TextView mBidCount;
    @BindView(R.id.rv_auction_good)
    RecyclerView mRvAcutionGood;
    @BindView(R.id.tv_time)
    TextView mTime;
    @BindView(R.id.ll_refuse)
    LinearLayout mRefuse;

    /**
     * Created once and refilled on each bind, so the item click handler reads the same list the
     * current adapter shows.
     */
    private List<AuctionGoodInfo> goods;
    private HomeSmallAucionGoodAdapter goodsAdapter;

    public HistoryAuctionItemView(Context context) {
        super(context);
        init(context, null);
    }

    public HistoryAuctionItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HistoryAuctionItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        View view = inflate(context, R.layout.view_live_history_auction_item, this);
        ButterKnife.bind(this, view);

        // The AuctionItem attributes are obtained and recycled at once; none are read.
        context.obtainStyledAttributes(attrs, Styleables.AuctionItem).recycle();

        mRvAcutionGood.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        // Added here rather than in bindAuction so repeated binds do not stack extra spacing; both
        // gaps are 10dp converted to pixels.
        mRvAcutionGood.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(10f), DensityUtil.dp2px(10f)));

        goods = new ArrayList<>();
    }

    /**
     * Each call replaces the click listeners set by the previous one, so they act on this auction.
     */
    public void bindAuction(AuctionInfo auction) {
        // Only status "101" shows the error card with the fail reason; any other status, null
        // included, hides it.
        if ("101".equals(auction.getStatus())) {
            mCvErrorRoot.setVisibility(VISIBLE);
        } else {
            mCvErrorRoot.setVisibility(GONE);
        }
        mCvErrorRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Type "1" passes "1"; every other type, including null, passes "2".
                AddAuctionActivity.start(context, "1".equals(auction.getType()) ? "1" : "2", auction);
            }
        });
        mError.setText(auction.getFailReason());

        ImageLoader.with(context)
                .load(auction.getImage())
                .into(mAuctionBg);
        mAuctionBg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AuctionDetailActivity.start(context, auction.getId());
            }
        });

        mAuctionName.setText(auction.getSalesName());
        mStoreName.setText(auction.getUserName());
        mOnlookersCount.setText(NumberFormatter.format(auction.getLooksCount()));
        mBidCount.setText(NumberFormatter.format(auction.getBiddingCount()));

        // A null or empty goods list leaves the strip empty rather than failing.
        List<AuctionGoodInfo> goodsList = auction.getGoodsList();
        goods.clear();
        if (goodsList != null && goodsList.size() > 0) {
            goods.addAll(goodsList);
        }
        // A new adapter is made per bind over the shared list, and setAdapter swaps it in.
        goodsAdapter = new HomeSmallAucionGoodAdapter(goods);
        goodsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AuctionGoodInfo info = goods.get(position);
                AuctionGoodDetailActivity.start(context, goods.get(position).getId());
            }
        });
        mRvAcutionGood.setAdapter(goodsAdapter);

        auction.getEndTime();


        // Status "10" and "100" take their labels from string resources and "3" shows the
        // formatted start time, each with its own tag background; any other status hides the tag.
        // Each label starts with two spaces, and a hidden tag keeps just those spaces as its text.
        String time = "  ";
        mTime.setVisibility(VISIBLE);
        if ("10".equals(auction.getStatus())) {
            time = "  " + context.getString(R.string.auction_doing);
            mTime.setBackgroundResource(R.mipmap.bg_home_tag01);
        } else if ("100".equals(auction.getStatus())) {
            time = "  " + context.getString(R.string.auction_has_stop);
            mTime.setBackgroundResource(R.mipmap.bg_home_tag03);
        } else if ("3".equals(auction.getStatus())) {
            time = "  " + TimeFormatter.formatTime(auction.getStartTime());
            mTime.setBackgroundResource(R.mipmap.bg_home_tag02);
        } else {
            mTime.setVisibility(GONE);
        }

        mTime.setText(time);
    }
}
