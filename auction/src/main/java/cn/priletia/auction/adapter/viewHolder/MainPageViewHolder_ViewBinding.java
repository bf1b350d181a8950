/*
 * Fills eleven view fields of a MainPageViewHolder from one row view and later clears them. The
 * constructor does all the lookups at once, so a missing id fails at bind time rather than on
 * first use. unbind nulls the same eleven fields and then its own target reference, so it can run
 * only once.
 */
package cn.priletia.auction.adapter.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class MainPageViewHolder_ViewBinding<T extends MainPageViewHolder> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread because it reads the view tree. Each lookup finds the id under source
   * and casts it to the given class. If the view is absent, it throws with the quoted field name
   * in the message.
   */
  @UiThread
  public MainPageViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", LinearLayout.class);
    target.mTvGroupTitleName = Utils.findRequiredViewAsType(source, R.id.tv_group_title_name, "field 'mTvGroupTitleName'", TextView.class);
    target.mIvContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'mIvContent'", ImageView.class);
    target.mTvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'mTvDateTime'", TextView.class);
    target.mTvStatusName = Utils.findRequiredViewAsType(source, R.id.tv_status_name, "field 'mTvStatusName'", TextView.class);
    target.mTvNegotiation = Utils.findRequiredViewAsType(source, R.id.tv_negotiation, "field 'mTvNegotiation'", TextView.class);
    target.mItemChildernRecycler = Utils.findRequiredViewAsType(source, R.id.item_children_recycler, "field 'mItemChildernRecycler'", TextView.class);
    target.mTvBotGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_bot_goods_count, "field 'mTvBotGoodsCount'", TextView.class);
    target.mTvBotGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_bot_goods_price, "field 'mTvBotGoodsPrice'", TextView.class);
    target.mTvBotGoodsWatch = Utils.findRequiredViewAsType(source, R.id.tv_bot_goods_watch, "field 'mTvBotGoodsWatch'", TextView.class);
    target.mIvGoLiving = Utils.findRequiredViewAsType(source, R.id.iv_go_living, "field 'mIvGoLiving'", ImageView.class);
  }

  /**
   * CallSuper means a subclass that overrides this must still call it, so these fields get
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null from the last step below, and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleLayout = null;
    target.mTvGroupTitleName = null;
    target.mIvContent = null;
    target.mTvDateTime = null;
    target.mTvStatusName = null;
    target.mTvNegotiation = null;
    target.mItemChildernRecycler = null;
    target.mTvBotGoodsCount = null;
    target.mTvBotGoodsPrice = null;
    target.mTvBotGoodsWatch = null;
    target.mIvGoLiving = null;

    this.target = null;
  }
}
