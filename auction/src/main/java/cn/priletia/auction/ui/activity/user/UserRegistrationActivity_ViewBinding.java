/*
 * Connects UserRegistrationActivity's annotated fields and click handler to its inflated layout.
 * The constructor looks up each required view by id and assigns it to the matching field. For
 * seven clickable views it installs a DebouncingOnClickListener that forwards to onViewClicked,
 * and it loads the bound color and four strings from resources. unbind reverses this by nulling
 * the fields, removing the listeners and dropping the target, and it may run only once.
 */
package cn.priletia.auction.ui.activity.user;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.ClearEditText;

import com.quamelia.core.customview.MultipleStatusView;

/**
 * target stays referenced until unbind; the view fields below exist so unbind can later remove the
 * listeners it set.
 */
public class UserRegistrationActivity_ViewBinding<T extends UserRegistrationActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields holds one view that received a click listener, and only unbind reads
   * them.
   */
  private View view2131297200;

  private View view2131297204;

  private View view2131297201;

  private View view2131297203;

  private View view2131296691;

  private View view2131296692;

  private View view2131296371;

  @UiThread
  public UserRegistrationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mUserRegistrationStatusTv = Utils.findRequiredViewAsType(source, R.id.user_registration_status_tv, "field 'mUserRegistrationStatusTv'", TextView.class);
    // One lookup feeds both the field and the click listener, and the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.real_card_des, "field 'mRealCardDes' and method 'onViewClicked'");
    target.mRealCardDes = Utils.castView(view, R.id.real_card_des, "field 'mRealCardDes'", TextView.class);
    view2131297200 = view;
    // The debouncing listener filters rapid repeat taps before calling onViewClicked, which then
    // dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRealUserCardNumber = Utils.findRequiredViewAsType(source, R.id.real_user_card_number, "field 'mRealUserCardNumber'", ClearEditText.class);
    target.mRealUserName = Utils.findRequiredViewAsType(source, R.id.real_user_name, "field 'mRealUserName'", ClearEditText.class);
    target.mUserRealDesc = Utils.findRequiredViewAsType(source, R.id.user_real_desc, "field 'mUserRealDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.real_user_card_type, "field 'mUserCardType' and method 'onViewClicked'");
    target.mUserCardType = Utils.castView(view, R.id.real_user_card_type, "field 'mUserCardType'", TextView.class);
    view2131297204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_user_card_left, "field 'mRealUserCardLeft' and method 'onViewClicked'");
    target.mRealUserCardLeft = Utils.castView(view, R.id.real_user_card_left, "field 'mRealUserCardLeft'", ImageView.class);
    view2131297201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_user_card_right, "field 'mRealUserCardRight' and method 'onViewClicked'");
    target.mRealUserCardRight = Utils.castView(view, R.id.real_user_card_right, "field 'mRealUserCardRight'", ImageView.class);
    view2131297203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_left, "field 'mIvDeleteLeft' and method 'onViewClicked'");
    target.mIvDeleteLeft = Utils.castView(view, R.id.iv_delete_left, "field 'mIvDeleteLeft'", ImageView.class);
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_right, "field 'mIvDeleteRight' and method 'onViewClicked'");
    target.mIvDeleteRight = Utils.castView(view, R.id.iv_delete_right, "field 'mIvDeleteRight'", ImageView.class);
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", TextView.class);
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mSpace is a plain View, so it needs no cast.
    target.mSpace = Utils.findRequiredView(source, R.id.space, "field 'mSpace'");
    target.mUserRegistrationStatusFlag = Utils.findRequiredViewAsType(source, R.id.user_registration_status_flag, "field 'mUserRegistrationStatusFlag'", ImageView.class);
    target.mUserRegistrationDesc = Utils.findRequiredViewAsType(source, R.id.user_registration_desc, "field 'mUserRegistrationDesc'", TextView.class);
    target.mUserRegistrationStatusBar = Utils.findRequiredViewAsType(source, R.id.user_registration_status_bar, "field 'mUserRegistrationStatusBar'", LinearLayout.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);

    // Resources come from the source view's context, and the color is resolved against its theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mRedTips = Utils.getColor(res, context.getTheme(), R.color.ph_red_order_remand);
    target.mRealBottomDesc = res.getString(R.string.real_card_bottom_desc);
    target.mRealCardImageCheck = res.getString(R.string.real_card_image_check);
    target.mRealCardDefault = res.getString(R.string.real_card_default);
    target.mRealCardPassport = res.getString(R.string.real_card_passport);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity release its views after unbinding.
    target.mUserRegistrationStatusTv = null;
    target.mRealCardDes = null;
    target.mRealUserCardNumber = null;
    target.mRealUserName = null;
    target.mUserRealDesc = null;
    target.mUserCardType = null;
    target.mRealUserCardLeft = null;
    target.mRealUserCardRight = null;
    target.mIvDeleteLeft = null;
    target.mIvDeleteRight = null;
    target.mBtnCommit = null;
    target.mSpace = null;
    target.mUserRegistrationStatusFlag = null;
    target.mUserRegistrationDesc = null;
    target.mUserRegistrationStatusBar = null;
    target.mStatusView = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // callbacks into the activity.
    view2131297200.setOnClickListener(null);
    view2131297200 = null;
    view2131297204.setOnClickListener(null);
    view2131297204 = null;
    view2131297201.setOnClickListener(null);
    view2131297201 = null;
    view2131297203.setOnClickListener(null);
    view2131297203 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;

    // Clearing target marks the binding as finished and arms the check at the top.
    this.target = null;
  }
}
