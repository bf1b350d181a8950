/*
 * Binds shop lot items into rows in one of two modes chosen at construction. Warehouse mode shows
 * the begin price and a delete button that is disabled while the item is in an auction. The other
 * mode shows the hammer price plus delete and move-to-warehouse buttons. Both modes then fill the
 * bid step and the estimated price, and taps on the row and its buttons are routed by view id to
 * the adapter's item-child click listener.
 */
package cn.priletia.auction.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.viewHolder.WareHouseViewHolder;
import cn.priletia.auction.factory.bean.ShopLotItemBean;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.ImageUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class WareHouseAdapter extends BaseQuickAdapter<ShopLotItemBean, WareHouseViewHolder> {
    private Context mContext;

    /**
     * Selects the layout mode for every row; it is set only in the constructor.
     */
    private boolean isWare;

    public WareHouseAdapter(Context context, boolean isWareLayout, @Nullable List<ShopLotItemBean> data) {
        super(R.layout.item_ware_house_layout, data);
        mContext = context;
        isWare = isWareLayout;
    }

    @Override
    protected void convert(WareHouseViewHolder helper, ShopLotItemBean item) {
        // Loads the item's first image at the normal picture size into the round image view.
        ImageUtil.loadImage(mContext, ALiPicturePathUtil.getNormalPicPath(CommonUtil.getFirstImage(item.getImages())), (ImageView) helper.itemView.findViewById(R.id.iv_round_image));
        helper.setText(R.id.tv_baby_name, item.getName());
        // The leave marker is visible only for items flagged as leave.
        helper.setGone(R.id.iv_lot_leave, item.isLeave());
        helper.addOnClickListener(R.id.layout_parent);
        if (isWare) {
            // An item in an auction gets the auction label, a gray background and its click
            // listener removed, so tapping it does nothing. Otherwise the button is red, reads
            // delete and is registered for child clicks.
            if (item.isInAuction()) {
                helper.setText(R.id.tv_delete, R.string.ware_is_auction);
                helper.itemView.findViewById(R.id.tv_delete).setOnClickListener(null);
                helper.itemView.findViewById(R.id.tv_delete).setBackground(mContext.getResources().getDrawable(R.drawable.drawable_corners_gray_small));
            } else {
                helper.itemView.findViewById(R.id.tv_delete).setBackground(mContext.getResources().getDrawable(R.drawable.drawable_corners_red_small));
                helper.setText(R.id.tv_delete, R.string.order_btn_delete);
                helper.addOnClickListener(R.id.tv_delete);
            }
            // Warehouse rows never show the move-to-warehouse button.
            helper.setGone(R.id.tv_to_ware, false);
            helper.setText(R.id.tv_hammer, mContext.getString(R.string.live_begin_price));
            helper.setText(R.id.tv_hammer_price, "¥" + CommonUtil.getDecimalDouble(item.getBeginPrice().doubleValue()));
        } else {
            helper.addOnClickListener(R.id.tv_delete);
            helper.addOnClickListener(R.id.tv_to_ware);
            helper.setText(R.id.tv_hammer, mContext.getString(R.string.live_space_hammerPrice));
            helper.setGone(R.id.tv_to_ware, true);
            // Without a lot, the hammer price is left blank so that no null lot is dereferenced.
            if (item.getLot() != null)
                helper.setText(R.id.tv_hammer_price, "¥" + CommonUtil.getDecimalDouble(item.getLot().getHammerPrice().doubleValue()));
            else
                helper.setText(R.id.tv_hammer_price, "");
        }
        // A null bid step or a null estimate shows blank text.
        if (item.getBidStep() != null) {
            helper.setText(R.id.tv_step_price, "加价 ¥" + CommonUtil.getDecimalDouble(item.getBidStep().doubleValue()));
        } else {
            helper.setText(R.id.tv_step_price, "");
        }
        if (item.getMarketPrice() != null) {
            // A zero or negative estimate shows the no-market-price text instead of a number,
            // while 1500 shows "估价 ¥" followed by getDecimalDouble's formatting of 1500.0.
            if (item.getMarketPrice().doubleValue() > 0) {
                helper.setText(R.id.tv_make_price, "估价 ¥" + CommonUtil.getDecimalDouble(item.getMarketPrice().doubleValue()));
            } else {
                helper.setText(R.id.tv_make_price, mContext.getString(R.string.live_space_un_market_price));
            }
        } else {
            helper.setText(R.id.tv_make_price, "");
        }
    }
}
