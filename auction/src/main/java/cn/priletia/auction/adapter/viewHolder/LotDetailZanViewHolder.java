/*
 * Wraps one list row, looking up its iv_zan image once at creation so each later bind reuses the
 * field.
 */
package cn.priletia.auction.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Single-image row. The layout must contain iv_zan as an ImageView.
 */
public class LotDetailZanViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_zan)
    ImageView mIvZan;

    public LotDetailZanViewHolder(View itemView) {
        super(itemView);
        // A row without an iv_zan ImageView makes ButterKnife throw here, when the holder is
        // created.
        ButterKnife.bind(this, itemView);
    }
}
