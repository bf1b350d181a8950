/*
 * Shows the buyer's orders in six tabs, each backed by its own fragment in a ViewPager. initView
 * reads the pay-password flag from the intent, builds the fragments in tab order, adds the tab
 * titles, then attaches the pager adapter and selects the tab named by an intent extra. The
 * fragment list and the title array share index order, so adding a tab means changing both.
 */
package cn.priletia.auction.ui.activity.order;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.OrderTabPagerAdapter;
import cn.priletia.auction.ui.fragment.OrderCustomerServiceFragment;
import cn.priletia.auction.ui.fragment.OrderFragment;
import cn.priletia.auction.ui.fragment.OrderWaitAcceptGoodsFragment;
import cn.priletia.auction.ui.fragment.OrderWaitEvaluateFragment;
import cn.priletia.auction.ui.fragment.OrderWaitPayFragment;
import cn.priletia.auction.ui.fragment.OrderWaitSendGoodsFragment;

import com.quamelia.core.UIActivity;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderShowActivity extends UIActivity {

    public static final String KEY_CHOOSE_ORDER_STATUS = "choose_status";
    /**
     * Boolean intent extra, passed to the all-orders and awaiting-receipt fragments.
     */
    public static String KET_PASS_SET = "set_pay_pass";
    @BindView(R.id.tab_order_title_layout)
    TabLayout mTabOrderTitleLayout;
    @BindView(R.id.order_view_pager)
    ViewPager mOrderViewPager;
    private OrderTabPagerAdapter mTabPagerAdapter;

    private int mCurrentItem;
    /**
     * Index order must match orderFragmentList: 0 all, 1 awaiting payment, 2 awaiting shipment, 3
     * awaiting receipt, 4 awaiting review, 5 after-sales.
     */
    private String[] mOrderTypeArgs = {"全部", "待付款", "待发货", "待收货", "待评价", "售后"};
    private Disposable mDisposable;
    private boolean hasPayPass = false;
    private List<Fragment> orderFragmentList = new ArrayList<>();

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setTitle("我买到的");
        // initData must run before initViewPager, because the adapter is built from the fragment
        // list filled there.
        initEvent();
        initData();
        initViewPager();
    }

    private void initEvent() {
        if (getIntent() != null) {
            hasPayPass = getIntent().getBooleanExtra(KET_PASS_SET, false);
        }
    }

    private void initData() {
        orderFragmentList.add(OrderFragment.newInstance(hasPayPass));
        orderFragmentList.add(OrderWaitPayFragment.newInstance());
        orderFragmentList.add(OrderWaitSendGoodsFragment.newInstance());
        orderFragmentList.add(OrderWaitAcceptGoodsFragment.newInstance(hasPayPass));
        orderFragmentList.add(OrderWaitEvaluateFragment.newInstance());
        orderFragmentList.add(OrderCustomerServiceFragment.newInstance());

        // With no scheduler the Flowable runs synchronously on the calling thread: each of the six
        // titles adds a tab, and each emission calls setupWithViewPager again, all before
        // initViewPager sets the adapter.
        mDisposable = Flowable.fromIterable(Arrays.asList(mOrderTypeArgs))
                .map(s -> {
                    TabLayout.Tab tab = mTabOrderTitleLayout.newTab();
                    tab.setText(s);
                    mTabOrderTitleLayout.addTab(tab);
                    return mTabOrderTitleLayout;
                })
                .subscribe(tabLayout -> {
                    mTabOrderTitleLayout.setupWithViewPager(mOrderViewPager);
                });
    }

    private void initViewPager() {
        mTabPagerAdapter = new OrderTabPagerAdapter(getSupportFragmentManager(), orderFragmentList, mOrderTypeArgs);
        mOrderViewPager.setAdapter(mTabPagerAdapter);
        if (getIntent() != null) {
            // Defaults to 0, the all-orders tab; for example, 2 opens the awaiting-shipment tab.
            mCurrentItem = getIntent().getIntExtra(KEY_CHOOSE_ORDER_STATUS, 0);
            mOrderViewPager.setCurrentItem(mCurrentItem);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing and nulling keeps a repeated onDestroy from acting twice.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }


    @Override
    public int setLayout() {
        return R.layout.ph_order_activity;
    }

    /**
     * Reports the flag read from the intent, false when it was absent.
     */
    public boolean isHasPayPass() {
        return hasPayPass;
    }
}
