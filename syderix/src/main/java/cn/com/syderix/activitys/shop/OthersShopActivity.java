/*
 * Shows another user's shop. The shop id from the launching intent drives two paged list fragments
 * and one network request, whose result fills the header: rates, deal totals, name, logo, a
 * blurred logo background and follow counts. onCreate finishes at once when the id is absent, so
 * later setup can assume shopId is non-empty. Pull-to-refresh reloads page 1 of the fragment on
 * screen. The app bar's offset and the canRefresh flag together decide whether the swipe layout is
 * enabled. finishRefresh and setCanRefresh are public so callers outside this class can end a
 * refresh or block one.
 */
package cn.com.syderix.activitys.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.activitys.BaseFragmentActivity;
import cn.com.syderix.utils.BlurHelper;
import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.utils.Logger2;
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.utils.StatusBarUtils;
import cn.com.syderix.utils.ToastUtils;
import cn.com.syderix.fragments.shop.AuctionFragment;
import cn.com.syderix.fragments.shop.AuctionGoodFragment;
import cn.com.syderix.views.widgets.CustomSwipeRefreshLayout;
import cn.com.syderix.views.widgets.RefreshHeader;
import cn.com.syderix.views.widgets.TabView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.zhenbaoshijie.R;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import java.util.ArrayList;
import java.util.List;

import zenvavik.bean.ShopInfo;
import zenvavik.bean.UserDetailInfo;
import zenvavik.service.Services;

public class OthersShopActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {

    private static final String TAG = OthersShopActivity.class.getSimpleName();
    /**
     * Key shared by start and onCreate; launching through start keeps the extra name matched.
     */
    private static final String EXTRA_SHOP_ID = "intentShopID";

    @BindView(R.id.tv_follow)
    TextView mFollow;
    @BindView(R.id.tv_follower)
    TextView mFollower;
    @BindView(R.id.tv_praise_rate)
    TextView mPraiseRate;
    @BindView(R.id.tv_close_deal_rate)
    TextView mCloseDealRatel;
    @BindView(R.id.tv_return_rate)
    TextView mReturnRate;
    @BindView(R.id.tv_close_deal_total)
    TextView mCloseDealTotal;
    @BindView(R.id.tv_close_deal_count)
    TextView mCloseDealCount;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.vp_others_shop)
    ViewPager mVpOtherShop;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.iv_head)
    ImageView mHead;
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.tv_level)
    TextView mLevel;
    @BindView(R.id.tv_auction)
    TabView mTitleAuction;
    @BindView(R.id.tv_auction_good)
    TabView mTitleAuctionGood;
    @BindView(R.id.tv_evaluation)
    TextView mTitleEvaluation;
    @BindView(R.id.swiperereshlayout)
    CustomSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.refresh_header)
    RefreshHeader mRefreshHeader;
    @BindView(R.id.virtual_status_bar)
    View mVirtualStatusBar;

    /**
     * Page indexes for the pager and the three tab titles; the list built by initFragments holds
     * fragments only for the first two.
     */
    public static final int TAB_AUCTION = 0;
    public static final int TAB_AUCTION_GOOD = 1;
    public static final int TAB_EVALUATION = 2;
    /**
     * Only the initial page used in setupViews; onPageSelected does not update it.
     */
    private int currentPage = TAB_AUCTION;

    private String shopId;

    private List<Fragment> fragments;

    private ShopInfo shopInfo;

    /**
     * appBarExpanded follows the app bar offset and canRefresh is set from outside. The swipe
     * layout is enabled only while both are true, and both start true.
     */
    private boolean appBarExpanded = true;
    private boolean canRefresh = true;

    /**
     * Order matters: the layout must be bound before fitStatusBarHeight touches mVirtualStatusBar,
     * and the fragments must exist before setupViews sizes the pager from their list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatusBar(this);
        setContentView(R.layout.activity_others_shop);
        unbinder = ButterKnife.bind(this);
        StatusBarUtils.fitStatusBarHeight(getResources(), mVirtualStatusBar);

        shopId = getIntent().getStringExtra(EXTRA_SHOP_ID);
        // A missing or empty id ends the activity before any fragment or request is made; the
        // return skips the setup calls that would use the id.
        if (TextUtils.isEmpty(shopId)) {
            finish();
            return;
        }

        initFragments();
        setupViews();
        loadShopInfo();
    }

    /**
     * Both fragments get the same shop id; the order they are added fixes their pager positions at
     * 0 and 1.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        AuctionFragment auctionFragment = AuctionFragment.newInstance(shopId);
        AuctionGoodFragment auctionGoodFragment = AuctionGoodFragment.newInstance(shopId);
        fragments.add(auctionFragment);
        fragments.add(auctionGoodFragment);
    }

    private void setupViews() {
        mVpOtherShop.setAdapter(new ShopPagerAdapter(getSupportFragmentManager()));
        // With two fragments the limit is 1, so the page next to the visible one stays alive and
        // neither page is rebuilt when switching tabs.
        mVpOtherShop.setOffscreenPageLimit(fragments.size() - 1);
        mVpOtherShop.addOnPageChangeListener(this);
        // When the pager is already at item 0, setCurrentItem(0) does not fire onPageSelected, so
        // the first tab's selected state is set by hand on the next line.
        mVpOtherShop.setCurrentItem(currentPage);
        mTitleAuction.setSelected(true);
        // The evaluation title starts with a count of 0 until the shop info arrives.
        mTitleEvaluation.setText(String.format(getString(R.string.others_shop_evaluation), 0));
        mSwipeRefreshLayout.setOnRefreshListener(new CustomSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullBelowThreshold() {
                Logger2.log(TAG, "onNormal");
                mRefreshHeader.showPullDownHint();
            }

            @Override
            public void onPullAboveThreshold() {
                Logger2.log(TAG, "onLoose");
                mRefreshHeader.showReleaseHint();
            }

            @Override
            public void onRefresh() {
                Logger2.log(TAG, "onRefresh");
                // The pager's current index picks the fragment. Either known fragment type reloads
                // from page 1, and any other type is skipped. The refreshing hint is shown after
                // the load has been started.
                if (null != fragments && null != fragments.get(mVpOtherShop.getCurrentItem())) {
                    Fragment fragment = fragments.get(mVpOtherShop.getCurrentItem());
                    if (fragment instanceof AuctionFragment) {
                        ((AuctionFragment) fragment).loadData(1);
                    } else if (fragment instanceof AuctionGoodFragment) {
                        ((AuctionGoodFragment) fragment).loadData(1);
                    }
                }
                mRefreshHeader.showRefreshing();
            }
        });

        // pull-to-refresh is only allowed while the app bar is fully expanded
        mAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and negative as it collapses.
                // For example, -40 makes appBarExpanded false and disables the swipe layout even
                // when canRefresh is true.
                if (verticalOffset >= 0) {
                    appBarExpanded = true;
                } else {
                    appBarExpanded = false;
                }

                if (appBarExpanded && canRefresh) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    /**
     * On success the callback stores the data and redraws the header. On failure it only shows a
     * toast with the error message, and the header keeps its default text.
     */
    private void loadShopInfo() {
        Services.auctionService.getStore(shopId).enqueue(new ResponseCallback<>(new Listener<Response<ShopInfo>>() {
            @Override
            public void onResponse(Response<ShopInfo> response) {
                // The data may be null; showShopInfo then does nothing.
                shopInfo = response.getData();
                showShopInfo();
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                ToastUtils.show(error.getMessage());
            }
        }));
    }

    private void showShopInfo() {
        if (null != shopInfo) {
            // Each rate is shown as the raw value divided by 10000, with no format string or
            // suffix.
            mPraiseRate.setText(String.valueOf(shopInfo.getSatisfy() / 10000));
            mReturnRate.setText(String.valueOf(shopInfo.getReturnRate() / 10000));
            mCloseDealRatel.setText(String.valueOf(shopInfo.getDealRate() / 10000));
            mCloseDealTotal.setText(String.format(getString(R.string.shop_close_deal_total_num), NumberFormatter.formatAmount(shopInfo.getDealTotal())));
            // The count is widened to long before formatting.
            mCloseDealCount.setText(String.format(getString(R.string.shop_close_deal_count_num), NumberFormatter.formatCount((long) shopInfo.getDealAcount())));
            mTitleEvaluation.setText(String.format(getString(R.string.others_shop_evaluation), shopInfo.getCommentsCount()));
            mName.setText(shopInfo.getStoreName());
            // The logo is loaded twice: once into the avatar view, and once as a Bitmap that is
            // blurred into the background.
            ImageLoader.with(this)
                    .load(shopInfo.getStoreLogo())
                    .into(mHead);
            String storeLogo = shopInfo.getStoreLogo();
            Glide.with(this)
                    .load(storeLogo)
                    .asBitmap()
                    .dontAnimate()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // When blur returns null, the unblurred bitmap is shown instead, so a
                            // successful load always sets the background.
                            Bitmap bitmap = BlurHelper.getInstance().blur(resource, 25.0F);
                            mIvBg.setImageBitmap(null != bitmap ? bitmap : resource);
                        }

                        // When the logo cannot be loaded, the default head image is blurred into
                        // the background instead, using fastBlur.
                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            Glide
                                    .with(OthersShopActivity.this)
                                    .load(Integer.valueOf(R.mipmap.img_default_head))
                                    .asBitmap()
                                    .dontAnimate()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            Bitmap bitmap = BlurHelper.getInstance().fastBlur(resource, 25.0F);
                                            mIvBg.setImageBitmap(null != bitmap ? bitmap : resource);
                                        }
                                    });
                        }
                    });

            // A missing user shows 0 for both counts rather than leaving the views' initial text.
            UserDetailInfo userDetailInfo = shopInfo.getUser();
            if (null == userDetailInfo) {
                mFollow.setText(String.format(getString(R.string.my_follow), 0));
                mFollower.setText(String.format(getString(R.string.my_followers), 0));
            } else {
                mFollow.setText(String.format(getString(R.string.my_follow), userDetailInfo.getFollowCount()));
                mFollower.setText(String.format(getString(R.string.my_followers), userDetailInfo.getFollowerCount()));
            }
        }
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Highlights the tab title that matches the selected page; the literal 0 is the same value as
     * TAB_AUCTION.
     */
    @Override
    public void onPageSelected(int position) {
        mTitleAuction.setSelected(position == 0);
        mTitleAuctionGood.setSelected(TAB_AUCTION_GOOD == position);
        mTitleEvaluation.setSelected(TAB_EVALUATION == position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.tv_auction)
    void showAuction() {
        mVpOtherShop.setCurrentItem(TAB_AUCTION);
    }

    @OnClick(R.id.tv_auction_good)
    void showAuctionGood() {
        mVpOtherShop.setCurrentItem(TAB_AUCTION_GOOD);
    }

    @OnClick(R.id.tv_evaluation)
    void showEvaluation() {
        mVpOtherShop.setCurrentItem(TAB_EVALUATION);
    }

    /**
     * Ends a refresh: it stops the spinner, resets the pull tracking and restores the header hint,
     * so the next pull starts from the pull-down text.
     */
    public void finishRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.resetPullState();
        mRefreshHeader.resetHint();
    }

    /**
     * Re-applies the enabled state at once using the stored app bar state, so the change takes
     * effect without waiting for the next offset change.
     */
    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;

        if (appBarExpanded && this.canRefresh) {
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * Builds the launch intent with the key that onCreate reads; a null or empty id makes the new
     * activity finish at once.
     */
    public static void start(Context context, String shopId) {
        Intent intent = new Intent(context, OthersShopActivity.class);
        intent.putExtra(EXTRA_SHOP_ID, shopId);
        context.startActivity(intent);
    }

    /**
     * Serves pages straight from the fragments list. Its count is the list size (2), and each
     * position returns the instance built earlier rather than creating a new one.
     */
    private class ShopPagerAdapter extends FragmentStatePagerAdapter {

        ShopPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
