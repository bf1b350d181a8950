/*
 * Shows one auction as a card with a background image, names, onlooker and bid counts, a
 * horizontal strip of its goods, and a status tag. init inflates the layout, binds the views and
 * sets up the strip once. setAuctionInfo fills every part from one AuctionInfo; the image click,
 * the count visibility and the tag text and background all branch on the status string. One goods
 * list object lives as long as the view and is shared with each adapter, so item clicks read its
 * current contents.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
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
import cn.com.syderix.utils.DensityUtil;
import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.utils.TimeFormatter;
import cn.com.syderix.res.Styleables;
import cn.com.syderix.views.adapters.BaseRecyclerAdapter;
import cn.com.syderix.views.adapters.HomeSmallAucionGoodAdapter;

import com.zhenbaoshijie.R;

import java.util.ArrayList;
import java.util.List;

import zenvavik.bean.AuctionGoodInfo;
import zenvavik.bean.AuctionInfo;

/**
 *  直播页面的 拍卖item
 */
public class AuctionItemView extends LinearLayout {


    private static final String TAG = AuctionItemView.class.getSimpleName();
    private Context mContext;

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

    @BindView(R.id.tv_onlooers_dis)
    TextView mOnlookersCountDes;

    @BindView(R.id.tv_bid_count)
    TextView mBidCount;

    @BindView(R.id.tv_bid_dis)
    TextView mBidCountDes;

    @BindView(R.id.rv_auction_good)
    RecyclerView mRvAcutionGood;
    @BindView(R.id.tv_time)
    TextView mTime;

    @BindView(R.id.ll_refuse)
    LinearLayout mRefuse;

    private HomeSmallAucionGoodAdapter mAdapter;
    private List<AuctionGoodInfo> mGoods;

    public AuctionItemView(Context context) {
        super(context);
        init(context, null);
    }

    public AuctionItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AuctionItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        View v = inflate(context, R.layout.view_auction_item, this);
        ButterKnife.bind(this,v);
        context.obtainStyledAttributes(attrs, Styleables.AuctionItem).recycle();

        // Goods scroll horizontally. The two spacings, 5 dp and 10 dp, are converted to pixels
        // before being passed to the decoration.
        mRvAcutionGood.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false));
        mRvAcutionGood.addItemDecoration(new SpaceItemDecoration(DensityUtil.dpToPx(5.0f),DensityUtil.dpToPx(10.0f)));
        // Made only here; setAuctionInfo clears and refills this object rather than replacing it.
        mGoods= new ArrayList<>();

    }

    /**
     * Can be called again with new data. The listeners, adapter, goods and all visibilities are
     * reset on each call.
     */
    public void setAuctionInfo(final AuctionInfo auctionInfo) {

        //背景图
        ImageLoader.with(mContext).load(auctionInfo.getImage()).into(mAuctionBg);
        mAuctionBg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read when the image is tapped, from the object captured by this
                // call. "101" opens AddAuctionActivity, passing "1" for type "1" and "2" for any
                // other type; every other status opens the detail page for the auction id.
                if ("101".equals(auctionInfo.getStatus())) {
                    AddAuctionActivity.start(mContext,"1".equals(auctionInfo.getType())?"1":"2",auctionInfo);
                } else {
                    AuctionDetailActivity.start(mContext, auctionInfo.getId());
                }
            }
        });

        //拍卖场名称
        mAuctionName.setText(auctionInfo.getSalesName());
        //商店名字
        mStoreName.setText(auctionInfo.getUserName());
        //观看人数
        mOnlookersCount.setText(NumberFormatter.formatCount(auctionInfo.getLooksCount()));
        //出价数量
        mBidCount.setText(NumberFormatter.formatCount(auctionInfo.getBiddingCount()));
        //拍品集
        final List<AuctionGoodInfo> goodsList = auctionInfo.getGoodsList();
        // A null or empty goods list leaves mGoods empty.
        mGoods.clear();
        if(goodsList!=null&&goodsList.size()>0){
            mGoods.addAll(goodsList);
        }
        mAdapter = new HomeSmallAucionGoodAdapter(mGoods);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                AuctionGoodInfo bean = mGoods.get(position);
                // The position indexes mGoods, the list this adapter was built on, so it matches
                // the row that was tapped.
                AuctionGoodDetailActivity.start(mContext,mGoods.get(position).getId());


            }
        });
        mRvAcutionGood.setAdapter(mAdapter);

        //时间显示
        String showTime = "  ";
        auctionInfo.getEndTime();
        // Statuses "1" and "2" hide both counts and their labels. Every other status, null
        // included, shows all four again, which matters when a view is reused for a different
        // auction.
        if ("1".equals(auctionInfo.getStatus())||
                "2".equals(auctionInfo.getStatus())) {
            mOnlookersCount.setVisibility(View.GONE);
            mOnlookersCountDes.setVisibility(View.GONE);
            mBidCount.setVisibility(View.GONE);
            mBidCountDes.setVisibility(View.GONE);
        }else{
            mOnlookersCount.setVisibility(View.VISIBLE);
            mOnlookersCountDes.setVisibility(View.VISIBLE);
            mBidCount.setVisibility(View.VISIBLE);
            mBidCountDes.setVisibility(View.VISIBLE);
        }

        // Shown by default and hidden only in the final else, so the tag reappears on a reused
        // view.
        mTime.setVisibility(View.VISIBLE);
        // Example: status "101" gives two spaces plus the auction_not_pass text on the tag03
        // background, the same background as "100". Status "1" reaches the else branch and hides
        // the tag, after the counts above were already hidden.
        if ("10".equals(auctionInfo.getStatus())) {
            showTime += mContext.getString(R.string.auction_doing);
            mTime.setBackgroundResource(R.mipmap.bg_home_tag01);
        }else if ("100".equals(auctionInfo.getStatus())) {
            showTime += mContext.getString(R.string.auction_has_stop);
            mTime.setBackgroundResource(R.mipmap.bg_home_tag03);
        }else if ("3".equals(auctionInfo.getStatus())) {
            showTime += TimeFormatter.formatStartTime(auctionInfo.getStartTime());
            mTime.setBackgroundResource(R.mipmap.bg_home_tag02);
        }else if ("101".equals(auctionInfo.getStatus())) {
            showTime += mContext.getString(R.string.auction_not_pass);
            mTime.setBackgroundResource(R.mipmap.bg_home_tag03);
        } else {
            mTime.setVisibility(View.GONE);
        }
        // The text is set even when the tag is hidden; in that case it is only the two leading
        // spaces.
        mTime.setText(showTime);


    }


}
