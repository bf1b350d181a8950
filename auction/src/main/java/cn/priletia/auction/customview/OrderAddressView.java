/*
 * Shows the buyer's delivery details for an order in the order_send_layout view, or a no-address
 * notice in their place. Once the base view has bound the fields, intUI sets the fixed header text
 * and hides the status label; update then fills in name, address and phone and decides which of
 * the two panels is visible.
 */
package cn.priletia.auction.customview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.priletia.auction.R;
import cn.priletia.auction.ui.activity.auction.view.BaseInflaterView;
import cn.priletia.auction.utils.CommonUtil;

// 订单地址布局
public class OrderAddressView extends BaseInflaterView {
    @BindView(R.id.tv_send_type)
    TextView mTvSendType;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_buyer_name)
    TextView mTvBuyerName;
    @BindView(R.id.tv_buyer_address)
    TextView mTvBuyerAddress;
    @BindView(R.id.tv_buyer_phone)
    TextView mTvBuyerPhone;
    @BindView(R.id.send_layout)
    RelativeLayout mSendLayout;
    @BindView(R.id.tv_not_send_address)
    TextView mTvNotSendAddress;
    @BindView(R.id.layout_order_return)
    LinearLayout mLayoutOrderReturn;

    public OrderAddressView(Context context, View view) {
        super(context, view);
    }

    @Override
    public int setLayout() {
        return R.layout.order_send_layout;
    }

    @Override
    public void intUI(Context context) {
        mTvSendType.setText("收货信息");
        mTvOrderStatus.setVisibility(View.GONE);
    }

    /**
     * The return layout is hidden on every call. The details panel is hidden only when all three
     * inputs are null or empty; for example, an empty name with a phone set still shows the panel,
     * with the name left blank.
     */
    public void update(String name, String address, String phone) {
        mTvBuyerName.setText(name);
        mTvBuyerAddress.setText(address);
        mTvBuyerPhone.setText(CommonUtil.parePhoneAre(phone));
        mLayoutOrderReturn.setVisibility(View.GONE);

        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(address) && TextUtils.isEmpty(phone)) {
            mSendLayout.setVisibility(View.GONE);
            mTvNotSendAddress.setVisibility(View.VISIBLE);
        } else {
            mSendLayout.setVisibility(View.VISIBLE);
            mTvNotSendAddress.setVisibility(View.GONE);
        }
    }
}
