/*
 * Wires the views of one address row to its holder. The constructor looks up each required view
 * under source by id, stores it in the target's fields, and attaches debouncing click listeners
 * that call the holder's setDefaultAddress, delete and editAddress. The four clicked views are
 * also kept in private fields so that unbind can detach their listeners later. unbind may run only
 * once per binding: it clears the target's view fields and listeners, then drops the target
 * itself.
 */
package cn.com.syderix.views.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class PersonalEditAddressAdapter$PersonalEditAddressViewHolder_ViewBinding<T extends PersonalEditAddressAdapter.PersonalEditAddressViewHolder> implements Unbinder {
  protected T target;

  private View viewIsDefaultAddress;

  private View viewDefaultAddressDis;

  private View viewDelete;

  private View viewEdit;

  @UiThread
  public PersonalEditAddressAdapter$PersonalEditAddressViewHolder_ViewBinding(final T target,
      View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhone'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", TextView.class);
    // The view is found untyped first so the same reference can be cast into the field and also
    // kept for unbind. The radio image and its caption below both call setDefaultAddress, so a tap
    // on either sets the default.
    view = Utils.findRequiredView(source, R.id.iv_is_default_address, "field 'mIsDefaultAddress' and method 'setDefaultAddress'");
    target.mIsDefaultAddress = Utils.castView(view, R.id.iv_is_default_address, "field 'mIsDefaultAddress'", ImageView.class);
    viewIsDefaultAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDefaultAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_default_address_dis, "field 'mDefaultAddressDis' and method 'setDefaultAddress'");
    target.mDefaultAddressDis = Utils.castView(view, R.id.tv_default_address_dis, "field 'mDefaultAddressDis'", TextView.class);
    viewDefaultAddressDis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDefaultAddress();
      }
    });
    // The delete and edit views get listeners only and no target field, so they are reachable
    // later only through viewDelete and viewEdit.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'delete'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'editAddress'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first call nulls target at its end, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mName = null;
    target.mPhone = null;
    target.mAddress = null;
    target.mIsDefaultAddress = null;
    target.mDefaultAddressDis = null;

    // Listeners are removed before the references are dropped, so a view that is still attached no
    // longer calls into the released holder.
    viewIsDefaultAddress.setOnClickListener(null);
    viewIsDefaultAddress = null;
    viewDefaultAddressDis.setOnClickListener(null);
    viewDefaultAddressDis = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;

    this.target = null;
  }
}
