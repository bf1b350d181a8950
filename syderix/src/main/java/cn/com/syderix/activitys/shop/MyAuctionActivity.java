/*
 * Shows the user's auctions in a ViewPager of list fragments, one page per tab. The auction-type
 * extra picks the layout: "2", which is also used when the extra is missing or empty, gives five
 * tabs, and any other value gives three. ButterKnife binding must happen before initTabs, which
 * changes bound labels, and initTabs must run before setupPager, because the adapter and the
 * offscreen limit read tabFragments. Clicking a tab label moves the pager, and onPageSelected then
 * updates the label highlights. setupPager registers the screen with EventBus and onDestroy
 * unregisters it.
 */
package cn.com.syderix.activitys.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.activitys.TitledActivity;
import cn.com.syderix.utils.DensityUtil;
import cn.com.syderix.data.RefreshAuctionEvent;
import cn.com.syderix.fragments.AuctionListFragment;

import com.zhenbaoshijie.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class MyAuctionActivity extends TitledActivity implements ViewPager.OnPageChangeListener {
    /**
     * The value "2" selects the five-tab layout, and any other value selects the three-tab one.
     */
    public static final String EXTRA_AUCTION_TYPE = "intentAuctionType";

    /**
     * This key is set only through start and gives the initial page index.
     */
    private static final String EXTRA_POSITION = "intentPosition";

    public static final String EXTRA_APPLY_AUCTION = "intentApplyAuction";

    @BindView(R.id.tv_apply)
    TextView mApply;

    @BindView(R.id.tv_checking)
    TextView mChecking;

    @BindView(R.id.tv_underway)
    TextView mUnderway;

    @BindView(R.id.tv_be_about_to)
    TextView mBeaboutto;

    @BindView(R.id.tv_history)
    TextView mHistory;

    /**
     * These are page indices in the five-tab layout, matching the order in which initTabs adds the
     * fragments.
     */
    public static final int TAB_APPLY = 0;
    public static final int TAB_CHECKING = 1;
    public static final int TAB_BE_ABOUT_TO = 2;
    public static final int TAB_UNDERWAY = 3;
    public static final int TAB_HISTORY = 4;

    /**
     * These are page indices in the three-tab layout, where the pages are apply (0), underway (1)
     * and history (2).
     */
    public static final int TIMING_TAB_UNDERWAY = 1;
    public static final int TIMING_TAB_HISTORY = 2;

    private static final int TIMING_AUCTION_TYPE = 1;
    @BindView(R.id.btn_apply)
    Button mBtnApply;
    @BindView(R.id.vp_my_auction)
    ViewPager mVpAuction;


    private String auctionType;
    private List<Fragment> tabFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_auction);

        // Binding must come first, because initTabs sets visibility on the bound labels.
        unbinder = ButterKnife.bind(this);
        initTabs();
        setupPager();
    }

    private void initTabs() {
        auctionType = getIntent().getStringExtra(EXTRA_AUCTION_TYPE);
        // A missing or empty extra falls back to the five-tab layout.
        if (TextUtils.isEmpty(auctionType)) {
            auctionType = "2";
        }

        tabFragments = new ArrayList<>();

        if ("2".equals(auctionType)) {
            setTitle(R.string.my_auction_title);
            mChecking.setVisibility(View.VISIBLE);
            mBeaboutto.setVisibility(View.VISIBLE);
            AuctionListFragment applyFragment = AuctionListFragment.newInstance(AuctionListFragment.AuctionTabType.APPLY, auctionType);
            AuctionListFragment checkingFragment = AuctionListFragment.newInstance(AuctionListFragment.AuctionTabType.CHECKING, auctionType);
            AuctionListFragment underwayFragment = AuctionListFragment.newInstance(AuctionListFragment.AuctionTabType.UNDERWAY, auctionType);
            AuctionListFragment beoabouttoFragment = AuctionListFragment.newInstance(AuctionListFragment.AuctionTabType.BEABOUTTO, auctionType);
            AuctionListFragment historyFragment = AuctionListFragment.newInstance(AuctionListFragment.AuctionTabType.HISTORY, auctionType);

            tabFragments.add(applyFragment);
            tabFragments.add(checkingFragment);
            // The order of the add calls fixes the page indices: about-to goes before underway so
            // that it lands at index 2, as TAB_BE_ABOUT_TO expects.
            tabFragments.add(beoabouttoFragment);
            tabFragments.add(underwayFragment);
            tabFragments.add(historyFragment);

        } else {
            setTitle(R.string.my_auction_timing_title);
            // These labels are hidden because the three-tab layout has no checking or about-to
            // page.
            mChecking.setVisibility(View.GONE);
            mBeaboutto.setVisibility(View.GONE);
            AuctionListFragment applyFragment = AuctionListFragment.newInstance(AuctionListFragment.AuctionTabType.APPLY, auctionType);
            AuctionListFragment underwayFragment = AuctionListFragment.newInstance(AuctionListFragment.AuctionTabType.UNDERWAY, auctionType);
            AuctionListFragment historyFragment = AuctionListFragment.newInstance(AuctionListFragment.AuctionTabType.HISTORY, auctionType);

            tabFragments.add(applyFragment);
            tabFragments.add(underwayFragment);
            tabFragments.add(historyFragment);
        }
    }

    private void setupPager() {
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);

        // Only type "1" gets 10dp horizontal padding; every other type, "2" included, has none.
        if ("1".equals(auctionType)) {
            mVpAuction.setPadding(DensityUtil.dpToPx(10.0F), 0, DensityUtil.dpToPx(10.0F), 0);
        } else {
            mVpAuction.setPadding(0, 0, 0, 0);
        }

        mVpAuction.setAdapter(new AuctionPagerAdapter(getSupportFragmentManager()));
        // A limit of size minus one keeps every page alive: 4 with five tabs and 2 with three.
        mVpAuction.setOffscreenPageLimit(tabFragments.size() - 1);
        mVpAuction.addOnPageChangeListener(this);
        mVpAuction.setCurrentItem(position);
        // This marks the first label by hand, because setting the pager to the page it already
        // shows does not call onPageSelected.
        if (position == 0) {
            mApply.setSelected(true);
        }

        // This registration pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * The adapter hands out the prebuilt fragments from tabFragments and never creates new ones.
     */
    private class AuctionPagerAdapter extends FragmentStatePagerAdapter {
        AuctionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }
    }

    /**
     * EventBus runs this on a background thread; it calls refresh on whichever page is current
     * when the event arrives.
     */
    @Subscribe(threadMode = ThreadMode.BackgroundThread)
    public void onRefreshAuctionEvent(RefreshAuctionEvent event) {
        ((AuctionListFragment) tabFragments.get(mVpAuction.getCurrentItem())).refresh();
    }

    @OnClick(R.id.btn_new_add)
    void addNewAuction() {
        AddAuctionActivity.start(this, auctionType);
    }

    @OnClick(R.id.tab_apply)
    void showApply() {
        mVpAuction.setCurrentItem(TAB_APPLY);
    }

    @OnClick(R.id.tab_checking)
    void showChecking() {
        mVpAuction.setCurrentItem(TAB_CHECKING);
    }

    @OnClick(R.id.tab_underway)
    void showUnderway() {
        // In the three-tab layout, underway is at index 1, not 3.
        mVpAuction.setCurrentItem("2".equals(auctionType) ? TAB_UNDERWAY : TIMING_TAB_UNDERWAY);
    }

    @OnClick(R.id.tab_beabout_to)
    void showBeaboutto() {
        mVpAuction.setCurrentItem(TAB_BE_ABOUT_TO);
    }

    @OnClick(R.id.tab_history)
    void showHistory() {
        // In the three-tab layout, history is at index 2, not 4.
        mVpAuction.setCurrentItem("2".equals(auctionType) ? TAB_HISTORY : TIMING_TAB_HISTORY);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * position is the initial page index and must suit the layout that auctionType selects, for
     * example 0 to 4 for type "2".
     */
    public static void start(Context context, int position,
                             String auctionType
    ) {
        Intent intent = new Intent(context, MyAuctionActivity.class);
        intent.putExtra(MyAuctionActivity.EXTRA_POSITION, position);
        intent.putExtra(MyAuctionActivity.EXTRA_AUCTION_TYPE, auctionType);
        context.startActivity(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each label is marked by comparing position with its index for the current layout; for
        // example, type "2" with position 3 marks underway, and any other type with position 2
        // marks history.
        mApply.setSelected(position == TAB_APPLY);
        mChecking.setSelected(TAB_CHECKING == position);
        mUnderway.setSelected("2".equals(auctionType) ? TAB_UNDERWAY == position : TIMING_TAB_UNDERWAY == position);
        mBeaboutto.setSelected(TAB_BE_ABOUT_TO == position);
        mHistory.setSelected("2".equals(auctionType) ? TAB_HISTORY == position : TIMING_TAB_HISTORY == position);
        // The apply button is visible only on the apply page.
        mBtnApply.setVisibility(position == TAB_APPLY ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
