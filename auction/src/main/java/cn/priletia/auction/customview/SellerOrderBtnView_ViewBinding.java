package cn.priletia.auction.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

/**
 * Binds the button bar of SellerOrderBtnView (its @BindView field), as ButterKnife's processor would, and
 * clears it again on unbind.
 */
public class SellerOrderBtnView_ViewBinding<T extends SellerOrderBtnView> implements Unbinder {
  protected T target;

  @UiThread
  public SellerOrderBtnView_ViewBinding(T target, View source) {
    this.target = target;

    target.mOrderBtnLinearLayout = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'mOrderBtnLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOrderBtnLinearLayout = null;

    this.target = null;
  }
}
