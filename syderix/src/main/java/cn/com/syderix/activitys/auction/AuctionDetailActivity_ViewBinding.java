/*
 * Connects AuctionDetailActivity to its layout. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the target, then wires click listeners for the
 * live, join, collect, share and back controls. Each listener is a ButterKnife
 * DebouncingOnClickListener that forwards to the matching activity method. The clicked views are
 * kept in private fields so that unbind can detach their listeners, clear the target's view fields
 * and drop the target, after which a second unbind throws.
 */
package cn.com.syderix.activitys.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class AuctionDetailActivity_ViewBinding<T extends AuctionDetailActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and uses that to detect a repeated call.
   */
  protected T target;

  /**
   * The views that get click listeners are held only so unbind can remove those listeners.
   */
  private View viewLive;

  private View viewJoin;

  private View viewCollect;

  private View viewCollectS;

  private View viewShare;

  private View viewShareS;

  private View viewBack;

  private View viewBackS;

  @UiThread
  public AuctionDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mVirtualStatusBar = Utils.findRequiredView(source, R.id.virtual_status_bar, "field 'mVirtualStatusBar'");
    target.mVirtualStatusBarS = Utils.findRequiredView(source, R.id.virtual_status_bar_s, "field 'mVirtualStatusBarS'");
    target.mIvAuctionCover = Utils.findRequiredViewAsType(source, R.id.iv_auction_cover, "field 'mIvAuctionCover'", ImageView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.asnv_store_name, "field 'mStoreName'", AuctionStoreNameView.class);
    target.mTvAuctionName = Utils.findRequiredViewAsType(source, R.id.tv_auction_name, "field 'mTvAuctionName'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvMarginMoney = Utils.findRequiredViewAsType(source, R.id.tv_margin_money, "field 'mTvMarginMoney'", TextView.class);
    target.mTvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'mTvGoodsCount'", TextView.class);
    target.mEtvAuctionIntroduce = Utils.findRequiredViewAsType(source, R.id.etv_auction_introduce, "field 'mEtvAuctionIntroduce'", ExpandableTextView.class);
    target.mRvAuctionGood = Utils.findRequiredViewAsType(source, R.id.rv_auction_good, "field 'mRvAuctionGood'", RecyclerView.class);
    View view;
    // A view that is both a field and a click target is found once as a plain View, cast for the
    // field, and reused for its listener.
    view = Utils.findRequiredView(source, R.id.tv_goto_live, "field 'mGotoLive' and method 'gotoLive'");
    target.mGotoLive = Utils.castView(view, R.id.tv_goto_live, "field 'mGotoLive'", TextView.class);
    viewLive = view;
    // The debouncing listener drops rapid repeat taps before forwarding to gotoLive; every
    // listener below works the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLive();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'mJoin' and method 'gotoJoin'");
    target.mJoin = Utils.castView(view, R.id.tv_join, "field 'mJoin'", TextView.class);
    viewJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoJoin();
      }
    });
    target.mLlGotoLive = Utils.findRequiredViewAsType(source, R.id.ll_goto_live, "field 'mLlGotoLive'", LinearLayout.class);
    target.mShowLoadErrorView = Utils.findRequiredViewAsType(source, R.id.show_load_error, "field 'mShowLoadErrorView'", ShowLoadErrorView.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'collect'");
    target.mIvCollect = Utils.castView(view, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    // Each title bar has its own collect icon, and both call the same collect method; the share
    // and back pairs below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.iv_collect_s, "field 'mIvCollect_s' and method 'collect'");
    target.mIvCollect_s = Utils.castView(view, R.id.iv_collect_s, "field 'mIvCollect_s'", ImageView.class);
    viewCollectS = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'share'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_s, "field 'mIvShare_s' and method 'share'");
    target.mIvShare_s = Utils.castView(view, R.id.iv_share_s, "field 'mIvShare_s'", ImageView.class);
    viewShareS = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", NaviBarChangeStatusScrollView.class);
    target.mViewTop = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mViewTop'", RelativeLayout.class);
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.rl_title_s, "field 'mViewTitle'", RelativeLayout.class);
    // The back buttons are not fields on the activity, so they are looked up only to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_s, "method 'back'");
    viewBackS = view;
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
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVirtualStatusBar = null;
    target.mVirtualStatusBarS = null;
    target.mIvAuctionCover = null;
    target.mStoreName = null;
    target.mTvAuctionName = null;
    target.mTvStartTime = null;
    target.mTvMarginMoney = null;
    target.mTvGoodsCount = null;
    target.mEtvAuctionIntroduce = null;
    target.mRvAuctionGood = null;
    target.mGotoLive = null;
    target.mJoin = null;
    target.mLlGotoLive = null;
    target.mShowLoadErrorView = null;
    target.mIvCollect = null;
    target.mIvCollect_s = null;
    target.mIvShare = null;
    target.mIvShare_s = null;
    target.mScrollView = null;
    target.mViewTop = null;
    target.mViewTitle = null;

    // Each listener is removed before its view reference is dropped, so those views no longer hold
    // the target through a listener.
    viewLive.setOnClickListener(null);
    viewLive = null;
    viewJoin.setOnClickListener(null);
    viewJoin = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewCollectS.setOnClickListener(null);
    viewCollectS = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewShareS.setOnClickListener(null);
    viewShareS = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBackS.setOnClickListener(null);
    viewBackS = null;

    this.target = null;
  }
}
