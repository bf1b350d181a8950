/*
 * Lists live bids in a RecyclerView, one row per bid message. A row at adapter position 0 is
 * labelled as leading and every other row as outbid, with status and price coloured to match. Each
 * row also hides its divider when it is last and shows the formatted bid price and the bidder's
 * name.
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

import zenvavik.bean.websocket.WebsocketBidInfo;
import zenvavik.bean.websocket.WebsocketInfo;
import zenvavik.bean.websocket.WebsocketUserInfo;

public class LiveBidAdapter extends BaseRecyclerAdapter {

    public LiveBidAdapter(List data) {
        super(data);
    }

    @Override
    public LiveBidAdpter onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBidViewHolder(parent, viewType);
    }

    public LiveBidAdpter createBidViewHolder(ViewGroup root, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        // Passing root with attachToRoot false resolves the item's XML layout params against the
        // RecyclerView and leaves attaching the view to the RecyclerView.
        View layout = inflater.inflate(R.layout.adapter_live_bid, root, false);
        return new LiveBidAdpter(layout);
    }

    class LiveBidAdpter extends BaseViewHolder {

        @BindView(R.id.tv_status)
        TextView mStatus;
        @BindView(R.id.tv_price)
        TextView mPrice;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.view_line)
        View mLine;

        private Context context;

        public LiveBidAdpter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
        }

        @Override
        public void bindData(Object object) {

            WebsocketInfo info = (WebsocketInfo) object;
            // Only position decides the lead label, so the order of the data list decides which
            // bid is shown as leading.
            int position = getAdapterPosition();
            if (position == 0) {
                mStatus.setText(context.getString(R.string.live_bid_lead));
                mStatus.setTextColor(context.getResources().getColor(R.color.main_yellow));
                mPrice.setTextColor(context.getResources().getColor(R.color.text_red));
            } else {
                mStatus.setText(context.getString(R.string.live_bid_out));
                mStatus.setTextColor(context.getResources().getColor(R.color.sub_text_color));
                mPrice.setTextColor(context.getResources().getColor(R.color.sub_text_color));
            }

            // getItemCount resolves to the enclosing adapter; with 3 bids, position 2 equals 3 -
            // 1, so only that last row hides its divider.
            mLine.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
            WebsocketUserInfo websocketUserInfo = info.getUser();
            // Each message's data must be a WebsocketBidInfo, or this cast throws.
            WebsocketBidInfo websocketBidInfo = (WebsocketBidInfo) info.getData();
            mPrice.setText(NumberFormatter.formatPrice(websocketBidInfo.getPrice()));
            // A bid with no user shows a fixed placeholder instead of a name.
            if (websocketUserInfo != null) {
                mName.setText(websocketUserInfo.getName());
            } else {
                mName.setText("无");
            }


        }
    }
}
