/*
 * Binds each payment option to an item_pay_layout row with its icon resource, name and
 * description.
 */
package cn.priletia.auction.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.viewHolder.PayViewHolder;
import cn.priletia.auction.factory.bean.PayBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class PayAdapter extends BaseQuickAdapter<PayBean, PayViewHolder> {

    private Context mContext;

    public PayAdapter(Context context, @Nullable List<PayBean> data) {
        super(R.layout.item_pay_layout, data);
        this.mContext = context;
    }

    @Override
    protected void convert(PayViewHolder helper, PayBean item) {
        helper.setImageResource(R.id.iv_pay_icon, item.getPayIconRes());
        helper.setText(R.id.tv_pay_name, item.getPayName());
        helper.setText(R.id.tv_pay_desc, item.getPayDesc());
        // The selection indicator mirrors isSelect only at bind time, so changing the chosen
        // option means updating the beans and rebinding the affected rows.
        helper.getView(R.id.tv_select).setSelected(item.isSelect());
    }
}
