/*
 * Shows limited-time auction specials as rows with a cropped picture, names, counts and a
 * countdown. onCreateViewHolder inflates the row, and the holder binds its eight views through
 * ButterKnife. bindData fills them from one AuctionInfo, then showEndTime picks between a running
 * countdown and a finished status.
 */
package cn.com.syderix.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.utils.TimeFormatter;

import com.zhenbaoshijie.R;

import java.util.List;

import zenvavik.bean.AuctionInfo;

public class HomeLimitSpecialAdapter extends BaseRecyclerAdapter {

    public HomeLimitSpecialAdapter(List list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public LimitTimeAuctionViewhoder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_home_limit_special_item, parent, false);
        return new LimitTimeAuctionViewhoder(view);
    }

    class LimitTimeAuctionViewhoder extends BaseViewHolder {
        private Context context;

        @BindView(R.id.iv_auction_bg)
        ImageView mAuctionBg;
        @BindView(R.id.limit_time_special_status)
        TextView mSpecialStatus;
        @BindView(R.id.limit_time_special_end_time)
        TextView mEndTime;
        @BindView(R.id.limit_time_special_bid_count)
        TextView mBidCount;
        @BindView(R.id.tv_auction_name)
        TextView mAuctionName;
        @BindView(R.id.tv_store_name)
        TextView mStoreName;
        @BindView(R.id.tv_onlookers_count)
        TextView mOnlookersCount;
        @BindView(R.id.tv_lot_count)
        TextView mLotCount;

        public LimitTimeAuctionViewhoder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Kept for the image loader in bindData.
            context = itemView.getContext();
        }

        @Override
        public void bindData(Object o) {
            // Throws ClassCastException if the object is not an AuctionInfo.
            AuctionInfo auctionInfo = (AuctionInfo) o;
            // centerCrop fills the background view and cuts off what overflows, rather than
            // letting the loader's default scaling decide.
            ImageLoader.with(context).loadImage(auctionInfo.getImage()).centerCrop().into(mAuctionBg);
            mAuctionName.setText(auctionInfo.getSalesName());
            mStoreName.setText(auctionInfo.getUserName());
            mOnlookersCount.setText(NumberFormatter.formatCount(auctionInfo.getLooksCount()));
            mBidCount.setText(NumberFormatter.formatCount(auctionInfo.getBiddingCount()));
            // A null goods list shows 0 lots instead of throwing.
            int lot = 0;
            if (auctionInfo.getGoodsList() != null) {
                lot = auctionInfo.getGoodsList().size();
            }
            mLotCount.setText(String.valueOf(lot));
            // Done last so the countdown text follows the other fields of the same item.
            showEndTime(auctionInfo.getLimitTimeLong());
        }

        /**
         * 剩余拍卖时间
         */
        private void showEndTime(long time) {
            // Starts empty so a finished auction clears any countdown left from the holder's
            // previous item.
            String endTime = "";
            // Only a positive value counts as still running. The value is scaled by 1000 before
            // formatting, so 90 becomes 90000. Zero or a negative value shows
            // limit_time_special_done and an empty end time.
            if (time > 0) {
                endTime = TimeFormatter.formatCountdown(time * 1000);
                mSpecialStatus.setText(R.string.limit_time_special_end_time);
            } else {
                mSpecialStatus.setText(R.string.limit_time_special_done);
            }
            mEndTime.setText(endTime);
        }

    }
}
