/*
 * Lists boutique auctions, one AuctionItemView per row. onCreateViewHolder inflates the row and
 * binds that view through ButterKnife. bindData passes the whole AuctionInfo to the view, which
 * draws the row itself.
 */
package cn.com.syderix.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.views.widgets.AuctionItemView;

import com.zhenbaoshijie.R;

import java.util.List;

import zenvavik.bean.AuctionInfo;

public class HomeBoutiqueAuctionAdapter extends BaseRecyclerAdapter {

    public HomeBoutiqueAuctionAdapter(List list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public BoutiqueAuctionViewhoder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_home_boutique_auction_item, parent, false);
        return new BoutiqueAuctionViewhoder(view);
    }

    class BoutiqueAuctionViewhoder extends BaseViewHolder {
        @BindView(R.id.aiv_root)
        AuctionItemView mAivRoot;

        public BoutiqueAuctionViewhoder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(Object object) {
            // Throws ClassCastException if the object is not an AuctionInfo.
            AuctionInfo auctionInfo = (AuctionInfo) object;
            mAivRoot.setAuctionInfo(auctionInfo);
        }
    }
}
