/*
 * Holds the views of one guest bid row: an image and four text views for number, bid time, price
 * and status. The constructor builds the base holder first, then ButterKnife fills the fields from
 * the row.
 */
package cn.priletia.auction.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;

import com.chad.library.adapter.base.BaseViewHolder;

public class LiveGuestPriceViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_guest_img)
    ImageView mIvGuestImg;
    @BindView(R.id.tv_guest_number)
    TextView mTvGuestNumber;
    @BindView(R.id.tv_guest_price_time)
    TextView mTvGuestPriceTime;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_guest_status)
    TextView mTvGuestStatus;

    public LiveGuestPriceViewHolder(View itemView) {
        super(itemView);
        // Fills all five annotated fields from itemView; a missing or mistyped view throws here.
        ButterKnife.bind(this, itemView);
    }
}
