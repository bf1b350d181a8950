/*
 * Binds the shop page's views to fields of the activity and routes taps to its methods. The
 * constructor looks up each view by id in the given root, casts it to the field's type and stores
 * it on the target. The three tab views and the back button also get click listeners that call
 * showAuction, showAuctionGood, showEvaluation and back. The views that carry listeners are also
 * kept here so unbind can detach them. unbind must run at most once, and after it the target's
 * view fields are null again.
 */
package cn.com.syderix.activitys.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.CustomSwipeRefreshLayout;
import cn.com.syderix.views.widgets.RefreshHeader;
import cn.com.syderix.views.widgets.TabView;

import com.zhenbaoshijie.R;

/**
 * The type parameter lets subclasses of OthersShopActivity reuse the same binding. target stays
 * set until unbind clears it, and a second unbind call then fails on that null.
 */
public class OthersShopActivity_ViewBinding<T extends OthersShopActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields holds a clicked view only so unbind can remove its listener. The
   * activity keeps its own typed reference separately where a field is bound.
   */
  private View viewAuction;

  private View viewAuctionGood;

  private View viewEvaluation;

  private View viewBack;

  /**
   * Must run on the main thread, with source as the root that contains every id used below.
   * findRequiredView and findRequiredViewAsType throw an IllegalStateException naming the quoted
   * field or method when an id is absent or the view has the wrong type. A layout that drops one
   * of these ids therefore fails here rather than later with a null field.
   */
  @UiThread
  public OthersShopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mVirtualStatusBar = Utils.findRequiredView(source, R.id.virtual_status_bar, "field 'mVirtualStatusBar'");
    target.mHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mHead'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mLevel'", TextView.class);
    target.mFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mFollow'", TextView.class);
    target.mFollower = Utils.findRequiredViewAsType(source, R.id.tv_follower, "field 'mFollower'", TextView.class);
    target.mPraiseRate = Utils.findRequiredViewAsType(source, R.id.tv_praise_rate, "field 'mPraiseRate'", TextView.class);
    target.mCloseDealRatel = Utils.findRequiredViewAsType(source, R.id.tv_close_deal_rate, "field 'mCloseDealRatel'", TextView.class);
    target.mReturnRate = Utils.findRequiredViewAsType(source, R.id.tv_return_rate, "field 'mReturnRate'", TextView.class);
    target.mCloseDealTotal = Utils.findRequiredViewAsType(source, R.id.tv_close_deal_total, "field 'mCloseDealTotal'", TextView.class);
    target.mCloseDealCount = Utils.findRequiredViewAsType(source, R.id.tv_close_deal_count, "field 'mCloseDealCount'", TextView.class);
    target.mVpOtherShop = Utils.findRequiredViewAsType(source, R.id.vp_others_shop, "field 'mVpOtherShop'", ViewPager.class);
    // One lookup serves both the field and the click method. The view is fetched once untyped,
    // then cast to TabView for the field and kept raw for the listener.
    view = Utils.findRequiredView(source, R.id.tv_auction, "field 'mTitleAuction' and method 'showAuction'");
    target.mTitleAuction = Utils.castView(view, R.id.tv_auction, "field 'mTitleAuction'", TabView.class);
    viewAuction = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so a fast double tap calls showAuction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAuction();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auction_good, "field 'mTitleAuctionGood' and method 'showAuctionGood'");
    target.mTitleAuctionGood = Utils.castView(view, R.id.tv_auction_good, "field 'mTitleAuctionGood'", TabView.class);
    viewAuctionGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAuctionGood();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluation, "field 'mTitleEvaluation' and method 'showEvaluation'");
    target.mTitleEvaluation = Utils.castView(view, R.id.tv_evaluation, "field 'mTitleEvaluation'", TextView.class);
    viewEvaluation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEvaluation();
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperereshlayout, "field 'mSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'mRefreshHeader'", RefreshHeader.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    // The back button has no field on the activity; only its listener and the view held in
    // viewBack tie it to back().
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBg = null;
    target.mVirtualStatusBar = null;
    target.mHead = null;
    target.mName = null;
    target.mLevel = null;
    target.mFollow = null;
    target.mFollower = null;
    target.mPraiseRate = null;
    target.mCloseDealRatel = null;
    target.mReturnRate = null;
    target.mCloseDealTotal = null;
    target.mCloseDealCount = null;
    target.mVpOtherShop = null;
    target.mTitleAuction = null;
    target.mTitleAuctionGood = null;
    target.mTitleEvaluation = null;
    target.mSwipeRefreshLayout = null;
    target.mRefreshHeader = null;
    target.mAppbar = null;

    // Listeners are removed before the view references are dropped, so the old views stop holding
    // anonymous classes that point at the target.
    viewAuction.setOnClickListener(null);
    viewAuction = null;
    viewAuctionGood.setOnClickListener(null);
    viewAuctionGood = null;
    viewEvaluation.setOnClickListener(null);
    viewEvaluation = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // Cleared last; from here on another unbind call throws.
    this.target = null;
  }
}
