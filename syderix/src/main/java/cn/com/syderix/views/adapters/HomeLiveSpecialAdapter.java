/*
 * Adapter whose rows each wrap one LiveSpecialItemView. The holder passes the row's AuctionInfo
 * straight to that view's bindAuction and sets nothing itself.
 */
package cn.com.syderix.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.views.widgets.LiveSpecialItemView;

import com.zhenbaoshijie.R;

import java.util.List;

import zenvavik.bean.AuctionInfo;

public class HomeLiveSpecialAdapter extends BaseRecyclerAdapter {

    public HomeLiveSpecialAdapter(List dataList) {
        super(dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One holder type serves all positions.
        return createBoutiqueViewHolder(parent, viewType);
    }

    public BoutiqueAuctionViewHolder createBoutiqueViewHolder(ViewGroup parent, int viewType) {
        // Inflated with its parent but not attached, because RecyclerView attaches rows itself.
        View boutiqueView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_live_special_item, parent, false);
        return new BoutiqueAuctionViewHolder(boutiqueView);
    }

    class BoutiqueAuctionViewHolder extends BaseViewHolder {
        @BindView(R.id.aiv_root)
        LiveSpecialItemView mAivRoot;

        public BoutiqueAuctionViewHolder(View itemView) {
            super(itemView);
            // Fills mAivRoot through the generated binding before any bind call.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(Object data) {
            // List items must be AuctionInfo, otherwise this cast throws.
            AuctionInfo auctionInfo = (AuctionInfo) data;
            mAivRoot.bindAuction(auctionInfo);
        }
    }
}
