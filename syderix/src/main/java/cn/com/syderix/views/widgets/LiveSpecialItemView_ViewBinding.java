/*
 * Assigns all twelve @BindView fields of a LiveSpecialItemView from the source view by id, and
 * unbind sets them all back to null. Every lookup checks the view's class, so a missing id or a
 * view of another class throws while binding rather than later on use.
 */
package cn.com.syderix.views.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class LiveSpecialItemView_ViewBinding<T extends LiveSpecialItemView> implements Unbinder {
    protected T target;

    @UiThread
    public LiveSpecialItemView_ViewBinding(T target, View source) {
        // Stored so that unbind reaches the same instance; it turns null once unbound.
        this.target = target;

        // Lookups run in this order, so if one throws, the fields above it are already assigned
        // and those below stay unset.
        target.mCvErrorRoot = Utils.findRequiredViewAsType(source, R.id.cv_error_root, "field 'mCvErrorRoot'", CardView.class);
        target.mError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mError'", TextView.class);
        target.mAuctionBg = Utils.findRequiredViewAsType(source, R.id.iv_auction_bg, "field 'mAuctionBg'", ImageView.class);
        target.mLive = Utils.findRequiredViewAsType(source, R.id.iv_live, "field 'mLive'", ImageView.class);
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatus'", TextView.class);
        target.mAuctionName = Utils.findRequiredViewAsType(source, R.id.tv_auction_name, "field 'mAuctionName'", TextView.class);
        target.mStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mStoreName'", TextView.class);
        target.mOnlookersCount = Utils.findRequiredViewAsType(source, R.id.tv_onlookers_count, "field 'mOnlookersCount'", TextView.class);
        target.mBidCount = Utils.findRequiredViewAsType(source, R.id.tv_bid_count, "field 'mBidCount'", TextView.class);
        target.mRvAcutionGood = Utils.findRequiredViewAsType(source, R.id.rv_auction_good, "field 'mRvAcutionGood'", RecyclerView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
        target.mRefuse = Utils.findRequiredViewAsType(source, R.id.ll_refuse, "field 'mRefuse'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind again throws because the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCvErrorRoot = null;
        target.mError = null;
        target.mAuctionBg = null;
        target.mLive = null;
        target.mStatus = null;
        target.mAuctionName = null;
        target.mStoreName = null;
        target.mOnlookersCount = null;
        target.mBidCount = null;
        target.mRvAcutionGood = null;
        target.mTime = null;
        target.mRefuse = null;

        this.target = null;
    }
}
