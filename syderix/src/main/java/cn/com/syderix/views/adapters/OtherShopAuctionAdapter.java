/*
 * Lists another shop's auctions using two row kinds. Auctions whose type is "1" get a timing card
 * with an image, name, shop, counts and end time. All others are handed to an AuctionItemView.
 * getItemViewType picks the kind, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the holder to the same kind. The auctions list is shared with the caller,
 * so changes to it need the caller to notify the adapter.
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
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.utils.ScreenUtil;
import cn.com.syderix.utils.TimeFormatter;
import cn.com.syderix.utils.DensityUtil;
import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.views.widgets.AuctionItemView;

import com.zhenbaoshijie.R;

import java.util.List;

import zenvavik.bean.AuctionGoodInfo;
import zenvavik.bean.AuctionInfo;

public class OtherShopAuctionAdapter extends RecyclerView.Adapter {
    /**
     * View type ids. Only their equality matters, since getItemViewType and onCreateViewHolder
     * compare against them.
     */
    private static final int TYPE_REAL = 1;
    private static final int TYPE_TIMING = 2;
    /**
     * Held by reference, not copied, so item count and binding always read the caller's current
     * list.
     */
    private List<AuctionInfo> auctions;

    public OtherShopAuctionAdapter(List<AuctionInfo> auctions) {
        this.auctions = auctions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (TYPE_REAL == viewType) {
            View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_my_auction, parent, false);
            holder = new OtherShopRealViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_limittime_auction_item_v2, parent, false);
            holder = new OtherShopTimingViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast below is only valid because the same getItemViewType decided which holder class
        // was created for this position.
        if (TYPE_REAL == getItemViewType(position)) {
            ((OtherShopRealViewHolder) holder).bind(auctions.get(position));
        } else {
            ((OtherShopTimingViewHolder) holder).bind(auctions.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact string "1" selects the timing card, while a null or any other type falls
        // back to the real row.
        return "1".equals(auctions.get(position).getType()) ? TYPE_TIMING : TYPE_REAL;
    }

    @Override
    public int getItemCount() {
        return auctions.size();
    }

    class OtherShopRealViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.aiv_root)
        AuctionItemView mAivRoot;

        public OtherShopRealViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(Object item) {
            AuctionInfo auction = (AuctionInfo) item;
            mAivRoot.setAuctionInfo(auction);
        }
    }

    class OtherShopTimingViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.tv_auction_good_count)
        TextView mAuctionGoodCount;
        @BindView(R.id.tv_bid_count)
        TextView mBidCount;
        @BindView(R.id.rl_root)
        View mRoot;

        private Context context;

        public OtherShopTimingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            context = view.getContext();
        }

        public void bind(Object item) {
            final AuctionInfo auction = (AuctionInfo) item;
            // The image fills the width with a 3:2 aspect ratio after 16dp margins on each side.
            // On a 1080 px screen at density 3, that gives (1080 − 96) × 2 / 3 = 656 px high,
            // using integer division. Width −1 means match parent.
            int h = (ScreenUtil.getScreenWidth() - DensityUtil.dpToPx(16.0F) * 2) * 2 / 3;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, h);
            mAuctionBg.setLayoutParams(lp);

            ImageLoader.with(context)
                .loadWithPlaceholder(auction.getImage(), R.color.black)
                .centerCrop()
                .into(mAuctionBg);
            mAuctionName.setText(auction.getSalesName());
            mStoreName.setText(auction.getUserName());
            mOnlookersCount.setText(NumberFormatter.formatCount(auction.getLooksCount()));
            List<AuctionGoodInfo> goodList = auction.getGoodsList();
            // A null goods list and an empty one both show "0".
            if (goodList == null || goodList.size() == 0) {
                mAuctionGoodCount.setText("0");
            } else {
                mAuctionGoodCount.setText(String.valueOf(goodList.size()));
            }
            mBidCount.setText(String.format(context.getString(R.string.live_bid_count_imagetext_s), NumberFormatter.formatCount(auction.getBiddingCount())));

            // A positive remaining time shows the formatted end time, while zero or below shows
            // the finished text.
            if (auction.getLimitTimeLong() > 0) {
                mStop.setText(String.format(context.getString(R.string.live_end_time), TimeFormatter.formatEndTime(auction.getLimitTimeLong())));
            } else {
                mStop.setText(R.string.limit_time_special_done);
            }
            mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AuctionInfo auction = auctions.get(getAdapterPosition() - 1);
                    List<AuctionGoodInfo> goodList = auction.getGoodsList();
                    // A tap does nothing when the looked-up auction has no goods, so the detail
                    // screen is never opened empty.
                    if (goodList == null || goodList.size() == 0) {
                        return;
                    }
                    TimingAuctionDetailActivity.start(context, auction.getId());
                }
            });
        }
    }
}
