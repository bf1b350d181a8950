/*
 * Holds the views of one address row so the adapter can fill them without searching the layout
 * again. The constructor hands the row to the base holder, then ButterKnife fills the seven
 * annotated fields (five text views and two layouts) from that row.
 */
package cn.priletia.auction.adapter.viewHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;

import com.chad.library.adapter.base.BaseViewHolder;

public class AddressViewHolder extends BaseViewHolder {
    /**
     * Fields stay package-private because the binding class in this package assigns them directly;
     * making them private would break that assignment.
     */
    @BindView(R.id.address_name_tv)
    TextView mAddressNameTv;
    @BindView(R.id.address_phone_tv)
    TextView mAddressPhoneTv;
    @BindView(R.id.address_address_tv)
    TextView mAddressAddressTv;
    @BindView(R.id.address_choose_default)
    LinearLayout mAddressChooseDetault;
    @BindView(R.id.address_edit_tv)
    TextView mAddressEditTv;
    @BindView(R.id.address_edit_delete)
    TextView mAddressEditDelete;
    @BindView(R.id.layout_choose__default)
    LinearLayout mLayoutChooseDefault;

    public AddressViewHolder(View itemView) {
        super(itemView);
        // Runs after super so the base holder is ready; bind finds the matching binding class for
        // this holder and fills every annotated field from itemView.
        ButterKnife.bind(this, itemView);
    }
}
