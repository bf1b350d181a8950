/*
 * Connects LotPreviewActivity's three fields to views found by id in the source view, checking
 * each against its expected class. On unbind it sets them back to null. The target field holds the
 * activity while bound and is null once cleared.
 */
package cn.priletia.auction.ui.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class LotPreviewActivity_ViewBinding<T extends LotPreviewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LotPreviewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Unlike a plain lookup, this also checks that the view matches the given class before
    // assigning it.
    target.mLayoutLotContent = Utils.findRequiredViewAsType(source, R.id.layout_lot_content, "field 'mLayoutLotContent'", RelativeLayout.class);
    target.mLayoutBar = Utils.findRequiredViewAsType(source, R.id.layout_bar, "field 'mLayoutBar'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutLotContent = null;
    target.mLayoutBar = null;
    target.mScrollView = null;

    this.target = null;
  }
}
