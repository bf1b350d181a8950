/*
 * Home screen with four tab fragments in a ViewPager and a tab indicator below it. The adapter
 * builds each fragment from its position, and the pager keeps all of them alive. Page changes are
 * passed on to the indicator so the highlighted tab follows the visible page. The indicator is
 * bound to the pager once, starting at the pager's current item.
 */
package cn.com.syderix.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import cn.com.syderix.fragments.home.HomeFragment;
import cn.com.syderix.fragments.home.PersonalFragment;
import cn.com.syderix.fragments.home.RealTimeFragment;
import cn.com.syderix.fragments.home.TimingFragment;
import cn.com.syderix.views.widgets.IndexViewPager;
import cn.com.syderix.views.widgets.TabPageIndicator;

import com.zhenbaoshijie.R;

/**
 * 首页：底部四个标签 首页、直播、限时、我的，上面是不能手滑的 ViewPager。
 * 标签的点击由 TabPageIndicator 处理（未登录时点“我的”打开登录页，不切换）。
 */
public class MainActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {

    private static final int TAB_HOME = 0;
    private static final int TAB_COUNT = 4;

    private IndexViewPager mViewPager;
    private TabPageIndicator mTabIndicator;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // A context that is not an activity, such as the application, needs NEW_TASK to start an
        // activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mViewPager = (IndexViewPager) findViewById(R.id.main_view_pager);
        mTabIndicator = (TabPageIndicator) findViewById(R.id.main_tab_indicator);

        mViewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        // 四个页面都保留，切换标签时不重建
        mViewPager.setOffscreenPageLimit(TAB_COUNT - 1);
        mViewPager.addOnPageChangeListener(this);
        // Starts the indicator on whatever page the pager is showing, not on a fixed tab.
        mTabIndicator.setViewPager(mViewPager, mViewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the indicator in step however the page changed, not only when a tab is tapped.
        mTabIndicator.setSelectedTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private static class MainPagerAdapter extends FragmentPagerAdapter {

        MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when no fragment exists yet for that
            // position. Position 3, like any value not listed, falls to the default personal tab.
            switch (position) {
                case TAB_HOME:
                    return new HomeFragment();
                case 1:
                    return new RealTimeFragment();
                case 2:
                    return new TimingFragment();
                default:
                    return new PersonalFragment();
            }
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }
    }
}
