/*
 * Connects TimingAuctionDetailActivity's annotated fields and click methods to the views of its
 * layout. The constructor looks up each id in `source`, assigns the view to the target's field,
 * and for click ids installs a listener that calls the matching target method. Views that carry
 * listeners are kept in private fields so unbind can detach them. unbind clears every field and
 * listener, and it throws if it is called a second time.
 */
package cn.com.syderix.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.AuctionStoreNameView;
import cn.com.syderix.views.widgets.ExpandableTextView;
import cn.com.syderix.views.widgets.NaviBarChangeStatusScrollView;
import cn.com.syderix.views.widgets.ShowLoadErrorView;

import com.zhenbaoshijie.R;

/**
 * Generic in T so that subclasses of the activity can use the same binding.
 */
public class TimingAuctionDetailActivity_ViewBinding<T extends TimingAuctionDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks bindings as already cleared.
   */
  protected T target;

  /**
   * This and the other click-view fields are kept only so unbind can remove their listeners.
   */
  private View depositView;

  private View collectView;

  private View collectSView;

  private View shareView;

  private View shareSView;

  private View backView;

  private View backSView;

  /**
   * Must run on the UI thread. findRequiredView throws when an id is missing, and the quoted
   * description names the field or method in that error.
   */
  @UiThread
  public TimingAuctionDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mVirtualStatusBar = Utils.findRequiredView(source, R.id.virtual_status_bar, "field 'mVirtualStatusBar'");
    target.mVirtualStatusBarS = Utils.findRequiredView(source, R.id.virtual_status_bar_s, "field 'mVirtualStatusBarS'");
    target.mIvAuctionCover = Utils.findRequiredViewAsType(source, R.id.iv_auction_cover, "field 'mIvAuctionCover'", ImageView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.asnv_store_name, "field 'mStoreName'", AuctionStoreNameView.class);
    target.mTvAuctionName = Utils.findRequiredViewAsType(source, R.id.tv_auction_name, "field 'mTvAuctionName'", TextView.class);
    target.mFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mFee'", TextView.class);
    target.mTvMarginMoney = Utils.findRequiredViewAsType(source, R.id.tv_margin_money, "field 'mTvMarginMoney'", TextView.class);
    target.mTvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'mTvGoodsCount'", TextView.class);
    target.mEtvAuctionIntroduce = Utils.findRequiredViewAsType(source, R.id.etv_auction_introduce, "field 'mEtvAuctionIntroduce'", ExpandableTextView.class);
    target.mRvAuctionGood = Utils.findRequiredViewAsType(source, R.id.rv_limit_auction_good, "field 'mRvAuctionGood'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click method; castView checks that the view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_deposit, "field 'mDeposit' and method 'deposit'");
    target.mDeposit = Utils.castView(view, R.id.tv_deposit, "field 'mDeposit'", TextView.class);
    depositView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the
    // deposit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deposit();
      }
    });
    target.mShowLoadErrorView = Utils.findRequiredViewAsType(source, R.id.show_load_error, "field 'mShowLoadErrorView'", ShowLoadErrorView.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'collect'");
    target.mIvCollect = Utils.castView(view, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    // Both collect icons call the same collect(), as do the two share icons below.
    view = Utils.findRequiredView(source, R.id.iv_collect_s, "field 'mIvCollect_s' and method 'collect'");
    target.mIvCollect_s = Utils.castView(view, R.id.iv_collect_s, "field 'mIvCollect_s'", ImageView.class);
    collectSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'share'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_s, "field 'mIvShare_s' and method 'share'");
    target.mIvShare_s = Utils.castView(view, R.id.iv_share_s, "field 'mIvShare_s'", ImageView.class);
    shareSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", NaviBarChangeStatusScrollView.class);
    target.mViewTop = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mViewTop'", RelativeLayout.class);
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.rl_title_s, "field 'mViewTitle'", RelativeLayout.class);
    target.mStopTime = Utils.findRequiredViewAsType(source, R.id.tv_stop_time, "field 'mStopTime'", TextView.class);
    // Back buttons get only a click binding, with no field, so the view is kept just for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_s, "method 'back'");
    backSView = view;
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
    // Guards against a second unbind, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVirtualStatusBar = null;
    target.mVirtualStatusBarS = null;
    target.mIvAuctionCover = null;
    target.mStoreName = null;
    target.mTvAuctionName = null;
    target.mFee = null;
    target.mTvMarginMoney = null;
    target.mTvGoodsCount = null;
    target.mEtvAuctionIntroduce = null;
    target.mRvAuctionGood = null;
    target.mDeposit = null;
    target.mShowLoadErrorView = null;
    target.mIvCollect = null;
    target.mIvCollect_s = null;
    target.mIvShare = null;
    target.mIvShare_s = null;
    target.mScrollView = null;
    target.mViewTop = null;
    target.mViewTitle = null;
    target.mStopTime = null;

    // Removing listeners stops the views from keeping a reference to the activity through the
    // click lambdas.
    depositView.setOnClickListener(null);
    depositView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    collectSView.setOnClickListener(null);
    collectSView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    shareSView.setOnClickListener(null);
    shareSView = null;
    backView.setOnClickListener(null);
    backView = null;
    backSView.setOnClickListener(null);
    backSView = null;

    this.target = null;
  }
}
