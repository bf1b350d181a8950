/*
 * Binds the views of an order-time layout to the fields of an OrderTimeView, and later releases
 * them, in the ButterKnife Unbinder form. The constructor looks up each view by resource id under
 * the given source view and stores it on the target. unbind sets the same fields back to null and
 * then drops its own reference to the target. A binding can be cleared only once: after unbind the
 * target is null, and a second call throws. The bound fields are mostly LinearLayout rows, each
 * followed by one or more TextViews for an order stage's time.
 */
package cn.priletia.auction.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

/**
 * Generic in T so that a subclass of OrderTimeView can be bound by the same code. The bound on T
 * lets every assignment below compile against OrderTimeView's fields.
 */
public class OrderTimeView_ViewBinding<T extends OrderTimeView> implements Unbinder {
  /**
   * Held from construction until unbind. Null afterwards marks the binding as cleared, and unbind
   * checks for that.
   */
  protected T target;

  @UiThread
  public OrderTimeView_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvCreateOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvCreateOrderTime'", TextView.class);
    target.mLayoutPayTime = Utils.findRequiredViewAsType(source, R.id.layout_pay_time, "field 'mLayoutPayTime'", LinearLayout.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
    target.mLayoutSendTime = Utils.findRequiredViewAsType(source, R.id.layout_send_time, "field 'mLayoutSendTime'", LinearLayout.class);
    target.mTvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'mTvSendTime'", TextView.class);
    target.mLayoutAcceptTime = Utils.findRequiredViewAsType(source, R.id.layout_accept_time, "field 'mLayoutAcceptTime'", LinearLayout.class);
    target.mTvAcceptTime = Utils.findRequiredViewAsType(source, R.id.tv_accept_time, "field 'mTvAcceptTime'", TextView.class);
    target.mLayoutCommentTime = Utils.findRequiredViewAsType(source, R.id.layout_comment_time, "field 'mLayoutCommentTime'", LinearLayout.class);
    target.mTvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'mTvCommentTime'", TextView.class);
    target.mLayoutApplyReturnTime = Utils.findRequiredViewAsType(source, R.id.layout_apply_return_time, "field 'mLayoutApplyReturnTime'", LinearLayout.class);
    target.mTvReturnApply = Utils.findRequiredViewAsType(source, R.id.tv_return_apply, "field 'mTvReturnApply'", TextView.class);
    target.mTvReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'mTvReturnTime'", TextView.class);
    target.mTvReturnReason = Utils.findRequiredViewAsType(source, R.id.tv_return_reason, "field 'mTvReturnReason'", TextView.class);
    target.mLayoutReturnPicture = Utils.findRequiredViewAsType(source, R.id.layout_return_picture, "field 'mLayoutReturnPicture'", LinearLayout.class);
    target.mLayoutReturnRefuseTime = Utils.findRequiredViewAsType(source, R.id.layout_return_refuse_time, "field 'mLayoutReturnRefuseTime'", LinearLayout.class);
    target.mTvReturnRefuse = Utils.findRequiredViewAsType(source, R.id.tv_return_refuse, "field 'mTvReturnRefuse'", TextView.class);
    target.mTvReturnRefuseTime = Utils.findRequiredViewAsType(source, R.id.tv_return_refuse_time, "field 'mTvReturnRefuseTime'", TextView.class);
    target.mLayoutReturnAgreenTime = Utils.findRequiredViewAsType(source, R.id.layout_return_agreen_time, "field 'mLayoutReturnAgreenTime'", LinearLayout.class);
    target.mTvReturnAgreen = Utils.findRequiredViewAsType(source, R.id.tv_return_agreen, "field 'mTvReturnAgreen'", TextView.class);
    // The resource id is spelled agren while the field is spelled Agreen. Each must match its own
    // declaration, so renaming one side means updating this line too.
    target.mTvReturnAgreenTime = Utils.findRequiredViewAsType(source, R.id.tv_return_agren_time, "field 'mTvReturnAgreenTime'", TextView.class);
    target.mLayoutReturnPriceTime = Utils.findRequiredViewAsType(source, R.id.layout_return_price_time, "field 'mLayoutReturnPriceTime'", LinearLayout.class);
    target.mTvReturnPriceTime = Utils.findRequiredViewAsType(source, R.id.tv_return_price_time, "field 'mTvReturnPriceTime'", TextView.class);
    target.mLayoutReturnSendTime = Utils.findRequiredViewAsType(source, R.id.layout_return_send_time, "field 'mLayoutReturnSendTime'", LinearLayout.class);
    // The field name puts Return before Tv, unlike its neighbours, but it is bound to the return
    // send-time id.
    target.mReturnTvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_return_send_time, "field 'mReturnTvSendTime'", TextView.class);
    target.mLayoutCancelOrderTime = Utils.findRequiredViewAsType(source, R.id.layout_cancel_order_time, "field 'mLayoutCancelOrderTime'", LinearLayout.class);
    target.mTvReturnCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_return_cancel_time, "field 'mTvReturnCancelTime'", TextView.class);
    target.mLayoutReturnAcceptTime = Utils.findRequiredViewAsType(source, R.id.layout_return_accept_time, "field 'mLayoutReturnAcceptTime'", LinearLayout.class);
    target.mTvReturnAcceptTime = Utils.findRequiredViewAsType(source, R.id.tv_return_accept_time, "field 'mTvReturnAcceptTime'", TextView.class);
    target.mLayoutFinishTime = Utils.findRequiredViewAsType(source, R.id.layout_finish_time, "field 'mLayoutFinishTime'", LinearLayout.class);
    target.mTvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'mTvFinishTime'", TextView.class);
    target.mLayoutCloseTime = Utils.findRequiredViewAsType(source, R.id.layout_close_time, "field 'mLayoutCloseTime'", LinearLayout.class);
    target.mTvCloseTime = Utils.findRequiredViewAsType(source, R.id.tv_close_time, "field 'mTvCloseTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call fails loudly here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field removes the target's references to the bound views, so the views are not
    // held through the target after unbinding.
    target.mTvOrderNo = null;
    target.mTvCreateOrderTime = null;
    target.mLayoutPayTime = null;
    target.mTvPayTime = null;
    target.mLayoutSendTime = null;
    target.mTvSendTime = null;
    target.mLayoutAcceptTime = null;
    target.mTvAcceptTime = null;
    target.mLayoutCommentTime = null;
    target.mTvCommentTime = null;
    target.mLayoutApplyReturnTime = null;
    target.mTvReturnApply = null;
    target.mTvReturnTime = null;
    target.mTvReturnReason = null;
    target.mLayoutReturnPicture = null;
    target.mLayoutReturnRefuseTime = null;
    target.mTvReturnRefuse = null;
    target.mTvReturnRefuseTime = null;
    target.mLayoutReturnAgreenTime = null;
    target.mTvReturnAgreen = null;
    target.mTvReturnAgreenTime = null;
    target.mLayoutReturnPriceTime = null;
    target.mTvReturnPriceTime = null;
    target.mLayoutReturnSendTime = null;
    target.mReturnTvSendTime = null;
    target.mLayoutCancelOrderTime = null;
    target.mTvReturnCancelTime = null;
    target.mLayoutReturnAcceptTime = null;
    target.mTvReturnAcceptTime = null;
    target.mLayoutFinishTime = null;
    target.mTvFinishTime = null;
    target.mLayoutCloseTime = null;
    target.mTvCloseTime = null;

    // Cleared last, so that the guard above fires on any later call.
    this.target = null;
  }
}
