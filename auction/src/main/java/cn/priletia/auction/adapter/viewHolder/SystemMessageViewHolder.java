/*
 * Holds a system message row's nickname, text, check box and time views in public fields that
 * other classes can read directly.
 */
package cn.priletia.auction.adapter.viewHolder;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;

import com.chad.library.adapter.base.BaseViewHolder;

public class SystemMessageViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_nickname)
    public TextView nameTv;
    @BindView(R.id.tv_message)
    public TextView msgContent;
    @BindView(R.id.check_message)
    public CheckedTextView mCheckeTv;
    @BindView(R.id.tv_date_time)
    public TextView mTime;
    public SystemMessageViewHolder(View view) {
        super(view);
        // Binds against the inherited itemView, which super has just set to view.
        ButterKnife.bind(this, itemView);
    }
}
