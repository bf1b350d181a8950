/*
 * Binds each of a shop's sale orders into an item_seller_order_status_layout row showing the
 * buyer's avatar, name and phone, the lot picture, name and sale time, the hammer price and a
 * status label. For each bound row, convert resets the views that status branches hide. It then
 * rebuilds the seller buttons through a SellerOrderBtnView wired to the constructor's listener.
 * Finally it lets the status switch extend the price text and set the labels, and writes the price
 * last.
 */
package cn.priletia.auction.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.viewHolder.SellerOrderViewHolder;
import cn.priletia.auction.customview.SellerOrderBtnView;
import cn.priletia.auction.factory.bean.ShopOrderItemBean;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.DateUtil;
import cn.priletia.auction.utils.ImageUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class SellerOrderAdapter extends BaseQuickAdapter<ShopOrderItemBean, SellerOrderViewHolder> {
    private Context mContext;

    private SellerOrderBtnView.OnBtnClickListener onBtnClickListener;

    public SellerOrderAdapter(Context context, @Nullable List<ShopOrderItemBean> data, SellerOrderBtnView.OnBtnClickListener listener) {
        super(R.layout.item_seller_order_status_layout, data);
        this.mContext = context;
        this.onBtnClickListener = listener;
    }

    @Override
    protected void convert(SellerOrderViewHolder helper, ShopOrderItemBean item) {
        // view_line, like line_header below, is hidden for every order this adapter shows.
        helper.setGone(R.id.view_line, false);
        LinearLayout orderLayout = helper.getView(R.id.ll_order_btn_layout);
        // Emptied before a new SellerOrderBtnView is attached, so a recycled row keeps no content
        // from the order it showed earlier.
        orderLayout.removeAllViews();
        SellerOrderBtnView orderBtnView = new SellerOrderBtnView(mContext, orderLayout, onBtnClickListener);
        orderBtnView.update(item);
        ImageView buyerImageView = helper.getView(R.id.iv_buyer_image);
        String buyerPicUrl = CommonUtil.getFirstImage(item.getBuyer() != null ? item.getBuyer().getAvatar() : "");
        ImageUtil.loadImage(mContext, ALiPicturePathUtil.getLittlePicPath(buyerPicUrl), buyerImageView);
        // Shows the nickname followed by the phone, passed through parePhoneAre86, in parentheses;
        // with no buyer the text is empty.
        helper.setText(R.id.tv_shop_name, item.getBuyer() != null ? item.getBuyer().getNickname() + "(" + CommonUtil.parePhoneAre86(item.getBuyer().getPhone()) + ")" : "");
        helper.addOnClickListener(R.id.iv_shop_image);
        helper.addOnClickListener(R.id.tv_shop_name);

        helper.setGone(R.id.line_header, false);

        // Reset on each bind because the R branch hides the divider and button area, and a
        // recycled row would otherwise keep them hidden.
        helper.setVisible(R.id.line, true);
        helper.setVisible(R.id.ll_order_btn_layout, true);
        helper.setBackgroundColor(R.id.relative_content, mContext.getResources().getColor(R.color.ph_white_light_bg));
        ImageView imageView = helper.getView(R.id.iv_lot_image);
        String picUrl = CommonUtil.getFirstImage(item.getLot() != null ? item.getLot().getImages() : "");
        ImageUtil.loadImage(mContext, ALiPicturePathUtil.getLittlePicPath(picUrl), imageView);
        helper.setText(R.id.tv_order_name, item.getLot() != null ? item.getLot().getName() : "");
        helper.setText(R.id.tv_time, mContext.getString(R.string.order_time) + (item.getLot() != null ? DateUtil.getStringByFormat(item.getLot().getSellDate(), "yyyy年MM月dd日 HH:mm:ss") : ""));

        StringBuilder builder = new StringBuilder();
        builder.append(mContext.getString(R.string.live_space_hammerPrice));
        builder.append("：¥");

        // Without a lot or hammer price, the line ends at the yuan sign, though the W case may
        // still add its fee note.
        if (item.getLot() != null && item.getLot().getHammerPrice() != null) {
            String price = CommonUtil.getDecimal(item.getLot().getHammerPrice());
            builder.append(price);
        }
        // Made visible on each bind because S, F, C and R hide it; only W and P then set its text.
        helper.setVisible(R.id.tv_order_status, true);
        switch (item.getStatus()) {
            case W:
                // A positive shop commission adds the service-price string and the percent; with a
                // percent of 5, this appends "(" + that string + "5%)". Zero or no lot adds the
                // no-fee string instead.
                if (item.getLot() != null && item.getLot().getShopCommissionPercent() > 0) {
                    builder.append("(" + mContext.getString(R.string.order_service_price) + item.getLot().getShopCommissionPercent() + "%)");
                } else {
                    builder.append("(" + mContext.getString(R.string.order_service_un_price) + ")");
                }

                helper.setTextColor(R.id.tv_status_name, mContext.getResources().getColor(R.color.ph_yellow_gray));
                helper.setText(R.id.tv_status_name, mContext.getString(R.string.user_pay_wait));
                // The amount is joined right after the yuan sign by string concatenation, without
                // going through getDecimal as the hammer price does.
                helper.setText(R.id.tv_order_status, mContext.getString(R.string.user_pay_wait) + "¥" + item.getWaitPayAmount());
                break;
            case S:
                helper.setGone(R.id.tv_order_status, false);
                helper.setTextColor(R.id.tv_status_name, mContext.getResources().getColor(R.color.ph_yellow_gray));
                helper.setText(R.id.tv_status_name, mContext.getString(R.string.user_accept_wait));
                break;
            case F:
                helper.setGone(R.id.tv_order_status, false);
                helper.setText(R.id.tv_status_name, mContext.getString(R.string.order_business_suc));
                helper.setTextColor(R.id.tv_status_name, mContext.getResources().getColor(R.color.ph_whiter_light));
                break;
            case C:
                helper.setGone(R.id.tv_order_status, false);
                helper.setText(R.id.tv_status_name, mContext.getString(R.string.order_business_colse));
                helper.setTextColor(R.id.tv_status_name, mContext.getResources().getColor(R.color.ph_whiter_light));
                break;
            // Returned orders hide the divider, button area and order-status text; the resets near
            // the top of convert show them again for the next item.
            case R:
                helper.setText(R.id.tv_status_name, mContext.getString(R.string.order_goods_return));
                helper.setTextColor(R.id.tv_status_name, mContext.getResources().getColor(R.color.ph_whiter_light));
                helper.setGone(R.id.line, false);
                helper.setGone(R.id.ll_order_btn_layout, false);
                helper.setGone(R.id.tv_order_status, false);
                break;
            case P:
                // P is the only status that recolors tv_order_status, giving it the black-gray
                // shade.
                helper.setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.ph_black_gray));
                helper.setText(R.id.tv_order_status, mContext.getString(R.string.order_wait_saler_send));
                helper.setTextColor(R.id.tv_status_name, mContext.getResources().getColor(R.color.ph_yellow_gray));
                helper.setText(R.id.tv_status_name, mContext.getString(R.string.user_send_wait));
                break;
        }
        helper.setText(R.id.tv_price, builder.toString());
    }
}
