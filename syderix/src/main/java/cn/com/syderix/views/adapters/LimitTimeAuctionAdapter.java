/*
 * Shows auctions as card rows. onCreateViewHolder inflates the row layout and wraps it in a holder
 * whose fields ButterKnife fills. bindData, called with one list item, casts it to AuctionInfo and
 * copies the image, names, counts and remaining time into those views. A tap on the card reads the
 * auction again from the adapter's dataList at the shifted position, then opens TimingActivity
 * with the auction id and its first good's id.
 */
package cn.com.syderix.views.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.activitys.TimingActivity;
import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.utils.TimeFormatter;

import com.zhenbaoshijie.R;

import java.util.List;

import zenvavik.bean.AuctionGoodInfo;
import zenvavik.bean.AuctionInfo;

public class LimitTimeAuctionAdapter extends BaseRecyclerAdapter {
    public LimitTimeAuctionAdapter(List dataSet) {
        super(dataSet);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public LimitTimeAuctionViewhoder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false gives the row the parent's layout params without
        // adding it, and RecyclerView attaches it itself.
        View v = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.adapter_limittime_auction_item, parent, false);
        return new LimitTimeAuctionViewhoder(v);
    }

    class LimitTimeAuctionViewhoder extends BaseViewHolder {
        @BindView(R.id.iv_auction_bg)   ImageView mAuctionBg;
        @BindView(R.id.tv_stop)         TextView  mStop;
        @BindView(R.id.tv_auction_name) TextView  mAuctionName;
        @BindView(R.id.tv_store_name)   TextView  mStoreName;
        @BindView(R.id.tv_onlookers_count)   TextView  mOnlookersCount;
        @BindView(R.id.tv_bid_count)   TextView  mBidCount;
        @BindView(R.id.view_root)       CardView  mRoot;
        private Context context;

        public LimitTimeAuctionViewhoder(View itemView) {
            super(itemView);
            // Binding must come before bindData, which reads the fields without null checks.
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
        }

        @Override
        public void bindData(Object data) {
            // Any item that isn't an AuctionInfo fails here with ClassCastException.
            final AuctionInfo auctionInfo = (AuctionInfo) data;

            ImageLoader.with(context)
                       .load(auctionInfo.getImage())
                       .applyDefaults()
                       .into(mAuctionBg);

            mAuctionName.setText(auctionInfo.getSalesName());
            mStoreName.setText(auctionInfo.getUserName());
            mOnlookersCount.setText(NumberFormatter.formatCount(auctionInfo.getLooksCount()));
            mBidCount.setText(NumberFormatter.formatCount(auctionInfo.getBiddingCount()));
            mStop.setText(TimeFormatter.formatLimitTime(auctionInfo.getLimitTimeLong()));

            // A new listener is set on each bind, replacing the one left by the row's previous
            // item.
            mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // adapter positions are shifted by one relative to the data list
                    AuctionInfo auctionInfo = (AuctionInfo) dataList.get(getAdapterPosition() - 1);
                    // The auction comes from the list at tap time, not from the bound data; with
                    // the shift, adapter position 3 reads dataList element 2.
                    List<AuctionGoodInfo> goodsList = auctionInfo.getGoodsList();
                    // The first good's id is needed below, so a null or empty goods list makes the
                    // tap do nothing.
                    if (goodsList == null || goodsList.size() == 0) {
                        return;
                    }
                    TimingActivity.launch(context, auctionInfo.getId(), goodsList.get(0).getId());
                }
            });
        }
    }
}
