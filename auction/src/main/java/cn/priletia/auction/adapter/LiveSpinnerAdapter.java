/*
 * Binds the lot strip of a live room, showing each lot's first picture and its priority number,
 * with the picture loaded on the context given at construction.
 */
package cn.priletia.auction.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.viewHolder.LiveSpinnerViewHolder;
import cn.priletia.auction.factory.bean.LotItemInLiveAuctionBean;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.ImageUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 直播间底部的拍品条：拍品图和拍品序号。
 */
public class LiveSpinnerAdapter extends BaseQuickAdapter<LotItemInLiveAuctionBean, LiveSpinnerViewHolder> {

    /**
     * Used only for image loading.
     */
    private Context mContext;

    public LiveSpinnerAdapter(Context context, @Nullable List<LotItemInLiveAuctionBean> data) {
        super(R.layout.live_spinner_adapter, data);
        this.mContext = context;
    }

    @Override
    protected void convert(LiveSpinnerViewHolder helper, LotItemInLiveAuctionBean item) {
        ImageView imageView = helper.getView(R.id.iv_live_title_goods);
        // Only the first image from the lot's image string is shown, through its small-picture
        // path.
        ImageUtil.loadImage(mContext, ALiPicturePathUtil.getLittlePicPath(CommonUtil.getFirstImage(item.getImages())), imageView);
        // The priority value is shown as the lot number.
        helper.setText(R.id.tv_goods_number, String.valueOf(item.getPriority()));
    }
}
