/*
 * Binds bill entries into rows that show the description, the execution date and an amount whose
 * sign and colour depend on the voucher type.
 */
package cn.priletia.auction.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.viewHolder.TradeDetailViewHolder;
import cn.priletia.auction.factory.bean.BillBriefInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class TradeDetailAdapter extends BaseQuickAdapter<BillBriefInfoBean, TradeDetailViewHolder> {

    private Context mContext;

    public TradeDetailAdapter(Context context, @Nullable List<BillBriefInfoBean> data) {
        super(R.layout.item_trade_detail, data);
        mContext = context;
    }

    /**
     * Only one switch branch fills the amount per row. Income gets "+¥" in yellow-gray, expense
     * gets "-¥" in red, and a state change gets a bare "¥" in the normal text colour, so an income
     * amount whose text is "12.50" shows as "+¥12.50". Other voucher types leave the amount view
     * unchanged.
     */
    @Override
    protected void convert(TradeDetailViewHolder helper, BillBriefInfoBean item) {
        StringBuilder priceS = new StringBuilder();
        helper.setText(R.id.trade_title, item.getDetail());
        // A missing execution date is shown as an empty string rather than as "null".
        helper.setText(R.id.trade_date, item.getExecuteDate() != null ? item.getExecuteDate().toString() : "");
        switch (item.getVoucherType()) {
            case R://收入
                priceS.append("+").append("¥").append(item.getAmount().toString());
                helper.setTextColor(R.id.trade_mark_detail, mContext.getResources().getColor(R.color.ph_yellow_gray));
                helper.setText(R.id.trade_mark_detail, priceS.toString());
                break;
            case P://支出
                priceS.append("-").append("¥").append(item.getAmount().toString());
                helper.setTextColor(R.id.trade_mark_detail, mContext.getResources().getColor(R.color.ph_red));
                helper.setText(R.id.trade_mark_detail, priceS.toString());
                break;
            case T://状态改变,金额不变
                priceS.append("¥").append(item.getAmount().toString());
                helper.setTextColor(R.id.trade_mark_detail, mContext.getResources().getColor(R.color.ph_text_color));
                helper.setText(R.id.trade_mark_detail, priceS.toString());
                break;
        }
    }
}
