/*
 * Binds SellerShopActivity's annotated view fields to views found under the given source view, and
 * later clears them. The constructor looks up each id and casts the view to the field's type
 * through findRequiredViewAsType. unbind then nulls the same twelve fields and the stored target.
 * unbind may run only once: a second call finds the target already cleared and throws.
 */
package cn.priletia.auction.ui.activity.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.NoScrollViewPager;

public class SellerShopActivity_ViewBinding<T extends SellerShopActivity> implements Unbinder {
    /**
     * Held from construction until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public SellerShopActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mLayoutShopContent = Utils.findRequiredViewAsType(source, R.id.layout_shop_content, "field 'mLayoutShopContent'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", NoScrollViewPager.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", RelativeLayout.class);
        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
        target.mTvTelPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvTelPhone'", TextView.class);
        target.mBottomView = Utils.findRequiredViewAsType(source, R.id.layout_edit_message, "field 'mBottomView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLayoutShopContent = null;
        target.toolbar = null;
        target.mCollapsingToolbar = null;
        target.mTabLayout = null;
        target.mAppbar = null;
        target.mViewpager = null;
        target.mCoordinatorLayout = null;
        target.mSwipeRefreshLayout = null;
        target.mTitleLayout = null;
        target.mTvMessage = null;
        target.mTvTelPhone = null;
        target.mBottomView = null;

        // Clearing the target last makes a repeated unbind fail the null check above.
        this.target = null;
    }
}
