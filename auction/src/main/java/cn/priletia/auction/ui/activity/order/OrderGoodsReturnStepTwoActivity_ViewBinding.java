/*
 * Wires the return activity's fields and click handlers to views found in the given source view.
 * Each lookup uses ButterKnife's Utils, which throws if a required view is missing or has the
 * wrong type. The commit button and the courier row both route clicks through a
 * DebouncingOnClickListener to onViewClicked, which tells them apart by view id. unbind clears
 * every bound field and both listeners, and a second call throws because target is already null.
 */
package cn.priletia.auction.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.ClearEditText;

public class OrderGoodsReturnStepTwoActivity_ViewBinding<T extends OrderGoodsReturnStepTwoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the courier row's click listener.
   */
  private View view2131296758;

  /**
   * Kept so unbind can remove the commit button's click listener.
   */
  private View view2131297517;

  @UiThread
  public OrderGoodsReturnStepTwoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mLayoutOrderView = Utils.findRequiredViewAsType(source, R.id.layout_order_view, "field 'mLayoutOrderView'", LinearLayout.class);
    target.mLayoutPicture = Utils.findRequiredViewAsType(source, R.id.layout_picture, "field 'mLayoutPicture'", LinearLayout.class);
    target.mTvBuyerName = Utils.findRequiredViewAsType(source, R.id.tv_buyer_name, "field 'mTvBuyerName'", TextView.class);
    target.mTvBuyerPhone = Utils.findRequiredViewAsType(source, R.id.tv_buyer_phone, "field 'mTvBuyerPhone'", TextView.class);
    target.mTvBuyerAddress = Utils.findRequiredViewAsType(source, R.id.tv_buyer_address, "field 'mTvBuyerAddress'", TextView.class);
    // One lookup serves both the typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_btn_commit, "field 'mTvBtnCommit' and method 'onViewClicked'");
    target.mTvBtnCommit = Utils.castView(view, R.id.tv_btn_commit, "field 'mTvBtnCommit'", TextView.class);
    view2131297517 = view;
    // The debouncing listener drops further clicks until it re-enables, so rapid taps reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvLogistice = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'mTvLogistice'", TextView.class);
    target.mTvLogisticsId = Utils.findRequiredViewAsType(source, R.id.tv_logistics_id, "field 'mTvLogisticsId'", ClearEditText.class);
    // The courier row has no field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.layout_choose_express, "method 'onViewClicked'");
    view2131296758 = view;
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
    // target is nulled at the end of unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutOrderView = null;
    target.mLayoutPicture = null;
    target.mTvBuyerName = null;
    target.mTvBuyerPhone = null;
    target.mTvBuyerAddress = null;
    target.mTvBtnCommit = null;
    target.mTvLogistice = null;
    target.mTvLogisticsId = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131297517.setOnClickListener(null);
    view2131297517 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;

    this.target = null;
  }
}
