/*
 * Shows three pages of AuctionGoodSelectFragment in a ViewPager, one per status value, with three
 * tab labels kept in step with the current page. onCreate binds views, builds the fragment list,
 * then initViews attaches the adapter and registers for EventBus events, which onDestroy
 * unregisters. A label tap calls setCurrentItem; the resulting onPageSelected marks exactly one
 * label as selected. A RefreshMyAuctionGoodEvent refreshes only the first page's fragment.
 */
package cn.com.syderix.activitys.shop;

import android.content.Context;
import android.content.Intent;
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
import cn.com.syderix.data.RefreshMyAuctionGoodEvent;
import cn.com.syderix.fragments.AuctionGoodSelectFragment;
import cn.com.syderix.utils.ActivityUtils;

import com.zhenbaoshijie.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class MyAuctionGoodActivity extends TitledActivity implements ViewPager.OnPageChangeListener {

  /**
   * Indices must match the order fragments are added in initFragments; reordering one without the
   * other pairs labels with the wrong page.
   */
  private static final int TAB_NOT_PUTAWAY = 0;
  private static final int TAB_HAS_PUTAWAY = 1;
  private static final int TAB_HAS_DEAL = 2;

  @BindView(R.id.tv_not_putaway)
  TextView mNotPutaway;
  @BindView(R.id.tv_has_putaway)
  TextView mHasPutaway;
  @BindView(R.id.tv_has_deal)
  TextView mHasDeal;
  @BindView(R.id.vp_my_auction_good)
  ViewPager mVpGood;

  /**
   * Built once in onCreate; the adapter and the event handler index into this same list.
   */
  private List<Fragment> fragments;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_auction_good);
    unbinder = ButterKnife.bind(this);

    // initFragments must come first because initViews reads the list for the adapter count and the
    // offscreen limit.
    initFragments();
    initViews();
  }

  private void initFragments() {
    fragments = new ArrayList<>();
    // The three instances differ only in the status value; all pass false and "2".
    AuctionGoodSelectFragment notPutAwayFragment = AuctionGoodSelectFragment
        .newInstance(AuctionGoodSelectFragment.AuctionStatus.NOT_PUTAWAY, false, "2");
    AuctionGoodSelectFragment hasPutAwayFragment = AuctionGoodSelectFragment
        .newInstance(AuctionGoodSelectFragment.AuctionStatus.HAS_PUTAWAY, false, "2");
    AuctionGoodSelectFragment hasDealFragment = AuctionGoodSelectFragment
        .newInstance(AuctionGoodSelectFragment.AuctionStatus.HAS_DEAL, false, "2");
    fragments.add(notPutAwayFragment);
    fragments.add(hasPutAwayFragment);
    fragments.add(hasDealFragment);
  }

  private void initViews() {
    // Marks the label for item 0, which the pager shows first before any page-change callback has
    // run.
    mNotPutaway.setSelected(true);
    mVpGood.setAdapter(new MyAuctionGoodPagerAdapter(getSupportFragmentManager()));
    // With three fragments the limit is 2, so all pages stay attached; from page 0, pages 1 and 2
    // remain alive and keep their views.
    mVpGood.setOffscreenPageLimit(fragments.size() - 1);
    mVpGood.addOnPageChangeListener(this);
    // Registration happens after the fragments exist, so an incoming event can always find index
    // 0.
    EventBus.getDefault().register(this);
  }

  /**
   * Delivered on a background thread as the annotation asks; only the fragment at index 0 is
   * refreshed, whatever page is showing.
   */
  @Subscribe(threadMode = ThreadMode.BackgroundThread)
  public void onRefreshMyAuctionGood(RefreshMyAuctionGoodEvent event) {
    if (event == null) {
      return;
    }
    if (fragments.get(0) != null) {
      ((AuctionGoodSelectFragment) fragments.get(0)).refresh();
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    // Each label compares its own index, so exactly one is selected; e.g. position 1 selects
    // mHasPutaway and clears the other two.
    mNotPutaway.setSelected(position == TAB_NOT_PUTAWAY);
    mHasPutaway.setSelected(TAB_HAS_PUTAWAY == position);
    mHasDeal.setSelected(TAB_HAS_DEAL == position);
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @OnClick(R.id.btn_apply)
  void addGood() {
    ActivityUtils.startActivity(this, AddAuctionGoodActivity.class);
  }

  @OnClick(R.id.tv_not_putaway)
  void notPutAway() {
    // The label state is not changed here; it follows from the onPageSelected callback this move
    // triggers.
    mVpGood.setCurrentItem(TAB_NOT_PUTAWAY);
  }

  @OnClick(R.id.tv_has_putaway)
  void hasPutAway() {
    mVpGood.setCurrentItem(TAB_HAS_PUTAWAY);
  }

  @OnClick(R.id.tv_has_deal)
  void hasDeal() {
    mVpGood.setCurrentItem(TAB_HAS_DEAL);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Returns the prebuilt instances from the list instead of creating fragments per position, so
   * getItem must only be asked for 0 to 2.
   */
  private class MyAuctionGoodPagerAdapter extends FragmentStatePagerAdapter {

    MyAuctionGoodPagerAdapter(FragmentManager fm) {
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

  public static void start(Context context) {
    context.startActivity(new Intent(context, MyAuctionGoodActivity.class));
  }
}
