package cn.priletia.auction.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the full-screen picture viewers, one photo fragment per picture. A state adapter, so
 * pages far from the current one release their fragment and its bitmap.
 */
public class PicturePagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragmentList;

    public PicturePagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}
