/*
 * Copies views from a layout root into the fields of an add-auction-goods screen and routes clicks
 * on its submit button to the screen's submit method. unbind undoes all of this. The constructor
 * resolves each view by id through ButterKnife's required lookups, which throw when an id is
 * missing or has the wrong view type. The binding can be unbound only once, because unbind uses
 * the null target as its "already cleared" marker.
 */
package cn.com.syderix.activitys.shop;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.InputView;
import cn.com.syderix.views.widgets.NestGridView;
import cn.com.syderix.views.widgets.NormalItemView;

import com.zhenbaoshijie.R;

/**
 * Holds the bound screen until unbind sets it to null, which later unbind calls check for.
 */
public class AddAuctionGoodActivity_ViewBinding<T extends AddAuctionGoodActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener it installed.
   */
  private View submitView;

  @UiThread
  public AddAuctionGoodActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mName'", EditText.class);
    target.mDis = Utils.findRequiredViewAsType(source, R.id.et_dis, "field 'mDis'", EditText.class);
    target.mInitPrice = Utils.findRequiredViewAsType(source, R.id.init_price, "field 'mInitPrice'", InputView.class);
    target.mMarketPrice = Utils.findRequiredViewAsType(source, R.id.niv_market_price, "field 'mMarketPrice'", NormalItemView.class);
    target.mPriceStep = Utils.findRequiredViewAsType(source, R.id.niv_add_price_region, "field 'mPriceStep'", NormalItemView.class);
    target.mAuctionTime = Utils.findRequiredViewAsType(source, R.id.niv_auction_time, "field 'mAuctionTime'", NormalItemView.class);
    target.mGoodType = Utils.findRequiredViewAsType(source, R.id.niv_good_type, "field 'mGoodType'", NormalItemView.class);
    target.mProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'mProtocol'", CheckBox.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.ngv_photos, "field 'mGridView'", NestGridView.class);
    // The submit button is looked up once and then cast, because the same view both fills a field
    // and receives a listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmit' and method 'submit'");
    target.mSubmit = Utils.castView(view, R.id.btn_submit, "field 'mSubmit'", Button.class);
    submitView = view;
    // ButterKnife's debouncing listener ignores clicks that follow one another too quickly, so one
    // tap calls submit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of calling null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mName = null;
    target.mDis = null;
    target.mInitPrice = null;
    target.mMarketPrice = null;
    target.mPriceStep = null;
    target.mAuctionTime = null;
    target.mGoodType = null;
    target.mProtocol = null;
    target.mGridView = null;
    target.mSubmit = null;

    // Clearing the listener drops the anonymous class's reference to target along with the view.
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
