/*
 * Holds the eight views of one customer-service order row, looked up once when the holder is
 * created instead of on each bind.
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

public class OrderCustomerServiceViewHolder extends BaseViewHolder {
    /**
     * These fields stay non-private because the binding class in this package assigns them
     * directly.
     */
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
     * super must run first so the holder keeps itemView. bind then fills the eight annotated
     * fields and throws if any id is missing.
     */
    public OrderCustomerServiceViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
