/*
 * Connects TreasureMainPageFragment's annotated fields to views in its inflated layout, fills its
 * title field from a string resource, and routes taps on the back icon to the fragment's
 * onViewClicked. The constructor does every lookup at once. unbind reverses this by clearing the
 * view fields and the click listener, and it can succeed only once per binding.
 */
package cn.priletia.auction.ui.fragment;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class TreasureMainPageFragment_ViewBinding<T extends TreasureMainPageFragment> implements Unbinder {
  protected T target;

  private View ivBackView;

  @UiThread
  public TreasureMainPageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is missing from the layout
    // or the view has another type, so the layout and the fields must stay in step.
    target.mTreasureWebView = Utils.findRequiredViewAsType(source, R.id.treasure_web_view, "field 'mTreasureWebView'", WebView.class);
    target.mTreasureWebProgressLine = Utils.findRequiredViewAsType(source, R.id.treasure_web_progress_line, "field 'mTreasureWebProgressLine'", ProgressBar.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops taps that arrive in quick succession before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);

    Resources res = source.getResources();
    target.mTreasureTitle = res.getString(R.string.main_page_table_treasure);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already cleared and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTreasureWebView = null;
    target.mTreasureWebProgressLine = null;
    target.mSwipeLayout = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvTitleRight = null;

    // Removing the listener releases its reference to the fragment. mTreasureTitle is not cleared.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
