/*
 * Adapter for home-page limit-time auction cards. Each row inflates one layout and ButterKnife
 * fills the holder's view fields; bind then takes an AuctionInfo and writes its image, name,
 * seller, counts and closing time into those fields. The card image is sized from the screen width
 * on every bind. The closing label comes from comparing the parsed end time with the current
 * clock, so the same item can show different text as time passes.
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

import cn.com.syderix.utils.DensityUtil;
import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.utils.ScreenUtil;
import cn.com.syderix.utils.TimeFormatter;

import com.zhenbaoshijie.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import zenvavik.bean.AuctionInfo;

public class HomeLimitTimeAuctionAdapter extends BaseRecyclerAdapter {
    public HomeLimitTimeAuctionAdapter(List dataList) {
        super(dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position gets the same kind of holder, whatever viewType is.
        return createLimitTimeViewHolder(parent, viewType);
    }

    public LimitTimeAuctionViewhoder createLimitTimeViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false applies the layout's own layout params,
        // while the RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_limittime_auction_item, parent, false);
        return new LimitTimeAuctionViewhoder(view);
    }

    class LimitTimeAuctionViewhoder extends BaseViewHolder {
        @BindView(R.id.iv_auction_bg)
        ImageView mAuctionBg;
        @BindView(R.id.tv_stop)
        TextView mStop;
        @BindView(R.id.tv_auction_name)
        TextView mAuctionName;
        @BindView(R.id.tv_store_name)
        TextView mStoreName;
        @BindView(R.id.tv_onlookers_count)
        TextView mOnlookersCount;
        @BindView(R.id.tv_bid_count)
        TextView mBidCount;
        private Context context;

        public LimitTimeAuctionViewhoder(View itemView) {
            super(itemView);
            // Field binding must finish before bind runs, since bind writes to every annotated
            // view.
            ButterKnife.bind(this, itemView);
            // The context is kept for image loading.
            context = itemView.getContext();
        }

        @Override
        public void bind(Object data) {
            // List items must be AuctionInfo; any other type makes this cast throw.
            AuctionInfo auctionInfo = (AuctionInfo) data;
            // screen width minus 16dp on each side, height two thirds of the width
            int imgWidth = (ScreenUtil.getScreenWidth() - DensityUtil.dp2px(16.0F) * 2);
            // Example: a 1080 px screen at density 3 gives 1080 - 2*48 = 984 px wide and 984*2/3 =
            // 656 px high; integer division drops any fraction.
            int imgHeight = imgWidth * 2 / 3;

            // Fresh params replace those from the layout, so any margins or rules declared there
            // for the image are dropped.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imgWidth, imgHeight);
            mAuctionBg.setLayoutParams(layoutParams);
            // centerCrop fills the fixed 3:2 box and cuts off whatever does not fit.
            ImageLoader.with(context).load(auctionInfo.getImage()).centerCrop().into(mAuctionBg);
            mAuctionName.setText(auctionInfo.getSalesName());
            mStoreName.setText(auctionInfo.getUserName());
            mOnlookersCount.setText(NumberFormatter.formatCount(auctionInfo.getLooksCount()));
            mBidCount.setText(NumberFormatter.formatCount(auctionInfo.getBiddingCount()));
            // The closing label is computed from the clock at bind time.
            showStopTime(auctionInfo.getEndTime());
        }

        /**
         * Sets mStop to one of three labels: ended, a time later today, or a month and day.
         */
        private void showStopTime(String endTime) {
            try {
                // A null or malformed end time throws here and goes to the catch, which leaves
                // mStop unchanged.
                Date endDate = TimeFormatter.DATE_TIME_FORMAT.parse(endTime);
                long endDataTime = endDate.getTime();
                long currentTime = System.currentTimeMillis();
                // An end time equal to now already counts as ended. The next branch covers
                // end times on the current calendar day, at most 24*60*60*1000 = 86,400,000 ms
                // ahead, which fits in int before it is added to the long.
                if (endDataTime <= currentTime) {
                    mStop.setText(R.string.home_has_stop);
                } else if (endDataTime <= currentTime + 24 * 60 * 60 * 1000
                        && new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(endDataTime))
                        .equals(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(currentTime)))) {
                    // Both day strings use the default time zone, so "today" means the device's
                    // calendar day. For example, an end at 23:30 with now at 22:00 takes this
                    // branch. An end at 00:30 the next day fails the date check and falls to the
                    // month-day label.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("今天HH点mm分结束", Locale.CHINA);
                    mStop.setText(simpleDateFormat.format(new Date(endDataTime)));
                } else {
                    // Reached for any later calendar day, including tomorrow when it is less than
                    // 24 hours away.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd号结束", Locale.CHINA);
                    mStop.setText(simpleDateFormat.format(new Date(endDataTime)));
                }
            } catch (Exception e) {
                // The error is only printed; all the other fields set in bind still show.
                e.printStackTrace();
            }
        }
    }
}
