/*
 * Connects SellerSendGoodsActivity's annotated fields to views found by id in the given source
 * view, and routes clicks on the commit button and the express chooser to onViewClicked. Each
 * required lookup fails with an exception naming the field or method if the view is absent or has
 * the wrong type. unbind nulls the fields and removes both click listeners, and it may run only
 * once.
 */
package cn.priletia.auction.ui.activity.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class SellerSendGoodsActivity_ViewBinding<T extends SellerSendGoodsActivity> implements Unbinder {
  protected T target;

  /**
   * The two click-target views are kept so unbind can remove their listeners.
   */
  private View view2131297517;

  private View view2131296758;

  @UiThread
  public SellerSendGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mLayoutOrderView = Utils.findRequiredViewAsType(source, R.id.layout_order_view, "field 'mLayoutOrderView'", LinearLayout.class);
    target.mLayoutBuyerAddressView = Utils.findRequiredViewAsType(source, R.id.layout_buyer_address_view, "field 'mLayoutBuyerAddressView'", LinearLayout.class);
    target.mTvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'mTvLogistics'", TextView.class);
    target.mTvLogisticsId = Utils.findRequiredViewAsType(source, R.id.tv_logistics_id, "field 'mTvLogisticsId'", TextView.class);
    // The commit button is both a field and a click target, so it is looked up once, then cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_btn_commit, "field 'mTvBtnCommit' and method 'onViewClicked'");
    target.mTvBtnCommit = Utils.castView(view, R.id.tv_btn_commit, "field 'mTvBtnCommit'", TextView.class);
    view2131297517 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one tap
    // cannot open the confirm dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLayoutPicture = Utils.findRequiredViewAsType(source, R.id.layout_picture, "field 'mLayoutPicture'", LinearLayout.class);
    // The chooser layout has no field. It is held only in view2131296758 so its listener can be
    // cleared later.
    view = Utils.findRequiredView(source, R.id.layout_choose_express, "method 'onViewClicked'");
    view2131296758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutOrderView = null;
    target.mLayoutBuyerAddressView = null;
    target.mTvLogistics = null;
    target.mTvLogisticsId = null;
    target.mTvBtnCommit = null;
    target.mLayoutPicture = null;

    // Clearing the listeners drops the views' references back to the activity.
    view2131297517.setOnClickListener(null);
    view2131297517 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;

    this.target = null;
  }
}
