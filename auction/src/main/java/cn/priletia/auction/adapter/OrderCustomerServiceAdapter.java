/*
 * Binds each after-sales entry of the buyer's order list into an item_order_status_layout row
 * showing the lot picture, shop and lot names, sale time, hammer price and a status label. The
 * base quick adapter calls convert once per bound row. Rows are recycled, so convert first
 * restores the visibility and background that status branches may change. It then rebuilds the
 * action buttons through an OrderBtnView wired to the constructor's listener, and writes the price
 * text only after the status switch.
 */
package cn.priletia.auction.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.viewHolder.OrderCustomerServiceViewHolder;
import cn.priletia.auction.customview.OrderBtnView;
import cn.priletia.auction.customview.paypass.Util;
import cn.priletia.auction.factory.bean.OrderAfterSalesItemBean;
import cn.priletia.auction.factory.bean.OrderReturnType;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.DateUtil;
import cn.priletia.auction.utils.ImageUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class OrderCustomerServiceAdapter extends BaseQuickAdapter<OrderAfterSalesItemBean, OrderCustomerServiceViewHolder> {
    private Context mContext;
    /**
     * Passed to every OrderBtnView created in convert, so all rows report button presses to this
     * one listener.
     */
    private OrderBtnView.OnReturnBtnListener onReturnBtnListener;
    private LinearLayout.LayoutParams params;

    public OrderCustomerServiceAdapter(Context context, @Nullable List<OrderAfterSalesItemBean> data, OrderBtnView.OnReturnBtnListener onReturnBtnListener) {
        super(R.layout.item_order_status_layout, data);
        this.mContext = context;
        this.onReturnBtnListener = onReturnBtnListener;

        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = Util.dp2px(mContext, 10);
        params.width = Util.dp2px(mContext, 90);
    }

    @Override
    protected void convert(OrderCustomerServiceViewHolder helper, OrderAfterSalesItemBean item) {
        // Shown again on each bind because the M, F and C branches below hide the button area, and
        // a recycled row would otherwise keep it hidden.
        helper.setVisible(R.id.line, true);
        helper.setVisible(R.id.ll_order_btn_layout, true);
        helper.setBackgroundColor(R.id.relative_content, mContext.getResources().getColor(R.color.ph_white_light_bg));
        ImageView imageView = helper.getView(R.id.iv_lot_image);
        // With no lot, an empty string is passed instead; the first image is then turned into its
        // small-picture path before loading.
        String picUrl = CommonUtil.getFirstImage(item.getLot() != null ? item.getLot().getImages() : "");
        ImageUtil.loadImage(mContext, ALiPicturePathUtil.getLittlePicPath(picUrl), imageView);
        LinearLayout orderLayout = helper.getView(R.id.ll_order_btn_layout);
        // Cleared before a new OrderBtnView is attached, so content left from the item this
        // recycled row showed earlier does not pile up with this item's.
        orderLayout.removeAllViews();
        OrderBtnView orderBtnView = new OrderBtnView(mContext, orderLayout, onReturnBtnListener);
        orderBtnView.update(item);
        helper.setText(R.id.tv_shop_name, item.getShop() != null ? item.getShop().getName() : "");
        helper.setText(R.id.tv_order_name, item.getLot() != null ? item.getLot().getName() : "");
        helper.setText(R.id.tv_time, mContext.getString(R.string.order_time) + (item.getLot() != null ? DateUtil.getStringByFormat(item.getLot().getSellDate(), "yyyy年MM月dd日 HH:mm:ss") : ""));
        // Taps on the shop name reach the adapter's item-child click listener rather than the row
        // click.
        helper.addOnClickListener(R.id.tv_shop_name);
        // The price line starts as label, full-width colon and yuan sign; the amount is appended
        // only when both the lot and its hammer price exist.
        StringBuilder builder = new StringBuilder();
        builder.append(mContext.getString(R.string.live_space_hammerPrice));
        builder.append("：¥");

        if (item.getLot() != null && item.getLot().getHammerPrice() != null) {
            String price = CommonUtil.getDecimal(item.getLot().getHammerPrice());
            builder.append(price);
        }
        // tv_order_status is hidden for every status in this list.
        helper.setGone(R.id.tv_order_status, false);
        switch (item.getStatus()) {
            case S:
                // In the S, M/F and A cases, return type RF picks the refund wording and any other
                // type picks the goods-return wording; with no return type the label is left as it
                // was.
                if (item.getReturnType() != null) {
                    if (item.getReturnType() == OrderReturnType.RF) {
                        helper.setText(R.id.tv_status_name, "等待卖家退款");
                    } else {
                        helper.setText(R.id.tv_status_name, "等待卖家退货");
                    }
                }
                break;
            case M:
            case F:
                if (item.getReturnType() != null) {
                    if (item.getReturnType() == OrderReturnType.RF) {
                        helper.setText(R.id.tv_status_name, "退款成功");
                    } else {
                        helper.setText(R.id.tv_status_name, "退货成功");
                    }
                }
                helper.setGone(R.id.ll_order_btn_layout, false);
                break;
            case A:
                if (item.getReturnType() != null) {
                    if (item.getReturnType() == OrderReturnType.RF) {
                        helper.setText(R.id.tv_status_name, "退款处理中");
                    } else {
                        helper.setText(R.id.tv_status_name, "退货处理中");
                    }
                }
                break;
            case C:
                helper.setText(R.id.tv_status_name, "交易关闭");
                helper.setGone(R.id.ll_order_btn_layout, false);
                break;
            case R:
                helper.setText(R.id.tv_status_name, "待卖家收退货");
                break;
            case P:
                helper.setText(R.id.tv_status_name, "待发送退货");
                break;
        }
        helper.setText(R.id.tv_price, builder.toString());
    }
}
