/*
 * Connects PhotoAty's annotated fields and its click handler to the views of the inflated layout,
 * and undoes those links on unbind. The constructor looks up each required view by id, casts it to
 * the field's type, and routes clicks on iv_down through a debouncing listener to
 * PhotoAty.onClick. unbind clears the fields and the listener.
 */
package cn.priletia.auction.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.ImageOriginPager;

public class PhotoAty_ViewBinding<T extends PhotoAty> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View view2131296695;

  @UiThread
  public PhotoAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type; the quoted text
    // names the field in that error.
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ImageOriginPager.class);
    target.tvSelectPosition = Utils.findRequiredViewAsType(source, R.id.tv_select_position, "field 'tvSelectPosition'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_down, "method 'onClick'");
    view2131296695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAll = null;
    target.mViewPager = null;
    target.tvSelectPosition = null;
    target.tvName = null;

    view2131296695.setOnClickListener(null);
    view2131296695 = null;

    this.target = null;
  }
}
