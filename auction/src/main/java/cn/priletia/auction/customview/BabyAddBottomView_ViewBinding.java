/*
 * Binds BabyAddBottomView to its layout: it finds the type label and the three price fields in the
 * source view and stores them in the target's fields. It routes clicks on the type label and the
 * preview row to onViewClicked through debouncing listeners. unbind clears those fields and
 * listeners, and a second call throws.
 */
package cn.priletia.auction.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class BabyAddBottomView_ViewBinding<T extends BabyAddBottomView> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view2131297617;

  private View view2131297656;

  @UiThread
  public BabyAddBottomView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and its message names the field
    // and method that need it.
    view = Utils.findRequiredView(source, R.id.tv_lot_type, "field 'mTvLotType' and method 'onViewClicked'");
    target.mTvLotType = Utils.castView(view, R.id.tv_lot_type, "field 'mTvLotType'", TextView.class);
    view2131297617 = view;
    // A debouncing listener folds rapid repeated clicks into a single call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditBeginPrice = Utils.findRequiredViewAsType(source, R.id.edit_begin_price, "field 'mEditBeginPrice'", ClearEditText.class);
    target.mEditStepPrice = Utils.findRequiredViewAsType(source, R.id.edit_step_price, "field 'mEditStepPrice'", ClearEditText.class);
    target.mEditMakePrice = Utils.findRequiredViewAsType(source, R.id.edit_make_price, "field 'mEditMakePrice'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_preview, "method 'onViewClicked'");
    view2131297656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvLotType = null;
    target.mEditBeginPrice = null;
    target.mEditStepPrice = null;
    target.mEditMakePrice = null;

    // Removing the listeners ends their hold on the target after unbinding.
    view2131297617.setOnClickListener(null);
    view2131297617 = null;
    view2131297656.setOnClickListener(null);
    view2131297656 = null;

    this.target = null;
  }
}
