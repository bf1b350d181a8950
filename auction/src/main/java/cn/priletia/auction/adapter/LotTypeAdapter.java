/*
 * Shows each lot type's name as the only text of a simple list row.
 */
package cn.priletia.auction.adapter;

import android.support.annotation.Nullable;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.viewHolder.LotTypeViewHolder;
import cn.priletia.auction.factory.bean.LotTypeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class LotTypeAdapter extends BaseQuickAdapter<LotTypeBean, LotTypeViewHolder> {


    public LotTypeAdapter(@Nullable List<LotTypeBean> data) {
        super(R.layout.item_lot_type_layout, data);
    }

    @Override
    protected void convert(LotTypeViewHolder helper, LotTypeBean item) {
        // Only the name is bound; toString() is applied to whatever getName() returns.
        helper.setText(R.id.tv_lot_type, item.getName().toString());
    }
}
