/*
 * Binds BabyAddPictureView to its layout: it finds the image pick view in the source view and
 * stores it in the target. unbind clears that field, and a second call throws.
 */
package cn.priletia.auction.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class BabyAddPictureView_ViewBinding<T extends BabyAddPictureView> implements Unbinder {
  protected T target;

  @UiThread
  public BabyAddPictureView_ViewBinding(T target, View source) {
    this.target = target;

    target.mLotPickView = Utils.findRequiredViewAsType(source, R.id.lot_pick_view, "field 'mLotPickView'", WareLotImagePickView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLotPickView = null;

    this.target = null;
  }
}
