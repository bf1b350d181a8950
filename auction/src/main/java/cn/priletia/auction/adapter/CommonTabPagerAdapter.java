package cn.priletia.auction.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pager adapter whose pages come from a listener, so the screen that owns the tabs creates (or
 * reuses) each fragment itself.
 */
public class CommonTabPagerAdapter extends FragmentPagerAdapter {

    private final int mCount;
    private final TabPagerListener mListener;

    public CommonTabPagerAdapter(FragmentManager fm, int count, TabPagerListener listener) {
        super(fm);
        mCount = count;
        mListener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        return mListener.getFragment(position);
    }

    @Override
    public int getCount() {
        return mCount;
    }

    public interface TabPagerListener {
        Fragment getFragment(int position);
    }
}
