/*
 * Connects a LiveLotDetailHeaderView to the views, drawables, colors and strings found under a
 * given root view, and releases the view references on unbind. The constructor looks up each
 * required view by id and assigns it to a field on the target. Three of those views get debounced
 * click listeners, and all three forward the clicked view to the target's single
 * onViewClicked(View). Theme-aware resources are then read from the root view's context. unbind
 * clears the view fields and removes the three listeners; it may run only once, because the first
 * call nulls target and a second call then throws.
 */
package cn.priletia.auction.ui.activity.auction.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

import com.bigkoo.convenientbanner.ConvenientBanner;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets any subclass of LiveLotDetailHeaderView be bound by this code. The
 * target is held until unbind clears it.
 */
public class LiveLotDetailHeaderView_ViewBinding<T extends LiveLotDetailHeaderView> implements Unbinder {
  protected T target;

  /**
   * The views that get click listeners are kept in their own fields. unbind nulls target.mTvRemand
   * and the other target fields before it removes the listeners, so these references are then the
   * only way to reach those views.
   */
  private View view2131297671;

  private View view2131297593;

  private View view2131297594;

  @UiThread
  public LiveLotDetailHeaderView_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing under source or the view has the wrong
    // class, and the quoted description in the error names the field. A layout that lacks any of
    // these ids therefore stops binding at that point.
    target.mBannerLot = Utils.findRequiredViewAsType(source, R.id.banner_lot, "field 'mBannerLot'", ConvenientBanner.class);
    target.mTvAuctionTime = Utils.findRequiredViewAsType(source, R.id.tv_auction_time, "field 'mTvAuctionTime'", TextView.class);
    // tv_remand is fetched as a plain View first, so the same instance can be cast into mTvRemand
    // and also kept for its listener. The description names both uses for the error message.
    View view = Utils.findRequiredView(source, R.id.tv_remand, "field 'mTvRemand' and method 'onViewClicked'");
    target.mTvRemand = Utils.castView(view, R.id.tv_remand, "field 'mTvRemand'", TextView.class);
    view2131297671 = view;
    // Debounced listeners drop a click that arrives while a previous click is still being handled,
    // so a fast double tap calls onViewClicked only once. Passing p0 lets the target tell the
    // three clickable views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'mLayoutTime'", LinearLayout.class);
    target.mTvStartMark = Utils.findRequiredViewAsType(source, R.id.tv_start_mark, "field 'mTvStartMark'", TextView.class);
    target.mTvStartPrice = Utils.findRequiredViewAsType(source, R.id.tv_start_price, "field 'mTvStartPrice'", TextView.class);
    target.mTvStepPrice = Utils.findRequiredViewAsType(source, R.id.tv_step_price, "field 'mTvStepPrice'", TextView.class);
    target.mTvMarkPrice = Utils.findRequiredViewAsType(source, R.id.tv_mark_price, "field 'mTvMarkPrice'", TextView.class);
    target.mTvObCount = Utils.findRequiredViewAsType(source, R.id.tv_ob_count, "field 'mTvObCount'", TextView.class);
    target.mLayoutShow = Utils.findRequiredViewAsType(source, R.id.layout_show, "field 'mLayoutShow'", LinearLayout.class);
    target.mTvLotName = Utils.findRequiredViewAsType(source, R.id.tv_lot_name, "field 'mTvLotName'", TextView.class);
    target.mTvLotDesc = Utils.findRequiredViewAsType(source, R.id.tv_lot_decs, "field 'mTvLotDesc'", TextView.class);
    target.mIvSellerImg = Utils.findRequiredViewAsType(source, R.id.iv_seller_img, "field 'mIvSellerImg'", CircleImageView.class);
    target.mTvSellerName = Utils.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'mTvSellerName'", TextView.class);
    // The local view variable is reused for the next clickable view; the previous view is already
    // saved in its own field.
    view = Utils.findRequiredView(source, R.id.tv_information, "field 'mTvInformation' and method 'onViewClicked'");
    target.mTvInformation = Utils.castView(view, R.id.tv_information, "field 'mTvInformation'", TextView.class);
    view2131297593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_into_shop, "field 'mTvIntoShop' and method 'onViewClicked'");
    target.mTvIntoShop = Utils.castView(view, R.id.tv_into_shop, "field 'mTvIntoShop'", TextView.class);
    view2131297594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerZanList = Utils.findRequiredViewAsType(source, R.id.recycler_zan_list, "field 'mRecyclerZanList'", RecyclerView.class);
    target.mTvOtherLot = Utils.findRequiredViewAsType(source, R.id.tv_other_lot, "field 'mTvOtherLot'", TextView.class);
    target.mTvDoZan = Utils.findRequiredViewAsType(source, R.id.tv_do_zan, "field 'mTvDoZan'", TextView.class);
    target.mTvLotIndex = Utils.findRequiredViewAsType(source, R.id.tv_lot_index_at_auction, "field 'mTvLotIndex'", TextView.class);
    target.mShopLayout = Utils.findRequiredViewAsType(source, R.id.shop_layout, "field 'mShopLayout'", FrameLayout.class);
    target.mZanLayout = Utils.findRequiredViewAsType(source, R.id.zan_layout, "field 'mZanLayout'", RelativeLayout.class);
    // mLine is bound as a plain View with no cast, so any view class at right_seperate will bind.
    target.mLine = Utils.findRequiredView(source, R.id.right_seperate, "field 'mLine'");

    // Drawables and colors are resolved against source's context and theme. This block runs after
    // every view lookup, so a missing view stops binding before any resource is loaded.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.mDrawableYellow = Utils.getDrawable(res, theme, R.drawable.drawable_corners_right_yellow);
    target.mDrawableRed = Utils.getDrawable(res, theme, R.drawable.drawable_corners_right_red);
    target.mDrawableGray = Utils.getDrawable(res, theme, R.drawable.drawable_corners_right_gray_);
    target.mLotIndexYellow = Utils.getDrawable(res, theme, R.drawable.lot_detail_index_oval_yellow);
    target.mLotIndexRed = Utils.getDrawable(res, theme, R.drawable.lot_detail_index_oval_red);
    target.mLotIndexGray = Utils.getDrawable(res, theme, R.drawable.lot_detail_index_oval_gray);
    target.mPhRed = Utils.getColor(res, theme, R.color.ph_red_gray);
    target.mPhRed_ = Utils.getColor(res, theme, R.color.ph_red_CC000D);
    target.mPhYellowGray = Utils.getColor(res, theme, R.color.ph_yellow_gray);
    target.mPhYellowGray_ = Utils.getColor(res, theme, R.color.ph_yellow_gray_light);
    target.mPhGray = Utils.getColor(res, theme, R.color.ph_gray_999999);
    target.mphGray_ = Utils.getColor(res, theme, R.color.ph_gray_B0B0B0);

    // Strings are read without the theme. None of these resource fields are cleared in unbind;
    // only views and listeners are.
    target.mBeiginPrice = res.getString(R.string.live_space_beginPrice);
    target.mCurrentPrice = res.getString(R.string.live_space_currentPrice);
    target.mFinishPrice = res.getString(R.string.live_space_hammerPrice);
    target.mLiveEnd = res.getString(R.string.live_end);
    target.mLiveLeave = res.getString(R.string.live_leave);
    target.mAlreadySetRemand = res.getString(R.string.live_detail_already_set);
    target.mSetRemand = res.getString(R.string.live_detail_remand);

  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. The first call ends by nulling target, so a repeat call
    // throws here instead of reaching the already-nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBannerLot = null;
    target.mTvAuctionTime = null;
    target.mTvRemand = null;
    target.mLayoutTime = null;
    target.mTvStartMark = null;
    target.mTvStartPrice = null;
    target.mTvStepPrice = null;
    target.mTvMarkPrice = null;
    target.mTvObCount = null;
    target.mLayoutShow = null;
    target.mTvLotName = null;
    target.mTvLotDesc = null;
    target.mIvSellerImg = null;
    target.mTvSellerName = null;
    target.mTvInformation = null;
    target.mTvIntoShop = null;
    target.mRecyclerZanList = null;
    target.mTvOtherLot = null;
    target.mTvDoZan = null;
    target.mTvLotIndex = null;
    target.mShopLayout = null;
    target.mZanLayout = null;
    target.mLine = null;

    // Listeners are removed through the saved view fields because target's fields were nulled just
    // above. Removing them ends the anonymous listeners' hold on target.
    view2131297671.setOnClickListener(null);
    view2131297671 = null;
    view2131297593.setOnClickListener(null);
    view2131297593 = null;
    view2131297594.setOnClickListener(null);
    view2131297594 = null;

    this.target = null;
  }
}
