/*
 * Binds LiveObView's four view fields under a source view and sends clicks on the onlooker count
 * text to its no-argument onViewClicked. unbind clears those fields and the listener, and throws
 * if it is called a second time.
 */
package cn.priletia.auction.ui.activity.auction.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class LiveObView_ViewBinding<T extends LiveObView> implements Unbinder {
  protected T target;

  /**
   * The clickable count view is kept here because unbind nulls target.mTvChatObCount before it
   * removes that view's listener.
   */
  private View view2131297529;

  @UiThread
  public LiveObView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_chat_ob_count, "field 'mTvChatObCount' and method 'onViewClicked'");
    target.mTvChatObCount = Utils.castView(view, R.id.tv_chat_ob_count, "field 'mTvChatObCount'", TextView.class);
    view2131297529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because LiveObView.onViewClicked takes no arguments.
        // Debouncing collapses rapid repeat taps into a single call.
        target.onViewClicked();
      }
    });
    target.mTvChatNumber = Utils.findRequiredViewAsType(source, R.id.tv_chat_number, "field 'mTvChatNumber'", TextView.class);
    target.mChatNumberLayout = Utils.findRequiredViewAsType(source, R.id.chat_number_layout, "field 'mChatNumberLayout'", LinearLayout.class);
    // The switch button gets no listener here; LiveObView.initUI attaches its checked-change
    // listener after binding.
    target.mLiveObSwitchCameraBtn = Utils.findRequiredViewAsType(source, R.id.live_ob_switch_camera_btn, "field 'mLiveObSwitchCameraBtn'", CheckBox.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvChatObCount = null;
    target.mTvChatNumber = null;
    target.mChatNumberLayout = null;
    target.mLiveObSwitchCameraBtn = null;

    // This uses the saved reference because the target field for the same view was nulled just
    // above.
    view2131297529.setOnClickListener(null);
    view2131297529 = null;

    this.target = null;
  }
}
