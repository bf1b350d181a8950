/*
 * Binds SystemNoticeActivity's view fields from the inflated layout and sends clicks on the
 * title-right, cancel, delete and back views to its onViewClicked; unbind reverses both. The
 * constructor looks up each required view by id and assigns it to the target's field. For the four
 * clickable views, it also keeps the view in a private field so unbind can detach its listener.
 * unbind may run only once per binding.
 */
package cn.priletia.auction.ui.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class SystemNoticeActivity_ViewBinding<T extends SystemNoticeActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is also held here, apart from the target's fields, because unbind nulls
   * those fields first and then still needs these views to clear their listeners.
   */
  private View view2131297734;

  private View view2131297523;

  private View view2131297553;

  private View view2131296675;

  @UiThread
  public SystemNoticeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A lookup fails when the id is absent from the layout or the view has another type, and the
    // quoted description names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.system_message_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mEditeTv' and method 'onViewClicked'");
    target.mEditeTv = Utils.castView(view, R.id.tv_title_right, "field 'mEditeTv'", TextView.class);
    view2131297734 = view;
    // DebouncingOnClickListener lets only the first of several rapid taps through, so
    // onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mCancelTv' and method 'onViewClicked'");
    target.mCancelTv = Utils.castView(view, R.id.tv_cancel, "field 'mCancelTv'", TextView.class);
    view2131297523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bottomView is declared as a plain View, so it is bound without a cast to a widget type.
    target.bottomView = Utils.findRequiredView(source, R.id.layout_edit_message, "field 'bottomView'");
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'deleteTv' and method 'onViewClicked'");
    target.deleteTv = Utils.castView(view, R.id.tv_delete, "field 'deleteTv'", TextView.class);
    view2131297553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.iv_back, "field 'mBackImg'", ImageView.class);
    view2131296675 = view;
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
    // Because target is cleared at the end of the first unbind, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mTitle = null;
    target.mSwipeRefreshLayout = null;
    target.mEditeTv = null;
    target.mCancelTv = null;
    target.bottomView = null;
    target.deleteTv = null;
    target.mBackImg = null;

    view2131297734.setOnClickListener(null);
    view2131297734 = null;
    view2131297523.setOnClickListener(null);
    view2131297523 = null;
    view2131297553.setOnClickListener(null);
    view2131297553 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;

    this.target = null;
  }
}
