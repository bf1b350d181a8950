/*
 * Fills a TradeDetailViewHolder's three text fields from a row view. unbind nulls them again and
 * can succeed only once.
 */
package cn.priletia.auction.adapter.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class TradeDetailViewHolder_ViewBinding<T extends TradeDetailViewHolder> implements Unbinder {
  protected T target;

  /**
   * UI thread only. If any of the three ids is missing under source, or is not a TextView, it
   * throws with the quoted field name.
   */
  @UiThread
  public TradeDetailViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTradeTitle = Utils.findRequiredViewAsType(source, R.id.trade_title, "field 'mTradeTitle'", TextView.class);
    target.mTradeDate = Utils.findRequiredViewAsType(source, R.id.trade_date, "field 'mTradeDate'", TextView.class);
    target.mTradeMarkDetail = Utils.findRequiredViewAsType(source, R.id.trade_mark_detail, "field 'mTradeMarkDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on repeat calls, since the last line clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTradeTitle = null;
    target.mTradeDate = null;
    target.mTradeMarkDetail = null;

    this.target = null;
  }
}
