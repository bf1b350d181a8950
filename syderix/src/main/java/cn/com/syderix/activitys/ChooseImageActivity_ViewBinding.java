/*
 * Fills ChooseImageActivity's view fields from the views with matching ids under the source view,
 * and routes taps on the folder label and the preview label to clickFolder and clickPreview.
 * unbind reverses every step, nulling the fields and removing both listeners.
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

public class ChooseImageActivity_ViewBinding<T extends ChooseImageActivity> implements Unbinder {
  protected T target;

  private View folderTvView;

  private View previewTvView;

  @UiThread
  public ChooseImageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // the wrong type.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.chooseImage_gv, "field 'mGridView'", GridView.class);
    target.mChooseImageBackTv = Utils.findRequiredViewAsType(source, R.id.chooseImage_back_tv, "field 'mChooseImageBackTv'", TextView.class);
    target.mChooseImageFolderLv = Utils.findRequiredViewAsType(source, R.id.chooseImage_folder_lv, "field 'mChooseImageFolderLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.chooseImage_folder_tv, "field 'mChooseImageFolderTv' and method 'clickFolder'");
    target.mChooseImageFolderTv = Utils.castView(view, R.id.chooseImage_folder_tv, "field 'mChooseImageFolderTv'", TextView.class);
    folderTvView = view;
    // The debouncing listener drops rapid repeat taps, so one tap cannot start the folder slide
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFolder();
      }
    });
    view = Utils.findRequiredView(source, R.id.chooseImage_preview_tv, "field 'mChooseImagePreviewTv' and method 'clickPreview'");
    target.mChooseImagePreviewTv = Utils.castView(view, R.id.chooseImage_preview_tv, "field 'mChooseImagePreviewTv'", TextView.class);
    previewTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPreview();
      }
    });
    target.mChooseImageFolderBackView = Utils.findRequiredView(source, R.id.chooseImage_folder_backView, "field 'mChooseImageFolderBackView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGridView = null;
    target.mChooseImageBackTv = null;
    target.mChooseImageFolderLv = null;
    target.mChooseImageFolderTv = null;
    target.mChooseImagePreviewTv = null;
    target.mChooseImageFolderBackView = null;

    // Removing the listeners lets the views stop referencing the activity.
    folderTvView.setOnClickListener(null);
    folderTvView = null;
    previewTvView.setOnClickListener(null);
    previewTvView = null;

    this.target = null;
  }
}
