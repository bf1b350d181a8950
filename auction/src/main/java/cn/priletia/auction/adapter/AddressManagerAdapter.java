package cn.priletia.auction.adapter;

import android.view.View;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.viewHolder.AddressViewHolder;
import cn.priletia.auction.factory.bean.MemberAddressBean;
import cn.priletia.auction.utils.CommonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * @Description :  地址管理Adapter
 * The member's own address list: name, phone, full address, the default mark and the
 * default / edit / delete actions, which reach the item-child click listener. It shares the row
 * layout of OrderAddressManagerAdapter, whose pick mark is not used here.
 */
public class AddressManagerAdapter extends BaseQuickAdapter<MemberAddressBean, AddressViewHolder> {

    public AddressManagerAdapter(List<MemberAddressBean> data) {
        super(R.layout.order_address_manager_item, data);
    }

    @Override
    protected void convert(AddressViewHolder holder, MemberAddressBean address) {
        holder.setText(R.id.address_name_tv, address.getReceiverName());
        holder.setText(R.id.address_phone_tv, CommonUtil.parePhoneAre(address.getReceiverPhone()));
        holder.setText(R.id.address_address_tv, join(address.getProvinceName(), address.getCityName(),
                address.getDistrictName(), address.getDetailAddress()));
        holder.itemView.findViewById(R.id.tv_address_pick).setVisibility(View.GONE);
        holder.setText(R.id.choose_default, address.isDefault() ? "已为默认" : "设为默认");
        holder.setTextColor(R.id.choose_default, holder.itemView.getResources().getColor(
                address.isDefault() ? R.color.ph_yellow_gray : R.color.ph_black_gray));
        holder.addOnClickListener(R.id.layout_choose__default);
        holder.addOnClickListener(R.id.address_edit_tv);
        holder.addOnClickListener(R.id.address_edit_delete);
    }

    /**
     * Joins the parts that are present, e.g. "浙江省", "杭州市", null, "文一路1号" gives
     * "浙江省杭州市文一路1号".
     */
    private static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                builder.append(part);
            }
        }
        return builder.toString();
    }
}
