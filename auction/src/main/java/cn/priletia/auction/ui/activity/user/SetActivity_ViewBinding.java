/*
 * Connects SetActivity to its layout. The constructor looks up eight required views and gives each
 * a debouncing click listener that forwards to onViewClicked, which tells them apart by id. No
 * fields of the activity are assigned. unbind detaches all eight listeners and drops the stored
 * views.
 */
package cn.priletia.auction.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class SetActivity_ViewBinding<T extends SetActivity> implements Unbinder {
  protected T target;

  /**
   * Each private field holds one bound view (eight fields for eight ids), kept only so unbind can
   * remove that view's listener.
   */
  private View view2131297315;

  private View view2131297317;

  private View view2131297320;

  private View view2131297316;

  private View view2131297319;

  private View view2131297314;

  private View view2131297313;

  private View view2131297318;

  @UiThread
  public SetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names only the method because SetActivity binds no fields; it appears in the
    // exception if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.set_clear_cache, "method 'onViewClicked'");
    view2131297315 = view;
    // Repeat clicks arriving in quick succession are ignored, so a double tap does not open a page
    // twice or stack two logout dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_feed_back, "method 'onViewClicked'");
    view2131297317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_user_agreement, "method 'onViewClicked'");
    view2131297320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_competition_know, "method 'onViewClicked'");
    view2131297316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_pay_know, "method 'onViewClicked'");
    view2131297319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_bond_rule, "method 'onViewClicked'");
    view2131297314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_about, "method 'onViewClicked'");
    view2131297313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_login_out, "method 'onViewClicked'");
    view2131297318 = view;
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
    // A second unbind fails here because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing each listener drops the views' references back to the activity, so they no longer
    // hold it after unbind.
    view2131297315.setOnClickListener(null);
    view2131297315 = null;
    view2131297317.setOnClickListener(null);
    view2131297317 = null;
    view2131297320.setOnClickListener(null);
    view2131297320 = null;
    view2131297316.setOnClickListener(null);
    view2131297316 = null;
    view2131297319.setOnClickListener(null);
    view2131297319 = null;
    view2131297314.setOnClickListener(null);
    view2131297314 = null;
    view2131297313.setOnClickListener(null);
    view2131297313 = null;
    view2131297318.setOnClickListener(null);
    view2131297318 = null;

    this.target = null;
  }
}
