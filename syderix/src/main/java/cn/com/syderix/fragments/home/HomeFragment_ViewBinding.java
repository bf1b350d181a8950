/*
 * Binds HomeFragment's annotated fields to views found by id under the given source view, and
 * sends taps on the two search views to target.search through ButterKnife's debouncing listeners.
 * The constructor throws at once if a required view is missing or is the wrong type; the
 * description strings name the field or method involved. unbind clears every field and both click
 * listeners, then clears the target itself, so the object must be built once and unbound at most
 * once.
 */
package cn.com.syderix.fragments.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.CircleIndicator;
import cn.com.syderix.views.widgets.CustomSwipeRefreshLayout;
import cn.com.syderix.views.widgets.NoScrollRecyclerView;
import cn.com.syderix.views.widgets.RefreshHeader;
import cn.com.syderix.views.widgets.ShowLoadErrorView;
import cn.com.syderix.views.widgets.banner.BannerView;

import com.zhenbaoshijie.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Null after unbind; unbind uses this null as its already-cleared signal.
   */
  protected T target;

  /**
   * Kept only so that unbind can detach this view's click listener.
   */
  private View rlSearchView;

  private View ivSearchView;

  @UiThread public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRvBoutiqueAuction = Utils.findRequiredViewAsType(source, R.id.rv_boutique_auction, "field 'mRvBoutiqueAuction'", NoScrollRecyclerView.class);
    target.mRvLimitTimeAuction = Utils.findRequiredViewAsType(source, R.id.rv_limit_time_auction, "field 'mRvLimitTimeAuction'", NoScrollRecyclerView.class);
    target.mRvBoutiqueAuctionGood = Utils.findRequiredViewAsType(source, R.id.rv_boutique_auction_good, "field 'mRvBoutiqueAuctionGood'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BannerView.class);
    target.mShowLoadErrorView = Utils.findRequiredViewAsType(source, R.id.show_load_error, "field 'mShowLoadErrorView'", ShowLoadErrorView.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.home_cpi, "field 'mCircleIndicator'", CircleIndicator.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperereshlayout, "field 'mSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'mRefreshHeader'", RefreshHeader.class);
    target.mAuctionModule = Utils.findRequiredViewAsType(source, R.id.home_boutique_auction_module, "field 'mAuctionModule'", LinearLayout.class);
    target.mLimitTimeAuctionModule = Utils.findRequiredViewAsType(source, R.id.home_limit_time_auction_module, "field 'mLimitTimeAuctionModule'", LinearLayout.class);
    target.mBoutiqueLotModule = Utils.findRequiredViewAsType(source, R.id.home_boutique_lot_module, "field 'mBoutiqueLotModule'", LinearLayout.class);
    View view;
    // Both search views call the same target method. DebouncingOnClickListener ignores a click
    // that arrives while an earlier one is still being debounced.
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'search'");
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'search'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.search();
      }
    });
  }

  @CallSuper
  @Override public void unbind() {
    // Reads the target into a local first, so the null check and all the clearing act on one
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvBoutiqueAuction = null;
    target.mRvLimitTimeAuction = null;
    target.mRvBoutiqueAuctionGood = null;
    target.mBanner = null;
    target.mShowLoadErrorView = null;
    target.mCircleIndicator = null;
    target.mSwipeRefreshLayout = null;
    target.mRefreshHeader = null;
    target.mAuctionModule = null;
    target.mLimitTimeAuctionModule = null;
    target.mBoutiqueLotModule = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the target.
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;

    // Done last, so a second unbind reaches the null check above and throws.
    this.target = null;
  }
}
