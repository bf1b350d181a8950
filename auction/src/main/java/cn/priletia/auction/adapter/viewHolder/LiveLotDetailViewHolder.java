/*
 * Holds an image and a number text view for one lot in a live lot list, filled by ButterKnife when
 * the holder is built.
 */
package cn.priletia.auction.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;

import com.chad.library.adapter.base.BaseViewHolder;

public class LiveLotDetailViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_other_lot_number)
    TextView mTvOtherLotNumber;
    @BindView(R.id.iv_other_lot)
    ImageView mIvOtherLot;

    public LiveLotDetailViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
