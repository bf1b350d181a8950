/*
 * Shows auction goods as rows, each with a picture, a name and a start price. onCreateViewHolder
 * inflates the row layout and wraps it in a holder whose constructor binds its views through
 * ButterKnife. bindData then fills those views from one AuctionGoodInfo. The list given to the
 * constructor is handed straight to BaseRecyclerAdapter.
 */
package cn.com.syderix.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.views.widgets.OvalImageView;

import com.zhenbaoshijie.R;

import java.util.List;

import zenvavik.bean.AuctionGoodInfo;

public class AuctionDetailOtherGoodsAdapter extends BaseRecyclerAdapter {
    public AuctionDetailOtherGoodsAdapter(List list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * attachToRoot is false, so the parent only supplies layout params and RecyclerView itself
     * adds the row.
     */
    public AuctionDetailOtherGoodsViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_auctiondetail_other_goods, parent, false);
        return new AuctionDetailOtherGoodsViewHolder(view);
    }

    class AuctionDetailOtherGoodsViewHolder extends BaseViewHolder {
        private Context context;

        @BindView(R.id.iv_auction_bg)
        OvalImageView mIvAuctionBg;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_start_price)
        TextView mStartPrice;

        AuctionDetailOtherGoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Kept so bindData can read string resources and start image loads without going back
            // to the item view.
            context = itemView.getContext();
        }

        @Override
        public void bindData(Object o) {
            // Throws ClassCastException if the object is not an AuctionGoodInfo.
            AuctionGoodInfo goodInfo = (AuctionGoodInfo) o;

            mName.setText(goodInfo.getName());

            ImageLoader.with(context).loadImage(goodInfo.getImage()).into(mIvAuctionBg);

            // The formatted price is the only argument to the home_start_price pattern.
            String startPrice = String.format(context.getString(R.string.home_start_price),
                    NumberFormatter.formatPrice(goodInfo.getInitPrice()));
            mStartPrice.setText(startPrice);

        }
    }
}
