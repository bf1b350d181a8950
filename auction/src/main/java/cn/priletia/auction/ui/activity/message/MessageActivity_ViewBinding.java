/*
 * ButterKnife view binding for MessageActivity. The constructor resolves seven views from the
 * source view: four plain fields, plus tv_cancel, iv_back and tv_title_right, which also get a
 * debouncing click listener that calls onViewClicked. Each clickable view is kept in a field so it
 * can be detached later. unbind nulls the activity's fields, clears the three listeners and drops
 * the target; calling it a second time throws IllegalStateException.
 */
package cn.priletia.auction.ui.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.SystemCustomerMsgView;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are held only so unbind can remove their listeners.
   */
  private View view2131297734;

  private View view2131297523;

  private View view2131296675;

  @UiThread
  public MessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mMessageContent = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'mMessageContent'", FrameLayout.class);
    // findRequiredView throws if the id is absent, and castView then checks that the view is a
    // TextView before assigning it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view2131297523 = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread next runs, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131296675 = view;
    // MessageActivity.onCreate later replaces this listener with one that calls finish directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onViewClicked'");
    target.mTvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    view2131297734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.system_message_layout, "field 'mHeaderView'", SystemCustomerMsgView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeLayout = null;
    target.mMessageContent = null;
    target.mTvCancel = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.mTvTitleRight = null;
    target.mHeaderView = null;

    // Listeners are cleared before the references are dropped, so the views no longer call back
    // into the activity.
    view2131297734.setOnClickListener(null);
    view2131297734 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131297523.setOnClickListener(null);
    view2131297523 = null;

    this.target = null;
  }
}
