/*
 * Connects ChooseIdentityActivity's annotated fields to views under a root view and fills its
 * three string fields from resources. The constructor finds each required view by id and stores it
 * in the target. It gives the card button, both choice rows and the go button listeners that
 * forward clicks to the target's onViewClicked. unbind nulls the fields, detaches those four
 * listeners and clears the target, so a second call throws.
 */
package cn.priletia.auction.ui.activity.auction.bondprice;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class ChooseIdentityActivity_ViewBinding<T extends ChooseIdentityActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the listener on the card button.
   */
  private View view2131297533;

  /**
   * Held so unbind can detach the listener on the anonymous row.
   */
  private View view2131296756;

  /**
   * Held so unbind can detach the listener on the nickname row.
   */
  private View view2131296759;

  /**
   * Held so unbind can detach the listener on the go button.
   */
  private View view2131297573;

  @UiThread
  public ChooseIdentityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvChooseIdentity = Utils.findRequiredViewAsType(source, R.id.tv_choose_identity, "field 'mTvChooseIdentity'", TextView.class);
    target.mTvChooseRealName = Utils.findRequiredViewAsType(source, R.id.tv_choose_real_name, "field 'mTvChooseRealName'", TextView.class);
    target.mChooseNumberAnonymityNumber = Utils.findRequiredViewAsType(source, R.id.choose_number_anonymity_number, "field 'mChooseNumberAnonymityNumber'", TextView.class);
    // The card button is both a field and a click target, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_choose_card, "field 'mTvChooseCard' and method 'onViewClicked'");
    target.mTvChooseCard = Utils.castView(view, R.id.tv_choose_card, "field 'mTvChooseCard'", TextView.class);
    view2131297533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvChooseRealNameShow = Utils.findRequiredViewAsType(source, R.id.tv_choose_real_name_show, "field 'mTvChooseRealNameShow'", TextView.class);
    // The two choice rows and the go button only need listeners, so no field receives them.
    view = Utils.findRequiredView(source, R.id.layout_choose_anonymous, "method 'onViewClicked'");
    view2131296756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_real_name, "method 'onViewClicked'");
    view2131296759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_btn, "method 'onViewClicked'");
    view2131297573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The error, tip and unit strings are read from the root view's resources.
    Resources res = source.getResources();
    target.mSelectTips = res.getString(R.string.select_number_tips);
    target.mAuctionIDError = res.getString(R.string.select_number_auction_id_error);
    target.mSeletNumberUtil = res.getString(R.string.selet_number_util);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check makes a repeated unbind throw instead of acting on fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChooseIdentity = null;
    target.mTvChooseRealName = null;
    target.mChooseNumberAnonymityNumber = null;
    target.mTvChooseCard = null;
    target.mTvChooseRealNameShow = null;

    // Removing each listener drops its reference to the target activity before the held view is
    // cleared.
    view2131297533.setOnClickListener(null);
    view2131297533 = null;
    view2131296756.setOnClickListener(null);
    view2131296756 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
    view2131297573.setOnClickListener(null);
    view2131297573 = null;
  }
}
