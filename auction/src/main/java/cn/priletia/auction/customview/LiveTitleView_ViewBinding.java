/*
 * Connects LiveTitleView to its layout by looking up the background layer, both buttons and the
 * title text, and routes clicks on the two buttons to onViewClicked. The two button views are kept
 * in fields so that unbind can remove their click listeners as well as clearing the target's view
 * fields.
 */
package cn.priletia.auction.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class LiveTitleView_ViewBinding<T extends LiveTitleView> implements Unbinder {
  protected T target;

  private View view2131296675;

  private View view2131296725;

  @UiThread
  public LiveTitleView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBgTranslate = Utils.findRequiredViewAsType(source, R.id.bg_translate, "field 'mBgTranslate'", RelativeLayout.class);
    // A single lookup serves both the field and the click handler, so the error text names both;
    // castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131296675 = view;
    // The debouncing listener filters rapid repeated clicks before passing the clicked view to
    // onViewClicked, whose id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBgTranslate = null;
    target.mIvBack = null;
    target.mIvShare = null;
    target.mTvTitle = null;

    // Removing the listeners stops later clicks from calling into the released target. This runs
    // after the null check above, so a second unbind throws before it gets here.
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296725.setOnClickListener(null);
    view2131296725 = null;

    this.target = null;
  }
}
