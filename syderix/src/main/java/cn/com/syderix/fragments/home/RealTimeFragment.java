/*
 * Hosts two swipeable pages, an AppointmentFragment and a HistoryFragment, under two text tabs and
 * a circle indicator. After binding, initFragments fills the page list and setupViewPager installs
 * an adapter that reads that list, so the list must exist first. A page change, whether from a
 * swipe or a tab tap, passes through onPageSelected, which keeps each tab's selected state
 * matching the visible page.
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
import cn.com.syderix.fragments.auction.AppointmentFragment;
import cn.com.syderix.fragments.auction.HistoryFragment;
import cn.com.syderix.views.widgets.CircleIndicator;

import com.zhenbaoshijie.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面实时
 *
 */

public class RealTimeFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * Page indices in the order initFragments adds the pages; onPageSelected and the tab handlers
     * depend on that order.
     */
    private static final int TAB_APPOINTMENT = 0;
    private static final int TAB_HISTORY = 1;

    @BindView(R.id.tv_appointment_auction)
    TextView mAppointmentAuction;
    @BindView(R.id.tv_history_auction)
    TextView mHistoryAuction;
    @BindView(R.id.real_time_ci)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.vp_home_real_time)
    ViewPager mViewPager;
    private View rootView;
    /**
     * Pages in display order; a new list with new instances is built each time onActivityCreated
     * runs.
     */
    private List<Fragment> fragments;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_realtime, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The returned unbinder is kept in the inherited viewUnbinder field.
        viewUnbinder = ButterKnife.bind(this, rootView);
        initFragments();
        setupViewPager();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    private void setupViewPager() {
        // The child fragment manager keeps the pages nested under this fragment. The page-change
        // listener is added after setCurrentItem(0), so the appointment tab has to be marked
        // selected by hand.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(this);
        mCircleIndicator.setViewPager(mViewPager, 0);
        mAppointmentAuction.setSelected(true);
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        AppointmentFragment appointmentFragment = AppointmentFragment.newInstance(getContext());
        HistoryFragment historyFragment = HistoryFragment.newInstance(getContext());
        fragments.add(appointmentFragment);
        fragments.add(historyFragment);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Example: swiping to page 1 sets the appointment tab to false and the history tab to
        // true.
        mAppointmentAuction.setSelected(position == TAB_APPOINTMENT);
        mHistoryAuction.setSelected(TAB_HISTORY == position);
    }

    /**
     * 跳转预约拍卖fragment
     */
    @OnClick(R.id.tv_appointment_auction)
    void appointmentAuction() {
        mViewPager.setCurrentItem(TAB_APPOINTMENT);
    }

    /**
     * 前往历史拍卖fragment
     */
    @OnClick(R.id.tv_history_auction)
    void historyAuction() {
        mViewPager.setCurrentItem(TAB_HISTORY);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Count and items come straight from fragments, so the pager shows exactly the pages
            // that initFragments added.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
