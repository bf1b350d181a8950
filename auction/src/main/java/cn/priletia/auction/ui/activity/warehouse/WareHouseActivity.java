/*
 * Lets a seller switch between two pages, stored lots and sold lots, through a tab bar over a
 * ViewPager that cannot be swiped. Tab taps change the page and the title, and page changes move
 * the tab indicator. In the first tab the title action opens BabyAddActivity for result with code
 * 0. An OK result refreshes the stored-lots fragment, and leaving with Back reports RESULT_OK.
 */
package cn.priletia.auction.ui.activity.warehouse;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.TabPagerAdapter;
import cn.priletia.auction.customview.NoScrollViewPager;
import cn.priletia.auction.ui.fragment.SellerSoldFragment;
import cn.priletia.auction.ui.fragment.WareHouseFragment;

import com.quamelia.core.UIActivity;

import java.util.ArrayList;
import java.util.List;

public class WareHouseActivity extends UIActivity {

    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    private List<Fragment> mLotPageList;
    /**
     * Kept as a field so onActivityResult can refresh the list after a lot is added.
     */
    private WareHouseFragment mWareHouseFragment;
    private TextView mTvWare;
    private TextView mTvSold;
    private View lineLeft;
    private View lineRight;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Sets the first-tab title early. showSelectTab(0) at the end of initTab sets it again
        // with the "拍品仓库" text.
        setTitle("拍品入库", "添加拍品", (v) -> startActivityForResult(BabyAddActivity.class, 0));
        // initData must run before initViewPager, which hands mLotPageList to the pager adapter.
        initData();
        initTab();
        initViewPager();
    }

    //初始化数据
    private void initData() {
        mLotPageList = new ArrayList<>();
        mWareHouseFragment = WareHouseFragment.newInstance();
        mLotPageList.add(mWareHouseFragment);
        // List order sets page order: index 0 is stored lots and index 1 is sold lots, matching
        // the order of the two tabs added in initTab.
        mLotPageList.add(SellerSoldFragment.newInstance());
    }

    //初始化ViewPage
    private void initViewPager() {
        TabPagerAdapter mPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), mLotPageList);
        mViewPager.setAdapter(mPagerAdapter);
        // With swiping off, pages change only through tab selection.
        mViewPager.setNoScroll(true);
    }

    //初始化Tab
    private void initTab() {

        TabLayout.Tab waitPubTab = mTabLayout.newTab();
        TabLayout.Tab progressTab = mTabLayout.newTab();

        // Each tab uses its own inflated view. The text and underline views are kept for
        // showSelectTab to toggle.
        View madeView = LayoutInflater.from(this).inflate(R.layout.seller_ware_house_item, null);
        View notView = LayoutInflater.from(this).inflate(R.layout.seller_sold_item, null);

        waitPubTab.setCustomView(madeView);
        progressTab.setCustomView(notView);
        mTvWare = madeView.findViewById(R.id.tv_ware);
        mTvSold = notView.findViewById(R.id.tv_sold);
        lineLeft = madeView.findViewById(R.id.line_left);
        lineRight = notView.findViewById(R.id.line_right);

        mTabLayout.addTab(waitPubTab);
        mTabLayout.addTab(progressTab);
        // Keeps the tab indicator in step when the pager's page changes.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout)); //添加ViewPage翻页监听
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() { //添加Tab点击跳转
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

        // TabLayout selects the first tab as it is added, before this listener exists, so the
        // first tab's look and page are applied here by hand.
        showSelectTab(0);
        mViewPager.setCurrentItem(0);
    }

    private void showSelectTab(int position) {
        // Only the first tab keeps the title action for adding a lot. Any other position sets a
        // plain title and swaps the selected text and underline.
        if(position==0 ) {
            setTitle("拍品仓库", "添加拍品", (v) -> startActivityForResult(BabyAddActivity.class, 0));
            mTvWare.setSelected(true);
            mTvSold.setSelected(false);
            lineLeft.setVisibility(View.VISIBLE);
            lineRight.setVisibility(View.INVISIBLE);
        }else {
            setTitle("拍品仓库");
            mTvSold.setSelected(true);
            mTvWare.setSelected(false);
            lineLeft.setVisibility(View.INVISIBLE);
            lineRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int setLayout() {
        return R.layout.ware_house_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 matches the add-lot request started from the title action.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (null != mWareHouseFragment) mWareHouseFragment.onRefresh();
        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // Runs after the base back handling and gives the caller an OK result before the screen
        // closes.
        setResult(RESULT_OK);
        finish();
    }
}
