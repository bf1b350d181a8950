/*
 * Generated ButterKnife binding for AuctionLiveIMView. The constructor finds the required list
 * view, casts it to FadeRecyclerView, attaches a debounced listener that calls onViewClicked, and
 * resolves the chat background color through the current theme. unbind undoes this: it clears the
 * list field and the listener.
 */
package cn.priletia.auction.customview.nim;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.Resources.Theme;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;
import cn.priletia.auction.view.FadeRecyclerView;

public class AuctionLiveIMView_ViewBinding<T extends AuctionLiveIMView> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view2131296331;

  @UiThread
  public AuctionLiveIMView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.auction_live_im_message_list, "field 'mAuctionLiveImMessageList' and method 'onViewClicked'");
    target.mAuctionLiveImMessageList = Utils.castView(view, R.id.auction_live_im_message_list, "field 'mAuctionLiveImMessageList'", FadeRecyclerView.class);
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    Theme theme = context.getTheme();
    target.mColorChatBg = Utils.getColor(res, theme, R.color.ph_gray_F3F3F3);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAuctionLiveImMessageList = null;

    view2131296331.setOnClickListener(null);
    view2131296331 = null;

    this.target = null;
  }
}
