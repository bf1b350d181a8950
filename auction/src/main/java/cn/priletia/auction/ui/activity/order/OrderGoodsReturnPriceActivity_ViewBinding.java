/*
 * Binds the refund screen's two reason labels, order container, text box and picture container
 * onto an OrderGoodsReturnPriceActivity, and reads the white color through the source view's
 * theme. The two reason rows and the commit button each get their own debounced listener. Each
 * listener passes the tapped view to the single onViewClicked method, which branches on its id.
 * unbind nulls the bound fields, detaches and drops each of the three listener views, and clears
 * target, so a second call throws.
 */
package cn.priletia.auction.ui.activity.order;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.ClearEditText;

public class OrderGoodsReturnPriceActivity_ViewBinding<T extends OrderGoodsReturnPriceActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields are kept only so unbind can remove the listeners.
   */
  private View orderReasonOneView;
  private View orderReasonTwoView;
  private View tvCommitBtnView;

  @UiThread
  public OrderGoodsReturnPriceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each listener view, and each value is copied into its own field before the local
    // is overwritten.
    View view;
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
    target.mTvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'mTvTwo'", TextView.class);
    target.mLayoutOrderView = Utils.findRequiredViewAsType(source, R.id.layout_order_view, "field 'mLayoutOrderView'", LinearLayout.class);
    target.mEditOtherReason = Utils.findRequiredViewAsType(source, R.id.edit_other_reason, "field 'mEditOtherReason'", ClearEditText.class);
    target.mLayoutPicture = Utils.findRequiredViewAsType(source, R.id.layout_picture, "field 'mLayoutPicture'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.order_reason_one_layout, "method 'onViewClicked'");
    orderReasonOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onViewClicked tell the reason rows and the commit button apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_reason_two_layout, "method 'onViewClicked'");
    orderReasonTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit_btn, "method 'onViewClicked'");
    tvCommitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    Context context = source.getContext();
    // Read last, and because it is an int, unbind leaves it unchanged.
    target.mColorWhite = Utils.getColor(context.getResources(), context.getTheme(), R.color.ph_white);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvOne = null;
    target.mTvTwo = null;
    target.mLayoutOrderView = null;
    target.mEditOtherReason = null;
    target.mLayoutPicture = null;

    // Each listener is removed before its field is nulled, because that field is the only stored
    // reference to the view.
    orderReasonOneView.setOnClickListener(null);
    orderReasonOneView = null;
    orderReasonTwoView.setOnClickListener(null);
    orderReasonTwoView = null;
    tvCommitBtnView.setOnClickListener(null);
    tvCommitBtnView = null;


    this.target = null;
  }
}
