/*
 * Wires MyShopActivity's layout into the activity. The constructor looks up each view by id in the
 * given root and stores it into the target's fields. It attaches click listeners that forward to
 * the target's handler methods. Ten clickable views are also kept in this object's own fields so
 * that unbind can detach their listeners later. The constructor must run after the layout exists,
 * and unbind must run only once; a second call throws.
 */
package cn.com.syderix.activitys.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.HasCountView;
import cn.com.syderix.views.widgets.NormalItemView;

import com.zhenbaoshijie.R;

/**
 * Generic over T so a subclass of MyShopActivity can use the same binding; target is held until
 * unbind clears it.
 */
public class MyShopActivity_ViewBinding<T extends MyShopActivity> implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind treats null as its already-cleared marker.
     */
    protected T target;

    /**
     * Clickable views are kept apart from the target's fields because two of them (my-auction and
     * back) have no field on the target, and unbind needs a handle to every one to remove its
     * listener.
     */
    private View viewApply;

    private View viewChecking;

    private View viewUnderway;

    private View viewBeAboutTo;

    private View viewHistory;

    private View viewLimit;

    private View viewMyAuctionGood;

    private View viewOrder;

    private View viewMyAuction;

    private View viewBack;

    @UiThread
    public MyShopActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
        target.mVirtualStatusBar = Utils.findRequiredView(source, R.id.virtual_status_bar, "field 'mVirtualStatusBar'");
        target.mHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mHead'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
        target.mLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mLevel'", TextView.class);
        target.mFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mFollow'", TextView.class);
        target.mFollower = Utils.findRequiredViewAsType(source, R.id.tv_follower, "field 'mFollower'", TextView.class);
        target.mPraiseRate = Utils.findRequiredViewAsType(source, R.id.tv_praise_rate, "field 'mPraiseRate'", TextView.class);
        target.mCloseDealRatel = Utils.findRequiredViewAsType(source, R.id.tv_close_deal_rate, "field 'mCloseDealRatel'", TextView.class);
        target.mReturnRate = Utils.findRequiredViewAsType(source, R.id.tv_return_rate, "field 'mReturnRate'", TextView.class);
        target.mCloseDealTotal = Utils.findRequiredViewAsType(source, R.id.tv_close_deal_total, "field 'mCloseDealTotal'", TextView.class);
        target.mCloseDealCount = Utils.findRequiredViewAsType(source, R.id.tv_close_deal_count, "field 'mCloseDealCount'", TextView.class);
        // One local is reused for every clickable view: it is looked up once, cast for the target
        // field, saved for unbind, then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_apply, "field 'mApply' and method 'showApply'");
        // castView checks the widget class separately from the lookup, so a view of the wrong type
        // in the layout reports the field name in its error.
        target.mApply = Utils.castView(view, R.id.iv_apply, "field 'mApply'", HasCountView.class);
        viewApply = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls the
        // handler once instead of opening the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showApply();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_checking, "field 'mChecking' and method 'showChecking'");
        target.mChecking = Utils.castView(view, R.id.iv_checking, "field 'mChecking'", HasCountView.class);
        viewChecking = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showChecking();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_underway, "field 'mUnderway' and method 'showUnderway'");
        target.mUnderway = Utils.castView(view, R.id.iv_underway, "field 'mUnderway'", HasCountView.class);
        viewUnderway = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showUnderway();
            }
        });
        // The handler name shoBeAboutTo is used exactly as declared on the target; the quoted
        // string only feeds the error message.
        view = Utils.findRequiredView(source, R.id.iv_be_about_to, "field 'mBeAboutTo' and method 'shoBeAboutTo'");
        target.mBeAboutTo = Utils.castView(view, R.id.iv_be_about_to, "field 'mBeAboutTo'", HasCountView.class);
        viewBeAboutTo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shoBeAboutTo();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_history, "field 'mHistory' and method 'showHistory'");
        target.mHistory = Utils.castView(view, R.id.iv_history, "field 'mHistory'", HasCountView.class);
        viewHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showHistory();
            }
        });
        view = Utils.findRequiredView(source, R.id.niv_limit, "field 'mNicLimit' and method 'gotoLimitAuction'");
        target.mNicLimit = Utils.castView(view, R.id.niv_limit, "field 'mNicLimit'", NormalItemView.class);
        viewLimit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoLimitAuction();
            }
        });
        view = Utils.findRequiredView(source, R.id.niv_my_auction_good, "field 'mMyAuctionGood' and method 'gotoMyAuctionGood'");
        target.mMyAuctionGood = Utils.castView(view, R.id.niv_my_auction_good, "field 'mMyAuctionGood'", NormalItemView.class);
        viewMyAuctionGood = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoMyAuctionGood();
            }
        });
        view = Utils.findRequiredView(source, R.id.niv_order, "field 'mOrder' and method 'gotoMyOrderActivity'");
        target.mOrder = Utils.castView(view, R.id.niv_order, "field 'mOrder'", NormalItemView.class);
        viewOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoMyOrderActivity();
            }
        });
        // mComment gets only a field and no click handler, so it has no saved view here and unbind
        // just nulls the field.
        target.mComment = Utils.findRequiredViewAsType(source, R.id.niv_comment, "field 'mComment'", NormalItemView.class);
        // tv_my_auction and iv_back bind only methods; the target has no field for them, so the
        // reference saved here is the only handle unbind has.
        view = Utils.findRequiredView(source, R.id.tv_my_auction, "method 'gotoMyAuction'");
        viewMyAuction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoMyAuction();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the target's fields drops its references to the view tree, so the activity no
        // longer holds these views after unbinding.
        target.mIvBg = null;
        target.mVirtualStatusBar = null;
        target.mHead = null;
        target.mName = null;
        target.mLevel = null;
        target.mFollow = null;
        target.mFollower = null;
        target.mPraiseRate = null;
        target.mCloseDealRatel = null;
        target.mReturnRate = null;
        target.mCloseDealTotal = null;
        target.mCloseDealCount = null;
        target.mApply = null;
        target.mChecking = null;
        target.mUnderway = null;
        target.mBeAboutTo = null;
        target.mHistory = null;
        target.mNicLimit = null;
        target.mMyAuctionGood = null;
        target.mOrder = null;
        target.mComment = null;

        // Each anonymous listener captures target, so listeners are removed from the views before
        // the saved references are dropped; otherwise the view tree would keep the activity
        // reachable.
        viewApply.setOnClickListener(null);
        viewApply = null;
        viewChecking.setOnClickListener(null);
        viewChecking = null;
        viewUnderway.setOnClickListener(null);
        viewUnderway = null;
        viewBeAboutTo.setOnClickListener(null);
        viewBeAboutTo = null;
        viewHistory.setOnClickListener(null);
        viewHistory = null;
        viewLimit.setOnClickListener(null);
        viewLimit = null;
        viewMyAuctionGood.setOnClickListener(null);
        viewMyAuctionGood = null;
        viewOrder.setOnClickListener(null);
        viewOrder = null;
        viewMyAuction.setOnClickListener(null);
        viewMyAuction = null;
        viewBack.setOnClickListener(null);
        viewBack = null;

        // Cleared last, so a second unbind hits the exception above instead of calling
        // setOnClickListener on saved views that are already null.
        this.target = null;
    }
}
