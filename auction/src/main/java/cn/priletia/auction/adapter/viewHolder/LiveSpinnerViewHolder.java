/*
 * Holds an image and a count text view for one entry of a live spinner list, filled by ButterKnife
 * after the base holder is set up.
 */
package cn.priletia.auction.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;

import com.chad.library.adapter.base.BaseViewHolder;

public class LiveSpinnerViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_live_title_goods)
    ImageView mIvLiveTitleGoods;
    @BindView(R.id.tv_goods_number)
    TextView mTvGoodsNumber;

    public LiveSpinnerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
