/*
 * Binds mLayoutServiceView of a LiveLotDetailFooterView to the LinearLayout with id
 * layout_service_view found in source, and clears that field and its own target reference on
 * unbind.
 */
package cn.priletia.auction.ui.activity.auction.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class LiveLotDetailFooterView_ViewBinding<T extends LiveLotDetailFooterView> implements Unbinder {
  protected T target;

  @UiThread
  public LiveLotDetailFooterView_ViewBinding(T target, View source) {
    this.target = target;

    target.mLayoutServiceView = Utils.findRequiredViewAsType(source, R.id.layout_service_view, "field 'mLayoutServiceView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, a second unbind on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutServiceView = null;

    this.target = null;
  }
}
