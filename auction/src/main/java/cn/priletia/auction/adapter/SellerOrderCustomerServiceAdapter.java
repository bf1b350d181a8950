/*
 * Fills each seller-side after-sales row on every bind, clearing and rebuilding the button strip
 * first, then loading the buyer avatar and lot image, writing the buyer label, sale time and
 * hammer price, and mapping the status (and, for S, M, F and A, the return type) to a status name.
 * Because rows are recycled, views that a status may hide are made visible again before the switch
 * runs, so a status's changes only hold for the current bind.
 */
package cn.priletia.auction.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.viewHolder.SellerOrderViewHolder;
import cn.priletia.auction.customview.SellerOrderBtnView;
import cn.priletia.auction.factory.bean.OrderReturnType;
import cn.priletia.auction.factory.bean.ShopOrderAfterSaleItemBean;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.DateUtil;
import cn.priletia.auction.utils.ImageUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Seller-side after-sales list. It uses the seller row layout and rebuilds the buttons through the
 * return-button listener.
 */
public class SellerOrderCustomerServiceAdapter extends BaseQuickAdapter<ShopOrderAfterSaleItemBean, SellerOrderViewHolder> {

    /**
     * Used for string and colour resources and as the context for image loading and for each new
     * button view.
     */
    private Context mContext;
    /**
     * Handed to every SellerOrderBtnView created in convert, so all rows share this one listener.
     */
    private SellerOrderBtnView.OnReturnBtnListener onReturnBtnListener;

    /**
     * Data may be null, as the annotation allows, and is passed with the seller row layout to the
     * base adapter.
     */
    public SellerOrderCustomerServiceAdapter(Context context, @Nullable List<ShopOrderAfterSaleItemBean> data, SellerOrderBtnView.OnReturnBtnListener onReturnBtnListener) {
        super(R.layout.item_seller_order_status_layout, data);
        this.mContext = context;
        this.onReturnBtnListener = onReturnBtnListener;
    }

    @Override
    protected void convert(SellerOrderViewHolder helper, ShopOrderAfterSaleItemBean item) {
        // The status line is hidden for every status in this adapter.
        helper.setGone(R.id.tv_order_status, false);

        LinearLayout orderLayout = helper.getView(R.id.ll_order_btn_layout);
        // Clearing must come before update, or a recycled row would show the previous item's
        // buttons next to the new ones.
        orderLayout.removeAllViews();
        // This SellerOrderBtnView is built with the return listener, not the plain button
        // listener.
        SellerOrderBtnView orderBtnView = new SellerOrderBtnView(mContext, orderLayout, onReturnBtnListener);
        // Builds the buttons for this item into the emptied layout.
        orderBtnView.update(item);
        ImageView buyerImageView = helper.getView(R.id.iv_buyer_image);
        String buyerPicUrl = CommonUtil.getFirstImage(item.getBuyer() != null ? item.getBuyer().getAvatar() : "");
        ImageUtil.loadImage(mContext, ALiPicturePathUtil.getLittlePicPath(buyerPicUrl), buyerImageView);
        // With no buyer the label is empty, and the phone is not read, so a null buyer cannot
        // reach parePhoneAre86.
        helper.setText(R.id.tv_shop_name, item.getBuyer() != null ? item.getBuyer().getNickname() + "(" + CommonUtil.parePhoneAre86(item.getBuyer().getPhone()) + ")" : "");
        // These clicks go through the base adapter's child-click mechanism, not through the return
        // listener.
        helper.addOnClickListener(R.id.tv_shop_name);
        helper.addOnClickListener(R.id.iv_shop_image);

        // The header line is hidden on every bind, whatever the status.
        helper.setGone(R.id.line_header, false);
        // Shown again on every bind because F and C hide the button layout and rows are reused.
        helper.setVisible(R.id.line, true);
        helper.setVisible(R.id.ll_order_btn_layout, true);
        // The background is reset on every bind so that no earlier colour carries over.
        helper.setBackgroundColor(R.id.relative_content, mContext.getResources().getColor(R.color.ph_white_light_bg));
        ImageView imageView = helper.getView(R.id.iv_lot_image);
        String picUrl = CommonUtil.getFirstImage(item.getLot() != null ? item.getLot().getImages() : "");
        ImageUtil.loadImage(mContext, ALiPicturePathUtil.getLittlePicPath(picUrl), imageView);
        helper.setText(R.id.tv_order_name, item.getLot() != null ? item.getLot().getName() : "");
        // The date is formatted as yyyy年MM月dd日 HH:mm:ss after the order_time label; with no lot
        // only the label is shown.
        helper.setText(R.id.tv_time, mContext.getString(R.string.order_time) + (item.getLot() != null ? DateUtil.getStringByFormat(item.getLot().getSellDate(), "yyyy年MM月dd日 HH:mm:ss") : ""));

        StringBuilder builder = new StringBuilder();
        builder.append(mContext.getString(R.string.live_space_hammerPrice));
        // With a lot but no hammer price, the text stops after the yuan sign.
        builder.append("：¥");

        if (item.getLot() != null && item.getLot().getHammerPrice() != null) {
            String price = CommonUtil.getDecimal(item.getLot().getHammerPrice());
            builder.append(price);
        }
        // Wherever a return type is needed, a null type leaves tv_status_name unset. Unlike the
        // buyer adapter, M has its own text here.
        switch (item.getStatus()) {
            // A status with no case here leaves tv_status_name as the recycled row had it, and
            // this adapter never sets its colour.
            case S:
                if (item.getReturnType() != null) {
                    // Only RF counts as a refund; any other non-null return type gets the
                    // return-goods wording.
                    if (item.getReturnType() == OrderReturnType.RF) {
                        helper.setText(R.id.tv_status_name, "等待卖家退款");
                    } else {
                        helper.setText(R.id.tv_status_name, "等待卖家退货");
                    }
                }
                break;
            case M:
                if (item.getReturnType() != null) {
                    if (item.getReturnType() == OrderReturnType.RF) {
                        helper.setText(R.id.tv_status_name, "卖家拒绝退款");
                    } else {
                        helper.setText(R.id.tv_status_name, "卖家拒绝退货");
                    }
                }
                break;
            case F:
                if (item.getReturnType() != null) {
                    if (item.getReturnType() == OrderReturnType.RF) {
                        helper.setText(R.id.tv_status_name, "退款成功");
                    } else {
                        helper.setText(R.id.tv_status_name, "退货成功");
                    }
                }
                // Only F and C hide the buttons; every other status keeps them.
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
            // C sets its text without checking the return type, so it shows even when the type is
            // null.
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
        // No branch appends to the builder, so the price text has no suffix.
        helper.setText(R.id.tv_price, builder.toString());
    }
}
