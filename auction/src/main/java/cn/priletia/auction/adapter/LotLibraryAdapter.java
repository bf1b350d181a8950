/*
 * Binds each stored lot to one row of a lot library list, filling image, name, a leave marker, a
 * delete or in-auction button, and begin, step and market prices. BaseQuickAdapter calls convert
 * once per visible row and reuses views. Because of that reuse, every branch below writes its
 * target view, even when it writes an empty value.
 */
package cn.priletia.auction.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.viewHolder.WareHouseViewHolder;
import cn.priletia.auction.factory.bean.ShopLotItemBean;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.ImageUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class LotLibraryAdapter extends BaseQuickAdapter<ShopLotItemBean, WareHouseViewHolder> {
    /**
     * Context used for image loading, string and drawable lookup. It is never replaced after
     * construction.
     */
    private Context mContext;

    public LotLibraryAdapter(Context context, @Nullable List<ShopLotItemBean> data) {
        super(R.layout.item_lot_library_layout, data);
        mContext = context;

    }

    @Override
    protected void convert(WareHouseViewHolder helper, ShopLotItemBean item) {
        // Only the first image of the item's image field is shown, converted to its normal-size
        // picture path before loading into the round image view.
        ImageUtil.loadImage(mContext, ALiPicturePathUtil.getNormalPicPath(CommonUtil.getFirstImage(item.getImages())),
                helper.itemView.findViewById(R.id.iv_round_image));
        helper.setText(R.id.tv_baby_name, item.getName());
        // With BaseQuickAdapter, setGone(id, true) makes the view visible and false makes it GONE,
        // so the leave icon appears only for lots where isLeave() is true.
        helper.setGone(R.id.iv_lot_leave, item.isLeave());

        // A lot already in an auction gets a gray button labelled as in auction. Any other lot
        // gets a red delete button. Both branches set background and text so a reused row never
        // keeps the other state's look.
        if (item.isInAuction()) {
            helper.setText(R.id.tv_delete, R.string.ware_is_auction);
            helper.itemView.findViewById(R.id.tv_delete).setBackground(mContext.getResources().getDrawable(R.drawable.drawable_corners_gray_small));
        } else {
            helper.itemView.findViewById(R.id.tv_delete).setBackground(mContext.getResources().getDrawable(R.drawable.drawable_corners_red_small));
            helper.setText(R.id.tv_delete, R.string.order_btn_delete);
        }
        // The move-to-warehouse button is hidden for every row in this list.
        helper.setGone(R.id.tv_to_ware, false);
        //竞拍信息、价格展示
        helper.setText(R.id.tv_hammer, mContext.getString(R.string.live_begin_price));
        // The begin price is read without a null check and shown as "¥" plus
        // CommonUtil.getDecimalDouble of its double value.
        helper.setText(R.id.tv_hammer_price, "¥" + CommonUtil.getDecimalDouble(item.getBeginPrice().doubleValue()));
        // A missing bid step clears the text rather than leaving a reused row's old step visible.
        if (item.getBidStep() != null) {
            helper.setText(R.id.tv_step_price, mContext.getString(R.string.add_price) + "¥" + CommonUtil.getDecimalDouble(item.getBidStep().doubleValue()));
        } else {
            helper.setText(R.id.tv_step_price, "");
        }
        // A positive market price shows the estimate; zero or below shows the no-market-price
        // text. A null price empties the view.
        if (item.getMarketPrice() != null) {
            if (item.getMarketPrice().doubleValue() > 0) {
                helper.setText(R.id.tv_make_price, mContext.getString(R.string.aboat_price) + "¥" + CommonUtil.getDecimalDouble(item.getMarketPrice().doubleValue()));
            } else {
                helper.setText(R.id.tv_make_price, mContext.getString(R.string.live_space_un_market_price));
            }
        } else {
            helper.setText(R.id.tv_make_price, "");
        }
    }
}
