/*
 * ButterKnife view binding for WareLotQueryImageAty. The constructor looks up the four annotated
 * views in the source view, assigns them to the activity's fields, and routes clicks on iv_down to
 * the activity's onClick through a debouncing listener. unbind reverses this by nulling the
 * fields, detaching the click listener and dropping the target; a second call throws
 * IllegalStateException.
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

public class WareLotQueryImageAty_ViewBinding<T extends WareLotQueryImageAty> implements Unbinder {
  protected T target;

  private View view2131296695;

  @UiThread
  public WareLotQueryImageAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has another type, so
    // the layout and fields must match.
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ImageOriginPager.class);
    target.tvSelectPosition = Utils.findRequiredViewAsType(source, R.id.tv_select_position, "field 'tvSelectPosition'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_down, "method 'onClick'");
    // Kept only so unbind can remove the click listener later.
    view2131296695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails loudly.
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
