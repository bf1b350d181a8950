/*
 * Fills the eight view fields of an EvaluateViewHolder from a row view and clears them again. The
 * constructor resolves each id under source. unbind nulls the same fields and the target, so a
 * second unbind throws rather than running twice.
 */
package cn.priletia.auction.adapter.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class EvaluateViewHolder_ViewBinding<T extends EvaluateViewHolder> implements Unbinder {
  /**
   * Null once unbind has run; the check in unbind relies on it.
   */
  protected T target;

  @UiThread
  public EvaluateViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type throws an IllegalStateException naming the quoted
    // field, and binding stops there.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.evalute_name, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.evalute_time, "field 'timeTv'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rb, "field 'ratingBar'", RatingBar.class);
    target.proImg = Utils.findRequiredViewAsType(source, R.id.pro_img, "field 'proImg'", RoundedImageView.class);
    target.proName = Utils.findRequiredViewAsType(source, R.id.pro_name, "field 'proName'", TextView.class);
    target.dealTime = Utils.findRequiredViewAsType(source, R.id.deal_time, "field 'dealTime'", TextView.class);
    target.evaluteContent = Utils.findRequiredViewAsType(source, R.id.evalute_cotent, "field 'evaluteContent'", TextView.class);
    // proView is declared as a plain View, so it is fetched without a type check; any view under
    // that id is accepted.
    target.proView = Utils.findRequiredView(source, R.id.content_layout, "field 'proView'");
  }

  /**
   * Subclasses overriding unbind must call this one so the fields are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call after the bindings were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameTv = null;
    target.timeTv = null;
    target.ratingBar = null;
    target.proImg = null;
    target.proName = null;
    target.dealTime = null;
    target.evaluteContent = null;
    target.proView = null;

    this.target = null;
  }
}
