/*
 * Shows one auction as a card: a background image, names, formatted onlooker and bid counts, a
 * horizontal strip of its goods, and a time tag whose text and background depend on the status.
 * init inflates the layout, binds the views and sets up the strip once. setAuctionInfo then fills
 * everything from one AuctionInfo and can be called again on the same view. The goods list object
 * is made once and shared with every adapter built later, so item clicks read whatever it holds at
 * that moment. Clicks on the error card, the image and a good each open a different activity.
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
 *  预约直播页面的 拍卖item
 */
public class AppointmentAuctionItemView extends LinearLayout {


    private static final String TAG = AppointmentAuctionItemView.class.getSimpleName();
    private Context mContext;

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

    private HomeSmallAucionGoodAdapter mAdapter;
    private List<AuctionGoodInfo> mGoods;

    public AppointmentAuctionItemView(Context context) {
        super(context);
        init(context, null);
    }

    public AppointmentAuctionItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AppointmentAuctionItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        View v = inflate(context, R.layout.view_live_appointment_auction_item, this);
        ButterKnife.bind(this,v);
        context.obtainStyledAttributes(attrs, Styleables.AuctionItem).recycle();
        // Goods scroll in one horizontal row. Both spacings given to the decoration are converted
        // from dp to pixels, so they scale with screen density.
        mRvAcutionGood.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false));
        mRvAcutionGood.addItemDecoration(new SpaceItemDecoration(DensityUtil.dpToPx(10.0f),DensityUtil.dpToPx(10.0f)));
        // Created once here and afterwards only cleared and refilled, because adapters and click
        // listeners read this same list object.
        mGoods= new ArrayList<>();

    }

    public void setAuctionInfo(final AuctionInfo auctionInfo) {


        // The constant is compared first, so a null status takes the else branch instead of
        // throwing.
        if ("101".equals(auctionInfo.getStatus())) {
            mCvErrorRoot.setVisibility(VISIBLE);
        } else {
            mCvErrorRoot.setVisibility(GONE);
        }

        // The listener is replaced on every call and captures this call's auctionInfo, so a reused
        // view opens the activity for its latest data.
        mCvErrorRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A type of "1" passes "1"; any other type, null included, passes "2".
                AddAuctionActivity.start(mContext,"1".equals(auctionInfo.getType())?"1":"2",auctionInfo);
            }
        });

        mError.setText(auctionInfo.getFailReason());

        //背景图
        ImageLoader.with(mContext).load(auctionInfo.getImage()).into(mAuctionBg);
        mAuctionBg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AuctionDetailActivity.start(mContext,auctionInfo.getId());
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
        List<AuctionGoodInfo> goodsList = auctionInfo.getGoodsList();
        // A null or empty goods list leaves mGoods empty, so no goods from the earlier call
        // remain.
        mGoods.clear();
        if(goodsList!=null&&goodsList.size()>0){
            mGoods.addAll(goodsList);
        }
        // A new adapter is made on each call, but it wraps the same mGoods, so the click handler's
        // position refers to the list just filled.
        mAdapter = new HomeSmallAucionGoodAdapter(mGoods);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                AuctionGoodInfo bean = mGoods.get(position);
                AuctionGoodDetailActivity.start(mContext,mGoods.get(position).getId());


            }
        });
        mRvAcutionGood.setAdapter(mAdapter);

        //时间显示
        String showTime = "  ";
        auctionInfo.getEndTime();

        // Made visible first, so a view hidden by an earlier call with another status shows again.
        mTime.setVisibility(View.VISIBLE);
        // Example: status "3" gives two spaces followed by the formatted start time on the tag02
        // background. Status "101" shows the error card above but reaches the else branch here, so
        // the time tag is hidden.
        if ("10".equals(auctionInfo.getStatus())) {
            showTime += mContext.getString(R.string.auction_doing);
            mTime.setBackgroundResource(R.mipmap.bg_home_tag01);
        }else if ("100".equals(auctionInfo.getStatus())) {
            showTime += mContext.getString(R.string.auction_has_stop);
            mTime.setBackgroundResource(R.mipmap.bg_home_tag03);
        }else if ("3".equals(auctionInfo.getStatus())) {
            showTime += TimeFormatter.formatStartTime(auctionInfo.getStartTime());
            mTime.setBackgroundResource(R.mipmap.bg_home_tag02);
        } else {
            mTime.setVisibility(View.GONE);
        }
        mTime.setText(showTime);
    }


}
