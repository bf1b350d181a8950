/*
 * Connects the views of the timing bid layout to TimingBidFragment's fields, and the back button
 * to its back method. The constructor looks up each view by id from the inflated root, and unbind
 * later clears those fields and the click listener, after which the binding cannot be used again.
 */
package cn.com.syderix.fragments.timing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.live.RemainView;

import com.zhenbaoshijie.R;

/**
 * T is any TimingBidFragment subtype. The fields it writes are package-private, which is why this
 * class lives in the same package.
 */
public class TimingBidFragment_ViewBinding<T extends TimingBidFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View backView;

  @UiThread
  public TimingBidFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id. The quoted text names the
    // field in that error.
    target.mVirtualStatusBar = Utils.findRequiredView(source, R.id.virtual_status_bar, "field 'mVirtualStatusBar'");
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTitleName'", TextView.class);
    target.mRemain = Utils.findRequiredViewAsType(source, R.id.remain, "field 'mRemain'", RemainView.class);
    target.mBidLead = Utils.findRequiredViewAsType(source, R.id.tv_bid_lead, "field 'mBidLead'", TextView.class);
    target.mAddPriceRegion = Utils.findRequiredViewAsType(source, R.id.tv_add_price_region, "field 'mAddPriceRegion'", TextView.class);
    target.mTvBidCount = Utils.findRequiredViewAsType(source, R.id.tv_bid_count, "field 'mTvBidCount'", TextView.class);
    target.mInitPrice = Utils.findRequiredViewAsType(source, R.id.tv_init_price, "field 'mInitPrice'", TextView.class);
    target.mMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'mMarketPrice'", TextView.class);
    target.mRvBid = Utils.findRequiredViewAsType(source, R.id.rv_bid, "field 'mRvBid'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // runs back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVirtualStatusBar = null;
    target.mTitleName = null;
    target.mRemain = null;
    target.mBidLead = null;
    target.mAddPriceRegion = null;
    target.mTvBidCount = null;
    target.mInitPrice = null;
    target.mMarketPrice = null;
    target.mRvBid = null;

    // Removing the listener drops the anonymous class's reference to the fragment through target.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
