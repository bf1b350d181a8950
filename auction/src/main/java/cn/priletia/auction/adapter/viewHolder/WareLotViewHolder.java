/*
 * Row holder whose four view fields ButterKnife fills from the item view when it is constructed.
 */
package cn.priletia.auction.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;

import com.chad.library.adapter.base.BaseViewHolder;

public class WareLotViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_lot_image)
    ImageView mIvLotImage;
    @BindView(R.id.layout_parent)
    RelativeLayout mLayoutParent;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.tv_goods_no)
    TextView mTvGoodsNo;

    public WareLotViewHolder(View itemView) {
        super(itemView);
        // Finds the generated binding for this class, which sets the four fields; the returned
        // Unbinder is dropped, so the fields stay set for the holder's life.
        ButterKnife.bind(this, itemView);
    }
}
