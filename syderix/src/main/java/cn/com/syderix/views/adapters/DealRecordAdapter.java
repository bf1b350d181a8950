/*
 * Lists cash-flow records, one row per CashFlowInfo, with its remark, time and signed amount.
 * onCreateViewHolder inflates the row, and the holder's constructor binds its three text views
 * through ButterKnife. bindData chooses income or expense wording and colour from the record's
 * direction.
 */
package cn.com.syderix.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.utils.NumberFormatter;

import com.zhenbaoshijie.R;

import java.util.List;

import zenvavik.bean.CashFlowInfo;

public class DealRecordAdapter extends BaseRecyclerAdapter {
    public DealRecordAdapter(List list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public DealRecordViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_dealrecord, parent, false);
        return new DealRecordViewHolder(view);
    }

    class DealRecordViewHolder extends BaseViewHolder {
        private Context context;
        @BindView(R.id.tv_content)
        TextView mContent;
        @BindView(R.id.tv_time)
        TextView mTime;
        @BindView(R.id.tv_money)
        TextView mMoney;

        DealRecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
        }

        @Override
        public void bindData(Object o) {
            // Throws ClassCastException if the object is not a CashFlowInfo.
            CashFlowInfo cashFlowInfo = (CashFlowInfo) o;
            mContent.setText(cashFlowInfo.getRemark());
            mTime.setText(cashFlowInfo.getFlowTime());
            // Only the string "1" counts as money in, shown with record_in in main_yellow. Any
            // other value, null included, gets record_out in main_text_color. Writing
            // "1".equals(...) keeps a null direction from throwing. Both branches set the colour
            // because holders are reused; otherwise a row recycled from an income record would
            // keep the yellow.
            if ("1".equals(cashFlowInfo.getDir())) {
                mMoney.setText(String.format(context.getString(R.string.record_in),
                        NumberFormatter.formatAmount(cashFlowInfo.getAmount())));
                mMoney.setTextColor(context.getResources().getColor(R.color.main_yellow));
            } else {
                mMoney.setText(String.format(context.getString(R.string.record_out),
                        NumberFormatter.formatAmount(cashFlowInfo.getAmount())));
                mMoney.setTextColor(context.getResources().getColor(R.color.main_text_color));
            }
        }
    }
}
