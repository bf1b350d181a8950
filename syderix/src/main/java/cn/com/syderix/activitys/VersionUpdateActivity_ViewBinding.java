/*
 * Connects VersionUpdateActivity's annotated fields and click methods to views inside the given
 * source view, and unbind undoes it. The constructor looks up each id as a required view, which
 * ButterKnife reports as an error when the id is absent or has the wrong type. The OK, cancel and
 * install views get DebouncingOnClickListener wrappers that call toLoad, toFinish and toInstall
 * and drop rapid repeat clicks. unbind nulls every field, removes those listeners and clears
 * target, so a second call throws.
 */
package cn.com.syderix.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class VersionUpdateActivity_ViewBinding<T extends VersionUpdateActivity>
    implements Unbinder {
  /**
   * Also works as the "already cleared" flag: unbind sets it to null and checks it first.
   */
  protected T target;

  /**
   * The clickable views are kept so that unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View installView;

  private View cancelView;

  private View okView;

  @UiThread public VersionUpdateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mCodeTv = Utils.findRequiredViewAsType(source, R.id.update_code_value, "field 'mCodeTv'",
        TextView.class);
    target.mContentTv =
        Utils.findRequiredViewAsType(source, R.id.update_content_value, "field 'mContentTv'",
            TextView.class);
    // Looked up once and reused for both the field cast and the listener; the description names
    // the field and the method so that an error message points at both.
    okView = Utils.findRequiredView(source, R.id.update_ok, "field 'mOkTv' and method 'toLoad'");
    target.mOkTv = Utils.castView(okView, R.id.update_ok, "field 'mOkTv'", TextView.class);
    // The debouncing wrapper ignores a click that comes right after an earlier one, so a double
    // tap on OK starts only one download.
    okView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLoad();
      }
    });
    cancelView = Utils.findRequiredView(source, R.id.update_cancel, "field 'mCancelTv' and method 'toFinish'");
    target.mCancelTv = Utils.castView(cancelView, R.id.update_cancel, "field 'mCancelTv'", TextView.class);
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFinish();
      }
    });
    target.mUpdateLl =
        Utils.findRequiredViewAsType(source, R.id.update_select_ll, "field 'mUpdateLl'",
            LinearLayout.class);
    target.mDownLoadingLl =
        Utils.findRequiredViewAsType(source, R.id.update_loading_ll, "field 'mDownLoadingLl'",
            LinearLayout.class);
    installView = Utils.findRequiredView(source, R.id.update_install, "field 'mInstallTv' and method 'toInstall'");
    target.mInstallTv = Utils.castView(installView, R.id.update_install, "field 'mInstallTv'", TextView.class);
    installView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInstall();
      }
    });
    target.mTvForceMsg =
        Utils.findRequiredViewAsType(source, R.id.update_force_msg, "field 'mTvForceMsg'",
            TextView.class);
  }

  @Override @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target is gone, fails here rather than on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCodeTv = null;
    target.mContentTv = null;
    target.mOkTv = null;
    target.mCancelTv = null;
    target.mUpdateLl = null;
    target.mDownLoadingLl = null;
    target.mInstallTv = null;
    target.mTvForceMsg = null;

    // Listeners are removed before the view references are dropped, so the views no longer point
    // back at the activity.
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    installView.setOnClickListener(null);
    installView = null;

    // Clearing target here makes any later unbind call throw at the check above.
    this.target = null;
  }
}
