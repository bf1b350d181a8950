/*
 * Shows one auction card. init inflates view_home_live_special_item, binds its children, gives the
 * goods RecyclerView a horizontal layout with spacing and creates the goods list once. bindAuction
 * fills the card from an AuctionInfo and can run again on the same view, so it resets
 * visibilities, listeners and the adapter on each call. Clicks on the card start the edit, auction
 * detail or goods detail screens with the auction's values.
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

import cn.com.syderix.activitys.auction.AuctionDetailActivity;
import cn.com.syderix.activitys.auction.AuctionGoodDetailActivity;
import cn.com.syderix.activitys.shop.AddAuctionActivity;
import cn.com.syderix.resources.Styleables;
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

public class LiveSpecialItemView extends LinearLayout {

    private static final String TAG = LiveSpecialItemView.class.getSimpleName();
    /**
     * Kept for the click listeners, which start activities long after init has returned.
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
     * Created once in init and shared with each adapter; bindAuction refills it in place, so item
     * clicks read the current auction's goods.
     */
    private List<AuctionGoodInfo> goods;
    private HomeSmallAucionGoodAdapter adapter;

    public LiveSpecialItemView(Context context) {
        super(context);
        init(context, null);
    }

    public LiveSpecialItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LiveSpecialItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 功能: 初始化
     */
    private void init(Context context, AttributeSet attrs) {

        this.context = context;
        View view = View.inflate(context, R.layout.view_home_live_special_item, this);
        ButterKnife.bind(this, view);

        context.obtainStyledAttributes(attrs, Styleables.AuctionItem).recycle();
        mRvAcutionGood.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        // Both spacing values are 10 dp converted to pixels by DensityUtil.dp2px.
        mRvAcutionGood.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(10.0F),
                DensityUtil.dp2px(10.0F)));

        goods = new ArrayList<>();
    }

    public void bindAuction(final AuctionInfo auctionInfo) {
        // Only status "101" shows the error card; any other status, null included, hides it, since
        // "101".equals(null) is simply false.
        if ("101".equals(auctionInfo.getStatus())) {
            mCvErrorRoot.setVisibility(VISIBLE);
        } else {
            mCvErrorRoot.setVisibility(GONE);
        }

        mCvErrorRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type argument is "1" only when the auction type is "1"; every other type,
                // null included, passes "2".
                AddAuctionActivity.start(context, "1".equals(auctionInfo.getType()) ? "1" : "2", auctionInfo);
            }
        });

        mError.setText(auctionInfo.getFailReason());

        ImageLoader.with(context).load(auctionInfo.getImage()).into(mAuctionBg);
        mAuctionBg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AuctionDetailActivity.start(context, auctionInfo.getId());
            }
        });
        mAuctionName.setText(auctionInfo.getSalesName());
        mStoreName.setText(auctionInfo.getUserName());
        mOnlookersCount.setText(NumberFormatter.format(auctionInfo.getLooksCount()));
        mBidCount.setText(NumberFormatter.format(auctionInfo.getBiddingCount()));

        // goods is refilled on every call; with null or an empty list it is left empty.
        List<AuctionGoodInfo> goodsList = auctionInfo.getGoodsList();
        goods.clear();
        if (goodsList != null && goodsList.size() > 0) {
            goods.addAll(goodsList);
        }
        // A fresh adapter is built on each call over the same goods list, and the positions its
        // clicks report index into that list.
        adapter = new HomeSmallAucionGoodAdapter(goods);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AuctionGoodInfo auctionGoodInfo = goods.get(position);
                AuctionGoodDetailActivity.start(context, goods.get(position).getId());
            }
        });
        mRvAcutionGood.setAdapter(adapter);

        auctionInfo.getEndTime();
        // Two leading spaces go in front of whichever label follows; when the label is hidden, its
        // text is just those spaces.
        String timeStr = "  ";
        // Visibility is restored first because an earlier call may have hidden the label.
        mTime.setVisibility(VISIBLE);
        // Statuses "10", "100" and "3" each choose a label and a background; "3" shows the
        // formatted start time instead of a fixed string.
        if ("10".equals(auctionInfo.getStatus())) {
            timeStr += context.getString(R.string.auction_doing);
            mTime.setBackgroundResource(R.mipmap.bg_home_tag01);
        } else if ("100".equals(auctionInfo.getStatus())) {
            timeStr += context.getString(R.string.auction_has_stop);
            mTime.setBackgroundResource(R.mipmap.bg_home_tag03);
        } else if ("3".equals(auctionInfo.getStatus())) {
            timeStr += TimeFormatter.formatTime(auctionInfo.getStartTime());
            mTime.setBackgroundResource(R.mipmap.bg_home_tag02);
        } else {
            mTime.setVisibility(GONE);
        }
        mTime.setText(timeStr);
    }
}
