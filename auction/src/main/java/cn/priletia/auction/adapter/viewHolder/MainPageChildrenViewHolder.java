/*
 * Holds the single content image of one child item on the main page, filled by ButterKnife from
 * the item view when the holder is built.
 */
package cn.priletia.auction.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;

import com.chad.library.adapter.base.BaseViewHolder;

public class MainPageChildrenViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_content)
    ImageView ivContent;
    public MainPageChildrenViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
