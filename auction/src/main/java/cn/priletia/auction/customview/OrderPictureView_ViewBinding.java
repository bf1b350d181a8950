package cn.priletia.auction.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

/**
 * Binds the picture list of OrderPictureView (its @BindView field), as ButterKnife's processor
 * would, and clears it again on unbind.
 */
public class OrderPictureView_ViewBinding<T extends OrderPictureView> implements Unbinder {
  protected T target;

  @UiThread
  public OrderPictureView_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerPicture = Utils.findRequiredViewAsType(source, R.id.recycler_picture, "field 'mRecyclerPicture'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerPicture = null;

    this.target = null;
  }
}
