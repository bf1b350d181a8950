/*
 * Connects the activity's annotated fields and click handler to views under the given source view.
 * Each required view is looked up by id and cast, and the lookup fails with the quoted field
 * description if the view is absent or of the wrong type. Thirteen clickable views get a
 * debouncing listener that forwards to onViewClicked. They are kept in private fields so unbind
 * can detach those listeners. unbind clears every injected field, the listeners and the target,
 * and a second call throws IllegalStateException.
 */
package cn.priletia.auction.ui.activity.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class SellerMainActivity_ViewBinding<T extends SellerMainActivity> implements Unbinder {
  /**
   * Activity being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * This field and each like it below hold a view whose click listener was set, kept only so
   * unbind can remove that listener.
   */
  private View view2131297787;

  private View view2131297803;

  private View view2131297817;

  private View view2131297775;

  private View view2131297783;

  private View view2131297304;

  private View view2131297798;

  private View view2131296776;

  private View view2131296773;

  private View view2131297637;

  private View view2131296872;

  private View view2131296774;

  private View view2131296775;

  /**
   * Must run on the UI thread. The local view is reused for each clickable lookup before being
   * stored in its own field.
   */
  @UiThread
  public SellerMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSwipeContent = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'mSwipeContent'", SwipeRefreshLayout.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'mUserNameTv'", TextView.class);
    target.mUserIconCircle = Utils.findRequiredViewAsType(source, R.id.user_icon_circle, "field 'mUserIconCircle'", ImageView.class);
    // An untyped lookup is used when a view is both a field and a click target, because the same
    // view object is needed for the cast field and for the listener.
    view = Utils.findRequiredView(source, R.id.user_identification_tv, "field 'mUserIdentificationTv' and method 'onViewClicked'");
    target.mUserIdentificationTv = Utils.castView(view, R.id.user_identification_tv, "field 'mUserIdentificationTv'", TextView.class);
    view2131297787 = view;
    // The debouncing listener ignores further clicks until the main thread runs its re-enable
    // step, so a quick double tap calls onViewClicked once and starts one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTurnoverMoney = Utils.findRequiredViewAsType(source, R.id.tv_turnover_money, "field 'mTvTurnoverMoney'", TextView.class);
    target.mTvTurnoverCount = Utils.findRequiredViewAsType(source, R.id.tv_turnover_count, "field 'mTvTurnoverCount'", TextView.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_pay_wait_tv, "field 'mUserPayWaitTv' and method 'onViewClicked'");
    target.mUserPayWaitTv = Utils.castView(view, R.id.user_pay_wait_tv, "field 'mUserPayWaitTv'", TextView.class);
    view2131297803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_send_wait_tv, "field 'mUserSendWaitTv' and method 'onViewClicked'");
    target.mUserSendWaitTv = Utils.castView(view, R.id.user_send_wait_tv, "field 'mUserSendWaitTv'", TextView.class);
    view2131297817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_accept_wait_tv, "field 'mUserAcceptWaitTv' and method 'onViewClicked'");
    target.mUserAcceptWaitTv = Utils.castView(view, R.id.user_accept_wait_tv, "field 'mUserAcceptWaitTv'", TextView.class);
    view2131297775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_customer_service_tv, "field 'mUserCustomerServiceTv' and method 'onViewClicked'");
    target.mUserCustomerServiceTv = Utils.castView(view, R.id.user_customer_service_tv, "field 'mUserCustomerServiceTv'", TextView.class);
    view2131297783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCountWareHouse = Utils.findRequiredViewAsType(source, R.id.tv_count_warehouse, "field 'mTvCountWareHouse'", TextView.class);
    target.mTvCountMyLive = Utils.findRequiredViewAsType(source, R.id.tv_count_my_live, "field 'mTvCountMyLive'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContent'", FrameLayout.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.seller_shop_page, "field 'mSellerShop' and method 'onViewClicked'");
    // mSellerShop is a plain View, so no cast is needed.
    target.mSellerShop = view;
    view2131297304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.seller_main_scroll, "field 'mScroll'", NestedScrollView.class);
    target.mTvPromotionNum = Utils.findRequiredViewAsType(source, R.id.tv_promotion_num, "field 'mTvPromotionNum'", TextView.class);
    // This and the following ids have no field, only the click binding, so the description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.user_my_order_tv, "method 'onViewClicked'");
    view2131297798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_warehouse, "method 'onViewClicked'");
    view2131296776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_live, "method 'onViewClicked'");
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    view2131297637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qr_code, "method 'onViewClicked'");
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_spread_code, "method 'onViewClicked'");
    view2131296774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_spread_performance, "method 'onViewClicked'");
    view2131296775 = view;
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
    // A second unbind throws rather than touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every injected field so the activity no longer refers to the views.
    target.mSwipeContent = null;
    target.mUserNameTv = null;
    target.mUserIconCircle = null;
    target.mUserIdentificationTv = null;
    target.mTvTurnoverMoney = null;
    target.mTvTurnoverCount = null;
    target.mTvStart = null;
    target.mUserPayWaitTv = null;
    target.mUserSendWaitTv = null;
    target.mUserAcceptWaitTv = null;
    target.mUserCustomerServiceTv = null;
    target.mTvCountWareHouse = null;
    target.mTvCountMyLive = null;
    target.mContent = null;
    target.mTitleLayout = null;
    target.mSellerShop = null;
    target.mScroll = null;
    target.mTvPromotionNum = null;

    // Each listener is removed before its field is dropped, so a late click cannot call into the
    // target.
    view2131297787.setOnClickListener(null);
    view2131297787 = null;
    view2131297803.setOnClickListener(null);
    view2131297803 = null;
    view2131297817.setOnClickListener(null);
    view2131297817 = null;
    view2131297775.setOnClickListener(null);
    view2131297775 = null;
    view2131297783.setOnClickListener(null);
    view2131297783 = null;
    view2131297304.setOnClickListener(null);
    view2131297304 = null;
    view2131297798.setOnClickListener(null);
    view2131297798 = null;
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131297637.setOnClickListener(null);
    view2131297637 = null;
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;

    // Cleared last; this null marks the binding as released for the check above.
    this.target = null;
  }
}
