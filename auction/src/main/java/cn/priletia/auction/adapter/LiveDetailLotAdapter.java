/*
 * Binds the lot rows of an auction detail page: picture, image-count badge, lot number, name,
 * start price, and a price line whose content depends on the lot's status.
 */
package cn.priletia.auction.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.viewHolder.LiveDetailViewHolder;
import cn.priletia.auction.factory.bean.LotInAuctionItemBean;
import cn.priletia.auction.factory.bean.LotStatus;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.ImageUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.math.BigDecimal;
import java.util.List;

/**
 * 拍场详情里的拍品列表：图片（角标为图片张数）、序号、名称、起拍价，以及按状态显示的当前价 / 成交价 / 流拍。
 */
public class LiveDetailLotAdapter extends BaseQuickAdapter<LotInAuctionItemBean, LiveDetailViewHolder> {

    /**
     * Used for string resources and image loading.
     */
    private Context mContext;

    public LiveDetailLotAdapter(Context context, @Nullable List<LotInAuctionItemBean> data) {
        super(R.layout.live_detail_lot_adapter, data);
        this.mContext = context;
    }

    @Override
    protected void convert(LiveDetailViewHolder helper, LotInAuctionItemBean item) {
        ImageView imageView = helper.getView(R.id.iv_lot_goods_img);
        // The first image from the lot's image string is loaded, through its small-picture path.
        ImageUtil.loadImage(mContext, ALiPicturePathUtil.getLittlePicPath(CommonUtil.getFirstImage(item.getImages())), imageView);

        // The badge counts the parsed images and is shown only for two or more, so three images
        // show "3图"; a null parse counts as zero and hides the badge.
        String[] images = CommonUtil.pareFiles(item.getImages());
        int imageCount = images == null ? 0 : images.length;
        helper.setGone(R.id.tv_page_count, imageCount > 1);
        helper.setText(R.id.tv_page_count, imageCount + "图");

        // The lot number comes from the item's position value, not from the row index.
        helper.setText(R.id.tv_goods_no, String.valueOf(item.getPosition()));
        helper.setText(R.id.tv_goods_name, item.getName() != null ? item.getName() : "");
        helper.setText(R.id.tv_start_price, mContext.getString(R.string.live_space_beginPrice) + " " + formatPrice(item.getBeginPrice()));

        // Rows are recycled, so the price line is shown again before the status decides.
        helper.setGone(R.id.tv_price, true);
        // Status A shows the current price. Status F shows the leave label when isLeave is set,
        // and the hammer price otherwise. Any other status hides the line.
        LotStatus status = item.getStatus();
        if (status == LotStatus.A) {
            helper.setText(R.id.tv_price, mContext.getString(R.string.live_space_currentPrice) + " " + formatPrice(item.getCurrentPrice()));
        } else if (status == LotStatus.F) {
            if (item.isLeave()) {
                helper.setText(R.id.tv_price, mContext.getString(R.string.live_leave));
            } else {
                helper.setText(R.id.tv_price, mContext.getString(R.string.live_space_hammerPrice) + " " + formatPrice(item.getHammerPrice()));
            }
        } else {
            helper.setGone(R.id.tv_price, false);
        }
    }

    /**
     * A null price gives "¥0"; any other price goes through its float value to
     * CommonUtil.getDecimal.
     */
    private String formatPrice(BigDecimal price) {
        return "¥" + (price != null ? CommonUtil.getDecimal(price.floatValue()) : "0");
    }
}
