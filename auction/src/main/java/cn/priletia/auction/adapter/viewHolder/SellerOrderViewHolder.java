/*
 * Holds the eight views of one seller order row, using the same ids and field names an
 * OrderViewHolder uses. They are looked up once per holder.
 */
package cn.priletia.auction.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;

import com.chad.library.adapter.base.BaseViewHolder;

public class SellerOrderViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_status_name)
    TextView mTvStatusName;
    @BindView(R.id.iv_lot_image)
    ImageView mIvLotImage;
    @BindView(R.id.tv_order_name)
    TextView mTvOrderName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.ll_order_btn_layout)
    LinearLayout mLlOrderBtnLayout;
    /**
     * super must come first so itemView exists. bind then fills every annotated field and throws
     * if the row lacks any of the ids.
     */
    public SellerOrderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
