/*
 * Binds the goods-return screen's four LinearLayout containers and its penalty TextView onto an
 * OrderGoodsReturnActivity, and connects the commit button to onViewClicked. Each lookup fails at
 * once if its id is absent or the view has another type. unbind nulls those fields, removes the
 * button listener held in tvBtnCommitView, and clears target, so a second call throws
 * IllegalStateException.
 */
package cn.priletia.auction.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class OrderGoodsReturnActivity_ViewBinding<T extends OrderGoodsReturnActivity> implements Unbinder {
  protected T target;

  private View tvBtnCommitView;

  /**
   * target is final because the anonymous listener below captures it and calls the activity
   * directly rather than through this.target.
   */
  @UiThread
  public OrderGoodsReturnActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mLayoutChooseReturnReason = Utils.findRequiredViewAsType(source, R.id.layout_choose_return_reason, "field 'mLayoutChooseReturnReason'", LinearLayout.class);
    target.mLayoutPicture = Utils.findRequiredViewAsType(source, R.id.layout_picture, "field 'mLayoutPicture'", LinearLayout.class);
    target.mLayoutOrderView = Utils.findRequiredViewAsType(source, R.id.layout_order_view, "field 'mLayoutOrderView'", LinearLayout.class);
    target.mLayoutRemand = Utils.findRequiredViewAsType(source, R.id.layout_remand, "field 'mLayoutRemand'", LinearLayout.class);
    target.mTvRemand = Utils.findRequiredViewAsType(source, R.id.tv_remand, "field 'mTvRemand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_commit, "method 'onViewClicked'");
    tvBtnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutChooseReturnReason = null;
    target.mLayoutPicture = null;
    target.mLayoutOrderView = null;
    target.mLayoutRemand = null;
    target.mTvRemand = null;

    // The listener is removed before the field is nulled, because that field is the only stored
    // reference to the button.
    tvBtnCommitView.setOnClickListener(null);
    tvBtnCommitView = null;


    this.target = null;
  }
}
