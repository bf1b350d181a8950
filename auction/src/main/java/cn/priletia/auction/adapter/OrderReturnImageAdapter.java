/*
 * Shows a list of picture paths as thumbnails: for each string, convert turns it into its
 * small-picture path and loads it into iv_order of an item_image row.
 */
package cn.priletia.auction.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.viewHolder.ImageViewHolder;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.ImageUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class OrderReturnImageAdapter extends BaseQuickAdapter<String, ImageViewHolder> {

    private Context mContext;

    public OrderReturnImageAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_image, data);
        this.mContext = context;
    }

    @Override
    protected void convert(ImageViewHolder helper, String item) {
        // Loading uses the context kept from the constructor, not the view's own context.
        ImageView imageView = (ImageView) helper.getView(R.id.iv_order);
        ImageUtil.loadImage(mContext,  ALiPicturePathUtil.getLittlePicPath(item), imageView);
    }
}
