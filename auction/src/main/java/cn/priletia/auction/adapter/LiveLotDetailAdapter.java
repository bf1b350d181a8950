/*
 * Binds a grid of the other lots in the same session, showing each lot's first picture and its
 * priority number.
 */
package cn.priletia.auction.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.viewHolder.LiveLotDetailViewHolder;
import cn.priletia.auction.factory.bean.LotFixedDetailBean;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.ImageUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 拍品详情下方“同场其他拍品”的宫格：拍品图和拍品序号。
 */
public class LiveLotDetailAdapter extends BaseQuickAdapter<LotFixedDetailBean.OtherLotItem, LiveLotDetailViewHolder> {

    /**
     * Takes no Context, unlike the other lot adapters.
     */
    public LiveLotDetailAdapter(@Nullable List<LotFixedDetailBean.OtherLotItem> data) {
        super(R.layout.live_lot_detail_adapter, data);
    }

    @Override
    protected void convert(LiveLotDetailViewHolder helper, LotFixedDetailBean.OtherLotItem item) {
        ImageView imageView = helper.getView(R.id.iv_other_lot);
        // No Context is passed in, so the image view's own context loads the picture.
        ImageUtil.loadImage(imageView.getContext(), ALiPicturePathUtil.getLittlePicPath(CommonUtil.getFirstImage(item.getImages())), imageView);
        // The priority value is shown as the lot number.
        helper.setText(R.id.tv_other_lot_number, String.valueOf(item.getPriority()));
    }
}
