/*
 * Fills the seven view fields of an AddressViewHolder from a row view and later clears them. The
 * constructor resolves each id under source and casts the result to the field's type. unbind nulls
 * the same fields and then drops the target, so each binding object can be unbound only once.
 */
package cn.priletia.auction.adapter.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class AddressViewHolder_ViewBinding<T extends AddressViewHolder> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  @UiThread
  public AddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException, with the quoted field description in its
    // message, if the id is missing under source or the view has another type; binding stops at
    // that field.
    target.mAddressNameTv = Utils.findRequiredViewAsType(source, R.id.address_name_tv, "field 'mAddressNameTv'", TextView.class);
    target.mAddressPhoneTv = Utils.findRequiredViewAsType(source, R.id.address_phone_tv, "field 'mAddressPhoneTv'", TextView.class);
    target.mAddressAddressTv = Utils.findRequiredViewAsType(source, R.id.address_address_tv, "field 'mAddressAddressTv'", TextView.class);
    target.mAddressChooseDetault = Utils.findRequiredViewAsType(source, R.id.address_choose_default, "field 'mAddressChooseDetault'", LinearLayout.class);
    target.mAddressEditTv = Utils.findRequiredViewAsType(source, R.id.address_edit_tv, "field 'mAddressEditTv'", TextView.class);
    target.mAddressEditDelete = Utils.findRequiredViewAsType(source, R.id.address_edit_delete, "field 'mAddressEditDelete'", TextView.class);
    target.mLayoutChooseDefault = Utils.findRequiredViewAsType(source, R.id.layout_choose__default, "field 'mLayoutChooseDefault'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version, or the fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails loudly here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAddressNameTv = null;
    target.mAddressPhoneTv = null;
    target.mAddressAddressTv = null;
    target.mAddressChooseDetault = null;
    target.mAddressEditTv = null;
    target.mAddressEditDelete = null;
    target.mLayoutChooseDefault = null;

    // Cleared last, so the check above only trips once every field has been nulled.
    this.target = null;
  }
}
