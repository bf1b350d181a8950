/*
 * Holds the views of one main-page group row: a title layout, text views for the group title,
 * status, date, watch count, price, goods count, negotiation and the children entry, plus a
 * content image and a live entry image.
 */
package cn.priletia.auction.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;

import com.chad.library.adapter.base.BaseViewHolder;

public class MainPageViewHolder extends BaseViewHolder{
    @BindView(R.id.title_layout)
    LinearLayout mTitleLayout;
    @BindView(R.id.tv_group_title_name)
    TextView mTvGroupTitleName;
    @BindView(R.id.tv_status_name)
    TextView mTvStatusName;
    @BindView(R.id.tv_date_time)
    TextView mTvDateTime;
    @BindView(R.id.iv_content)
    ImageView mIvContent;
    @BindView(R.id.tv_bot_goods_watch)
    TextView mTvBotGoodsWatch;
    @BindView(R.id.tv_bot_goods_price)
    TextView mTvBotGoodsPrice;
    @BindView(R.id.tv_bot_goods_count)
    TextView mTvBotGoodsCount;
    @BindView(R.id.tv_negotiation)
    TextView mTvNegotiation;
    @BindView(R.id.item_children_recycler)
    TextView mItemChildernRecycler;
    @BindView(R.id.iv_go_living)
    ImageView mIvGoLiving;

    public MainPageViewHolder(View itemView) {
        super(itemView);
        // Unlike the two-argument calls in the other holders, bind here receives only the item
        // view, which ButterKnife treats as both its target and its source.
        ButterKnife.bind(itemView);
    }
}
