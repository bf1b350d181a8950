/*
 * Holds the title, date and detail text views of one trade record row. ButterKnife fills them when
 * the holder is built.
 */
package cn.priletia.auction.adapter.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;

import com.chad.library.adapter.base.BaseViewHolder;

public class TradeDetailViewHolder extends BaseViewHolder {
    @BindView(R.id.trade_title)
    TextView mTradeTitle;
    @BindView(R.id.trade_date)
    TextView mTradeDate;
    @BindView(R.id.trade_mark_detail)
    TextView mTradeMarkDetail;
    /**
     * super keeps the view as itemView before bind reads it.
     */
    public TradeDetailViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
