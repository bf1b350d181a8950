/*
 * Binds a UserMainFragment's views, click handlers and text resources, and later undoes that
 * binding. The constructor looks up each view by id inside source and stores it on the target's
 * fields. Views that react to taps also get a DebouncingOnClickListener, and every one of these
 * listeners forwards to the same target.onViewClicked. After the views, the constructor copies a
 * set of string resources into the target. unbind has to run after the constructor; it clears the
 * view fields, detaches every listener and drops target, so a second unbind call throws
 * IllegalStateException.
 */
package cn.priletia.auction.ui.fragment;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserMainFragment_ViewBinding<T extends UserMainFragment> implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind, and unbind checks for that null to tell
   * that the bindings were already cleared.
   */
  protected T target;

  /**
   * Every view given a click listener is kept here so unbind can detach it. Some of them, such as
   * user_info_layout and secret_layout, have no field on the target and can be reached only
   * through these references.
   */
  private View userIconCircleView, userPayWaitView, userSendWaitView, userAcceptWaitView, userAssessWaitView, userCustomerServiceView, saleLayoutView, tvWechatView, userInfoLayoutView, userMyOrderView, layoutIdentificationView, userMyAssentsView, secretLayoutView, userMyAssentsLayoutView, userMyAssureLayoutView, userMyCashLayoutView;

  /**
   * Each lookup is required: if an id is absent from source, ButterKnife's Utils fails with a
   * message that contains the quoted description. That description names the field, the handler
   * method or both, so a layout mismatch can be traced to the binding that needs it.
   */
  @UiThread
  public UserMainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A scratch reference reused for each clickable view, because the view is used three times: it
    // is cast into a field, kept in a private field for unbind, and given a listener.
    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The lookup and the cast are split for views that need both a field and a click handler. The
    // view found once here feeds both, and the description mentions both uses.
    view = Utils.findRequiredView(source, R.id.user_icon_circle, "field 'mUserIconCircle' and method 'onViewClicked'");
    target.mUserIconCircle = Utils.castView(view, R.id.user_icon_circle, "field 'mUserIconCircle'", CircleImageView.class);
    userIconCircleView = view;
    // The debouncing listener drops a tap that arrives while an earlier tap is still pending, so a
    // quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Sixteen views share this single handler, so onViewClicked has to tell them apart with
        // v.getId().
        target.onViewClicked(v);
      }
    });
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'mUserNameTv'", TextView.class);
    target.mUserIdentificationTv = Utils.findRequiredViewAsType(source, R.id.user_identification_tv, "field 'mUserIdentificationTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_pay_wait_tv, "field 'mUserPayWaitTv' and method 'onViewClicked'");
    target.mUserPayWaitTv = Utils.castView(view, R.id.user_pay_wait_tv, "field 'mUserPayWaitTv'", TextView.class);
    userPayWaitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_send_wait_tv, "field 'mUserSendWaitTv' and method 'onViewClicked'");
    target.mUserSendWaitTv = Utils.castView(view, R.id.user_send_wait_tv, "field 'mUserSendWaitTv'", TextView.class);
    userSendWaitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_accept_wait_tv, "field 'mUserAcceptWaitTv' and method 'onViewClicked'");
    target.mUserAcceptWaitTv = Utils.castView(view, R.id.user_accept_wait_tv, "field 'mUserAcceptWaitTv'", TextView.class);
    userAcceptWaitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_assess_wait_tv, "field 'mUserAssessWaitTv' and method 'onViewClicked'");
    target.mUserAssessWaitTv = Utils.castView(view, R.id.user_assess_wait_tv, "field 'mUserAssessWaitTv'", TextView.class);
    userAssessWaitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_customer_service_tv, "field 'mUserCustomerServiceTv' and method 'onViewClicked'");
    target.mUserCustomerServiceTv = Utils.castView(view, R.id.user_customer_service_tv, "field 'mUserCustomerServiceTv'", TextView.class);
    userCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mUserCashAccount = Utils.findRequiredViewAsType(source, R.id.user_cash_account, "field 'mUserCashAccount'", TextView.class);
    target.mUserLevelTv = Utils.findRequiredViewAsType(source, R.id.user_level_tv, "field 'mUserLevelTv'", TextView.class);
    target.mUserPhMno = Utils.findRequiredViewAsType(source, R.id.user_ph_mno, "field 'mUserPhMno'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sale_layout, "field 'mSaleLayout' and method 'onViewClicked'");
    target.mSaleLayout = Utils.castView(view, R.id.sale_layout, "field 'mSaleLayout'", RelativeLayout.class);
    saleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'mTvWechat' and method 'onViewClicked'");
    target.mTvWechat = Utils.castView(view, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    tvWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutServiceView = Utils.findRequiredViewAsType(source, R.id.layout_service_view, "field 'mLayoutServiceView'", LinearLayout.class);

    target.mDebugInfoView = Utils.findRequiredViewAsType(source, R.id.user_debug_info_view, "field 'mDebugInfoView'", TextView.class);
    // This view has a click handler but no field on the target, so it is only found, not cast, and
    // the description names just the method.
    view = Utils.findRequiredView(source, R.id.user_info_layout, "method 'onViewClicked'");
    userInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_order_tv, "method 'onViewClicked'");
    userMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_identification, "method 'onViewClicked'");
    layoutIdentificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_assents_tv, "method 'onViewClicked'");
    userMyAssentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.secret_layout, "method 'onViewClicked'");
    secretLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_assents_layout, "method 'onViewClicked'");
    userMyAssentsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_assure_layout, "method 'onViewClicked'");
    userMyAssureLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_cash_layout, "method 'onViewClicked'");
    userMyCashLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // The strings are read once, when the binding is created, from the Resources of the bound
    // view. They reflect the configuration in effect at that moment.
    Resources res = source.getResources();
    target.mUnRealNameCert = res.getString(R.string.user_real_un_identification);
    target.mRealNameCert = res.getString(R.string.user_real_identification);
    target.mPhMnoNumber = res.getString(R.string.ph_mno_number);

    target.mDialogTitle = res.getString(R.string.dialog_pay_title);
    target.mDialogRealTitle = res.getString(R.string.dialog_real_name_title);
    target.mDialogContext = res.getString(R.string.dialog_pay_context);
    target.mDialogRealContext = res.getString(R.string.dialog_real_name_context);
    target.mDialogCancel = res.getString(R.string.dialog_cancel);
    target.mDialogRealNow = res.getString(R.string.dialog_real_now);
    // mDialogRealCancel reads the same dialog_cancel resource as mDialogCancel, so the two fields
    // always hold equal text.
    target.mDialogRealCancel = res.getString(R.string.dialog_cancel);
    target.mDialogSetNow = res.getString(R.string.dialog_pay_set_now);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes unbind a one-time call: once this.target has been cleared, any further call
    // stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the view fields are nulled. The string fields set in the constructor keep their values
    // on the target.
    target.mSwipeRefreshLayout = null;
    target.mUserIconCircle = null;
    target.mUserNameTv = null;
    target.mUserIdentificationTv = null;
    target.mUserPayWaitTv = null;
    target.mUserSendWaitTv = null;
    target.mUserAcceptWaitTv = null;
    target.mUserAssessWaitTv = null;
    target.mUserCustomerServiceTv = null;
    target.mUserCashAccount = null;
    target.mUserLevelTv = null;
    target.mUserPhMno = null;
    target.mSaleLayout = null;
    target.mTvWechat = null;
    target.mLayoutServiceView = null;
    target.mDebugInfoView = null;

    // The listener is removed before the reference is dropped. Each anonymous listener captures
    // target, so a view left holding one would keep the fragment reachable.
    userIconCircleView.setOnClickListener(null);
    userIconCircleView = null;
    userPayWaitView.setOnClickListener(null);
    userPayWaitView = null;
    userSendWaitView.setOnClickListener(null);
    userSendWaitView = null;
    userAcceptWaitView.setOnClickListener(null);
    userAcceptWaitView = null;
    userAssessWaitView.setOnClickListener(null);
    userAssessWaitView = null;
    userCustomerServiceView.setOnClickListener(null);
    userCustomerServiceView = null;
    saleLayoutView.setOnClickListener(null);
    saleLayoutView = null;
    tvWechatView.setOnClickListener(null);
    tvWechatView = null;
    userInfoLayoutView.setOnClickListener(null);
    userInfoLayoutView = null;
    userMyOrderView.setOnClickListener(null);
    userMyOrderView = null;
    layoutIdentificationView.setOnClickListener(null);
    layoutIdentificationView = null;
    userMyAssentsView.setOnClickListener(null);
    userMyAssentsView = null;
    secretLayoutView.setOnClickListener(null);
    secretLayoutView = null;
    userMyAssentsLayoutView.setOnClickListener(null);
    userMyAssentsLayoutView = null;
    userMyAssureLayoutView.setOnClickListener(null);
    userMyAssureLayoutView = null;
    userMyCashLayoutView.setOnClickListener(null);
    userMyCashLayoutView = null;

    // This is cleared last so that a later unbind call hits the guard, rather than a
    // NullPointerException on the view fields nulled above.
    this.target = null;
  }
}
