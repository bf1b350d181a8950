/*
 * Lists auctions. onCreateViewHolder inflates the adapter_my_auction row into a holder bound by
 * ButterKnife. bindData casts each item to AuctionInfo and passes it to the row's AuctionItemView,
 * which draws it.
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

public class MyAuctionAdapter extends BaseRecyclerAdapter {
    public MyAuctionAdapter(List dataSet) {
        super(dataSet);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public MyAuctionViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false means RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.adapter_my_auction, parent, false);
        return new MyAuctionViewHolder(v);
    }

    class MyAuctionViewHolder extends BaseViewHolder {
        @BindView(R.id.aiv_root) AuctionItemView mAivRoot;

        public MyAuctionViewHolder(View itemView) {
            super(itemView);
            // Fills mAivRoot, which bindData uses unchecked.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(Object data) {
            // Any other item type throws ClassCastException.
            AuctionInfo auctionInfo = (AuctionInfo) data;
            mAivRoot.setAuctionInfo(auctionInfo);
        }
    }
}
