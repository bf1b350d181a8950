/*
 * Attaches views from a ShowPhotosActivity layout to the activity's fields and clicks on the two
 * left title views to its handlers, then undoes both in unbind. The constructor finds each view by
 * id in the source tree and fails at once if a required view is absent or has the wrong type. Two
 * clickable views are also kept here, because unbind must detach their listeners after the
 * target's fields are already cleared. The two steps are meant to run in order: one construction,
 * then at most one unbind, since a second unbind throws.
 */
package cn.com.syderix.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.StateFilterImageView;
import cn.com.syderix.views.widgets.StateImageView;

import com.zhenbaoshijie.R;

public class ShowPhotosActivity_ViewBinding<T extends ShowPhotosActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; it becomes null afterwards, and unbind uses that null to
   * detect a second call.
   */
  protected T target;

  /**
   * Kept apart from target.mLeftIv so that unbind can still reach the view after the target's
   * fields are cleared.
   */
  private View titleLeftIvView;

  private View titleLeftTvView;

  @UiThread
  public ShowPhotosActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.show_photos_ivp, "field 'mViewPager'", ViewPager.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.main_title_rl, "field 'mTitleView'", RelativeLayout.class);
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'mLeftIv' and method 'onLeftIv'");
    target.mLeftIv = Utils.castView(view, R.id.title_left_iv, "field 'mLeftIv'", StateImageView.class);
    titleLeftIvView = view;
    // The debouncing listener drops a repeat click that arrives before the first one is handled,
    // so a fast double tap calls onLeftIv once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftIv();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_tv, "field 'mLeftTv' and method 'onLeftTv'");
    target.mLeftTv = Utils.castView(view, R.id.title_left_tv, "field 'mLeftTv'", TextView.class);
    titleLeftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftTv();
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_name_tv, "field 'mTitleTv'", TextView.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'mRightTv'", TextView.class);
    // mLineView is a plain View, so it is found without a cast.
    target.mLineView = Utils.findRequiredView(source, R.id.title_line, "field 'mLineView'");
    target.mRightSfiv = Utils.findRequiredViewAsType(source, R.id.title_right_sfiv, "field 'mRightSfiv'", StateFilterImageView.class);
    target.mSelectRl = Utils.findRequiredViewAsType(source, R.id.show_photos_select_rl, "field 'mSelectRl'", RelativeLayout.class);
    target.mSelectSiv = Utils.findRequiredViewAsType(source, R.id.show_photos_select_siv, "field 'mSelectSiv'", StateImageView.class);
    target.mSelectTv = Utils.findRequiredViewAsType(source, R.id.show_photos_select_tv, "field 'mSelectTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here instead of running into the null click views below.
    if(target == null)throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mTitleView = null;
    target.mLeftIv = null;
    target.mLeftTv = null;
    target.mTitleTv = null;
    target.mRightTv = null;
    target.mLineView = null;
    target.mRightSfiv = null;
    target.mSelectRl = null;
    target.mSelectSiv = null;
    target.mSelectTv = null;

    // Clearing the listeners stops the anonymous listeners, which hold the activity, from keeping
    // it reachable through the views.
    titleLeftIvView.setOnClickListener(null);
    titleLeftIvView = null;
    titleLeftTvView.setOnClickListener(null);
    titleLeftTvView = null;

    // Cleared last, so the guard above rejects any later unbind.
    this.target = null;
  }
}
