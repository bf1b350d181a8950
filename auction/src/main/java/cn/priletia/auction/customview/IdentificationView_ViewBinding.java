/*
 * Connects an IdentificationView to its inflated layout: the constructor finds nine required views
 * in the source, checks their types and assigns them to the target's fields, and gives six of them
 * a debouncing click listener that calls the target's onViewClicked. It then loads one themed
 * color and four strings into the target from the source context's resources. unbind nulls the
 * view fields, detaches the six listeners and clears the target, and may run only once.
 */
package cn.priletia.auction.customview;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class IdentificationView_ViewBinding<T extends IdentificationView> implements Unbinder {
  /**
   * Cleared at the end of unbind; a null value makes any later unbind throw.
   */
  protected T target;

  /**
   * These six view fields exist only so unbind can remove the click listeners added in the
   * constructor.
   */
  private View view2131297200;

  private View view2131297204;

  private View view2131297201;

  private View view2131297203;

  private View view2131296691;

  private View view2131296692;

  @UiThread
  public IdentificationView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails, quoting its description, if the id is missing from the layout,
    // so every id here must be present with the stated type.
    view = Utils.findRequiredView(source, R.id.real_card_des, "field 'mRealCardDes' and method 'onViewClicked'");
    target.mRealCardDes = Utils.castView(view, R.id.real_card_des, "field 'mRealCardDes'", TextView.class);
    view2131297200 = view;
    // The listener drops rapid repeat clicks; every clickable view bound here reports to the same
    // onViewClicked, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two ClearEditText fields and the description TextView get no listener, matching their
    // absence from the target's OnClick list.
    target.mRealUserCardNumber = Utils.findRequiredViewAsType(source, R.id.real_user_card_number, "field 'mRealUserCardNumber'", ClearEditText.class);
    target.mRealUserName = Utils.findRequiredViewAsType(source, R.id.real_user_name, "field 'mRealUserName'", ClearEditText.class);
    target.mUserRealDesc = Utils.findRequiredViewAsType(source, R.id.user_real_desc, "field 'mUserRealDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.real_user_card_type, "field 'mUserCardType' and method 'onViewClicked'");
    target.mUserCardType = Utils.castView(view, R.id.real_user_card_type, "field 'mUserCardType'", TextView.class);
    view2131297204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_user_card_left, "field 'mRealUserCardLeft' and method 'onViewClicked'");
    target.mRealUserCardLeft = Utils.castView(view, R.id.real_user_card_left, "field 'mRealUserCardLeft'", ImageView.class);
    view2131297201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_user_card_right, "field 'mRealUserCardRight' and method 'onViewClicked'");
    target.mRealUserCardRight = Utils.castView(view, R.id.real_user_card_right, "field 'mRealUserCardRight'", ImageView.class);
    view2131297203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_left, "field 'mIvDeleteLeft' and method 'onViewClicked'");
    target.mIvDeleteLeft = Utils.castView(view, R.id.iv_delete_left, "field 'mIvDeleteLeft'", ImageView.class);
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_right, "field 'mIvDeleteRight' and method 'onViewClicked'");
    target.mIvDeleteRight = Utils.castView(view, R.id.iv_delete_right, "field 'mIvDeleteRight'", ImageView.class);
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // The color lookup passes the theme, so themed color resources resolve against the current
    // theme; strings need only the resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.mRedTips = Utils.getColor(res, theme, R.color.ph_red_order_remand);
    target.mRealBottomDesc = res.getString(R.string.real_card_bottom_desc);
    target.mRealCardImageCheck = res.getString(R.string.real_card_image_check);
    target.mRealCardDefault = res.getString(R.string.real_card_default);
    target.mRealCardPassport = res.getString(R.string.real_card_passport);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Prevents a second unbind after the first has nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRealCardDes = null;
    target.mRealUserCardNumber = null;
    target.mRealUserName = null;
    target.mUserRealDesc = null;
    target.mUserCardType = null;
    target.mRealUserCardLeft = null;
    target.mRealUserCardRight = null;
    target.mIvDeleteLeft = null;
    target.mIvDeleteRight = null;

    // Listeners are removed before the references are dropped, so the views stop calling into a
    // target whose view fields are now null; the color and string fields stay set.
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

    this.target = null;
  }
}
