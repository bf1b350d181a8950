/*
 * Screen with two swipeable pages, praise and collect, each backed by a fragment that
 * initFragments creates once and the inner adapter serves. onPageSelected copies page changes from
 * swiping onto the tab views, and tab clicks move the pager, so tabs and pages stay in step in
 * both directions. The comment tab is bound but plays no part in paging.
 */
package cn.com.syderix.activitys.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.activitys.TitledActivity;
import cn.com.syderix.fragments.partin.CollectFragment;
import cn.com.syderix.fragments.partin.PraiseFragment;
import cn.com.syderix.views.widgets.TabView;

import com.zhenbaoshijie.R;

import java.util.ArrayList;
import java.util.List;

public class IPartInActivity extends TitledActivity implements ViewPager.OnPageChangeListener{

    /**
     * Page indexes; they must match the order in which initFragments adds the fragments.
     */
    public static final int PRAISE_PAGE = 0;
    public static final int COLLECT_PAGE = 1;

    @BindView(R.id.tv_tab_praise)
    TabView mTabPraise;
    @BindView(R.id.tv_tab_comment)
    TabView mTabComment;
    @BindView(R.id.tv_tab_collect)
    TabView mTabCollect;
    @BindView(R.id.vp_i_partin)
    ViewPager mVpIpartIn;
    /**
     * Built before initViewPager, which reads its size; the adapter serves these same instances.
     */
    private List<Fragment> fragments;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_i_partin);
        unbinder = ButterKnife.bind(this);

        // initFragments must run first, because initViewPager and the adapter both read fragments.
        initFragments();
        initViewPager();
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        PraiseFragment praiseFragment = PraiseFragment.newInstance();
        CollectFragment collectFragment = CollectFragment.newInstance();
        fragments.add(praiseFragment);
        fragments.add(collectFragment);

    }

    private void initViewPager() {
        mVpIpartIn.setAdapter(new PartInPagerAdapter(getSupportFragmentManager()));
        // With two pages the limit is 1, so the page next to the current one stays loaded.
        mVpIpartIn.setOffscreenPageLimit(fragments.size()-1);
        mVpIpartIn.addOnPageChangeListener(this);
        mVpIpartIn.setCurrentItem(0);
        // Marks the praise tab directly, to match the starting page.
        mTabPraise.setSelected(true);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the praise and collect tabs are toggled; mTabComment is never selected here.
        mTabPraise.setSelected(position == PRAISE_PAGE);
        mTabCollect.setSelected(COLLECT_PAGE == position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.tv_tab_praise)
    void showPraise() {
        mVpIpartIn.setCurrentItem(PRAISE_PAGE);
    }

    @OnClick(R.id.tv_tab_collect)
    void showCollect() {
        mVpIpartIn.setCurrentItem(COLLECT_PAGE);
    }

    /**
     * getItem returns the prebuilt instance at each index instead of creating a new one, so the
     * count and positions follow the fragments list.
     */
    private class PartInPagerAdapter extends FragmentStatePagerAdapter {


        PartInPagerAdapter(FragmentManager fm) {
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
