/*
 * Holds the eight views of one order row: shop, status, lot image, name, price, time, order status
 * and button strip. They are found once per holder.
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

public class OrderViewHolder extends BaseViewHolder {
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
     * super stores itemView first. bind then fills every annotated field through
     * OrderViewHolder_ViewBinding and fails fast on a missing id.
     */
    public OrderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
