/*
 * Binds stored lots to selectable rows of a warehouse list, showing image, name, leave marker, a
 * check mark and begin, step and market prices. Taps on the row's parent layout go to the
 * adapter's child-click listener rather than the item-click listener. Selection state is read from
 * each item, so whoever toggles isSelect must refresh the row for the check mark to change.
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

public class LotWareHouseAdapter extends BaseQuickAdapter<ShopLotItemBean, WareHouseViewHolder> {
    private Context mContext;

    public LotWareHouseAdapter(Context context, @Nullable List<ShopLotItemBean> data) {
        super(R.layout.item_lot_ware_house_layout, data);
        // The context is kept for image loading and string lookup in convert.
        mContext = context;
    }

    @Override
    protected void convert(WareHouseViewHolder helper, ShopLotItemBean item) {
        ImageUtil.loadImage(mContext, ALiPicturePathUtil.getNormalPicPath(CommonUtil.getFirstImage(item.getImages())),
                helper.itemView.findViewById(R.id.iv_round_image));

        helper.setText(R.id.tv_baby_name, item.getName());
        helper.setGone(R.id.iv_lot_leave, item.isLeave());
        // Registers layout_parent as a child-click target, so taps anywhere on that layout reach
        // OnItemChildClickListener with this row's position.
        helper.addOnClickListener(R.id.layout_parent);

        //竞拍信息、价格展示
        helper.setText(R.id.tv_hammer, mContext.getString(R.string.live_begin_price));
        helper.setText(R.id.tv_hammer_price, "¥" + CommonUtil.getDecimalDouble(item.getBeginPrice().doubleValue()));
        // The check view's selected state mirrors the item's isSelect flag; the drawable state of
        // tv_check decides how selected looks.
        helper.itemView.findViewById(R.id.tv_check).setSelected(item.isSelect());
        // A null bid step clears the text so a reused row does not show a previous lot's step.
        if (item.getBidStep() != null) {
            helper.setText(R.id.tv_step_price, "加价 ¥" + CommonUtil.getDecimalDouble(item.getBidStep().doubleValue()));
        } else {
            helper.setText(R.id.tv_step_price, "");
        }
        // A positive market price shows as an estimate, zero or below shows the no-market-price
        // string, and null empties the view.
        if (item.getMarketPrice() != null) {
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
