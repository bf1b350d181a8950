/*
 * Wires DealFinishView to its layout. The constructor stores the avatar, name and amount views in
 * the banner's fields and makes a click on the root call close. unbind nulls the fields, removes
 * that click listener and drops the target, and throws if called again.
 */
package cn.com.syderix.views.widgets.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.CircleImageView;

import com.zhenbaoshijie.R;

public class DealFinishView_ViewBinding<T extends DealFinishView> implements Unbinder {
  protected T target;

  /**
   * The root view is kept so unbind can detach the close listener.
   */
  private View viewRoot;

  @UiThread
  public DealFinishView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.civ_user_head, "field 'mUserHead'", CircleImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserName'", TextView.class);
    target.mDealFinish = Utils.findRequiredViewAsType(source, R.id.tv_deal_finish, "field 'mDealFinish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_root, "method 'close'");
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guard against a second unbind, which would otherwise dereference the already nulled
    // viewRoot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserHead = null;
    target.mUserName = null;
    target.mDealFinish = null;

    viewRoot.setOnClickListener(null);
    viewRoot = null;

    this.target = null;
  }
}
