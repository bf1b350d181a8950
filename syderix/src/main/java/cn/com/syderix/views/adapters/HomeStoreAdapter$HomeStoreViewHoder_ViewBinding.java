/*
 * Finds the store background, badge and name views for a HomeStoreViewHoder when it is
 * constructed, and nulls them on unbind. A further unbind throws.
 */
package cn.com.syderix.views.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class HomeStoreAdapter$HomeStoreViewHoder_ViewBinding<T extends HomeStoreAdapter.HomeStoreViewHoder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeStoreAdapter$HomeStoreViewHoder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvStoreBg = Utils.findRequiredViewAsType(source, R.id.iv_store_bg, "field 'mIvStoreBg'", ImageView.class);
    // Each of the three ids is required; a missing one or a wrong view type throws during binding.
    target.mIvIsV = Utils.findRequiredViewAsType(source, R.id.iv_is_v, "field 'mIvIsV'", ImageView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvStoreBg = null;
    target.mIvIsV = null;
    target.mTvStoreName = null;

    this.target = null;
  }
}
