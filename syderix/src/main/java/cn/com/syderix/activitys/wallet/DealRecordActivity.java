/*
 * Shows deal records in three swipeable pages, all, balance and margin, with a row of three tab
 * labels above them. onCreate binds the views, builds one DealRecordFragment per record type, then
 * sets up the pager. Tab taps move the pager, and each page change marks the matching label as
 * selected. Both paths therefore keep the labels in step through onPageSelected.
 */
package cn.com.syderix.activitys.wallet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.activitys.TitledActivity;
import cn.com.syderix.fragments.DealRecordFragment;

import com.zhenbaoshijie.R;

import java.util.ArrayList;
import java.util.List;

public class DealRecordActivity extends TitledActivity implements ViewPager.OnPageChangeListener {
    /**
     * Page indices; they must match the order in which initFragments adds the fragments.
     */
    public static final int TAB_ALL = 0;
    public static final int TAB_BALANCE = 1;
    public static final int TAB_MARGIN = 2;

    @BindView(R.id.tv_all)
    TextView mAll;

    @BindView(R.id.tv_balance)
    TextView mBalance;

    @BindView(R.id.tv_margin)
    TextView mMargin;

    @BindView(R.id.vp_record)
    ViewPager mVpRecord;

    /**
     * Built once in initFragments before the adapter exists; the adapter reads it for both count
     * and items.
     */
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_record);
        ButterKnife.bind(this);
        // initFragments must run before initViewPager, since the adapter and the offscreen limit
        // both read fragments.
        initFragments();
        initViewPager();
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        Fragment recordAllFragment = DealRecordFragment.newInstance(DealRecordFragment.RecordType.ALL);
        Fragment recordBalanceFragment = DealRecordFragment.newInstance(DealRecordFragment.RecordType.BALANCE);
        Fragment recordMarginFragment = DealRecordFragment.newInstance(DealRecordFragment.RecordType.MARGIN);

        fragments.add(recordAllFragment);
        fragments.add(recordBalanceFragment);
        fragments.add(recordMarginFragment);
    }

    private void initViewPager() {
        mVpRecord.setAdapter(new RecordPagerAdapter(getSupportFragmentManager()));
        // With three fragments the limit is 2, so the pages on both sides of any selected page
        // stay alive and all three are kept while swiping.
        mVpRecord.setOffscreenPageLimit(fragments.size() - 1);
        mVpRecord.addOnPageChangeListener(this);
        // Setting page 0 while the pager already starts at 0 does not count as a page change, so
        // the first label is marked selected by hand.
        mVpRecord.setCurrentItem(TAB_ALL);
        mAll.setSelected(true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // For positions 0 to 2, exactly one label ends up selected.
        mAll.setSelected(TAB_ALL == position);
        mBalance.setSelected(TAB_BALANCE == position);
        mMargin.setSelected(TAB_MARGIN == position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.tv_all)
    void showAll() {
        mVpRecord.setCurrentItem(TAB_ALL);
    }

    @OnClick(R.id.tv_balance)
    void showOrder() {
        mVpRecord.setCurrentItem(TAB_BALANCE);
    }

    @OnClick(R.id.tv_margin)
    void showMargin() {
        mVpRecord.setCurrentItem(TAB_MARGIN);
    }

    /**
     * getItem hands back the instances built in initFragments rather than creating new ones, so
     * each page keeps the record type it was given.
     */
    private class RecordPagerAdapter extends FragmentStatePagerAdapter {

        RecordPagerAdapter(FragmentManager fm) {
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
