/*
 * Binds picked photos into item_photo_layout rows, showing an upload marker while a photo uploads
 * and a placeholder view until a file path is present.
 */
package cn.priletia.auction.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.viewHolder.PhotoViewHolder;
import cn.priletia.auction.factory.bean.PhotoModel;
import cn.priletia.auction.utils.ImageUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class PhotoAdapter extends BaseQuickAdapter<PhotoModel, PhotoViewHolder> {
    private Context mContext;


    public PhotoAdapter(Context context, @Nullable List<PhotoModel> picList) {
        super(R.layout.item_photo_layout, picList);
        this.mContext = context;
    }

    @Override
    protected void convert(PhotoViewHolder helper, PhotoModel item) {
        helper.setVisible(R.id.tv_upload, item.isUploading());
        ImageView imageView = helper.getView(R.id.iv_photo);
        // Taps on the row body and on the delete icon (line below) both go to the item-child click
        // listener.
        helper.addOnClickListener(R.id.relative_content);
        // Shown first so a recycled row starts with the placeholder; it is hidden only when the
        // item has a non-empty file path.
        helper.setVisible(R.id.relative_space_view, true);
        if (!TextUtils.isEmpty(item.getFilePath())) {
            ImageUtil.loadImage(mContext, item.getFilePath(), imageView);
            helper.setVisible(R.id.relative_space_view, false);
        }
        helper.addOnClickListener(R.id.iv_delete);
    }

}
