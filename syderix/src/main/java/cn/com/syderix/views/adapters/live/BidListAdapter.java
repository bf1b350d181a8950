/*
 * Shows the bid records of a timed auction in a RecyclerView, inflating adapter_live_bid rows and
 * binding them through the base adapter's bind and click flow. The row at adapter position 0 is
 * styled as leading and every other row as outbid, so the list must be ordered with the current
 * leader first.
 */
package cn.com.syderix.views.adapters.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.views.adapters.BaseRecyclerAdapter;

import com.zhenbaoshijie.R;

import java.util.List;

import zenvavik.bean.TimingBidInfo;

/**
 * 限时拍竞价记录，第一条为领先，其余为出局
 */
public class BidListAdapter extends BaseRecyclerAdapter {

    public BidListAdapter(List<TimingBidInfo> data, OnItemClickListener listener) {
        super(data);
        // A null listener leaves rows unclickable, since the base class only wires clicks when a
        // listener is set.
        setOnItemClickListener(listener);
    }

    @Override
    public BidViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_live_bid, parent, false);
        return new BidViewHolder(layout);
    }

    class BidViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_status)
        TextView mStatus;
        @BindView(R.id.tv_price)
        TextView mPrice;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.view_line)
        View mLine;

        private Context context;

        public BidViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
        }

        @Override
        public void bindData(Object object) {
            TimingBidInfo bid = (TimingBidInfo) object;
            // Uses the holder's adapter position, not a passed index. E.g. with three bids, row 0
            // reads as leading with a red price, and rows 1 and 2 are grey.
            int position = getAdapterPosition();
            if (position == 0) {
                mStatus.setText(R.string.live_bid_lead);
                mStatus.setTextColor(context.getResources().getColor(R.color.main_yellow));
                mPrice.setTextColor(context.getResources().getColor(R.color.text_red));
            } else {
                mStatus.setText(R.string.live_bid_out);
                mStatus.setTextColor(context.getResources().getColor(R.color.sub_text_color));
                mPrice.setTextColor(context.getResources().getColor(R.color.sub_text_color));
            }
            // The divider is hidden only under the last row. It depends on the current item count,
            // so adding rows changes which row must hide it.
            mLine.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
            mPrice.setText(NumberFormatter.formatPrice(bid.getBiddingPrice()));
            mName.setText(bid.getUserNick());
        }
    }
}
