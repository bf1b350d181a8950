/*
 * Holds the views of one lot row in a live detail list: an image and five text views for number,
 * page count, name, start price and price. The constructor lets ButterKnife fill them from the row
 * after the base holder is built.
 */
package cn.priletia.auction.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;

import com.chad.library.adapter.base.BaseViewHolder;

public class LiveDetailViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_lot_goods_img)
    ImageView mIvLotGoodsImg;
    @BindView(R.id.tv_goods_no)
    TextView mTvGoodsNo;
    @BindView(R.id.tv_page_count)
    TextView mTvPageCount;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_start_price)
    TextView mTvStartPrice;
    @BindView(R.id.tv_price)
    TextView mTvPrice;

    public LiveDetailViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
