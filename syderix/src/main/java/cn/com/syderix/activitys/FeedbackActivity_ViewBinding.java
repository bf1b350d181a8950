/*
 * Wires FeedbackActivity's views to the activity. The constructor finds the content EditText and
 * stores it on the target, and it routes clicks on the submit button to target.submitFeedback().
 * unbind() later drops those references and the click listener, and it can succeed only once.
 */
package cn.com.syderix.activitys;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind() can remove the click listener from the same button it was set on.
   */
  private View submitButton;

  @UiThread
  public FeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mFeedbackContentEditText = Utils.findRequiredViewAsType(source, R.id.feddback_contentEditText, "field 'mFeedbackContentEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.feedback_submitBtn, "method 'submitFeedback'");
    submitButton = view;
    // Debounces clicks, so rapid repeated taps do not each trigger submitFeedback().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitFeedback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind() nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFeedbackContentEditText = null;

    submitButton.setOnClickListener(null);
    submitButton = null;

    this.target = null;
  }
}
