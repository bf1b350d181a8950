/*
 * Shows a list of orders in a RecyclerView from either the seller side or the buyer side. Each
 * inflated row gets a holder whose view fields ButterKnife fills. bindData then writes the
 * OrderInfo's image, name, number, time, amounts and status into those views. A tap on the row
 * opens the order detail screen for the order last bound. The isSeller flag chosen at construction
 * drives the status text, the action view and the detail screen.
 */
package cn.com.syderix.views.adapters.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.activitys.order.OrderDetailActivity;
import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.utils.OrderStatusHelper;
import cn.com.syderix.fragments.order.OrderListFragment;
import cn.com.syderix.views.adapters.BaseRecyclerAdapter;

import com.zhenbaoshijie.R;

import java.util.List;

import zenvavik.bean.OrderInfo;

/**
 * 订单列表适配器
 */
public class OrderAdapter extends BaseRecyclerAdapter {
    private OrderListFragment.OrderStatus listener;
    /**
     * The same flag applies to every row; it picks the side for OrderStatusHelper and is passed on
     * to OrderDetailActivity.
     */
    private boolean isSeller;

    public OrderAdapter(List<OrderInfo> mList, boolean isSeller, OrderListFragment.OrderStatus listener) {
        super(mList);
        this.listener = listener;
        this.isSeller = isSeller;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order, parent, false);
        return new OrderViewHolder(view);
    }

    class OrderViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        @BindView(R.id.iv_image)
        ImageView mPhoto;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_order_no)
        TextView mOrderNo;
        @BindView(R.id.tv_order_time)
        TextView mOrderTime;
        @BindView(R.id.tv_order_money)
        TextView mOrderMoney;
        @BindView(R.id.tv_order_money_realpay)
        TextView mOrderMoneyRealpay;
        @BindView(R.id.tv_order_state)
        TextView mOrderState;
        @BindView(R.id.tv_action)
        TextView mAction;

        private Context context;

        private OrderInfo orderInfo;

        OrderViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            // Kept for image loading and for starting the detail screen on click.
            context = rootView.getContext();
        }

        @Override
        public void bindData(Object item) {
            // The cast means the adapter's list must hold only OrderInfo items. The item is kept
            // because holders are reused, and the click handler must open whichever order this row
            // shows now.
            orderInfo = (OrderInfo) item;
            ImageLoader.with(context)
                    .load(orderInfo.getImage())
                    .into(mPhoto);
            mName.setText(orderInfo.getGoodsName());
            // A null or empty order number shows as -- instead of a blank field.
            if (TextUtils.isEmpty(orderInfo.getOrderNo())) {
                mOrderNo.setText("--");
            } else {
                mOrderNo.setText(orderInfo.getOrderNo());
            }
            mOrderTime.setText(orderInfo.getCreateTime());
            mOrderMoney.setText(NumberFormatter.formatMoney(orderInfo.getPrice()));
            mOrderMoneyRealpay.setText(NumberFormatter.formatMoney(orderInfo.getShouldPayAmt()));
            mOrderState.setText(OrderStatusHelper.getStatusText(orderInfo.getStatus(), isSeller));
            OrderStatusHelper.showAction(mAction, orderInfo.getStatus(), isSeller);
        }

        @OnClick(R.id.ll_root)
        void gotoOrderDetial() {
            // Relies on bindData having run first, since orderInfo stays null until then.
            OrderDetailActivity.start(context, orderInfo.getId(), isSeller);
        }

    }
}
