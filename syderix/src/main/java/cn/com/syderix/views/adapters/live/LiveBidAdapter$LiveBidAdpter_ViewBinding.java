/*
 * Generated ButterKnife binding for a bid row holder: the constructor finds the status, price and
 * name text views and the divider view in the row and writes them into the holder, and unbind
 * nulls all four fields before dropping the holder.
 */
package cn.com.syderix.views.adapters.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class LiveBidAdapter$LiveBidAdpter_ViewBinding<T extends LiveBidAdapter.LiveBidAdpter> implements Unbinder {
  protected T target;

  @UiThread
  public LiveBidAdapter$LiveBidAdpter_ViewBinding(T target, View source) {
    this.target = target;

    target.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatus'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPrice'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    // The divider field is declared as a plain View, so it is looked up without a type cast.
    target.mLine = Utils.findRequiredView(source, R.id.view_line, "field 'mLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStatus = null;
    target.mPrice = null;
    target.mName = null;
    target.mLine = null;

    this.target = null;
  }
}
