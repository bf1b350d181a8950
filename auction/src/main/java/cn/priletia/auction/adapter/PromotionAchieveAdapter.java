/*
 * Lists users counted toward a promotion, binding avatar, nickname and join date into
 * item_promotion_achieve rows.
 */
package cn.priletia.auction.adapter;

import android.widget.ImageView;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.viewHolder.PromotionAchieveViewHolder;
import cn.priletia.auction.factory.bean.PromotionAchieveUser;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.DateUtil;
import cn.priletia.auction.utils.ImageUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class PromotionAchieveAdapter extends BaseQuickAdapter<PromotionAchieveUser, PromotionAchieveViewHolder> {

    /**
     * No initial data is passed, so the list stays empty until data is supplied through the base
     * adapter.
     */
    public PromotionAchieveAdapter() {
        super(R.layout.item_promotion_achieve);
    }

    @Override
    protected void convert(PromotionAchieveViewHolder helper, PromotionAchieveUser item) {
        ImageView imageView = helper.getView(R.id.iv_head);
        ImageUtil.loadImage(imageView.getContext(), ALiPicturePathUtil.getLittlePicPath(item.getAvatar()), imageView);

        helper.setText(R.id.tv_name, item.getNickname() != null ? item.getNickname() : "");

        String date = DateUtil.getStringByFormat(item.getCreateTime(), "yyyy-MM-dd");
        // The date, formatted as year-month-day, fills the placeholder in the active_time string;
        // a null nickname above is shown as empty text.
        helper.setText(R.id.tv_date, String.format(helper.itemView.getContext().getResources().getString(R.string.active_time), date));
    }

}
