/*
 * Binds the views of an inflated RecordVideoActivity layout to that activity's fields, then
 * releases them. The constructor looks up five views by id, and each must exist and match the
 * field's type. unbind() nulls those fields and the stored target, so the binding can be cleared
 * only once.
 */
package cn.priletia.auction.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class RecordVideoActivity_ViewBinding<T extends RecordVideoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecordVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source or the view is of another type, and
    // the quoted field name appears in that error message.
    target.surfaceview = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'surfaceview'", SurfaceView.class);
    target.recordBtn = Utils.findRequiredViewAsType(source, R.id.record_btn, "field 'recordBtn'", ImageView.class);
    target.recordingState = Utils.findRequiredViewAsType(source, R.id.recording_id, "field 'recordingState'", ImageView.class);
    target.recordingTimeTextView = Utils.findRequiredViewAsType(source, R.id.record_times, "field 'recordingTimeTextView'", TextView.class);
    target.mBackImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'mBackImg'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind(), so a second call lands here and fails rather
    // than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.surfaceview = null;
    target.recordBtn = null;
    target.recordingState = null;
    target.recordingTimeTextView = null;
    target.mBackImg = null;

    // Dropping the reference stops this binding object from keeping the activity alive after
    // unbinding.
    this.target = null;
  }
}
