/*
 * Adapter for a two-column list of limit-time auction goods. Each row shows an AuctionGoodInfo's
 * image, name, current price, bid count and view count. Tapping the row opens that good through
 * AuctionNavigator using its bid room id and good id. The image height is recomputed from the
 * screen width on every bind so that it matches the computed column width.
 */
package cn.com.syderix.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.utils.DensityUtil;
import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.utils.ScreenUtil;
import cn.com.syderix.managers.AuctionNavigator;

import com.zhenbaoshijie.R;

import java.util.List;

import zenvavik.bean.AuctionGoodInfo;

public class LimitAucionGoodAdapter extends BaseRecyclerAdapter {

    public LimitAucionGoodAdapter(List dataList) {
        super(dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLimitAuctionViewHolder(parent, viewType);
    }

    public LimitAuctionGoodViewhoder createLimitAuctionViewHolder(ViewGroup parent, int viewType) {
        // Inflated with its parent and not attached, so the root's XML layout params are kept.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_limit_auction_good_item, parent, false);
        return new LimitAuctionGoodViewhoder(view);
    }

    class LimitAuctionGoodViewhoder extends BaseViewHolder {
        @BindView(R.id.ll_root)
        View mRoot;
        @BindView(R.id.iv_auction_bg)
        ImageView mIvAuctionBg;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_start_price)
        TextView mStartPrice;
        @BindView(R.id.tv_bid_count)
        TextView mBidCount;
        @BindView(R.id.tv_looks_count)
        TextView mLooksCount;
        private Context context;

        private LimitAuctionGoodViewhoder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The context is reused for string resources, image loading and navigation.
            context = itemView.getContext();
        }

        @Override
        public void bind(Object data) {
            // Declared final so the click listener can read it; items that are not AuctionGoodInfo
            // make the cast throw.
            final AuctionGoodInfo auctionGoodInfo = (AuctionGoodInfo) data;
            mName.setText(auctionGoodInfo.getName());

            // two columns: screen width minus 16dp margins and a 10dp gap, halved
            int imgWidth = (ScreenUtil.getScreenWidth() - DensityUtil.dp2px(16.0F) * 2 - DensityUtil.dp2px(10.0F)) / 2;
            // Example: a 1080 px screen at density 3 gives (1080 - 96 - 30) / 2 = 477 px, used as
            // the image height while its width fills the row; integer division drops half pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgWidth);
            mIvAuctionBg.setLayoutParams(layoutParams);
            ImageLoader.with(context).load(auctionGoodInfo.getImage()).into(mIvAuctionBg);
            // Each label puts the formatted value into a format string resource, so the value
            // appears wherever that resource's placeholder sits.
            mStartPrice.setText(String.format(context.getString(R.string.limit_current_price), NumberFormatter.formatPrice(auctionGoodInfo.getCurrentPrice())));
            mBidCount.setText(String.format(context.getString(R.string.limit_bid_count), NumberFormatter.formatCount(auctionGoodInfo.getBiddingCount())));
            mLooksCount.setText(String.format(context.getString(R.string.limit_looks_count), NumberFormatter.formatCount(auctionGoodInfo.getLooksCount())));

            // A new listener replaces the previous one on every bind, so a recycled row always
            // opens the item it now shows.
            mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the bid room id and good id of the item captured at bind time.
                    AuctionNavigator.openAuctionGood(context,auctionGoodInfo.getBidroomid(),auctionGoodInfo.getId());
                }
            });
        }
    }
}
