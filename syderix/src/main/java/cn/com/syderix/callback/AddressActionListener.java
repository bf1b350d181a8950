/*
 * Declares three address-row callbacks plus three default on* aliases. Each alias passes its
 * argument straight to the matching abstract method, so an implementer only has to supply the
 * three abstract methods.
 */
package cn.com.syderix.callback;

import zenvavik.bean.AddressInfo;

/**
 * 收货地址行的操作回调：列表页（PersonalEditAddressActivity）实现，地址 adapter 在请求成功后调用。
 * adapter 用 on* 的叫法，这些默认方法转给列表页实现的同名操作。
 */
public interface AddressActionListener {

    /** 地址已删除，position 为它在列表中的位置（已不在列表中时为 -1） */
    void deleteAddress(int position);

    /** 默认地址已改为 position 处的地址 */
    void setDefaultAddress(int position);

    /** 编辑这条地址 */
    void editAddress(AddressInfo info);

    /**
     * The position is passed through unchanged, including -1.
     */
    default void onAddressDeleted(int position) {
        deleteAddress(position);
    }

    default void onDefaultAddressChanged(int position) {
        setDefaultAddress(position);
    }

    default void onEditAddress(AddressInfo info) {
        editAddress(info);
    }
}
