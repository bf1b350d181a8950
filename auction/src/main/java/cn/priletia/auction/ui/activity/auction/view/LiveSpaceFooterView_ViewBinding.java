/*
 * Binds LiveSpaceFooterView's two view fields and attaches debounced click listeners to the
 * competition-notice and payment-notice views. Both listeners pass the clicked view to
 * onViewClicked(View), which switches on its id. unbind clears the fields and listeners once; a
 * repeated call throws IllegalStateException.
 */
package cn.priletia.auction.ui.activity.auction.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class LiveSpaceFooterView_ViewBinding<T extends LiveSpaceFooterView> implements Unbinder {
  protected T target;

  /**
   * These two views are bound only for their listeners and have no field on the target, so these
   * references are unbind's only way to detach them.
   */
  private View view2131297543;

  private View view2131296783;

  @UiThread
  public LiveSpaceFooterView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'mTvServicePrice'", TextView.class);
    target.mLayoutServiceView = Utils.findRequiredViewAsType(source, R.id.layout_service_view, "field 'mLayoutServiceView'", LinearLayout.class);
    // The description names only the method because this view has no field. A missing id still
    // throws, with an error that quotes this text.
    view = Utils.findRequiredView(source, R.id.tv_competition_know, "method 'onViewClicked'");
    view2131297543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pay_know, "method 'onViewClicked'");
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target at the end, so a second call throws here rather than calling
    // into listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvServicePrice = null;
    target.mLayoutServiceView = null;

    view2131297543.setOnClickListener(null);
    view2131297543 = null;
    view2131296783.setOnClickListener(null);
    view2131296783 = null;

    this.target = null;
  }
}
