/*
 * Connects a MyAuctionGoodActivity's three tab labels, ViewPager and apply button to its fields
 * and click methods. The constructor resolves each view by id, sets the fields, and attaches
 * debouncing click listeners that call the target. The apply button only gets a click method, not
 * a field. unbind nulls the fields, detaches every listener and clears target, and a second call
 * throws.
 */
package cn.com.syderix.activitys.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class MyAuctionGoodActivity_ViewBinding<T extends MyAuctionGoodActivity> implements Unbinder {
  /**
   * Null after unbind; the null check in unbind relies on it.
   */
  protected T target;

  /**
   * Stored views let unbind remove listeners independently of the target fields.
   */
  private View viewNotPutaway;

  private View viewHasPutaway;

  private View viewHasDeal;

  private View viewAddGood;

  @UiThread
  public MyAuctionGoodActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_not_putaway, "field 'mNotPutaway' and method 'notPutAway'");
    target.mNotPutaway = Utils.castView(view, R.id.tv_not_putaway, "field 'mNotPutaway'", TextView.class);
    viewNotPutaway = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notPutAway();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_has_putaway, "field 'mHasPutaway' and method 'hasPutAway'");
    target.mHasPutaway = Utils.castView(view, R.id.tv_has_putaway, "field 'mHasPutaway'", TextView.class);
    viewHasPutaway = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hasPutAway();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_has_deal, "field 'mHasDeal' and method 'hasDeal'");
    target.mHasDeal = Utils.castView(view, R.id.tv_has_deal, "field 'mHasDeal'", TextView.class);
    viewHasDeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hasDeal();
      }
    });
    // The pager has no click handler, so only its field is set.
    target.mVpGood = Utils.findRequiredViewAsType(source, R.id.vp_my_auction_good, "field 'mVpGood'", ViewPager.class);
    // The description carries only the method part because btn_apply has no field on the activity,
    // which is also why unbind nulls no field for it.
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'addGood'");
    viewAddGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addGood();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNotPutaway = null;
    target.mHasPutaway = null;
    target.mHasDeal = null;
    target.mVpGood = null;

    // Removing listeners drops the references the anonymous classes hold to the activity.
    viewNotPutaway.setOnClickListener(null);
    viewNotPutaway = null;
    viewHasPutaway.setOnClickListener(null);
    viewHasPutaway = null;
    viewHasDeal.setOnClickListener(null);
    viewHasDeal = null;
    viewAddGood.setOnClickListener(null);
    viewAddGood = null;

    this.target = null;
  }
}
