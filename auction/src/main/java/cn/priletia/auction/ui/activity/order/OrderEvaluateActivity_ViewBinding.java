/*
 * Wires the evaluate screen's three views and its light background color into an
 * OrderEvaluateActivity, and routes taps on the commit button to onViewClicked. The button view is
 * kept in a field so unbind can detach its listener. unbind clears the target's view fields and
 * then nulls target, so a second call throws IllegalStateException.
 */
package cn.priletia.auction.ui.activity.order;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.ClearEditText;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class OrderEvaluateActivity_ViewBinding<T extends OrderEvaluateActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View tvBtnCommitView;

  @UiThread
  public OrderEvaluateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mLayoutOrderView = Utils.findRequiredViewAsType(source, R.id.layout_order_view, "field 'mLayoutOrderView'", LinearLayout.class);
    target.mStartViwew = Utils.findRequiredViewAsType(source, R.id.start_view, "field 'mStartViwew'", MaterialRatingBar.class);
    target.mEditView = Utils.findRequiredViewAsType(source, R.id.edit_view, "field 'mEditView'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_commit, "method 'onViewClicked'");
    tvBtnCommitView = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, which limits
    // double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    Context context = source.getContext();
    target.mBgLightColor = Utils.getColor(context.getResources(), context.getTheme(), R.color.ph_bg_light);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutOrderView = null;
    target.mStartViwew = null;
    target.mEditView = null;

    // The listener is detached before the reference is dropped, so later taps cannot reach a
    // released activity.
    tvBtnCommitView.setOnClickListener(null);
    tvBtnCommitView = null;


    this.target = null;
  }
}
