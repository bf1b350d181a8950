/*
 * Wires a MyAuctionActivity's views to its fields and click methods, and later undoes that wiring.
 * The constructor looks up each required view in the source view by id and casts it into the
 * matching target field. For the five tab labels and the apply button, it also keeps the view and
 * attaches a debouncing listener that forwards clicks to a target method. The ViewPager gets only
 * a field. unbind reverses this and may run only once per binding.
 */
package cn.com.syderix.activitys.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class MyAuctionActivity_ViewBinding<T extends MyAuctionActivity> implements Unbinder {
  /**
   * Activity whose fields are set; unbind sets it to null, and that null is the marker that the
   * bindings are cleared.
   */
  protected T target;

  /**
   * The clickable views are kept here as well as in the target fields so unbind can detach their
   * listeners after the target's fields are already nulled.
   */
  private View viewApply;

  private View viewChecking;

  private View viewUnderway;

  private View viewBeAboutTo;

  private View viewHistory;

  private View viewBtnApply;

  /**
   * findRequiredView fails when an id is absent from the source layout, and the description string
   * names the field and method in the error message.
   */
  @UiThread
  public MyAuctionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'mApply' and method 'showApply'");
    // castView checks the found view's type, so a layout that puts a different widget under
    // tv_apply fails here rather than at first use.
    target.mApply = Utils.castView(view, R.id.tv_apply, "field 'mApply'", TextView.class);
    viewApply = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so one tap
    // opens one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showApply();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_checking, "field 'mChecking' and method 'showChecking'");
    target.mChecking = Utils.castView(view, R.id.tv_checking, "field 'mChecking'", TextView.class);
    viewChecking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChecking();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_underway, "field 'mUnderway' and method 'showUnderway'");
    target.mUnderway = Utils.castView(view, R.id.tv_underway, "field 'mUnderway'", TextView.class);
    viewUnderway = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showUnderway();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_be_about_to, "field 'mBeaboutto' and method 'showBeaboutto'");
    target.mBeaboutto = Utils.castView(view, R.id.tv_be_about_to, "field 'mBeaboutto'", TextView.class);
    viewBeAboutTo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBeaboutto();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'mHistory' and method 'showHistory'");
    target.mHistory = Utils.castView(view, R.id.tv_history, "field 'mHistory'", TextView.class);
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHistory();
      }
    });
    // The pager has no click method, so no view reference is kept for it and unbind only nulls the
    // field.
    target.mVpAuction = Utils.findRequiredViewAsType(source, R.id.vp_my_auction, "field 'mVpAuction'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'mBtnApply' and method 'addNewAuction'");
    target.mBtnApply = Utils.castView(view, R.id.btn_apply, "field 'mBtnApply'", Button.class);
    viewBtnApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewAuction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after a failed construction left target null, throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled first so the activity stops holding views that outlive its layout.
    target.mApply = null;
    target.mChecking = null;
    target.mUnderway = null;
    target.mBeaboutto = null;
    target.mHistory = null;
    target.mVpAuction = null;
    target.mBtnApply = null;

    // Each anonymous listener captures target, so removing it breaks the view-to-activity
    // reference.
    viewApply.setOnClickListener(null);
    viewApply = null;
    viewChecking.setOnClickListener(null);
    viewChecking = null;
    viewUnderway.setOnClickListener(null);
    viewUnderway = null;
    viewBeAboutTo.setOnClickListener(null);
    viewBeAboutTo = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewBtnApply.setOnClickListener(null);
    viewBtnApply = null;

    this.target = null;
  }
}
