/*
 * Looks up the seven views of an auction evaluation row, stores them in the holder's fields, and
 * clears them again on unbind. The constructor must run with the inflated row before the holder
 * reads any field. unbind may run only once, because it empties the stored target and a second
 * call throws.
 */
package cn.com.syderix.views.adapters.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class AuctionEvaluationAdapter$AuctionEvaluationViewHolder_ViewBinding<T extends AuctionEvaluationAdapter.AuctionEvaluationViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AuctionEvaluationAdapter$AuctionEvaluationViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row or the view has another type, and
        // the quoted field name appears in that error message.
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserName'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
        target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
        target.mEvaluationContent = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_content, "field 'mEvaluationContent'", TextView.class);
        target.mAuctionImage = Utils.findRequiredViewAsType(source, R.id.iv_auction_image, "field 'mAuctionImage'", ImageView.class);
        target.mAuctionName = Utils.findRequiredViewAsType(source, R.id.tv_auction_name, "field 'mAuctionName'", TextView.class);
        target.mAuctionDealTime = Utils.findRequiredViewAsType(source, R.id.tv_auction_deal_time, "field 'mAuctionDealTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a repeat call fails loudly instead of quietly
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mUserName = null;
        target.mTime = null;
        target.mRatingBar = null;
        target.mEvaluationContent = null;
        target.mAuctionImage = null;
        target.mAuctionName = null;
        target.mAuctionDealTime = null;

        this.target = null;
    }
}
