/*
 * Connects SellerAgreeReturnActivity to its layout: the constructor looks up five views by id,
 * casts them into the activity's fields, and sends commit-button clicks to onViewClicked through a
 * debouncing listener; unbind clears the fields and the listener.
 */
package cn.priletia.auction.ui.activity.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class SellerAgreeReturnActivity_ViewBinding<T extends SellerAgreeReturnActivity> implements Unbinder {
  protected T target;

  private View mTvBtnCommitView;

  @UiThread
  public SellerAgreeReturnActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message when the id is
    // missing from the layout or the view has another type.
    target.mLayoutOrderView = Utils.findRequiredViewAsType(source, R.id.layout_order_view, "field 'mLayoutOrderView'", LinearLayout.class);
    target.mTvReturnReason = Utils.findRequiredViewAsType(source, R.id.tv_return_reason, "field 'mTvReturnReason'", TextView.class);
    target.mLayoutReturnPicture = Utils.findRequiredViewAsType(source, R.id.layout_return_picture, "field 'mLayoutReturnPicture'", LinearLayout.class);
    target.mLayoutOrderSendAddressView = Utils.findRequiredViewAsType(source, R.id.layout_order_send_address_view, "field 'mLayoutOrderSendAddressView'", LinearLayout.class);
    View view;
    // The commit button is both a field and a click source, so the failure message names both.
    view = Utils.findRequiredView(source, R.id.tv_btn_commit, "field 'mTvBtnCommit' and method 'onViewClicked'");
    target.mTvBtnCommit = Utils.castView(view, R.id.tv_btn_commit, "field 'mTvBtnCommit'", TextView.class);
    // The button view is kept so that unbind can remove its listener.
    mTvBtnCommitView = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so rapid taps reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutOrderView = null;
    target.mTvReturnReason = null;
    target.mLayoutReturnPicture = null;
    target.mLayoutOrderSendAddressView = null;
    target.mTvBtnCommit = null;

    // Removing the listener drops its reference to the activity.
    mTvBtnCommitView.setOnClickListener(null);
    mTvBtnCommitView = null;

    this.target = null;
  }
}
