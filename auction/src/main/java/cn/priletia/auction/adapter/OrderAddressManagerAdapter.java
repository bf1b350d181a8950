/*
 * Binds member addresses to rows showing the receiver, a formatted phone number, the full address,
 * a selected mark and a default label. Taps on the default, edit and delete controls go to the
 * adapter's item-child click listener.
 */
package cn.priletia.auction.adapter;

import android.content.Context;
import android.view.View;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.viewHolder.AddressViewHolder;
import cn.priletia.auction.factory.bean.MemberAddressBean;
import cn.priletia.auction.utils.CommonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * @Description :  订单地址管理Adapter
 */
public class OrderAddressManagerAdapter extends BaseQuickAdapter<MemberAddressBean, AddressViewHolder> {
    private Context mContext;

    public OrderAddressManagerAdapter(Context context, List<MemberAddressBean> data) {
        super(R.layout.order_address_manager_item, data);
        this.mContext = context;
    }


    @Override
    protected void convert(AddressViewHolder holder, MemberAddressBean address) {
        String province = address.getProvinceName();
        String city = address.getCityName();
        String area = address.getDistrictName();
        String detail = address.getDetailAddress();

        holder.setText(R.id.address_name_tv, address.getReceiverName());
        holder.setText(R.id.address_phone_tv, CommonUtil.parePhoneAre(address.getReceiverPhone()));
        // The parts are joined with no separator, so A, B, C and D give "ABCD"; a null part adds
        // the text "null".
        holder.setText(R.id.address_address_tv, province + city + area + detail);
        View view = holder.itemView.findViewById(R.id.tv_address_pick);
        // The selected state follows isSelect, so the pick mark is reset from the bean on every
        // bind.
        view.setSelected(address.isSelect());
        // Default addresses get the already-default label in yellow-gray; the others get the
        // set-as-default label in black-gray.
        holder.setText(R.id.choose_default, address.isDefault() ? "已为默认" : "设为默认");
        holder.setTextColor(R.id.choose_default, address.isDefault() ? mContext.getResources().getColor(R.color.ph_yellow_gray) : mContext.getResources().getColor(R.color.ph_black_gray));
        holder.addOnClickListener(R.id.layout_choose__default);
        holder.addOnClickListener(R.id.address_edit_tv);
        holder.addOnClickListener(R.id.address_edit_delete);
    }

}
