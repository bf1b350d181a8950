/*
 * Connects SetPwdView to its layout. The constructor assigns both password fields and the register
 * button, and routes button clicks to reg through a debouncing listener. unbind nulls the three
 * fields, removes the listener, and refuses a second call with IllegalStateException.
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

public class SetPwdView_ViewBinding<T extends SetPwdView> implements Unbinder {
  protected T target;

  private View regView;

  @UiThread
  public SetPwdView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mInputPwd = Utils.findRequiredViewAsType(source, R.id.et_input_pwd, "field 'mInputPwd'", EditText.class);
    target.mInputPwdMakeSure = Utils.findRequiredViewAsType(source, R.id.et_input_pwd_makesure, "field 'mInputPwdMakeSure'", EditText.class);
    // Kept as a View in regView so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.btn_reg, "field 'mReg' and method 'reg'");
    target.mReg = Utils.castView(view, R.id.btn_reg, "field 'mReg'", Button.class);
    regView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInputPwd = null;
    target.mInputPwdMakeSure = null;
    target.mReg = null;

    regView.setOnClickListener(null);
    regView = null;

    this.target = null;
  }
}
