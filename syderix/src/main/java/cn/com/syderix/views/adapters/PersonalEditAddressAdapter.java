/*
 * Shows a list of AddressInfo entries as address rows and turns taps on a row into server requests
 * or listener callbacks. onCreateViewHolder inflates adapter_edit_address into a
 * PersonalEditAddressViewHolder, whose fields ButterKnife fills. bind keeps the row's address and
 * renders its name, phone, address and default marker. Delete and set-default enqueue a request
 * through Services.userService and, on success, report the row's index in the adapter's list to
 * the AddressActionListener. Edit hands the address object to the listener directly, and nothing
 * here changes the list itself.
 */
package cn.com.syderix.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.callback.AddressActionListener;
import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.utils.ToastUtils;

import com.zhenbaoshijie.R;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import java.util.List;

import zenvavik.bean.AddressInfo;
import zenvavik.service.Services;

public class PersonalEditAddressAdapter extends BaseRecyclerAdapter {
    /**
     * May be null; every callback site checks it before calling.
     */
    private AddressActionListener listener;

    public PersonalEditAddressAdapter(List<AddressInfo> list, AddressActionListener listener) {
        super(list);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    /**
     * viewType is ignored, so every row uses the same layout. The view is inflated with
     * attachToRoot false because RecyclerView adds it to the parent itself.
     */
    public PersonalEditAddressViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_edit_address, parent, false);
        return new PersonalEditAddressViewHolder(view);
    }

    class PersonalEditAddressViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_phone)
        TextView mPhone;
        @BindView(R.id.tv_address)
        TextView mAddress;
        @BindView(R.id.iv_is_default_address)
        ImageView mIsDefaultAddress;
        @BindView(R.id.tv_default_address_dis)
        TextView mDefaultAddressDis;

        private Context context;
        /**
         * Set by bind and read by all three click handlers, so bind must run before any of them.
         */
        private AddressInfo address;

        PersonalEditAddressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = itemView.getContext();
        }

        @Override
        public void bind(Object data) {
            address = ((AddressInfo) data);
            mName.setText(address.getUserName());
            mPhone.setText(address.getPhone());
            mAddress.setText(address.getUserAdress());
            // isDefault is a string flag. Only exactly "1" marks the default address; null or any
            // other value, e.g. "0", shows the plain radio and the set-default prompt in
            // sub_text_color.
            if (address.getIsDefault() == null || !address.getIsDefault().equals("1")) {//非默认地址
                mIsDefaultAddress.setImageResource(R.mipmap.btn_radio);
                mDefaultAddressDis.setText(R.string.personal_set_default_address);
                mDefaultAddressDis.setTextColor(context.getResources().getColor(R.color.sub_text_color));
            } else {
                mIsDefaultAddress.setImageResource(R.mipmap.btn_radio_ed);
                mDefaultAddressDis.setText(R.string.personal_default_address);
                mDefaultAddressDis.setTextColor(context.getResources().getColor(R.color.text_yellow));
            }
        }

        @OnClick(R.id.tv_delete)
        void delete() {
            //删除地址
            Services.userService.deleteAddress(address.getId()).enqueue(new ResponseCallback<>(new Listener<Response<Object>>() {
                @Override
                public void onResponse(Response<Object> response) {
                    ToastUtils.showResource(R.string.personal_address_delete_sucess);
                    if (listener != null) {
                        // The index is looked up when the response arrives, not at tap time.
                        // indexOf matches by equals and gives -1 if the address has left the list
                        // in the meantime.
                        listener.onAddressDeleted(list.indexOf(address));
                    }
                }

                @Override
                public void onErrorResponse(InvocationError error) {
                    ToastUtils.showMessage(error.getMessage());
                }
            }));
        }

        /**
         * Bound to both the radio image and its caption, so either tap sends the same request with
         * this row's address id.
         */
        @OnClick({R.id.iv_is_default_address, R.id.tv_default_address_dis})
        void setDefaultAddress() {
            //设置默认地址
            Services.userService.setDefaultAddress(address.getId()).enqueue(new ResponseCallback<>(new Listener<Response<Object>>() {
                @Override
                public void onResponse(Response<Object> response) {
                    ToastUtils.showResource(R.string.personal_address_set_default_address_sucess);
                    if (listener != null) {
                        listener.onDefaultAddressChanged(list.indexOf(address));
                    }
                }

                @Override
                public void onErrorResponse(InvocationError error) {
                    ToastUtils.showMessage(error.getMessage());
                }
            }));
        }

        /**
         * No request is made here; the listener receives the whole AddressInfo to edit.
         */
        @OnClick(R.id.tv_edit)
        void editAddress() {
            //编辑地址
            if (listener != null) {
                listener.onEditAddress(address);
            }
        }
    }
}
