/*
 * Supplies RecyclerView rows for a list of orders. The constructor hands the raw list to the base
 * adapter, and onCreateViewHolder inflates the adapter_refund layout and wraps it in a
 * RefundViewHolder. bindData then casts one item to OrderInfo and fills the row's image, name,
 * creation time, formatted price and action view from it.
 */
package cn.com.syderix.views.adapters.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.utils.OrderStatusHelper;
import cn.com.syderix.views.adapters.BaseRecyclerAdapter;

import com.zhenbaoshijie.R;

import java.util.List;

import zenvavik.bean.OrderInfo;

/**
 * 退货列表适配器
 */
public class RefundAdapter extends BaseRecyclerAdapter {

    /**
     * The raw list is not checked here. Each item must be an OrderInfo, or the cast in bindData
     * fails.
     */
    public RefundAdapter(List mList) {
        super(mList);
    }

    @Override
    public RefundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, as RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_refund, parent, false);
        return new RefundViewHolder(view);
    }

    /**
     * Its view fields are filled by ButterKnife from the row layout by ID, so each ID must exist
     * in adapter_refund.
     */
    class RefundViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        @BindView(R.id.iv_image)
        ImageView mPhoto;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_order_time)
        TextView mOrderTime;
        @BindView(R.id.tv_order_money)
        TextView mOrderMoney;
        @BindView(R.id.tv_action)
        TextView mAction;

        private Context context;

        RefundViewHolder(View rootView) {
            super(rootView);
            // This must run before bindData, or the bound view fields are still null when a row is
            // filled.
            ButterKnife.bind(this, rootView);
            // The row's context is kept so that every later bind can pass it to ImageLoader
            // without looking it up again.
            context = rootView.getContext();
        }

        @Override
        public void bindData(Object item) {
            // Throws ClassCastException when the bound item is not an OrderInfo.
            OrderInfo orderInfo = (OrderInfo) item;
            // 同订单列表（OrderAdapter）的买家行
            ImageLoader.with(context)
                    .load(orderInfo.getImage())
                    .into(mPhoto);
            mName.setText(orderInfo.getGoodsName());
            mOrderTime.setText(orderInfo.getCreateTime());
            // The price is shown through NumberFormatter.formatMoney, not as the raw value.
            mOrderMoney.setText(NumberFormatter.formatMoney(orderInfo.getPrice()));
            OrderStatusHelper.showAction(mAction, orderInfo.getStatus(), false);
        }
    }
}
