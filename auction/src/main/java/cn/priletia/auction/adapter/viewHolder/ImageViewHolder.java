/*
 * Wraps one list row, finding its image view once at creation so each later bind reuses the field.
 */
package cn.priletia.auction.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Single-image row. The layout must contain iv_order as an ImageView.
 */
public class ImageViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_order)
    ImageView mIvOrder;

    public ImageViewHolder(View itemView) {
        super(itemView);
        // ButterKnife throws here if the row lacks an iv_order view, so a wrong layout fails as
        // soon as the holder is created.
        ButterKnife.bind(this, itemView);
    }
}
