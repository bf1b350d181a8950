/*
 * Shows a buyer's or a seller's orders split into five tabs: all, awaiting payment, awaiting
 * shipment, awaiting receipt and finished. Each tab is an OrderListFragment page in a ViewPager.
 * onCreate binds the views, initFragments builds the pages in the order of the STATUS_ constants,
 * and initViewPager attaches the adapter, selects the starting tab from the Intent and registers
 * with EventBus. Tapping a tab label moves the pager, and onPageSelected highlights the label
 * whose constant equals the new page index. A RefreshOrderEvent reloads the current tab's list
 * from page 1, and onDestroy ends the EventBus registration.
 */
package cn.com.syderix.activitys.order;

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
import cn.com.syderix.data.RefreshOrderEvent;
import cn.com.syderix.fragments.order.OrderListFragment;
import cn.com.syderix.fragments.order.OrderListFragment.OrderStatus;

import com.zhenbaoshijie.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部订单
 */
public class OrderActivity extends TitledActivity implements ViewPager.OnPageChangeListener {
    /**
     * Keys written by start; the position is read in initViewPager and the seller flag in
     * initFragments.
     */
    private static final String EXTRA_POSITION = "intentPosition";
    private static final String EXTRA_IS_SELLER = "intentIsSaller";
    /**
     * These values are also page indexes and must equal each fragment's position in initFragments;
     * for example, STATUS_WAIT_SEND = 2 is the third fragment added.
     */
    public static final int STATUS_ALL = 0;
    public static final int STATUS_WAIT_PAY = 1;
    public static final int STATUS_WAIT_SEND = 2;
    public static final int STATUS_WAIT_RECEIVE = 3;
    public static final int STATUS_FINISH = 4;

    @BindView(R.id.vp_order) ViewPager mVpOrder;
    @BindView(R.id.tv_all) TextView mAll;
    @BindView(R.id.tv_wait_pay) TextView mWaitPay;
    @BindView(R.id.tv_wait_send) TextView mWaitSend;
    @BindView(R.id.tv_wait_receive) TextView mWaitReceive;
    @BindView(R.id.tv_finish) TextView mFinish;

    private List<Fragment> fragments;

    private OrderPagerAdapter pagerAdapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);

        initFragments();
        initViewPager();
    }

    private void initFragments() {
        Intent intent = getIntent();
        // Without the extra this defaults to false, which gives the buyer title and buyer lists.
        boolean isSeller = intent.getBooleanExtra(EXTRA_IS_SELLER, false);
        setTitle(isSeller ? R.string.shop_order : R.string.my_order);

        // The order of the adds below fixes which page index shows which status.
        fragments = new ArrayList<>();
        OrderListFragment all = OrderListFragment.newInstance(OrderStatus.ALL, isSeller);
        OrderListFragment waitPay = OrderListFragment.newInstance(OrderStatus.WAIT_PAY, isSeller);
        OrderListFragment waitSend = OrderListFragment.newInstance(OrderStatus.WAIT_SEND, isSeller);
        OrderListFragment waitReceive = OrderListFragment.newInstance(OrderStatus.WAIT_RECEIVE, isSeller);
        OrderListFragment finish = OrderListFragment.newInstance(OrderStatus.FINISH, isSeller);
        fragments.add(all);
        fragments.add(waitPay);
        fragments.add(waitSend);
        fragments.add(waitReceive);
        fragments.add(finish);
    }

    // 初始化ViewPager
    private void initViewPager() {
        Intent intent = getIntent();
        // With no position extra the pager opens on index 0, the All tab.
        int defaultPosition = intent.getIntExtra(EXTRA_POSITION, 0);

        mVpOrder.setAdapter(pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager()));
        // With five pages the limit is 4, so every other page stays alive and each list keeps its
        // state when tabs change.
        mVpOrder.setOffscreenPageLimit(fragments.size() - 1);
        // The listener is added before setCurrentItem, so a non-zero start position triggers
        // onPageSelected and highlights its label.
        mVpOrder.addOnPageChangeListener(this);
        mVpOrder.setCurrentItem(defaultPosition);
        // Selecting index 0 when the pager is already on 0 does not trigger onPageSelected, so the
        // All label is highlighted by hand.
        if (defaultPosition == 0) mAll.setSelected(true);

        // Registration comes after the pager and fragment list exist, because the event handler
        // reads both.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on a background thread as requested by ThreadMode.BackgroundThread; the cast holds
     * because every page is an OrderListFragment, and loadPage(1) reloads the list from its first
     * page.
     */
    @Subscribe(threadMode = ThreadMode.BackgroundThread)
    public void onRefreshOrderEvent(RefreshOrderEvent event) {
        OrderListFragment fragment = (OrderListFragment) fragments.get(mVpOrder.getCurrentItem());
        fragment.loadPage(1);
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override public void onPageSelected(int position) {
        // Each label is compared with its own index, so exactly one label is selected for any
        // position from 0 to 4.
        mAll.setSelected(position == STATUS_ALL);
        mWaitPay.setSelected(STATUS_WAIT_PAY == position);
        mWaitSend.setSelected(STATUS_WAIT_SEND == position);
        mWaitReceive.setSelected(STATUS_WAIT_RECEIVE == position);
        mFinish.setSelected(STATUS_FINISH == position);
    }

    @Override public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.tv_all) void showAllOrder() {
        mVpOrder.setCurrentItem(STATUS_ALL);
    }

    @OnClick(R.id.tv_wait_pay) void showWaitPayOrder() {
        mVpOrder.setCurrentItem(STATUS_WAIT_PAY);
    }

    @OnClick(R.id.tv_wait_send) void showWaitSendOrder() {
        mVpOrder.setCurrentItem(STATUS_WAIT_SEND);
    }

    @OnClick(R.id.tv_wait_receive) void showWaitReceiveOrder() {
        mVpOrder.setCurrentItem(STATUS_WAIT_RECEIVE);
    }

    @OnClick(R.id.tv_finish) void showFinishOrder() {
        mVpOrder.setCurrentItem(STATUS_FINISH);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initViewPager, so the bus stops delivering events to
        // this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * position should be one of the STATUS_ constants, since it is used directly as the page
     * index.
     */
    public static void start(Context context, int position, boolean isSeller) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_IS_SELLER, isSeller);
        context.startActivity(intent);
    }

    // 订单页 (viewpager) 适配器
    private class OrderPagerAdapter extends FragmentStatePagerAdapter {
        OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public int getCount() {
            return fragments.size();
        }

        @Override public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
