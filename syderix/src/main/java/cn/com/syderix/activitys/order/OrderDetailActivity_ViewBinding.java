/*
 * Connects OrderDetailActivity's annotated fields to views found by id in a layout, and wires
 * three views' clicks to its action(), addAddress() and gotoAuctionGoodDetail() methods. The
 * constructor looks up every view and fails fast when a required id is absent or has the wrong
 * type. unbind() clears the same fields and listeners so the activity no longer holds the views.
 * Between the two calls it keeps the target and the three clickable views.
 */
package cn.com.syderix.activitys.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.ShowLoadErrorView;

import com.zhenbaoshijie.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A second unbind() finds it null and throws.
   */
  protected T target;

  /**
   * The clickable views are kept so that unbind() can remove their listeners.
   */
  private View actionView;

  private View addressView;

  private View orderInfoView;

  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mOrderStatus'", TextView.class);
    target.mRootPayTime = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'mRootPayTime'", LinearLayout.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'mReceiverName'", TextView.class);
    target.mReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'mReceiverAddress'", TextView.class);
    target.mReceiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'mReceiverPhone'", TextView.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    target.mTvAddDis = Utils.findRequiredViewAsType(source, R.id.tv_add_dis, "field 'mTvAddDis'", TextView.class);
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mPhoto'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mOrderTime'", TextView.class);
    target.mOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'mOrderMoney'", TextView.class);
    target.mOrderMoneyRealpay = Utils.findRequiredViewAsType(source, R.id.tv_order_money_realpay, "field 'mOrderMoneyRealpay'", TextView.class);
    View view;
    // The action button is looked up once, then both cast into mAction and given the click
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'mAction' and method 'action'");
    target.mAction = Utils.castView(view, R.id.btn_action, "field 'mAction'", Button.class);
    actionView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // calls action() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action();
      }
    });
    target.mShowLoadErrorView = Utils.findRequiredViewAsType(source, R.id.show_load_error, "field 'mShowLoadErrorView'", ShowLoadErrorView.class);
    target.mAddAddress = Utils.findRequiredViewAsType(source, R.id.ll_add_address, "field 'mAddAddress'", LinearLayout.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mOrderNo'", TextView.class);
    // The receiver card is bound both as mCbAddAddress and as the tap target for addAddress().
    view = Utils.findRequiredView(source, R.id.receiver_info, "field 'mCbAddAddress' and method 'addAddress'");
    target.mCbAddAddress = Utils.castView(view, R.id.receiver_info, "field 'mCbAddAddress'", CardView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddress();
      }
    });
    target.mRootTrackno = Utils.findRequiredViewAsType(source, R.id.rl_track_no, "field 'mRootTrackno'", RelativeLayout.class);
    target.mTrackNo = Utils.findRequiredViewAsType(source, R.id.tv_track_no, "field 'mTrackNo'", TextView.class);
    target.mTrackCompany = Utils.findRequiredViewAsType(source, R.id.tv_track_company, "field 'mTrackCompany'", TextView.class);
    // order_info has no field. Only its click handler is bound, so a missing id still fails here.
    view = Utils.findRequiredView(source, R.id.order_info, "method 'gotoAuctionGoodDetail'");
    orderInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoAuctionGoodDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, since the kept views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOrderStatus = null;
    target.mRootPayTime = null;
    target.mTime = null;
    target.mReceiverName = null;
    target.mReceiverAddress = null;
    target.mReceiverPhone = null;
    target.mIvAdd = null;
    target.mTvAddDis = null;
    target.mPhoto = null;
    target.mName = null;
    target.mOrderTime = null;
    target.mOrderMoney = null;
    target.mOrderMoneyRealpay = null;
    target.mAction = null;
    target.mShowLoadErrorView = null;
    target.mAddAddress = null;
    target.mOrderNo = null;
    target.mCbAddAddress = null;
    target.mRootTrackno = null;
    target.mTrackNo = null;
    target.mTrackCompany = null;

    // Removing the listeners drops the reference each view holds to the target through its click
    // handler.
    actionView.setOnClickListener(null);
    actionView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    orderInfoView.setOnClickListener(null);
    orderInfoView = null;

    // Clearing the target last makes any later unbind() throw instead of running with null fields.
    this.target = null;
  }
}
