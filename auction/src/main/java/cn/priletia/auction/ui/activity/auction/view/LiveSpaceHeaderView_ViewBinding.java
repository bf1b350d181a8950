/*
 * Binds LiveSpaceHeaderView's annotated fields: the constructor looks up every view by id in the
 * inflated source view and loads the colors, drawables and strings from that view's context
 * resources and theme. unbind() clears the view references and this binding's target; the resource
 * fields are left as they are. The binding must be built after the layout is inflated and before
 * the target touches any bound view, and unbind() can run only once.
 */
package cn.priletia.auction.ui.activity.auction.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class LiveSpaceHeaderView_ViewBinding<T extends LiveSpaceHeaderView> implements Unbinder {

  /**
   * Holds the bound object until unbind(); a null value means the bindings were already cleared.
   */
  protected T target;

  /**
   * Each lookup finds the view by id and casts it to the given type; the quoted field name is used
   * in the error raised when the view is missing from the layout.
   */
  @UiThread
  public LiveSpaceHeaderView_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
    target.mIvCommaDow = Utils.findRequiredViewAsType(source, R.id.iv_comma_down, "field 'mIvCommaDow'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvAuctionTime = Utils.findRequiredViewAsType(source, R.id.tv_auction_time, "field 'mTvAuctionTime'", TextView.class);
    target.mLayoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'mLayoutTime'", LinearLayout.class);
    target.mTvRemand = Utils.findRequiredViewAsType(source, R.id.tv_remand, "field 'mTvRemand'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvBondPrice = Utils.findRequiredViewAsType(source, R.id.tv_bond_price, "field 'mTvBondPrice'", TextView.class);
    target.mTvPayBond = Utils.findRequiredViewAsType(source, R.id.tv_pay_bond, "field 'mTvPayBond'", TextView.class);
    target.mTvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'mTvGoodsCount'", TextView.class);
    target.mTvGoodsOb = Utils.findRequiredViewAsType(source, R.id.tv_goods_ob, "field 'mTvGoodsOb'", TextView.class);
    target.mIvSellerImg = Utils.findRequiredViewAsType(source, R.id.iv_seller_img, "field 'mIvSellerImg'", ImageView.class);
    target.mTvSellerName = Utils.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'mTvSellerName'", TextView.class);
    target.mTvGoodsDes = Utils.findRequiredViewAsType(source, R.id.tv_goods_des, "field 'mTvGoodsDes'", TextView.class);
    target.mLayoutShow = Utils.findRequiredViewAsType(source, R.id.layout_show, "field 'mLayoutShow'", LinearLayout.class);
    target.mTvBondDes = Utils.findRequiredViewAsType(source, R.id.tv_bond_des, "field 'mTvBondDes'", TextView.class);
    target.mTvIntoShop = Utils.findRequiredViewAsType(source, R.id.tv_into_shop, "field 'mTvIntoShop'", TextView.class);
    target.mTvInforMation = Utils.findRequiredViewAsType(source, R.id.tv_information, "field 'mTvInforMation'", TextView.class);
    target.mTvForeground = Utils.findRequiredViewAsType(source, R.id.tv_foreground, "field 'mTvForeground'", TextView.class);
    target.mTvStatusName = Utils.findRequiredViewAsType(source, R.id.tv_status_name, "field 'mTvStatusName'", TextView.class);
    target.mTvNegotiation = Utils.findRequiredViewAsType(source, R.id.tv_negotiation, "field 'mTvNegotiation'", TextView.class);
    target.mAuctionCodeTv = Utils.findRequiredViewAsType(source, R.id.private_auction_code, "field 'mAuctionCodeTv'", TextView.class);

    // Colors and drawables are resolved against the source view's theme, so themed attributes
    // follow the screen that inflated the header.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.mDrawableYellow = Utils.getDrawable(res, theme, R.drawable.drawable_corners_right_yellow);
    target.mDrawableRed = Utils.getDrawable(res, theme, R.drawable.drawable_corners_right_red);
    target.mDrawableGray = Utils.getDrawable(res, theme, R.drawable.drawable_corners_right_gray_);
    target.mPhRed = Utils.getColor(res, theme, R.color.ph_red_gray);
    target.mPhRed_ = Utils.getColor(res, theme, R.color.ph_red_CC000D);
    target.mPhYellowGray = Utils.getColor(res, theme, R.color.ph_yellow_gray);
    target.mPhYellowGray_ = Utils.getColor(res, theme, R.color.ph_yellow_gray_light);
    target.mPhGray = Utils.getColor(res, theme, R.color.ph_gray_999999);
    target.mphGray_ = Utils.getColor(res, theme, R.color.ph_gray_B0B0B0);
    // Strings are read once here, so a later change of locale does not update these fields until a
    // new binding is made.
    target.mLiveAfter = res.getString(R.string.live_after);
    target.mLiveCompete = res.getString(R.string.live_compete);
    target.mLiveFinish = res.getString(R.string.live_finish);
    target.mAuditingAuction = res.getString(R.string.auction_auditing);
    target.mAlreadySetRemand = res.getString(R.string.live_detail_already_set);
    target.mSetRemand = res.getString(R.string.live_detail_remand);
    target.mLivePayFree = res.getString(R.string.live_pay_free);
    target.mLivePay = res.getString(R.string.live_pay);
    target.mLivePayNow = res.getString(R.string.live_pay_now);
    target.mLivePayDontNeedBid = res.getString(R.string.live_pay_dont_need_bid);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only view references are cleared; the colors, drawables and strings stay set on the target.
    target.mIvTitle = null;
    target.mIvCommaDow = null;
    target.mTvStatus = null;
    target.mTvAuctionTime = null;
    target.mLayoutTime = null;
    target.mTvRemand = null;
    target.mTvTitle = null;
    target.mTvBondPrice = null;
    target.mTvPayBond = null;
    target.mTvGoodsCount = null;
    target.mTvGoodsOb = null;
    target.mIvSellerImg = null;
    target.mTvSellerName = null;
    target.mTvGoodsDes = null;
    target.mLayoutShow = null;
    target.mTvBondDes = null;
    target.mTvIntoShop = null;
    target.mTvInforMation = null;
    target.mTvForeground = null;
    target.mTvStatusName = null;
    target.mTvNegotiation = null;
    target.mAuctionCodeTv = null;

    // Dropping the target reference lets the header object be collected and marks this binding as
    // used up.
    this.target = null;
  }
}
