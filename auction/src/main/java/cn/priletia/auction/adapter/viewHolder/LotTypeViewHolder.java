/*
 * Row holder with no view fields of its own; everything it offers comes from BaseViewHolder.
 */
package cn.priletia.auction.adapter.viewHolder;

import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;

public class LotTypeViewHolder extends BaseViewHolder {
    public LotTypeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(itemView);
    }
}
