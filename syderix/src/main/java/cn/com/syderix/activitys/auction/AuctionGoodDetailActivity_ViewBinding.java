/*
 * Wires the auction item detail screen's layout into an AuctionGoodDetailActivity. The constructor
 * looks up each required view in the given root and stores it on the target's fields. It also
 * attaches debounced click listeners that forward to the target's gotoLive, gotoJoin, share, back
 * and gotoComment methods. Every view that gets a listener is also kept in a private field here so
 * unbind can detach that listener later. Call unbind once, when the target's views go away: it
 * clears every target field and listener and then drops the target, and a second call throws.
 */
package cn.com.syderix.activitys.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.AuctionGoodLiveStatusView;
import cn.com.syderix.views.widgets.AuctionStoreNameView;
import cn.com.syderix.views.widgets.CommentItemView;
import cn.com.syderix.views.widgets.ExpandableTextView;
import cn.com.syderix.views.widgets.NaviBarChangeStatusScrollView;
import cn.com.syderix.views.widgets.PraiseCountView;
import cn.com.syderix.views.widgets.ShowLoadErrorView;

import com.zhenbaoshijie.R;

public class AuctionGoodDetailActivity_ViewBinding<T extends AuctionGoodDetailActivity> implements Unbinder {
    /**
     * The activity whose fields are filled. It is set to null at the end of unbind, which is how a
     * repeated unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from the join view. gotoLiveView and the
     * private View fields declared after unbind serve the same purpose.
     */
    private View joinView;
    private View gotoLiveView;

    /**
     * Must run on the UI thread. Each lookup throws if the id is missing from source, or if a
     * typed lookup finds a view of another class, so the layout must contain every id listed here.
     * The quoted text only names the field or method in that error message.
     */
    @UiThread
    public AuctionGoodDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mVpAcutionGoodImage = Utils.findRequiredViewAsType(source, R.id.vp_auction_good_image, "field 'mVpAcutionGoodImage'", ViewPager.class);
        target.mVirtualStatusBar = Utils.findRequiredView(source, R.id.virtual_status_bar, "field 'mVirtualStatusBar'");
        target.mVirtualStatusBarS = Utils.findRequiredView(source, R.id.virtual_status_bar_s, "field 'mVirtualStatusBarS'");
        target.mTvAuctionGoodCount = Utils.findRequiredViewAsType(source, R.id.tv_auction_good_count, "field 'mTvAuctionGoodCount'", TextView.class);
        target.mAuctionGoodStatus = Utils.findRequiredViewAsType(source, R.id.auction_good_status, "field 'mAuctionGoodStatus'", AuctionGoodLiveStatusView.class);
        target.mTvOnLookersCount = Utils.findRequiredViewAsType(source, R.id.tv_onlookers_count, "field 'mTvOnLookersCount'", TextView.class);
        target.mTvAuctionGoodName = Utils.findRequiredViewAsType(source, R.id.tv_auction_good_name, "field 'mTvAuctionGoodName'", TextView.class);
        target.mTvPriceDis = Utils.findRequiredViewAsType(source, R.id.tv_price_dis, "field 'mTvPriceDis'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvPriceCount = Utils.findRequiredViewAsType(source, R.id.tv_price_count, "field 'mTvPriceCount'", TextView.class);
        target.mTvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'mTvMarketPrice'", TextView.class);
        target.mTvAddPriceRegion = Utils.findRequiredViewAsType(source, R.id.tv_add_price_region, "field 'mTvAddPriceRegion'", TextView.class);
        target.mTvInitPrice = Utils.findRequiredViewAsType(source, R.id.tv_init_price, "field 'mTvInitPrice'", TextView.class);
        target.mAsnvStoreName = Utils.findRequiredViewAsType(source, R.id.asnv_store_name, "field 'mAsnvStoreName'", AuctionStoreNameView.class);
        target.mEtvAuctionIntroduce = Utils.findRequiredViewAsType(source, R.id.etv_auction_introduce, "field 'mEtvAuctionIntroduce'", ExpandableTextView.class);
        target.mPraiseView = Utils.findRequiredViewAsType(source, R.id.praise_view, "field 'mPraiseView'", PraiseCountView.class);
        target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
        target.mTvCommentSeeMore = Utils.findRequiredViewAsType(source, R.id.tv_comment_see_more, "field 'mTvCommentSeeMore'", TextView.class);
        target.mCommentView = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'mCommentView'", CommentItemView.class);
        target.mLlNoComment = Utils.findRequiredViewAsType(source, R.id.ll_no_comment, "field 'mLlNoComment'", LinearLayout.class);
        target.mOthersTitle = Utils.findRequiredViewAsType(source, R.id.tv_others_title, "field 'mOthersTitle'", TextView.class);
        target.mRvOthersGoods = Utils.findRequiredViewAsType(source, R.id.rv_others_goods, "field 'mRvOthersGoods'", RecyclerView.class);

        // Reused holder for views that need both a field and a listener. Each is fetched once
        // untyped, cast for the field, saved for unbind, then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_goto_live_s, "field 'mGotoLive' and method 'gotoLive'");
        target.mGotoLive = Utils.castView(view, R.id.tv_goto_live_s, "field 'mGotoLive'", TextView.class);
        gotoLiveView = view;
        // The debouncing listener ignores taps that arrive before the previous one has been
        // handled, so a quick double tap calls gotoLive only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoLive();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_join, "field 'mJoin' and method 'gotoJoin'");
        target.mJoin = Utils.castView(view, R.id.tv_join, "field 'mJoin'", TextView.class);
        joinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoJoin();
            }
        });

        // Plain typed lookups again. Their order does not matter, since each reads source
        // independently.
        target.mLlGotoLive = Utils.findRequiredViewAsType(source, R.id.ll_goto_live, "field 'mLlGotoLive'", LinearLayout.class);
        target.mShowLoadErrorView = Utils.findRequiredViewAsType(source, R.id.show_load_error, "field 'mShowLoadErrorView'", ShowLoadErrorView.class);
        // The cast requires the layout to use NaviBarChangeStatusScrollView for this id; any other
        // class makes the lookup throw.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", NaviBarChangeStatusScrollView.class);
        target.mViewTop = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mViewTop'", RelativeLayout.class);
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.rl_title_s, "field 'mViewTitle'", RelativeLayout.class);

        // This icon and iv_share_s below both call share, and the two back icons both call back,
        // so either icon of a pair gives the same action.
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'share'");
        target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_share_s, "field 'mIvShare_s' and method 'share'");
        target.mIvShare_s = Utils.castView(view, R.id.iv_share_s, "field 'mIvShare_s'", ImageView.class);
        shareSecondaryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });

        // No target field is set for this view, only a listener. backView is its only reference
        // here and is needed to detach that listener in unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_back_s, "method 'back'");
        backSecondaryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });

        // Like the back icons, this view gets only a listener and no field on the target.
        view = Utils.findRequiredView(source, R.id.tv_goto_comment, "method 'gotoComment'");
        gotoCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoComment();
            }
        });
    }

    /**
     * Must be called at most once, and overriding methods must call this one.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here because this.target was set to null at the end of the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields means the activity no longer holds the old views. Views bound only
        // for a method have no field to clear here.
        target.mVpAcutionGoodImage = null;
        target.mVirtualStatusBar = null;
        target.mVirtualStatusBarS = null;
        target.mTvAuctionGoodCount = null;
        target.mAuctionGoodStatus = null;
        target.mTvOnLookersCount = null;
        target.mTvAuctionGoodName = null;
        target.mTvPriceDis = null;
        target.mTvPrice = null;
        target.mTvPriceCount = null;
        target.mTvMarketPrice = null;
        target.mTvAddPriceRegion = null;
        target.mTvInitPrice = null;
        target.mAsnvStoreName = null;
        target.mEtvAuctionIntroduce = null;
        target.mPraiseView = null;
        target.mTvCommentCount = null;
        target.mTvCommentSeeMore = null;
        target.mCommentView = null;
        target.mLlNoComment = null;
        target.mOthersTitle = null;
        target.mRvOthersGoods = null;
        target.mGotoLive = null;
        target.mJoin = null;
        target.mLlGotoLive = null;
        target.mShowLoadErrorView = null;
        target.mScrollView = null;
        target.mViewTop = null;
        target.mViewTitle = null;
        target.mIvShare = null;
        target.mIvShare_s = null;

        // Listeners are removed through the references saved in the constructor, so each saved
        // view must still be non-null here. Each is then dropped so this binding holds no views
        // either.
        gotoLiveView.setOnClickListener(null);
        gotoLiveView = null;
        joinView.setOnClickListener(null);
        joinView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        shareSecondaryView.setOnClickListener(null);
        shareSecondaryView = null;
        backView.setOnClickListener(null);
        backView = null;
        backSecondaryView.setOnClickListener(null);
        backSecondaryView = null;
        gotoCommentView.setOnClickListener(null);
        gotoCommentView = null;
        // Clearing target last marks the binding as spent for the check at the top.
        this.target = null;
    }

    /**
     * Saved in the constructor, like the fields below, so unbind can clear the listener that was
     * attached there.
     */
    private View shareView;

    private View shareSecondaryView;

    private View backView;

    private View backSecondaryView;

    private View gotoCommentView;
}
