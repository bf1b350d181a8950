/*
 * Wires an EnterAuctionButtonView instance to its layout: the constructor finds three clickable
 * TextView buttons and three LinearLayout bars inside the source view, stores them in the target's
 * fields, and loads three colors and six strings from the source context's resources. Every button
 * click goes through a debouncing listener to the target's one onViewClicked, which must tell the
 * buttons apart by view id. unbind undoes the view part of this work and may run only once per
 * binding.
 */
package cn.priletia.auction.customview;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class EnterAuctionButtonView_ViewBinding<T extends EnterAuctionButtonView> implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared, so a second unbind
   * throws.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener it added; the two fields below serve the
   * same purpose for the other buttons.
   */
  private View view2131296325;

  private View view2131296330;

  private View view2131296327;

  @UiThread
  public EnterAuctionButtonView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, quoting the description, if the id is missing from the layout;
    // castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.auction_live_enter_bound_btn, "field 'mAuctionLiveEnterBoundBtn' and method 'onViewClicked'");
    target.mAuctionLiveEnterBoundBtn = Utils.castView(view, R.id.auction_live_enter_bound_btn, "field 'mAuctionLiveEnterBoundBtn'", TextView.class);
    view2131296325 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.auction_live_enter_onlooking_enter_btn, "field 'mAuctionLiveEnterOnlookingEnterBtn' and method 'onViewClicked'");
    target.mAuctionLiveEnterOnlookingEnterBtn = Utils.castView(view, R.id.auction_live_enter_onlooking_enter_btn, "field 'mAuctionLiveEnterOnlookingEnterBtn'", TextView.class);
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The bars get no click handler, so no reference to them is kept here for unbind.
    target.mAuctionLiveEnterBoundBtnBar = Utils.findRequiredViewAsType(source, R.id.auction_live_enter_bound_btn_bar, "field 'mAuctionLiveEnterBoundBtnBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.auction_live_enter_direct_btn, "field 'mAuctionLiveEnterDirectBtn' and method 'onViewClicked'");
    target.mAuctionLiveEnterDirectBtn = Utils.castView(view, R.id.auction_live_enter_direct_btn, "field 'mAuctionLiveEnterDirectBtn'", TextView.class);
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAuctionLiveEnterDirectEnterBar = Utils.findRequiredViewAsType(source, R.id.auction_live_enter_direct_enter_bar, "field 'mAuctionLiveEnterDirectEnterBar'", LinearLayout.class);
    target.mAuctionLiveEnterLoadingBar = Utils.findRequiredViewAsType(source, R.id.auction_live_enter_loading_bar, "field 'mAuctionLiveEnterLoadingBar'", LinearLayout.class);

    // Colors are resolved with the context theme, so themed color resources follow the current
    // theme; strings need only the resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.mPhRed = Utils.getColor(res, theme, R.color.ph_red_gray);
    target.mPhYellowGray = Utils.getColor(res, theme, R.color.ph_yellow_gray);
    target.mPhGray = Utils.getColor(res, theme, R.color.ph_gray_999999);
    target.mTipsStr = res.getString(R.string.delete_address_title);
    target.mAffirmStr = res.getString(R.string.dialog_sure);
    target.mCancelStr = res.getString(R.string.dialog_cancel);
    target.mBondMsgStr = res.getString(R.string.bond_confirm_message);
    target.mBidBondSuccess = res.getString(R.string.live_bid_bond_success);
    target.mAuctionNotStart = res.getString(R.string.live_auction_not_start);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAuctionLiveEnterBoundBtn = null;
    target.mAuctionLiveEnterOnlookingEnterBtn = null;
    target.mAuctionLiveEnterBoundBtnBar = null;
    target.mAuctionLiveEnterDirectBtn = null;
    target.mAuctionLiveEnterDirectEnterBar = null;
    target.mAuctionLiveEnterLoadingBar = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // target; the color and string fields on the target stay set.
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;

    this.target = null;
  }
}
