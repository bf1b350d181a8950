/*
 * Hosts three fragments (on-shelf, off-shelf and history) in a pager with swiping turned off, so
 * the custom three-tab TabLayout is the only way to change page. initView binds the views first,
 * then builds the fragment list, the tabs and the pager adapter. The tab listener moves the pager
 * and restyles the tab titles and underlines through showSelectTab. The title action opens
 * AddAuctionSpaceActivity with request code 0. onActivityResult then shows and refreshes the
 * on-shelf page, or switches to the off-shelf page after a delay, depending on the result code.
 */
package cn.priletia.auction.ui.activity.auction.livehouse;

import android.content.Intent;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.R;
import cn.priletia.auction.adapter.TabPagerAdapter;
import cn.priletia.auction.customview.NoScrollViewPager;
import cn.priletia.auction.ui.fragment.HistoryFragment;
import cn.priletia.auction.ui.fragment.OffShelfFragment;
import cn.priletia.auction.ui.fragment.OnShelfFragment;
import cn.priletia.auction.utils.CommonUtil;

import com.quamelia.core.UIActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的拍卖
 */
public class MyLiveHouseActivity extends UIActivity {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    /**
     * The title bar's tv_title_add view is reused here as the server button.
     */
    @BindView(R.id.tv_title_add)
    TextView mServerTv;
    private TextView tabTitleLeft;
    private TextView tabTitleCenter;
    private TextView tabTitleRight;
    /**
     * These values are tab positions and must match the order in which initTab adds tabs and
     * initFragment adds fragments.
     */
    private static final int ON_AUCTION = 0;
    private static final int OFF_AUCTION = 1;
    private static final int HISTORY_AUCTION = 2;
    private TextView tabLineLeft;
    private TextView tabLineCenter;
    private TextView tabLineRight;
    /**
     * List order defines the pager pages. A tab's position is used directly as the page index.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private OnShelfFragment mOnShelfFragment;
    private OffShelfFragment mOffShelfFragment;
    private HistoryFragment mHistoryFragment;
    private Handler mHandler;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Created with no looper argument inside initView, so delayed runnables run on the main
        // thread.
        mHandler = new Handler();
        initTitle();
        initFragment();
        initTab();
        initViewPager();
    }

    private void initTitle() {
        // onActivityResult looks only at request code 0, the code used here.
        setTitle(getString(R.string.my_auctions), getString(R.string.add_auction), view -> startActivityForResult(AddAuctionSpaceActivity.class, 0));
        mServerTv.setVisibility(View.VISIBLE);
        mServerTv.setText(R.string.server);
        mServerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the server label calls CommonUtil.gotoMeChat with this activity and 0.
                CommonUtil.gotoMeChat(MyLiveHouseActivity.this, 0);
            }
        });
    }

    private void initFragment() {
        mOnShelfFragment = OnShelfFragment.newInstance();
        mOffShelfFragment = OffShelfFragment.newInstance();
        mHistoryFragment = HistoryFragment.newInstance();
        fragmentList.add(mOnShelfFragment);
        fragmentList.add(mOffShelfFragment);
        fragmentList.add(mHistoryFragment);
    }

    private void initViewPager() {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
        // With swiping off, page changes happen only through setCurrentItem calls from the tabs or
        // onActivityResult.
        mViewPager.setNoScroll(true);
    }

    private void initTab() {
        TabLayout.Tab tabLeft = mTabLayout.newTab();
        TabLayout.Tab tabCenter = mTabLayout.newTab();
        TabLayout.Tab tabRight = mTabLayout.newTab();
        // Inflated without a parent, because setCustomView attaches each view to its tab.
        View leftV = LayoutInflater.from(this).inflate(R.layout.live_house_tab_left, null);
        View centerV = LayoutInflater.from(this).inflate(R.layout.live_house_tab_center, null);
        View rightV = LayoutInflater.from(this).inflate(R.layout.live_house_tab_right, null);
        tabLeft.setCustomView(leftV);
        tabCenter.setCustomView(centerV);
        tabRight.setCustomView(rightV);
        // Title and line views are kept in fields so showSelectTab can restyle them without
        // repeated lookups.
        tabTitleLeft = (TextView) leftV.findViewById(R.id.tab_title);
        tabLineLeft = (TextView) leftV.findViewById(R.id.tab_line);
        tabTitleCenter = (TextView) centerV.findViewById(R.id.tab_title);
        tabLineCenter = (TextView) centerV.findViewById(R.id.tab_line);
        tabTitleRight = (TextView) rightV.findViewById(R.id.tab_title);
        tabLineRight = (TextView) rightV.findViewById(R.id.tab_line);
        mTabLayout.addTab(tabLeft);
        mTabLayout.addTab(tabCenter);
        mTabLayout.addTab(tabRight);
        // Keeps the tab strip following pager changes. The listener below handles the opposite
        // direction, from tab to pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.mTabLayout));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showSelectTab(tab.getPosition());
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first addTab selects tab 0 before the listener is registered, so the initial styling
        // and page must be set explicitly.
        showSelectTab(0);
        mViewPager.setCurrentItem(0);


    }

    /**
     * The selected tab's title is marked selected and its line made visible. The other two lines
     * become INVISIBLE, keeping their space so the tab widths do not shift. Any position other
     * than 0 or 1 is styled as history.
     */
    private void showSelectTab(int pos) {
        if (pos == ON_AUCTION) {
            tabTitleLeft.setSelected(true);
            tabTitleCenter.setSelected(false);
            tabTitleRight.setSelected(false);
            tabLineLeft.setVisibility(View.VISIBLE);
            tabLineCenter.setVisibility(View.INVISIBLE);
            tabLineRight.setVisibility(View.INVISIBLE);
        } else if (pos == OFF_AUCTION) {
            tabTitleLeft.setSelected(false);
            tabTitleCenter.setSelected(true);
            tabTitleRight.setSelected(false);
            tabLineLeft.setVisibility(View.INVISIBLE);
            tabLineCenter.setVisibility(View.VISIBLE);
            tabLineRight.setVisibility(View.INVISIBLE);
        } else {
            tabTitleLeft.setSelected(false);
            tabTitleCenter.setSelected(false);
            tabTitleRight.setSelected(true);
            tabLineLeft.setVisibility(View.INVISIBLE);
            tabLineCenter.setVisibility(View.INVISIBLE);
            tabLineRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // The tab styling is set directly as well as moving the pager, and false jumps to the
            // page without animation.
            showSelectTab(ON_AUCTION);
            mViewPager.setCurrentItem(ON_AUCTION, false);
            // The on-shelf list is reloaded so the newly added auction shows up.
            mOnShelfFragment.hintRefresh();
        } else if (requestCode == 0 && resultCode == GlobalContext.RESULT_DRAFT_OK) {
            // After a draft result, the switch to the off-shelf page runs 500 ms later through
            // mHandler rather than at once.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSelectTab(OFF_AUCTION);
                    mViewPager.setCurrentItem(OFF_AUCTION, false);
                }
            }, 500);
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_my_live_house;
    }
}
