/*
 * Shows auctions as taller card rows. onCreateViewHolder inflates the second row layout into a
 * holder bound by ButterKnife. bindData casts each item to AuctionInfo, sizes the cover image from
 * the screen width, then fills the name, seller, view count, goods count, bid text and end time. A
 * tap reads the auction again from dataList at the shifted adapter position and, if it has goods,
 * opens TimingAuctionDetailActivity with its id.
 */
package cn.com.syderix.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.activitys.TimingAuctionDetailActivity;
import cn.com.syderix.utils.DensityUtil;
import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.utils.ScreenUtil;
import cn.com.syderix.utils.TimeFormatter;

import com.zhenbaoshijie.R;

import java.util.List;

import zenvavik.bean.AuctionGoodInfo;
import zenvavik.bean.AuctionInfo;

public class LimitTimeAuctionAdapterV2 extends BaseRecyclerAdapter {
    public LimitTimeAuctionAdapterV2(List dataSet) {
        super(dataSet);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public LimitTimeAuctionViewhoderV2 createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false leaves attaching to RecyclerView while still using the parent for
        // layout params.
        View v = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.adapter_limittime_auction_item_v2, parent, false);
        return new LimitTimeAuctionViewhoderV2(v);
    }

    class LimitTimeAuctionViewhoderV2 extends BaseViewHolder {
        @BindView(R.id.iv_auction_bg)        ImageView mAuctionBg;
        @BindView(R.id.tv_stop)              TextView  mStop;
        @BindView(R.id.tv_auction_name)      TextView  mAuctionName;
        @BindView(R.id.tv_store_name)        TextView  mStoreName;
        @BindView(R.id.tv_onlookers_count)   TextView  mOnlookersCount;
        @BindView(R.id.tv_auction_good_count) TextView  mAuctionGoodCount;
        @BindView(R.id.tv_bid_count)         TextView  mBidCount;
        @BindView(R.id.rl_root)              View  mRoot;
        private Context context;

        public LimitTimeAuctionViewhoderV2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
        }

        @Override
        public void bindData(Object data) {
            // A non-AuctionInfo item throws ClassCastException here.
            final AuctionInfo auctionInfo = (AuctionInfo) data;

            // two thirds of the width left after two 16dp margins
            int height = (ScreenUtil.getScreenWidth() - 2 * DensityUtil.dp2px(16.0F)) * 2 / 3;
            // With a 1080 px wide screen and dp2px(16.0F) giving 48, height is (1080 - 96) * 2 / 3
            // = 656, and integer division drops any fraction. RelativeLayout params fit only if
            // the image's parent is a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, height);

            // New params are set on every bind, so a recycled row gets the width-based height
            // again.
            mAuctionBg.setLayoutParams(layoutParams);
            ImageLoader.with(context)
                       .loadWithPlaceholder(auctionInfo.getImage(), R.color.black)
                       .applyDefaults()
                       .into(mAuctionBg);

            mAuctionName.setText(auctionInfo.getSalesName());
            mStoreName.setText(auctionInfo.getUserName());
            mOnlookersCount.setText(NumberFormatter.formatCount(auctionInfo.getLooksCount()));
            // A null or empty goods list shows "0"; otherwise the size is shown, so three goods
            // show "3".
            List<AuctionGoodInfo> goodsList = auctionInfo.getGoodsList();
            if (goodsList == null || goodsList.size() == 0) {
                mAuctionGoodCount.setText("0");
            } else {
                mAuctionGoodCount.setText(String.valueOf(goodsList.size()));
            }
            mBidCount.setText(String.format(context.getString(R.string.live_bid_count_imagetext_s), NumberFormatter.formatCount
                    (auctionInfo.getBiddingCount())));

            // Only a positive limit time gets the end-time text. Zero or a negative value shows
            // the done message instead.
            if (auctionInfo.getLimitTimeLong() > 0) {
                mStop.setText(String.format(context.getString(R.string.live_end_time), TimeFormatter.formatEndTime(auctionInfo.getLimitTimeLong())));
            } else {
                mStop.setText(R.string.limit_time_special_done);
            }

            // A fresh listener replaces the previous item's listener on each bind.
            mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // adapter positions are shifted by one relative to the data list
                    AuctionInfo auctionInfo = (AuctionInfo) dataList.get(getAdapterPosition() - 1);
                    // The auction is fetched when tapped, so adapter position 2 reads dataList
                    // element 1.
                    List<AuctionGoodInfo> goodsList = auctionInfo.getGoodsList();
                    // Auctions without goods do not open the detail screen, even though only the
                    // auction id is passed to it.
                    if (goodsList == null || goodsList.size() == 0) {
                        return;
                    }
                    TimingAuctionDetailActivity.start(context, auctionInfo.getId());
                }
            });
        }
    }
}
