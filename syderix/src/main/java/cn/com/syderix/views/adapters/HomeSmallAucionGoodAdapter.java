/*
 * Adapter for small auction-good thumbnails: each row holds one OvalImageView, and bind only loads
 * the item's image into it. Holders are created through createSmallBoutiqueViewHolder, because
 * their constructor is private to the adapter.
 */
package cn.com.syderix.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.views.widgets.OvalImageView;

import com.zhenbaoshijie.R;

import java.util.List;

import zenvavik.bean.AuctionGoodInfo;

public class HomeSmallAucionGoodAdapter extends BaseRecyclerAdapter {

    public HomeSmallAucionGoodAdapter(List dataList) {
        super(dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSmallBoutiqueViewHolder(parent, viewType);
    }

    public SmallBoutiqueAuctionGoodViewhoder createSmallBoutiqueViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the root element's XML width and height are not applied, so the
        // RecyclerView's layout manager supplies default params for the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_small_auction_good_item, null, false);
        return new SmallBoutiqueAuctionGoodViewhoder(view);
    }

    class SmallBoutiqueAuctionGoodViewhoder extends BaseViewHolder {
        @BindView(R.id.iv_auction_good_image)
        OvalImageView mIvAuctionGoodImage;
        private Context context;

        private SmallBoutiqueAuctionGoodViewhoder(View itemView) {
            super(itemView);
            // Field binding comes before any bind call.
            ButterKnife.bind(this, itemView);
            // The context is kept for ImageLoader.
            context = itemView.getContext();
        }

        @Override
        public void bind(final Object data) {
            // Items must be AuctionGoodInfo or the cast throws. Only the image is set; no text or
            // click handling is attached per item.
            AuctionGoodInfo auctionGood = (AuctionGoodInfo) data;
            ImageLoader.with(context).load(auctionGood.getImage()).into(mIvAuctionGoodImage);
        }
    }
}
