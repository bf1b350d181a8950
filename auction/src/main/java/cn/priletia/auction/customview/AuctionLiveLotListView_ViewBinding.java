/*
 * Fills AuctionLiveLotListView's RecyclerView field and its translucent color field from a source
 * view. The list view also gets a debouncing click listener that calls target.onViewClicked.
 * unbind clears the list field, detaches the listener and drops the target. It leaves the color
 * int as it is, and a second unbind throws.
 */
package cn.priletia.auction.customview;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class AuctionLiveLotListView_ViewBinding<T extends AuctionLiveLotListView> implements Unbinder {
  protected T target;

  private View viewLiveAuctionLotSmallList;

  @UiThread
  public AuctionLiveLotListView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The same View is used both for the field and for the click listener. A missing id or wrong
    // type throws IllegalStateException with the quoted description.
    view = Utils.findRequiredView(source, R.id.live_auction_lot_small_list, "field 'mLiveLotList' and method 'onViewClicked'");
    target.mLiveLotList = Utils.castView(view, R.id.live_auction_lot_small_list, "field 'mLiveLotList'", RecyclerView.class);
    viewLiveAuctionLotSmallList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });

    // The color comes from the source view's context, using its resources and theme. A themed
    // context therefore affects the value resolved here.
    Context context = source.getContext();
    target.mColorTranslation = Utils.getColor(context.getResources(), context.getTheme(), R.color.ph_translation);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mLiveLotList = null;

    viewLiveAuctionLotSmallList.setOnClickListener(null);
    viewLiveAuctionLotSmallList = null;

    // Clearing the target makes any later unbind throw.
    this.target = null;
  }
}
