/*
 * Connects the timing-detail fragment's layout to its fields and click handlers, then undoes that
 * connection. The constructor looks up each view by id in the given root view and stores it in a
 * field of the target. It gives five views a debounced click listener that calls a method on the
 * target. Three of those views are kept only in this class's own fields, so that unbind can remove
 * their listeners later. unbind clears the target's fields, detaches all five listeners and
 * forgets the target, so each binder can be unbound only once.
 */
package cn.com.syderix.fragments.timing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.AuctionGoodLiveStatusView;
import cn.com.syderix.views.widgets.AuctionStoreNameView;
import cn.com.syderix.views.widgets.CommentItemView;
import cn.com.syderix.views.widgets.ExpandableTextView;
import cn.com.syderix.views.widgets.PraiseCountView;

import com.zhenbaoshijie.R;

/**
 * Binds one fragment instance; the type parameter lets the generic target methods and fields be
 * reached without casts.
 */
public class TimingDetailFragment_ViewBinding<T extends TimingDetailFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to tell that the bindings are
   * already cleared.
   */
  protected T target;

  /**
   * Holds the clicked view only so unbind can remove its listener; the other four listener fields
   * below serve the same purpose.
   */
  private View startToAuctionView;

  private View gotoBidView;

  private View backView;

  private View shareView;

  private View gotoCommentView;

  /**
   * Every id below must exist in source with the stated type, otherwise the lookup throws and the
   * quoted text names the field or method involved.
   */
  @UiThread
  public TimingDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mVpAcutionGoodImage = Utils.findRequiredViewAsType(source, R.id.vp_auction_good_image, "field 'mVpAcutionGoodImage'", ViewPager.class);
    target.mVirtualStatusBar = Utils.findRequiredView(source, R.id.virtual_status_bar, "field 'mVirtualStatusBar'");
    target.mTvAuctionGoodCount = Utils.findRequiredViewAsType(source, R.id.tv_auction_good_count, "field 'mTvAuctionGoodCount'", TextView.class);
    target.mAuctionGoodStatus = Utils.findRequiredViewAsType(source, R.id.auction_good_status, "field 'mAuctionGoodStatus'", AuctionGoodLiveStatusView.class);
    target.mTvOnLookersCount = Utils.findRequiredViewAsType(source, R.id.tv_onlookers_count, "field 'mTvOnLookersCount'", TextView.class);
    target.mTvAuctionGoodName = Utils.findRequiredViewAsType(source, R.id.tv_auction_good_name, "field 'mTvAuctionGoodName'", TextView.class);
    target.mTvPriceDis = Utils.findRequiredViewAsType(source, R.id.tv_price_dis, "field 'mTvPriceDis'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvPriceCount = Utils.findRequiredViewAsType(source, R.id.tv_price_count, "field 'mTvPriceCount'", TextView.class);
    target.mTvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'mTvMarketPrice'", TextView.class);
    target.mTvAddPriceRegion = Utils.findRequiredViewAsType(source, R.id.tv_add_price_region, "field 'mTvAddPriceRegion'", TextView.class);
    target.mTvInitPrice = Utils.findRequiredViewAsType(source, R.id.tv_init_price, "field 'mTvInitPrice'", TextView.class);
    target.mAsnvStoreName = Utils.findRequiredViewAsType(source, R.id.asnv_store_name, "field 'mAsnvStoreName'", AuctionStoreNameView.class);
    target.mEtvAuctionIntroduce = Utils.findRequiredViewAsType(source, R.id.etv_auction_introduce, "field 'mEtvAuctionIntroduce'", ExpandableTextView.class);
    target.mPraiseView = Utils.findRequiredViewAsType(source, R.id.praise_view, "field 'mPraiseView'", PraiseCountView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    target.mTvCommentSeeMore = Utils.findRequiredViewAsType(source, R.id.tv_comment_see_more, "field 'mTvCommentSeeMore'", TextView.class);
    target.mCommentView = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'mCommentView'", CommentItemView.class);
    target.mLlNoComment = Utils.findRequiredViewAsType(source, R.id.ll_no_comment, "field 'mLlNoComment'", LinearLayout.class);
    target.mRvOthersGoods = Utils.findRequiredViewAsType(source, R.id.rv_others_goods, "field 'mRvOthersGoods'", RecyclerView.class);
    // One local is reused for each clickable view, and its value is copied into the matching
    // listener field before the next lookup.
    View view;
    // The view is found as a plain View and then cast, so the same instance both fills the typed
    // field and gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_start_to_auction, "field 'mTvStartToAuction' and method 'startToAuction'");
    target.mTvStartToAuction = Utils.castView(view, R.id.tv_start_to_auction, "field 'mTvStartToAuction'", TextView.class);
    startToAuctionView = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // calls startToAuction only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startToAuction();
      }
    });
    target.mStopTime = Utils.findRequiredViewAsType(source, R.id.tv_stop_time, "field 'mStopTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_goto_bid, "field 'mIvGotoBid' and method 'gotoBid'");
    target.mIvGotoBid = Utils.castView(view, R.id.iv_goto_bid, "field 'mIvGotoBid'", ImageView.class);
    gotoBidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoBid();
      }
    });
    // back, share and gotoComment have no field on the target, so this class's own fields hold
    // their only references for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_comment, "method 'gotoComment'");
    gotoCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoComment();
      }
    });
  }

  /**
   * Subclasses that override this must call it, because it is the only place the listeners are
   * detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the target holds no view references and does not keep the old layout alive.
    target.mVpAcutionGoodImage = null;
    target.mVirtualStatusBar = null;
    target.mTvAuctionGoodCount = null;
    target.mAuctionGoodStatus = null;
    target.mTvOnLookersCount = null;
    target.mTvAuctionGoodName = null;
    target.mTvPriceDis = null;
    target.mTvPrice = null;
    target.mTvPriceCount = null;
    target.mTvMarketPrice = null;
    target.mTvAddPriceRegion = null;
    target.mTvInitPrice = null;
    target.mAsnvStoreName = null;
    target.mEtvAuctionIntroduce = null;
    target.mPraiseView = null;
    target.mTvCommentCount = null;
    target.mTvCommentSeeMore = null;
    target.mCommentView = null;
    target.mLlNoComment = null;
    target.mRvOthersGoods = null;
    target.mTvStartToAuction = null;
    target.mStopTime = null;
    target.mIvGotoBid = null;

    // Each listener is an anonymous class that captures target, so it is removed before the
    // reference is dropped; otherwise the view would keep the target reachable.
    startToAuctionView.setOnClickListener(null);
    startToAuctionView = null;
    gotoBidView.setOnClickListener(null);
    gotoBidView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    gotoCommentView.setOnClickListener(null);
    gotoCommentView = null;

    // This is cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
