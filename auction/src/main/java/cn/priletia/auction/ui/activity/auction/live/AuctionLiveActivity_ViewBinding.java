/*
 * Connects the live auction screen's layout to its activity. The constructor looks up each
 * required view under a root view and stores it in a field of the target activity. For five
 * clickable views it also sets a debouncing click listener that forwards to the target's
 * onViewClicked, and it reads one string resource into the target. unbind undoes the view work: it
 * clears the target's view fields, removes the five listeners through the views kept in this
 * object, and drops the target, so a second unbind call throws.
 */
package cn.priletia.auction.ui.activity.auction.live;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class AuctionLiveActivity_ViewBinding<T extends AuctionLiveActivity> implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null, which is how a repeat unbind is
   * detected.
   */
  protected T target;

  /**
   * This field and the four below keep each clickable view so unbind can still detach its listener
   * after the target's own field has been cleared.
   */
  private View view2131297240;

  private View view2131296837;

  private View view2131296852;

  private View view2131296840;

  private View view2131296839;

  @UiThread
  public AuctionLiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message Utils builds when the view is missing.
    view = Utils.findRequiredView(source, R.id.relative_parent_layout, "field 'mRelativeParentLayout' and method 'onViewClicked'");
    // castView checks the found view against RelativeLayout and throws with the description if it
    // is another class.
    target.mRelativeParentLayout = Utils.castView(view, R.id.relative_parent_layout, "field 'mRelativeParentLayout'", RelativeLayout.class);
    view2131297240 = view;
    // The debouncing listener drops a click that arrives before the previous one has finished
    // dispatching, so a quick double tap on these views reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this handler, so onViewClicked has to branch on the
        // clicked view, p0.
        target.onViewClicked(p0);
      }
    });
    target.mLiveLayoutHeaderView = Utils.findRequiredViewAsType(source, R.id.live_layout_title, "field 'mLiveLayoutHeaderView'", LinearLayout.class);
    target.mLiveSpeakLayout = Utils.findRequiredViewAsType(source, R.id.live_speak_layout, "field 'mLiveSpeakLayout'", LinearLayout.class);
    target.mLiveLayoutOb = Utils.findRequiredViewAsType(source, R.id.live_layout_ob, "field 'mLiveLayoutOb'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.live_chat_layout, "field 'mLiveChatLayout' and method 'onViewClicked'");
    target.mLiveChatLayout = Utils.castView(view, R.id.live_chat_layout, "field 'mLiveChatLayout'", LinearLayout.class);
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLiveShowLayout = Utils.findRequiredViewAsType(source, R.id.live_layout, "field 'mLiveShowLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.live_lot_layout, "field 'mLiveLotListLayout' and method 'onViewClicked'");
    target.mLiveLotListLayout = Utils.castView(view, R.id.live_lot_layout, "field 'mLiveLotListLayout'", LinearLayout.class);
    view2131296852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLiveLayoutCountdownBoard = Utils.findRequiredViewAsType(source, R.id.live_layout_countdown_board, "field 'mLiveLayoutCountdownBoard'", LinearLayout.class);
    target.mLiveLayoutCongratulationContainer = Utils.findRequiredViewAsType(source, R.id.live_layout_congratulation_container, "field 'mLiveLayoutCongratulationContainer'", LinearLayout.class);
    target.mLiveFullScreenLayout = Utils.findRequiredViewAsType(source, R.id.live_full_screen_layout, "field 'mLiveFullScreenLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.live_confirm_bid_btn, "field 'mLiveConfirmBidBtn' and method 'onViewClicked'");
    target.mLiveConfirmBidBtn = Utils.castView(view, R.id.live_confirm_bid_btn, "field 'mLiveConfirmBidBtn'", TextView.class);
    view2131296840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_confirm_bid_bar, "field 'mLiveConfirmBidBar' and method 'onViewClicked'");
    target.mLiveConfirmBidBar = Utils.castView(view, R.id.live_confirm_bid_bar, "field 'mLiveConfirmBidBar'", LinearLayout.class);
    view2131296839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLiveChatSpeakObContainer = Utils.findRequiredViewAsType(source, R.id.live_chat_speak_ob_container, "field 'mLiveChatSpeakObContainer'", RelativeLayout.class);
    // Bound without a class check, unlike the typed lookups around it.
    target.mViewShadow = Utils.findRequiredView(source, R.id.view_shadow, "field 'mViewShadow'");
    target.mTime = Utils.findRequiredViewAsType(source, R.id.timer, "field 'mTime'", Chronometer.class);
    target.mTimerTip = Utils.findRequiredViewAsType(source, R.id.timer_tip, "field 'mTimerTip'", TextView.class);
    target.mTimerTipContainer = Utils.findRequiredViewAsType(source, R.id.timer_tip_container, "field 'mTimerTipContainer'", LinearLayout.class);
    target.mNoticeImg = Utils.findRequiredViewAsType(source, R.id.image_canncel_icon, "field 'mNoticeImg'", ImageView.class);
    target.mSendLinearLayout = Utils.findRequiredViewAsType(source, R.id.send_animate_layout, "field 'mSendLinearLayout'", LinearLayout.class);
    target.mAudioAnimLayout = Utils.findRequiredView(source, R.id.layoutPlayAudio, "field 'mAudioAnimLayout'");
    target.mVoiceImg = Utils.findRequiredViewAsType(source, R.id.voice_animate, "field 'mVoiceImg'", ImageView.class);

    // Taken from the root view, so the string follows that view's context and configuration.
    Resources res = source.getResources();
    target.mChatNumberTagStr = res.getString(R.string.live_chat_number_tag);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; unbinding twice is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRelativeParentLayout = null;
    target.mLiveLayoutHeaderView = null;
    target.mLiveSpeakLayout = null;
    target.mLiveLayoutOb = null;
    target.mLiveChatLayout = null;
    target.mLiveShowLayout = null;
    target.mLiveLotListLayout = null;
    target.mLiveLayoutCountdownBoard = null;
    target.mLiveLayoutCongratulationContainer = null;
    target.mLiveFullScreenLayout = null;
    target.mLiveConfirmBidBtn = null;
    target.mLiveConfirmBidBar = null;
    target.mLiveChatSpeakObContainer = null;
    target.mViewShadow = null;
    target.mTime = null;
    target.mTimerTip = null;
    target.mTimerTipContainer = null;
    target.mNoticeImg = null;
    target.mSendLinearLayout = null;
    target.mAudioAnimLayout = null;
    target.mVoiceImg = null;

    // Listeners are removed through the kept views because the target's fields were nulled above;
    // without this the views would still call into the activity.
    view2131297240.setOnClickListener(null);
    view2131297240 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131296852.setOnClickListener(null);
    view2131296852 = null;
    view2131296840.setOnClickListener(null);
    view2131296840 = null;
    view2131296839.setOnClickListener(null);
    view2131296839 = null;

    // Clearing the target last arms the guard above for any later call.
    this.target = null;
  }
}
