/*
 * Connects InputPhoneView to its layout. The constructor fills in the phone field and the button,
 * and routes button clicks to gotoInputCode. unbind clears both fields and the listener, and
 * throws if it is called again.
 */
package cn.com.syderix.views.widgets.reg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class InputPhoneView_ViewBinding<T extends InputPhoneView> implements Unbinder {
  protected T target;

  private View getCodeView;

  @UiThread
  public InputPhoneView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'mInputPhone'", EditText.class);
    // The lookup fails with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'gotoInputCode'");
    target.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
    getCodeView = view;
    // Debounced, so a burst of taps yields one gotoInputCode call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoInputCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInputPhone = null;
    target.mBtnGetCode = null;

    // Removing the listener stops the button from keeping the target reachable.
    getCodeView.setOnClickListener(null);
    getCodeView = null;

    this.target = null;
  }
}
