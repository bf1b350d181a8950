/*
 * Generated ButterKnife binder that finds the address RecyclerView and reads the two delete-dialog
 * strings from resources into AddressManageActivity.
 */
package cn.priletia.auction.ui.activity.user;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class AddressManageActivity_ViewBinding<T extends AddressManageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddressManageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mAddressListView = Utils.findRequiredViewAsType(source, R.id.address_list_view, "field 'mAddressListView'", RecyclerView.class);
    Resources res = source.getResources();
    // Both strings are resolved once, at bind time, from the source view's resources.
    target.mDeleteTitle = res.getString(R.string.delete_address_title);
    target.mDeleteContent = res.getString(R.string.delete_address_content);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the view is cleared; the string fields keep their values after unbind.
    target.mAddressListView = null;

    this.target = null;
  }
}
