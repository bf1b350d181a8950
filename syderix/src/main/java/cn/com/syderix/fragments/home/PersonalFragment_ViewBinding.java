/*
 * Connects PersonalFragment's layout to its view fields and tap handlers, and later undoes that
 * connection. The constructor looks up each view by id in the source view and assigns the typed
 * views to the fragment's fields. For every tappable view it attaches a click listener that calls
 * the matching handler method, and it keeps that view in a private field. unbind clears the
 * fragment's view fields, removes every stored listener and drops the target. A second call to
 * unbind throws.
 */
package cn.com.syderix.fragments.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.CircleImageView;
import cn.com.syderix.views.widgets.HasCountView;

import com.zhenbaoshijie.R;

public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled and whose handlers receive the clicks; unbind sets it to
   * null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each View field below holds one view that was given a click listener, so that unbind can
   * remove that listener later.
   */
  private View viewCivHead;

  private View viewPersonalInfo;

  private View viewOrderMore;

  private View viewWaitPay;

  private View viewFinish;

  private View viewWaitReceive;

  private View viewWaitSend;

  private View viewRefund;

  private View viewWalletMore;

  private View viewWalletAccount;

  private View viewWalletMargin;

  private View viewWalletWithdraw;

  private View viewWalletIntegral;

  private View viewIParticipate;

  private View viewBusiness;

  private View viewCertification;

  private View viewSettings;

  /**
   * Must run on the main thread. If an id is missing, the Utils lookup fails and quotes the
   * description, which names the field or handler expected for that id. A layout change that drops
   * one of these ids therefore breaks binding immediately instead of leaving a null field.
   */
  @UiThread
  public PersonalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field assignment and a listener.
    View view;
    // The status bar is bound as a plain View, so no cast is needed.
    target.mVirtualStatusBar = Utils.findRequiredView(source, R.id.virtual_status_bar, "field 'mVirtualStatusBar'");
    // A view that is both a field and a click target is looked up once as a View and then cast to
    // the field's type; castView reports the id and the description if the type does not match.
    view = Utils.findRequiredView(source, R.id.civ_head, "field 'mCivHead' and method 'showHead'");
    target.mCivHead = Utils.castView(view, R.id.civ_head, "field 'mCivHead'", CircleImageView.class);
    viewCivHead = view;
    // DebouncingOnClickListener ignores quick repeat clicks, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHead();
      }
    });
    // Text-only views get no listener, so one typed lookup is enough and nothing is kept for
    // unbind.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    target.mTvFollower = Utils.findRequiredViewAsType(source, R.id.tv_follower, "field 'mTvFollower'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hcv_wait_pay, "field 'mWaitPay' and method 'waitPay'");
    target.mWaitPay = Utils.castView(view, R.id.hcv_wait_pay, "field 'mWaitPay'", HasCountView.class);
    viewWaitPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.waitPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.hcv_wait_send, "field 'mWaitSend' and method 'waitSend'");
    target.mWaitSend = Utils.castView(view, R.id.hcv_wait_send, "field 'mWaitSend'", HasCountView.class);
    viewWaitSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.waitSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.hcv_wait_receive, "field 'mWaitReceive' and method 'waitReceive'");
    target.mWaitReceive = Utils.castView(view, R.id.hcv_wait_receive, "field 'mWaitReceive'", HasCountView.class);
    viewWaitReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.waitReceive();
      }
    });
    view = Utils.findRequiredView(source, R.id.hcv_finish, "field 'mFinish' and method 'gotoShowOrderFinish'");
    target.mFinish = Utils.castView(view, R.id.hcv_finish, "field 'mFinish'", HasCountView.class);
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoShowOrderFinish();
      }
    });
    view = Utils.findRequiredView(source, R.id.hcv_refund, "field 'mRefund' and method 'refund'");
    target.mRefund = Utils.castView(view, R.id.hcv_refund, "field 'mRefund'", HasCountView.class);
    viewRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refund();
      }
    });
    // These wallet and certification text views are fields only; their rows are bound as click
    // targets further down under separate ids.
    target.mTvWalletAccount = Utils.findRequiredViewAsType(source, R.id.tv_wallet_account, "field 'mTvWalletAccount'", TextView.class);
    target.mTvWalletIntegral = Utils.findRequiredViewAsType(source, R.id.tv_wallet_integral, "field 'mTvWalletIntegral'", TextView.class);
    target.mTvCertification = Utils.findRequiredViewAsType(source, R.id.tv_certification, "field 'mTvCertification'", TextView.class);
    // From here on the ids have handlers but no fields, so each view is only kept for unbind and
    // given its listener.
    view = Utils.findRequiredView(source, R.id.rl_personalinfo, "method 'gotoPersonalEdit'");
    viewPersonalInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoPersonalEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_more, "method 'showMoreOrder'");
    viewOrderMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMoreOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet_more, "method 'showMoreWallet'");
    viewWalletMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMoreWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet_account, "method 'gotoWalletAccount'");
    viewWalletAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoWalletAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet_margin, "method 'gotoWalletMargin'");
    viewWalletMargin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoWalletMargin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet_withdraw, "method 'gotoWalletWithdraw'");
    viewWalletWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoWalletWithdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet_integral, "method 'gotoWalletIntegral'");
    viewWalletIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoWalletIntegral();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_i_participate, "method 'gotoIParticipate'");
    viewIParticipate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoIParticipate();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_business, "method 'gotoMyBusiness'");
    viewBusiness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoMyBusiness();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_certification, "method 'certification'");
    viewCertification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.certification();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_settings, "method 'gotoSettings'");
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoSettings();
      }
    });
  }

  /**
   * Subclasses that override this must call it. Reading target first makes a second call fail with
   * IllegalStateException before any view field is touched.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields means the fragment no longer holds references to the unbound
    // views.
    target.mVirtualStatusBar = null;
    target.mCivHead = null;
    target.mTvName = null;
    target.mTvFollow = null;
    target.mTvFollower = null;
    target.mWaitPay = null;
    target.mWaitSend = null;
    target.mWaitReceive = null;
    target.mFinish = null;
    target.mRefund = null;
    target.mTvWalletAccount = null;
    target.mTvWalletIntegral = null;
    target.mTvCertification = null;

    // Removing each listener cuts the link from the view back to the target through the anonymous
    // listener; the stored view is then dropped.
    viewCivHead.setOnClickListener(null);
    viewCivHead = null;
    viewWaitPay.setOnClickListener(null);
    viewWaitPay = null;
    viewWaitSend.setOnClickListener(null);
    viewWaitSend = null;
    viewWaitReceive.setOnClickListener(null);
    viewWaitReceive = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewRefund.setOnClickListener(null);
    viewRefund = null;
    viewPersonalInfo.setOnClickListener(null);
    viewPersonalInfo = null;
    viewOrderMore.setOnClickListener(null);
    viewOrderMore = null;
    viewWalletMore.setOnClickListener(null);
    viewWalletMore = null;
    viewWalletAccount.setOnClickListener(null);
    viewWalletAccount = null;
    viewWalletMargin.setOnClickListener(null);
    viewWalletMargin = null;
    viewWalletWithdraw.setOnClickListener(null);
    viewWalletWithdraw = null;
    viewWalletIntegral.setOnClickListener(null);
    viewWalletIntegral = null;
    viewIParticipate.setOnClickListener(null);
    viewIParticipate = null;
    viewBusiness.setOnClickListener(null);
    viewBusiness = null;
    viewCertification.setOnClickListener(null);
    viewCertification = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;

    // Marks this binding as cleared, so a later unbind throws.
    this.target = null;
  }
}
