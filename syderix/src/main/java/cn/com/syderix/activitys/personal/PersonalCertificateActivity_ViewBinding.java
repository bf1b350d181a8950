/*
 * Connects PersonalCertificateActivity's annotated fields and click handlers to its layout. The
 * constructor looks up each required view by id in source, casts it and stores it in the target's
 * field. The seven clickable views are also kept here so that unbind can remove their listeners.
 * Clicks pass through DebouncingOnClickListener to addFront, addBack or submit. unbind nulls every
 * field, listener and the target, so a second call throws IllegalStateException.
 */
package cn.com.syderix.activitys.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class PersonalCertificateActivity_ViewBinding<T extends PersonalCertificateActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value is what marks the bindings as already released.
   */
  protected T target;

  /**
   * Click-source views, kept only so that unbind can detach their listeners.
   */
  private View frontAddBgView;

  private View frontDisView;

  private View frontAddView;

  private View backAddBgView;

  private View backDisView;

  private View backAddView;

  private View submitView;

  @UiThread
  public PersonalCertificateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has a different type.
    target.mInputRealName = Utils.findRequiredViewAsType(source, R.id.et_input_real_name, "field 'mInputRealName'", EditText.class);
    target.mRgCerType = Utils.findRequiredViewAsType(source, R.id.rg_cer_type, "field 'mRgCerType'", RadioGroup.class);
    target.mRbIdentity = Utils.findRequiredViewAsType(source, R.id.rb_cer_identity_card, "field 'mRbIdentity'", RadioButton.class);
    target.mRbPassport = Utils.findRequiredViewAsType(source, R.id.rb_cer_passport, "field 'mRbPassport'", RadioButton.class);
    target.mInputNumber = Utils.findRequiredViewAsType(source, R.id.et_input_number, "field 'mInputNumber'", EditText.class);
    // Clickable views are found first and cast afterwards, because each one serves both as a field
    // and as a click source. The background, text and plus icon all call addFront, so tapping any
    // of them picks the front photo.
    view = Utils.findRequiredView(source, R.id.iv_cer_front_add_bg, "field 'mCerFrontAddBg' and method 'addFront'");
    target.mCerFrontAddBg = Utils.castView(view, R.id.iv_cer_front_add_bg, "field 'mCerFrontAddBg'", ImageView.class);
    frontAddBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addFront();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cer_front_dis, "field 'mCerFrontDis' and method 'addFront'");
    target.mCerFrontDis = Utils.castView(view, R.id.tv_cer_front_dis, "field 'mCerFrontDis'", TextView.class);
    frontDisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addFront();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cer_front_add, "field 'mCerFrontAdd' and method 'addFront'");
    target.mCerFrontAdd = Utils.castView(view, R.id.iv_cer_front_add, "field 'mCerFrontAdd'", ImageView.class);
    frontAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addFront();
      }
    });
    // The three back-side views likewise all call addBack.
    view = Utils.findRequiredView(source, R.id.iv_cer_back_add_bg, "field 'mCerBackAddBg' and method 'addBack'");
    target.mCerBackAddBg = Utils.castView(view, R.id.iv_cer_back_add_bg, "field 'mCerBackAddBg'", ImageView.class);
    backAddBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cer_back_dis, "field 'mCerBackDis' and method 'addBack'");
    target.mCerBackDis = Utils.castView(view, R.id.tv_cer_back_dis, "field 'mCerBackDis'", TextView.class);
    backDisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cer_back_add, "field 'mCerBackAdd' and method 'addBack'");
    target.mCerBackAdd = Utils.castView(view, R.id.iv_cer_back_add, "field 'mCerBackAdd'", ImageView.class);
    backAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addBack();
      }
    });
    // Only the submit button calls submit, and it is debounced like the photo views.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmit' and method 'submit'");
    target.mSubmit = Utils.castView(view, R.id.btn_submit, "field 'mSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatus'", TextView.class);
    target.mFailReason = Utils.findRequiredViewAsType(source, R.id.tv_fail_reason, "field 'mFailReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInputRealName = null;
    target.mRgCerType = null;
    target.mRbIdentity = null;
    target.mRbPassport = null;
    target.mInputNumber = null;
    target.mCerFrontAddBg = null;
    target.mCerFrontDis = null;
    target.mCerFrontAdd = null;
    target.mCerBackAddBg = null;
    target.mCerBackDis = null;
    target.mCerBackAdd = null;
    target.mSubmit = null;
    target.mStatus = null;
    target.mFailReason = null;

    // Detaching the listeners stops these views from holding the anonymous listeners, which
    // reference target.
    frontAddBgView.setOnClickListener(null);
    frontAddBgView = null;
    frontDisView.setOnClickListener(null);
    frontDisView = null;
    frontAddView.setOnClickListener(null);
    frontAddView = null;
    backAddBgView.setOnClickListener(null);
    backAddBgView = null;
    backDisView.setOnClickListener(null);
    backDisView = null;
    backAddView.setOnClickListener(null);
    backAddView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
