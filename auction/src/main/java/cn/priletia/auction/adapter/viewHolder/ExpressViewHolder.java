/*
 * Holds the single text view of one express row, filled by ButterKnife in the constructor after
 * the base holder is set up.
 */
package cn.priletia.auction.adapter.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;

import com.chad.library.adapter.base.BaseViewHolder;

public class ExpressViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_express_name)
    TextView mTvExpressName;

    public ExpressViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
