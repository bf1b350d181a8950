/*
 * Binds shop review rows into EvaluateViewHolder fields, using the context given at construction
 * for string resources and for loading the lot picture.
 */
package cn.priletia.auction.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.viewHolder.EvaluateViewHolder;
import cn.priletia.auction.factory.bean.EvaluateInfoBean;
import cn.priletia.auction.factory.bean.OrderLot;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.DateUtil;
import cn.priletia.auction.utils.ImageUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 店铺评价列表
 * One buyer review per row: buyer, date, stars, text and the lot bought. A tap on the lot part
 * reaches the item-child click listener (the shop page opens the lot).
 */
public class EvaluateAdapter extends BaseQuickAdapter<EvaluateInfoBean, EvaluateViewHolder> {

    /**
     * Used for the order-time string and for image loading.
     */
    private Context mContext;

    public EvaluateAdapter(@Nullable List<EvaluateInfoBean> data, Context context) {
        super(R.layout.evaluate_adapter_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(EvaluateViewHolder holder, EvaluateInfoBean item) {
        // A missing buyer or creation date shows as empty text, so the row is still drawn.
        holder.nameTv.setText(item.getBuyer() != null ? item.getBuyer().getNickname() : "");
        holder.timeTv.setText(item.getCreateDate() != null
                ? DateUtil.getStringByFormat(item.getCreateDate(), "yyyy-MM-dd") : "");
        // The review's total point is shown directly as the star rating.
        holder.ratingBar.setRating(item.getTotalPoint());
        holder.evaluteContent.setText(item.getContent());
        OrderLot lot = item.getLot();
        // Rows are recycled, so for a review with no lot the name, time and picture are cleared;
        // otherwise the row would keep the previous review's lot.
        if (lot != null) {
            holder.proName.setText(lot.getName());
            // The sell time is shown to the second after the order_time label, while the review
            // date above shows only the day.
            holder.dealTime.setText(mContext.getString(R.string.order_time)
                    + DateUtil.getStringByFormat(lot.getSellDate(), "yyyy年MM月dd日 HH:mm:ss"));
            // Only the first image from the lot's image string is loaded, through its
            // small-picture path.
            ImageUtil.loadImage(mContext, ALiPicturePathUtil.getLittlePicPath(
                    CommonUtil.getFirstImage(lot.getImages())), holder.proImg);
        } else {
            holder.proName.setText("");
            holder.dealTime.setText("");
            holder.proImg.setImageDrawable(null);
        }
        // Registered on every bind, including rows that have no lot.
        holder.addOnClickListener(R.id.content_layout);
    }
}
