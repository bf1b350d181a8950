/*
 * Fills the return-information block of an order detail screen from the order's return record,
 * with one update for the buyer's order bean and one for the seller's shop order bean. Both write
 * the receiver name, the phone (passed through CommonUtil.parePhoneAre86), the address and an
 * express-and-tracking line. The return status then decides whether the whole block
 * (mLayoutParent) and the tracking row (mLayoutOrderReturn) are shown. The status text
 * mTvOrderStatus also acts as a button that calls OnReturnListener.onQueryReturnExpress. The
 * @BindView fields are filled by OrderDetailReturnView_ViewBinding.
 */
package cn.priletia.auction.customview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.priletia.auction.R;
import cn.priletia.auction.factory.bean.OrderDetailInfoBean;
import cn.priletia.auction.factory.bean.OrderReturnType;
import cn.priletia.auction.factory.bean.ShopOrderDetailInfoBean;
import cn.priletia.auction.ui.activity.auction.view.BaseInflaterView;
import cn.priletia.auction.utils.CommonUtil;

public class OrderDetailReturnView extends BaseInflaterView {
    @BindView(R.id.layout_parent)
    LinearLayout mLayoutParent;
    @BindView(R.id.tv_send_type)
    TextView mTvSendType;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_buyer_name)
    TextView mTvBuyerName;
    @BindView(R.id.tv_send_name)
    TextView mTvSendName;
    @BindView(R.id.tv_buyer_phone)
    TextView mTvBuyerPhone;
    @BindView(R.id.tv_buyer_address)
    TextView mTvBuyerAddress;
    @BindView(R.id.tv_order_type)
    TextView mTvOrderType;
    @BindView(R.id.tv_add_address)
    TextView mTvAddAddress;
    @BindView(R.id.layout_order_return)
    LinearLayout mLayoutOrderReturn;
    private Context mContext;
    /**
     * The buyer update checks this for null before calling it; the seller update calls it
     * directly, so it must be set before the status text is tapped there.
     */
    private OnReturnListener onReturnListener;

    public OrderDetailReturnView(Context context, View view) {
        super(context, view);
        this.mContext = context;
    }

    @Override
    public void intUI(Context context) {
    }

    @Override
    public int setLayout() {
        return R.layout.order_send_layout;
    }

    /**
     * Starts hidden, so an order without a return record shows no block. With a record, visibility
     * is first derived from the data: the block shows only when name, phone and address are all
     * non-empty, and the tracking row only when the tracking number is non-empty. The status
     * switch below then overrides that, and statuses without a case keep the data-derived result.
     */
    public void update(OrderDetailInfoBean bean) {
        mLayoutParent.setVisibility(View.GONE);
        if (bean.getOrderReturn() != null) {
            mTvSendType.setText("退货信息");
            mTvOrderStatus.setText("查看物流");
            mTvSendName.setText("退货方式：");
            mTvBuyerName.setText(bean.getOrderReturn().getReceiverName());
            mTvBuyerPhone.setText(CommonUtil.parePhoneAre86(bean.getOrderReturn().getReceiverPhone()));
            mTvBuyerAddress.setText(bean.getOrderReturn().getReceiverAddress());
            // Express name, then the tracking number in parentheses after a fixed label: name X
            // and number 123 give X(单号123). A null part appears as the text null through string
            // concatenation.
            mTvOrderType.setText(bean.getOrderReturn().getExpressName() + "(" +
                    "单号" + bean.getOrderReturn().getTrackingNo() + ")");
            if (!TextUtils.isEmpty(bean.getOrderReturn().getReceiverName())
                    && !TextUtils.isEmpty(bean.getOrderReturn().getReceiverPhone())
                    && !TextUtils.isEmpty(bean.getOrderReturn().getReceiverAddress())) {
                mLayoutParent.setVisibility(View.VISIBLE);
            } else {
                mLayoutParent.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(bean.getOrderReturn().getTrackingNo())) {
                mLayoutOrderReturn.setVisibility(View.GONE);
            } else {
                mLayoutOrderReturn.setVisibility(View.VISIBLE);
            }
            // Enabled with a null-checked click handler by default; S, P, A and M then disable it,
            // so a tap there does nothing.
            mTvOrderStatus.setEnabled(true);
            mTvOrderStatus.setOnClickListener(v -> {
                if (onReturnListener != null) {
                    onReturnListener.onQueryReturnExpress();
                }
            });
            switch (bean.getOrderReturn().getStatus()) {
                // S and P behave the same: the block is shown even when receiver data is missing,
                // the tracking row is hidden and the status text is disabled.
                case S:
                    mTvOrderStatus.setText("待买家发货");
                    mLayoutParent.setVisibility(View.VISIBLE);
                    mLayoutOrderReturn.setVisibility(View.GONE);
                    mTvOrderStatus.setEnabled(false);
                    break;
                case R:
                    mLayoutParent.setVisibility(View.VISIBLE);
                    mLayoutOrderReturn.setVisibility(View.VISIBLE);
                    mTvOrderStatus.setText("查看物流");
                    mTvOrderStatus.setEnabled(true);
                    break;
                case P:
                    mTvOrderStatus.setText("待买家发货");
                    mLayoutParent.setVisibility(View.VISIBLE);
                    mLayoutOrderReturn.setVisibility(View.GONE);
                    mTvOrderStatus.setEnabled(false);
                    break;
                case A:
                    mLayoutParent.setVisibility(View.GONE);
                    mTvOrderStatus.setEnabled(false);
                    break;
                case M:
                    mLayoutParent.setVisibility(View.GONE);
                    mTvOrderStatus.setEnabled(false);
                    break;
                // C and F keep the data-derived visibility and switch to a lighter text color.
                // Nothing in this method resets that color, so it stays if the same view is later
                // updated with another status.
                case C:
                case F:
                    mTvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.ph_whiter_light));
                    mTvOrderStatus.setText("已签收");
                    mTvOrderStatus.setEnabled(true);
                    break;
            }
        }
    }

    /**
     * Seller variant. It hides the block and stops when there is no return record or when the
     * return type is OrderReturnType.RF. It never hides the block for missing receiver data.
     * Statuses without a case leave the block's visibility as the previous call left it.
     */
    public void update(ShopOrderDetailInfoBean bean) {
        if (bean.getOrderReturn() == null) {
            mLayoutParent.setVisibility(View.GONE);
            return;
        }
        mTvSendType.setText("退货信息");
        // Cleared first, so only status R, C or F puts text here.
        mTvOrderStatus.setText("");
        if (bean.getOrderReturn() != null) {
            if (bean.getOrderReturn().getReturnType() != null && bean.getOrderReturn().getReturnType() == OrderReturnType.RF) {
                mLayoutParent.setVisibility(View.GONE);
                return;
            } else {
                mTvBuyerName.setText(bean.getOrderReturn().getReceiverName());
                mTvBuyerPhone.setText(CommonUtil.parePhoneAre86(bean.getOrderReturn().getReceiverPhone()));
                mTvBuyerAddress.setText(bean.getOrderReturn().getReceiverAddress());
                // The row hides only when both the return's express name and the return's
                // tracking number are empty, and the text uses the return's tracking number.
                if (TextUtils.isEmpty(bean.getOrderReturn().getExpressName()) && TextUtils.isEmpty(bean.getOrderReturn().getTrackingNo())) {
                    mLayoutOrderReturn.setVisibility(View.GONE);
                } else {
                    mLayoutOrderReturn.setVisibility(View.VISIBLE);
                    mTvOrderType.setText(bean.getOrderReturn().getExpressName() + "(" +
                            "单号" + bean.getOrderReturn().getTrackingNo() + ")");
                }
            }
        }

        switch (bean.getOrderReturn().getStatus()) {
            case S:
                mLayoutParent.setVisibility(View.VISIBLE);
                mLayoutOrderReturn.setVisibility(View.GONE);
                break;
            case R:
                mLayoutOrderReturn.setVisibility(View.VISIBLE);
                mLayoutParent.setVisibility(View.VISIBLE);
                mTvOrderStatus.setText("查看物流");
                mTvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.ph_yellow_gray));
                // No null check here, unlike the buyer variant. In S, P, A and M no listener is
                // set, so a listener from an earlier update stays on the view.
                mTvOrderStatus.setOnClickListener(v -> onReturnListener.onQueryReturnExpress());
                break;
            case P:
                mLayoutParent.setVisibility(View.VISIBLE);
                mLayoutOrderReturn.setVisibility(View.GONE);
                break;
            case A:
                mLayoutParent.setVisibility(View.GONE);
                break;
            case M:
                mLayoutParent.setVisibility(View.GONE);
                break;
            case C:
            case F:
                // C and F show the tracking row even when both express fields were empty,
                // overriding the check above.
                mLayoutOrderReturn.setVisibility(View.VISIBLE);
                mLayoutParent.setVisibility(View.VISIBLE);
                mTvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.ph_whiter_light));
                mTvOrderStatus.setText("已签收");
                mTvOrderStatus.setOnClickListener(v -> onReturnListener.onQueryReturnExpress());
                break;
        }
    }

    public OnReturnListener getOnReturnListener() {
        return onReturnListener;
    }

    public void setOnReturnListener(OnReturnListener onReturnListener) {
        this.onReturnListener = onReturnListener;
    }

    public interface OnReturnListener {
        void onQueryReturnExpress();
    }
}
