package cn.priletia.auction.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.priletia.auction.R;
import com.bigkoo.convenientbanner.ConvenientBanner;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the lot preview header views of LotPreviewHeaderView (its @BindView fields), as ButterKnife's
 * processor would, and clears them again on unbind.
 */
public class LotPreviewHeaderView_ViewBinding<T extends LotPreviewHeaderView> implements Unbinder {
  protected T target;

  @UiThread
  public LotPreviewHeaderView_ViewBinding(T target, View source) {
    this.target = target;

    target.mBannerLot = Utils.findRequiredViewAsType(source, R.id.banner_lot, "field 'mBannerLot'", ConvenientBanner.class);
    target.mTvLotName = Utils.findRequiredViewAsType(source, R.id.tv_lot_name, "field 'mTvLotName'", TextView.class);
    target.mTvLotDesc = Utils.findRequiredViewAsType(source, R.id.tv_lot_decs, "field 'mTvLotDesc'", TextView.class);
    target.mTvStartPrice = Utils.findRequiredViewAsType(source, R.id.tv_start_price, "field 'mTvStartPrice'", TextView.class);
    target.mTvStepPrice = Utils.findRequiredViewAsType(source, R.id.tv_step_price, "field 'mTvStepPrice'", TextView.class);
    target.mTvAuctionTime = Utils.findRequiredViewAsType(source, R.id.tv_auction_time, "field 'mTvAuctionTime'", TextView.class);
    target.mLayoutShow = Utils.findRequiredViewAsType(source, R.id.layout_show, "field 'mLayoutShow'", LinearLayout.class);
    target.mIvSellerImg = Utils.findRequiredViewAsType(source, R.id.iv_seller_img, "field 'mIvSellerImg'", CircleImageView.class);
    target.mTvSellerName = Utils.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'mTvSellerName'", TextView.class);
    target.mTvIntoShop = Utils.findRequiredViewAsType(source, R.id.tv_into_shop, "field 'mTvIntoShop'", TextView.class);
    target.mRecyclerZanList = Utils.findRequiredViewAsType(source, R.id.recycler_zan_list, "field 'mRecyclerZanList'", RecyclerView.class);
    target.mTvObCount = Utils.findRequiredViewAsType(source, R.id.tv_ob_count, "field 'mTvObCount'", TextView.class);
    target.mTvOtherLot = Utils.findRequiredViewAsType(source, R.id.tv_other_lot, "field 'mTvOtherLot'", TextView.class);
    target.mTvLotIndex = Utils.findRequiredViewAsType(source, R.id.tv_lot_index_at_auction, "field 'mTvLotIndex'", TextView.class);
    target.mTvMarkPrice = Utils.findRequiredViewAsType(source, R.id.tv_mark_price, "field 'mTvMarkPrice'", TextView.class);
    target.mTvRemand = Utils.findRequiredViewAsType(source, R.id.tv_remand, "field 'mTvRemand'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBannerLot = null;
    target.mTvLotName = null;
    target.mTvLotDesc = null;
    target.mTvStartPrice = null;
    target.mTvStepPrice = null;
    target.mTvAuctionTime = null;
    target.mLayoutShow = null;
    target.mIvSellerImg = null;
    target.mTvSellerName = null;
    target.mTvIntoShop = null;
    target.mRecyclerZanList = null;
    target.mTvObCount = null;
    target.mTvOtherLot = null;
    target.mTvLotIndex = null;
    target.mTvMarkPrice = null;
    target.mTvRemand = null;

    this.target = null;
  }
}
