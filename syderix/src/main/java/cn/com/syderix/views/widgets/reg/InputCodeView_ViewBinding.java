/*
 * Wires InputCodeView to its layout for ButterKnife. The constructor looks up the four child
 * views, casts them into the target's fields, and attaches click listeners that forward to start
 * and gotoSetPwd. unbind reverses this by nulling the fields and listeners, and it may succeed
 * only once.
 */
package cn.com.syderix.views.widgets.reg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class InputCodeView_ViewBinding<T extends InputCodeView> implements Unbinder {
  protected T target;

  private View codeTimmerView;

  private View nextView;

  @UiThread
  public InputCodeView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'mInputCode'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhone'", TextView.class);
    // Fetched as a plain View first, so the same reference can fill the field and take the click
    // listener. The description string labels the failure raised if the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_code_timmer, "field 'mCodeTimmer' and method 'start'");
    target.mCodeTimmer = Utils.castView(view, R.id.tv_code_timmer, "field 'mCodeTimmer'", TextView.class);
    codeTimmerView = view;
    // The debouncing listener collapses rapid repeated clicks into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.start();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNext' and method 'gotoSetPwd'");
    target.mNext = Utils.castView(view, R.id.btn_next, "field 'mNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoSetPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInputCode = null;
    target.mPhone = null;
    target.mCodeTimmer = null;
    target.mNext = null;

    // Detaching the listeners removes the views' reference back to the target.
    codeTimmerView.setOnClickListener(null);
    codeTimmerView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
