/*
 * Sets the record holder's content, time and money text views from the row's ids and nulls them on
 * unbind. A missing id or a view of another class makes the constructor throw. Calling unbind
 * twice throws, since target is already null.
 */
package cn.com.syderix.views.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class DealRecordAdapter$DealRecordViewHolder_ViewBinding<T extends DealRecordAdapter.DealRecordViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DealRecordAdapter$DealRecordViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContent = null;
    target.mTime = null;
    target.mMoney = null;

    this.target = null;
  }
}
