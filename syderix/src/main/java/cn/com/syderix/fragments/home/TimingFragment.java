/*
 * Shows an AuctionListFragment and a HistoryListFragment as two pages of a ViewPager, with two
 * text labels and a CircleIndicator above them. onCreateView only inflates the layout.
 * onActivityCreated then binds the views, builds the page list and sets up the pager, so view
 * fields and fragments stay null until it has run. A label click moves the pager, and
 * onPageSelected marks the label of the page now showing, which keeps the labels and the pager in
 * step whichever one the user touches.
 */
package cn.com.syderix.fragments.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.fragments.BaseFragment;
import cn.com.syderix.fragments.timing.AuctionListFragment;
import cn.com.syderix.fragments.timing.HistoryListFragment;
import cn.com.syderix.views.widgets.CircleIndicator;

import com.zhenbaoshijie.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时
 */

public class TimingFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.vp_home_limit_time)
    ViewPager mViewPager;
    @BindView(R.id.tv_limit_auction)
    TextView mLimitAuction;
    @BindView(R.id.tv_limit_history_auction)
    TextView mHistoryAuction;
    @BindView(R.id.title_slid_view)
    CircleIndicator mTitleSlidLineView;
    private View rootView;
    private List<Fragment> fragments;
    /**
     * Page indexes, which must match the order in which initFragments adds the pages.
     */
    private static final int TAB_LIMIT_AUCTION = 0;
    private static final int TAB_HISTORY_AUCTION = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_timing, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, rootView);
        // This has to come before setupViewPager, because setting the adapter asks getCount, which
        // reads fragments.
        initFragments();
        setupViewPager();
    }

    /**
     * 适配
     */
    private void setupViewPager() {
        // The child manager ties the pages to this fragment's lifecycle rather than to the
        // activity's.
        PagerAdapter2 adapter = new PagerAdapter2(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(this);
        mTitleSlidLineView.setViewPager(mViewPager, 0);
        // The listener was added after setCurrentItem, so it got no call for page 0 and the first
        // label is selected here by hand.
        mLimitAuction.setSelected(true);
    }

    private void initFragments() {
        fragments = new ArrayList<Fragment>();
        AuctionListFragment auctionListFragment = AuctionListFragment.newInstance(getContext());
        HistoryListFragment historyListFragment = HistoryListFragment.newInstance(getContext());
        fragments.add(auctionListFragment);
        fragments.add(historyListFragment);
    }

    @Override
    public void onPageSelected(int position) {
        // Each label is selected only on its own page; for position 1, mLimitAuction turns off and
        // mHistoryAuction turns on.
        mLimitAuction.setSelected(position == TAB_LIMIT_AUCTION);
        mHistoryAuction.setSelected(TAB_HISTORY_AUCTION == position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.tv_limit_auction)
    void limitAuction() {
        // The label styling follows through onPageSelected rather than being set here.
        mViewPager.setCurrentItem(0);
    }

    @OnClick(R.id.tv_limit_history_auction)
    void historyAuction() {
        mViewPager.setCurrentItem(1);
    }

    /**
     * Serves the pages by index from fragments, returning the stored instances rather than
     * building new ones; getCount is 2.
     */
    private class PagerAdapter2 extends FragmentStatePagerAdapter {

        public PagerAdapter2(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
