/*
 * Fills the four public view fields of a SystemMessageViewHolder from its row. unbind clears them,
 * after which the binding is spent.
 */
package cn.priletia.auction.adapter.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class SystemMessageViewHolder_ViewBinding<T extends SystemMessageViewHolder> implements Unbinder {
  protected T target;

  /**
   * UI thread only. check_message must be a CheckedTextView and the other three must be TextViews,
   * or the lookup throws and names the field.
   */
  @UiThread
  public SystemMessageViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'nameTv'", TextView.class);
    target.msgContent = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'msgContent'", TextView.class);
    target.mCheckeTv = Utils.findRequiredViewAsType(source, R.id.check_message, "field 'mCheckeTv'", CheckedTextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'mTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameTv = null;
    target.msgContent = null;
    target.mCheckeTv = null;
    target.mTime = null;

    this.target = null;
  }
}
