/*
 * Generated ButterKnife binder that finds the filter input, the list, the letter dialog text and
 * the side bar and assigns them to ChooseAreaActivity. It attaches no listeners; the activity sets
 * its own. unbind nulls all four fields and throws if called a second time.
 */
package cn.priletia.auction.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.ClearEditText;
import cn.priletia.auction.ui.activity.user.area.SideBar;

public class ChooseAreaActivity_ViewBinding<T extends ChooseAreaActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseAreaActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.mFilterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'mFilterEdit'", ClearEditText.class);
    target.mSortlist = Utils.findRequiredViewAsType(source, R.id.sortlist, "field 'mSortlist'", RecyclerView.class);
    target.mTvDialog = Utils.findRequiredViewAsType(source, R.id.tv_dialog, "field 'mTvDialog'", TextView.class);
    target.mSidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'mSidrbar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFilterEdit = null;
    target.mSortlist = null;
    target.mTvDialog = null;
    target.mSidrbar = null;

    this.target = null;
  }
}
