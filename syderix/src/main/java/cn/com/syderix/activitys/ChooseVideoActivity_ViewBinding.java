/*
 * Binds ChooseVideoActivity's annotated view fields by id through ButterKnife helpers and routes
 * clicks on the folder title to clickFolder. unbind reverses this by nulling the same fields and
 * detaching that listener, and it may run only once.
 */
package cn.com.syderix.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class ChooseVideoActivity_ViewBinding<T extends ChooseVideoActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the folder-title view so unbind can remove its click listener after the target's field
   * is nulled.
   */
  private View view2131689709;

  @UiThread
  public ChooseVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup fails at bind time if the id is missing from the layout or has the
    // wrong type, and the description string names the field in the error.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.chooseImage_gv, "field 'mGridView'", GridView.class);
    target.mChooseImageBackTv = Utils.findRequiredViewAsType(source, R.id.chooseImage_back_tv, "field 'mChooseImageBackTv'", TextView.class);
    target.mChooseImageFolderLv = Utils.findRequiredViewAsType(source, R.id.chooseImage_folder_lv, "field 'mChooseImageFolderLv'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.chooseImage_folder_tv, "field 'mChooseImageFolderTv' and method 'clickFolder'");
    target.mChooseImageFolderTv = Utils.castView(view, R.id.chooseImage_folder_tv, "field 'mChooseImageFolderTv'", TextView.class);
    view2131689709 = view;
    // ButterKnife's debouncing listener drops clicks that arrive too soon after the previous one,
    // so a double tap does not toggle the folder list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFolder();
      }
    });
    target.mChooseImageFolderBackView = Utils.findRequiredView(source, R.id.chooseImage_folder_backView, "field 'mChooseImageFolderBackView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mGridView = null;
    target.mChooseImageBackTv = null;
    target.mChooseImageFolderLv = null;
    target.mChooseImageFolderTv = null;
    target.mChooseImageFolderBackView = null;

    view2131689709.setOnClickListener(null);
    view2131689709 = null;

    this.target = null;
  }
}
