/*
 * Wires BidView to its layout. The constructor stores the minus, plus, amount and confirm views in
 * the panel's fields and attaches debouncing click listeners. The confirm button calls sure, the
 * close area calls close and the panel body calls doNothing. unbind nulls the fields, detaches all
 * three listeners and drops the target, and throws if repeated.
 */
package cn.com.syderix.views.widgets.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class BidView_ViewBinding<T extends BidView> implements Unbinder {
  protected T target;

  /**
   * These three views are kept only so unbind can remove their listeners; mSure is also stored in
   * the target, but the two references are cleared separately.
   */
  private View viewSure;
  private View viewClose;
  private View viewBid;

  @UiThread
  public BidView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSub = Utils.findRequiredViewAsType(source, R.id.iv_sub, "field 'mSub'", ImageView.class);
    target.mAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mAdd'", ImageView.class);
    target.mBid = Utils.findRequiredViewAsType(source, R.id.tv_bid, "field 'mBid'", EditText.class);
    // A single lookup serves both the mSure field and the sure handler. castView then checks that
    // the view is a Button before assigning it.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mSure' and method 'sure'");
    target.mSure = Utils.castView(view, R.id.btn_sure, "field 'mSure'", Button.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sure();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_close, "method 'close'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bid, "method 'doNothing'");
    viewBid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doNothing();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, before the cleared click views would be dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSub = null;
    target.mAdd = null;
    target.mBid = null;
    target.mSure = null;

    viewSure.setOnClickListener(null);
    viewSure = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewBid.setOnClickListener(null);
    viewBid = null;

    this.target = null;
  }
}
