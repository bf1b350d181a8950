/*
 * Adds ImageTextFragment's own views to the binding made by the superclass constructor, which runs
 * first. It binds the RemainView, the bid list, the begin label and the video-switch button, and
 * routes the button's click to changeToVideoLive. unbind lets the superclass clear its part first,
 * then nulls these fields and detaches the button's listener.
 */
package cn.com.syderix.fragments.live;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.live.RemainView;

import com.zhenbaoshijie.R;

public class ImageTextFragment_ViewBinding<T extends ImageTextFragment> extends LiveBaseFragment_ViewBinding<T> {
  /**
   * Kept so unbind can remove the button's listener after mChangeVideoLIve is nulled.
   */
  private View changeVideoLiveView;

  @UiThread
  public ImageTextFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mRemainView = Utils.findRequiredViewAsType(source, R.id.remain, "field 'mRemainView'", RemainView.class);
    target.mRvBid = Utils.findRequiredViewAsType(source, R.id.rv_bid, "field 'mRvBid'", RecyclerView.class);
    target.mTvBegin = Utils.findRequiredViewAsType(source, R.id.tv_begin, "field 'mTvBegin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_change_vidio_live, "field 'mChangeVideoLIve' and method 'changeToVideoLive'");
    target.mChangeVideoLIve = Utils.castView(view, R.id.iv_change_vidio_live, "field 'mChangeVideoLIve'", ImageView.class);
    changeVideoLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeToVideoLive();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind, so the fields below can still be reached even if the
    // superclass clears this.target.
    T target = this.target;
    super.unbind();

    target.mRemainView = null;
    target.mRvBid = null;
    target.mTvBegin = null;
    target.mChangeVideoLIve = null;

    changeVideoLiveView.setOnClickListener(null);
    changeVideoLiveView = null;
  }
}
