/*
 * Binds LiveBaseFragment's view fields to views found by id under the given root, and attaches
 * click listeners that call the fragment's handlers for the goods header, bid icon, share, send
 * comment and close. Each required lookup throws if the view is missing or has the wrong type,
 * naming the field or method in the message. unbind clears those fields, detaches the listeners
 * and drops the target, so calling it a second time throws IllegalStateException.
 */
package cn.com.syderix.fragments.live;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.CircleImageView;
import cn.com.syderix.views.widgets.live.BidView;
import cn.com.syderix.views.widgets.live.DealFinishView;

import com.zhenbaoshijie.R;

public class LiveBaseFragment_ViewBinding<T extends LiveBaseFragment> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here so that unbind can detach their listeners.
   */
  private View auctionGoodHeadView;

  private View bidView;

  private View shareView;

  private View sendCommentView;

  private View closeView;

  @UiThread
  public LiveBaseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // All field lookups use the given root view, so the fragment's layout must contain every one
    // of these ids.
    target.mVirtualStatusBar = Utils.findRequiredView(source, R.id.virtual_status_bar, "field 'mVirtualStatusBar'");
    target.mBidView = Utils.findRequiredViewAsType(source, R.id.bidview, "field 'mBidView'", BidView.class);
    target.mDealFinishView = Utils.findRequiredViewAsType(source, R.id.deal_finish_view, "field 'mDealFinishView'", DealFinishView.class);
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mShopName'", TextView.class);
    target.mShopHead = Utils.findRequiredViewAsType(source, R.id.civ_shop_head, "field 'mShopHead'", CircleImageView.class);
    target.mLookCount = Utils.findRequiredViewAsType(source, R.id.tv_looks_count, "field 'mLookCount'", TextView.class);
    target.mBidCount = Utils.findRequiredViewAsType(source, R.id.tv_bid_count, "field 'mBidCount'", TextView.class);
    // This view serves both as a field and as a click target, so one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.iv_auction_good_head, "field 'mAuctionGoodHead' and method 'showAuctionGood'");
    target.mAuctionGoodHead = Utils.castView(view, R.id.iv_auction_good_head, "field 'mAuctionGoodHead'", ImageView.class);
    auctionGoodHeadView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling the fragment handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAuctionGood();
      }
    });
    target.mAuctionGoodName = Utils.findRequiredViewAsType(source, R.id.tv_auction_good_name, "field 'mAuctionGoodName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_bid, "field 'mIvBid' and method 'showBidView'");
    target.mIvBid = Utils.castView(view, R.id.iv_bid, "field 'mIvBid'", ImageView.class);
    bidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBidView();
      }
    });
    // Share, send comment and close have only click handlers, and no fragment field.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_comment, "method 'sendComment'");
    sendCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVirtualStatusBar = null;
    target.mBidView = null;
    target.mDealFinishView = null;
    target.mRvComment = null;
    target.mShopName = null;
    target.mShopHead = null;
    target.mLookCount = null;
    target.mBidCount = null;
    target.mAuctionGoodHead = null;
    target.mAuctionGoodName = null;
    target.mIvBid = null;

    // Listeners are cleared so the views no longer hold the fragment through these anonymous
    // classes.
    auctionGoodHeadView.setOnClickListener(null);
    auctionGoodHeadView = null;
    bidView.setOnClickListener(null);
    bidView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    sendCommentView.setOnClickListener(null);
    sendCommentView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // Clearing the target last marks the binding as spent for the check above.
    this.target = null;
  }
}
