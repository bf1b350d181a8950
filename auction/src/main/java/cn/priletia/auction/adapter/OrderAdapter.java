/*
 * Binds orders to rows that show the lot image, shop, lot name, sell time, hammer price and a
 * status block. convert resets the views that some statuses hide, fills in the shared fields, then
 * switches on the order status to set the status name, its color and the status line. The price
 * text is built across that switch and written only after it. The action buttons come from an
 * OrderBtnView built on the row's button container with the listener passed to the constructor,
 * and taps on the shop and content areas go to the adapter's item-child click listener.
 */
package cn.priletia.auction.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.viewHolder.OrderViewHolder;
import cn.priletia.auction.customview.OrderBtnView;
import cn.priletia.auction.customview.paypass.Util;
import cn.priletia.auction.factory.bean.OrderItemBean;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.DateUtil;
import cn.priletia.auction.utils.ImageUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 订单页面
 */

public class OrderAdapter extends BaseQuickAdapter<OrderItemBean, OrderViewHolder> {
    private Context mContext;
    private OrderBtnView.OnBtnClickListener onBtnClickListener;
    /**
     * Built in the constructor with wrap-content height, then given a width of 90dp and a left
     * margin of 10dp, both converted to pixels through Util.dp2px.
     */
    private LinearLayout.LayoutParams params;

    public OrderAdapter(Context context, @Nullable List<OrderItemBean> data, OrderBtnView.OnBtnClickListener listener) {
        super(R.layout.item_order_status_layout, data);
        this.mContext = context;
        // Passed on to the OrderBtnView built for each row.
        this.onBtnClickListener = listener;

        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = Util.dp2px(mContext, 10);
        params.width = Util.dp2px(mContext, 90);
    }


    @Override
    protected void convert(OrderViewHolder holder, OrderItemBean orderItemBean) {
        // Reset on every bind because rows are reused, and the P, S, C, R and F branches can hide
        // the line, the button layout or the status text.
        holder.setGone(R.id.line_header, false);
        holder.setVisible(R.id.line, true);
        holder.setVisible(R.id.ll_order_btn_layout, true);
        holder.setBackgroundColor(R.id.relative_content, mContext.getResources().getColor(R.color.ph_white_light_bg));

        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.iv_lot_image);
        // When there is no lot, getFirstImage is given an empty string.
        ImageUtil.loadImage(mContext, ALiPicturePathUtil.getLittlePicPath(CommonUtil.getFirstImage(orderItemBean.getLot() != null ? orderItemBean.getLot().getImages() : "")), imageView);

        LinearLayout llbtnLayout = (LinearLayout) holder.itemView.findViewById(R.id.ll_order_btn_layout);
        // Clears any buttons left from the row's earlier bind before a new OrderBtnView gets the
        // container.
        llbtnLayout.removeAllViews();

        OrderBtnView orderBtnView = new OrderBtnView(mContext, llbtnLayout, onBtnClickListener);
        orderBtnView.update(orderItemBean);
        holder.setText(R.id.tv_shop_name, orderItemBean.getShop() != null ? orderItemBean.getShop().getName() : "");
        holder.setText(R.id.tv_order_name, orderItemBean.getLot() != null ? orderItemBean.getLot().getName() : "");
        // The sell date uses a year-month-day and time pattern; without a lot only the order_time
        // label is shown.
        holder.setText(R.id.tv_time, mContext.getString(R.string.order_time) + (orderItemBean.getLot() != null ? DateUtil.getStringByFormat(orderItemBean.getLot().getSellDate(), "yyyy年MM月dd日 HH:mm:ss") : ""));
        // Built before the switch because the awaiting-payment case appends the commission, and
        // set only after it. A missing lot or hammer price leaves the text ending
        // in "¥".
        StringBuilder priceBuilder = new StringBuilder();
        priceBuilder.append(mContext.getString(R.string.live_space_hammerPrice) + "：¥");
        if (orderItemBean.getLot() != null && orderItemBean.getLot().getHammerPrice() != null) {
            priceBuilder.append(CommonUtil.getDecimal(orderItemBean.getLot().getHammerPrice()));
        }

        // Shown by default; S, C, R and the first F case hide it.
        holder.setVisible(R.id.tv_order_status, true);
        switch (orderItemBean.getStatus()) {
            case W://等待付款
                // A commission of 5 appends "(" + order_service_price + "5%)". Zero or less, or no
                // lot, appends the no-fee label instead.
                if (orderItemBean.getLot() != null && orderItemBean.getLot().getBuyerCommissionPercent() > 0) {
                    priceBuilder.append("(" + mContext.getString(R.string.order_service_price) + orderItemBean.getLot().getBuyerCommissionPercent() + "%" + ")");
                } else {
                    priceBuilder.append("(" + mContext.getString(R.string.order_service_un_price) + ")");
                }
                holder.setTextColor(R.id.tv_status_name, mContext.getResources().getColor(R.color.ph_yellow_gray));
                holder.setText(R.id.tv_status_name, mContext.getString(R.string.user_pay_wait));
                // An amount of 100 gives recharg_wait + "：¥" + getDecimal(100f); a null amount
                // leaves the text ending in "¥".
                String strPirce = mContext.getString(R.string.recharg_wait) + "：" + "¥" + ((orderItemBean.getWaitPayAmount() != null) ? CommonUtil.getDecimal(orderItemBean.getWaitPayAmount().floatValue()) : "");
                SpannableString spannableString = new SpannableString(strPirce);
                // Characters 0 to 2 get ph_text_color and the rest, from index 3 to the end, get
                // ph_yellow_gray. The text therefore has to be at least 3 characters long, or
                // setSpan throws.
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.ph_text_color)), 0, 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.ph_yellow_gray)), 3, strPirce.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.tv_order_status, spannableString);
                break;
            case P://等待发货
                // The line is shown only when the order can be refunded, and is gone otherwise.
                holder.setGone(R.id.line, orderItemBean.isCanRefund());
                holder.setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.ph_black_gray));
                holder.setText(R.id.tv_order_status, mContext.getString(R.string.order_wait_saler_send));
                holder.setTextColor(R.id.tv_status_name, mContext.getResources().getColor(R.color.ph_yellow_gray));
                holder.setText(R.id.tv_status_name, mContext.getString(R.string.user_send_wait));
                break;
            case S://等待收货
                holder.setGone(R.id.tv_order_status, false);
                holder.setTextColor(R.id.tv_status_name, mContext.getResources().getColor(R.color.ph_yellow_gray));
                holder.setText(R.id.tv_status_name, mContext.getString(R.string.user_accept_wait));
                break;
            case F://交易完成
                // Commented or returnable orders show the success name in a light color with the
                // status line hidden. Otherwise the line shows the time left, from
                // getRemainSeconds through DateUtil.formatDateTime, followed by the evaluate
                // label.
                if (orderItemBean.isComment() || orderItemBean.isCanReturn()) {
                    holder.setGone(R.id.tv_order_status, false);
                    holder.setText(R.id.tv_status_name, "交易成功");
                    holder.setText(R.id.tv_status_name, mContext.getString(R.string.order_business_suc));
                    holder.setTextColor(R.id.tv_status_name, mContext.getResources().getColor(R.color.ph_whiter_light));
                } else {
                    holder.setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.ph_black_gray));
                    holder.setTextColor(R.id.tv_status_name, mContext.getResources().getColor(R.color.ph_yellow_gray));
                    holder.setText(R.id.tv_status_name, mContext.getString(R.string.user_assess_wait));
                    holder.setText(R.id.tv_order_status, DateUtil.formatDateTime(Long.valueOf(orderItemBean.getRemainSeconds())) + mContext.getString(R.string.order_goods_evaluate));
                }
                break;
            case C://交易关闭
                holder.setGone(R.id.tv_order_status, false);
                holder.setText(R.id.tv_status_name, mContext.getString(R.string.order_business_colse));
                holder.setTextColor(R.id.tv_status_name, mContext.getResources().getColor(R.color.ph_whiter_light));
                break;
            // R hides the line, the buttons and the status line, leaving only the status name.
            case R://已经退货
                holder.setText(R.id.tv_status_name, mContext.getString(R.string.order_goods_return));
                holder.setTextColor(R.id.tv_status_name, mContext.getResources().getColor(R.color.ph_whiter_light));
                holder.setGone(R.id.line, false);
                holder.setGone(R.id.ll_order_btn_layout, false);
                holder.setGone(R.id.tv_order_status, false);
                break;
        }
        // Set after the switch so that the W commission suffix is included.
        holder.setText(R.id.tv_price, priceBuilder.toString());
        // Taps on the shop name and content area go to the adapter's item-child click listener.
        holder.addOnClickListener(R.id.tv_shop_name);
        holder.addOnClickListener(R.id.relative_content);
    }
}
