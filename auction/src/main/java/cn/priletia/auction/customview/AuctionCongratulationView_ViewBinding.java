/*
 * Connects AuctionCongratulationView's bound fields and its click handler to views inside a source
 * view. The constructor looks up each required view by id and assigns it to the target. For the
 * three buttons, it also keeps the View and attaches a debouncing click listener that forwards to
 * target.onViewClicked. unbind clears every field, detaches the listeners and drops the target, so
 * a second unbind throws. The constructor is marked to run on the UI thread.
 */
package cn.priletia.auction.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class AuctionCongratulationView_ViewBinding<T extends AuctionCongratulationView> implements Unbinder {
  /**
   * The object whose fields are filled. It becomes null after unbind, which marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this exact view.
   */
  private View viewIcCongratulationOk;

  private View viewIcCongratulationBackLive;

  private View viewIcUnCongratulationBackLive;

  @UiThread
  public AuctionCongratulationView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, using the quoted description, when the
    // id is missing or the view has another type. A layout change that drops any of these ids
    // fails here.
    target.mCongurationLayout = Utils.findRequiredViewAsType(source, R.id.layout_conguration, "field 'mCongurationLayout'", RelativeLayout.class);
    target.mUnCongurationLayout = Utils.findRequiredViewAsType(source, R.id.layout_un_conguration, "field 'mUnCongurationLayout'", LinearLayout.class);
    target.mIvLotImg = Utils.findRequiredViewAsType(source, R.id.iv_lot_img, "field 'mIvLotImg'", ImageView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mIvUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'mIvUserImg'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    // Clickable views are found as a plain View first and then cast. This lets the same reference
    // serve both the field and the listener.
    view = Utils.findRequiredView(source, R.id.ic_congratulation_ok, "field 'mIcCongratulationOk' and method 'onViewClicked'");
    target.mIcCongratulationOk = Utils.castView(view, R.id.ic_congratulation_ok, "field 'mIcCongratulationOk'", ImageView.class);
    viewIcCongratulationOk = view;
    // The clicked view is passed on so onViewClicked can switch on its id. The debouncing base
    // class ignores a second tap that comes before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_congratulation_back_live, "field 'mIcCongratulationBackLive' and method 'onViewClicked'");
    target.mIcCongratulationBackLive = Utils.castView(view, R.id.ic_congratulation_back_live, "field 'mIcCongratulationBackLive'", ImageView.class);
    viewIcCongratulationBackLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvUnLotImg = Utils.findRequiredViewAsType(source, R.id.iv_un_lot_img, "field 'mIvUnLotImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ic_un_congratulation_back_live, "field 'mIcUnCongratulationBackLive' and method 'onViewClicked'");
    target.mIcUnCongratulationBackLive = Utils.castView(view, R.id.ic_un_congratulation_back_live, "field 'mIcUnCongratulationBackLive'", ImageView.class);
    viewIcUnCongratulationBackLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against double unbinding, because this.target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mCongurationLayout = null;
    target.mUnCongurationLayout = null;
    target.mIvLotImg = null;
    target.mTvPrice = null;
    target.mIvUserImg = null;
    target.mTvUserName = null;
    target.mIcCongratulationOk = null;
    target.mIcCongratulationBackLive = null;
    target.mIvUnLotImg = null;
    target.mIcUnCongratulationBackLive = null;

    // Detaching the listeners ensures the views no longer reach the target through the anonymous
    // listeners.
    viewIcCongratulationOk.setOnClickListener(null);
    viewIcCongratulationOk = null;
    viewIcCongratulationBackLive.setOnClickListener(null);
    viewIcCongratulationBackLive = null;
    viewIcUnCongratulationBackLive.setOnClickListener(null);
    viewIcUnCongratulationBackLive = null;

    this.target = null;
  }
}
