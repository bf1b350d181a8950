/*
 * Holds eight views of one warehouse row, one image and seven text views. They are looked up by id
 * once, when the holder is made.
 */
package cn.priletia.auction.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;

import com.chad.library.adapter.base.BaseViewHolder;

public class WareHouseViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_round_image)
    ImageView mIvRoundImage;
    @BindView(R.id.tv_make_price)
    TextView mTvMakePrice;
    @BindView(R.id.tv_baby_name)
    TextView mTvBabyName;
    @BindView(R.id.tv_hammer)
    TextView mTvHammer;
    @BindView(R.id.tv_hammer_price)
    TextView mTvHammerPrice;
    @BindView(R.id.tv_step_price)
    TextView mTvStepPrice;
    @BindView(R.id.tv_to_ware)
    TextView mTvToWare;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;

    /**
     * super must run first so the view is stored. ButterKnife.bind then assigns each annotated
     * field, so the fields are unset until this constructor returns.
     */
    public WareHouseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
