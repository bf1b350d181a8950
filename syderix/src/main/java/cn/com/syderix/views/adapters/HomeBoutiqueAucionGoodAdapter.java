/*
 * Shows boutique auction goods as cards with a sized picture, a name and a start price.
 * onCreateViewHolder inflates the card layout, and the holder binds its views through ButterKnife.
 * bindData fills the card from one AuctionGoodInfo and resets the picture's height on every bind,
 * working it out from the screen width.
 */
package cn.com.syderix.views.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.utils.DensityUtil;
import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.utils.ScreenUtil;

import com.zhenbaoshijie.R;

import java.util.List;

import zenvavik.bean.AuctionGoodInfo;

public class HomeBoutiqueAucionGoodAdapter extends BaseRecyclerAdapter {
    public HomeBoutiqueAucionGoodAdapter(List list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public BoutiqueAuctionGoodViewhoder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_home_boutique_auction_good, parent, false);
        return new BoutiqueAuctionGoodViewhoder(view);
    }

    class BoutiqueAuctionGoodViewhoder extends BaseViewHolder {
        private Context context;

        @BindView(R.id.iv_auction_bg)
        ImageView mIvAuctionBg;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_start_price)
        TextView mStartPrice;
        @BindView(R.id.cv_root)
        CardView mRoot;

        /**
         * Private, so only this adapter builds these holders.
         */
        private BoutiqueAuctionGoodViewhoder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
        }

        @Override
        public void bindData(Object o) {
            // Throws ClassCastException if the object is not an AuctionGoodInfo.
            AuctionGoodInfo goodInfo = (AuctionGoodInfo) o;


            mName.setText(goodInfo.getName());

            // Screen width less two 10 dp amounts and one more 10 dp, halved with integer
            // division. For example, a 1080 px screen at density 3 gives dp2px(10) = 30, so (1080
            // - 60 - 30) / 2 = 495 px.
            int imageHeight = (ScreenUtil.getScreenWidth() - DensityUtil.dp2px(10.0F) * 2 - DensityUtil.dp2px(10.0F)) / 2;
            // The new params fill the parent's width and have zero margins. They replace whatever
            // the layout file gave this image.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
            mIvAuctionBg.setLayoutParams(layoutParams);

            ImageLoader.with(context).loadImage(goodInfo.getImage()).into(mIvAuctionBg);

            // The formatted initial price is the single argument to home_start_price.
            String startPrice = String.format(context.getString(R.string.home_start_price),
                    NumberFormatter.formatPrice(goodInfo.getInitPrice()));
            mStartPrice.setText(startPrice);
        }
    }
}
