/*
 * Binds a sectioned country list: header items show their letter, and other items show the country
 * name and its dialling code.
 */
package cn.priletia.auction.adapter;

import android.support.annotation.Nullable;

import cn.priletia.auction.R;
import cn.priletia.auction.ui.activity.user.area.AreaEntity;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 国家/地区列表: letter header rows and country rows with their dialling code shown as "+86"
 * (the stored code "0086" without its leading "00").
 */
public class AreaListAdapter extends BaseSectionQuickAdapter<AreaEntity, BaseViewHolder> {

    /**
     * The first layout is for country rows and the second for letter headers.
     */
    public AreaListAdapter(@Nullable List<AreaEntity> data) {
        super(R.layout.area_list_adapter_item, R.layout.area_list_adapter_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, AreaEntity item) {
        helper.setText(R.id.tv_area_letter, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaEntity item) {
        // A code starting with "00" loses those two characters and gains "+", so "0044" gives
        // "+44"; any other code, and null, is shown exactly as stored.
        String code = item.t.getPhoneCode();
        helper.setText(R.id.tv_area_name, item.t.getCountryName());
        helper.setText(R.id.tv_area_code, code != null && code.startsWith("00") ? "+" + code.substring(2) : code);
    }
}
