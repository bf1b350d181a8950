/*
 * Holds a name, a date and a round head image for one promotion row, as three fields tied to
 * resource ids.
 */
package cn.priletia.auction.adapter.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;

import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class PromotionAchieveViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    /**
     * Passes the row to the base holder, which keeps it as itemView.
     */
    public PromotionAchieveViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(itemView);
    }
}
