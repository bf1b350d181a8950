/*
 * Looks up the row's AuctionItemView by id in the source view and stores it in the holder, then
 * nulls the field and target on unbind. A repeat unbind throws IllegalStateException.
 */
package cn.com.syderix.views.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.AuctionItemView;

import com.zhenbaoshijie.R;

public class MyAuctionAdapter$MyAuctionViewHolder_ViewBinding<T extends MyAuctionAdapter.MyAuctionViewHolder>
  implements Unbinder
{
  protected T target;
  
  @UiThread
  public MyAuctionAdapter$MyAuctionViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    // Throws if the id is missing or the view isn't an AuctionItemView.
    target.mAivRoot = Utils.findRequiredViewAsType(source, R.id.aiv_root, "field 'mAivRoot'", AuctionItemView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.mAivRoot = null;
    this.target = null;
  }
}
