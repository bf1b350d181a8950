/*
 * Binds PromotionAchieveActivity's views by id and wires the back button to onViewClicked, which
 * finishes the activity. The constructor fills the activity's four view fields and keeps the back
 * view so unbind can detach its listener. unbind clears the fields, the listener and the target; a
 * second call throws IllegalStateException.
 */
package cn.priletia.auction.ui.activity.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class PromotionAchieveActivity_ViewBinding<T extends PromotionAchieveActivity> implements Unbinder {
  protected T target;

  private View view2131296675;

  @UiThread
  public PromotionAchieveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from source or the view has another
    // type, naming the field in its message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    target.mRvPromotionAchieve = Utils.findRequiredViewAsType(source, R.id.rv_promotion_achieve, "field 'mRvPromotionAchieve'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296675 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before it re-enables itself,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvTitleRight = null;
    target.mRvPromotionAchieve = null;
    target.mSwipeRefreshLayout = null;

    view2131296675.setOnClickListener(null);
    view2131296675 = null;

    this.target = null;
  }
}
