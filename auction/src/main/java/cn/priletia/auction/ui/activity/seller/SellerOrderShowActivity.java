/*
 * Shows the seller's orders as five tabbed pages: all, awaiting payment, awaiting shipment,
 * awaiting receipt and after-sale. initView first builds the fragment list and the tabs, then sets
 * the pager adapter and selects the page named in the intent. The fragment list and the title
 * array share one order, so index i in each refers to the same page.
 */
package cn.priletia.auction.ui.activity.seller;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.OrderTabPagerAdapter;
import cn.priletia.auction.ui.fragment.SellerCustomServiceFragment;
import cn.priletia.auction.ui.fragment.SellerOrderFragment;
import cn.priletia.auction.ui.fragment.SellerOrderWaitAcceptGoodsFragment;
import cn.priletia.auction.ui.fragment.SellerOrderWaitPayFragment;
import cn.priletia.auction.ui.fragment.SellerOrderWaitSendGoodsFragment;

import com.quamelia.core.UIActivity;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Annotated views are bound in initView; the tab subscription is disposed in onDestroy.
 */
public class SellerOrderShowActivity extends UIActivity {

    @BindView(R.id.tab_order_title_layout)
    TabLayout mTabOrderTitleLayout;
    @BindView(R.id.order_view_pager)
    ViewPager mOrderViewPager;


    /**
     * Tab titles; their order must match the fragments added in initData. The same array goes to
     * the pager adapter.
     */
    private String[] mOrderTypeArgs = new String[]{"全部", "待付款", "待发货", "待收货", "售后"};
    private OrderTabPagerAdapter mTabPagerAdapter;

    /**
     * Filled in initData, which runs before initViewPager hands the list to the adapter.
     */
    private List<Fragment> sellerOrderFragmentList = new ArrayList<>();

    /**
     * Index of the starting page: 0 is all orders and 4 is after-sale. Passing 2 opens the
     * awaiting-shipment page.
     */
    private int mCurrentItem;
    public static final String KEY_CHOOSE_ORDER_STATUS = "choose_status";

    /**
     * Kept so onDestroy can dispose the tab subscription.
     */
    private Disposable mDisposable;

    private boolean isHasShop;


    @Override
    public void initView() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.my_selled));

        initData();
        initViewPager();
    }

    //初始化数据：碎片
    private void initData() {
        // The order of these five calls defines the page indices that KEY_CHOOSE_ORDER_STATUS
        // selects.
        sellerOrderFragmentList.add(SellerOrderFragment.newInstance());
        sellerOrderFragmentList.add(SellerOrderWaitPayFragment.newInstance());
        sellerOrderFragmentList.add(SellerOrderWaitSendGoodsFragment.newInstance());
        sellerOrderFragmentList.add(SellerOrderWaitAcceptGoodsFragment.newInstance());
        sellerOrderFragmentList.add(SellerCustomServiceFragment.newInstance());

        //setupWithViewPager:第一个参数为TabLayout所绑定的ViewPager对象

        mDisposable = Flowable.fromIterable(Arrays.asList(mOrderTypeArgs))
                //map:变换-1对1
                .map(new Function<String, TabLayout>() {

                    @Override
                    public TabLayout apply(String orderType) throws Exception {
                        //添加TabLayout下的Tab
                        TabLayout.Tab tabItem = mTabOrderTitleLayout.newTab();
                        // Without a scheduler the stream runs synchronously, so all five tabs
                        // exist once subscribe returns.
                        tabItem.setText(orderType);
                        mTabOrderTitleLayout.addTab(tabItem);
                        return mTabOrderTitleLayout;
                    }
                })
                .subscribe(new Consumer<TabLayout>() {
                    @Override
                    public void accept(TabLayout tabLayout) throws Exception {
                        // Runs once per emitted title, so the TabLayout is linked to the pager
                        // five times. The pager has no adapter yet at this point, because
                        // initViewPager runs afterwards.
                        mTabOrderTitleLayout.setupWithViewPager(mOrderViewPager);
                    }
                });
    }

    //初始化控制器：设置适配器
    private void initViewPager() {
        mTabPagerAdapter = new OrderTabPagerAdapter(getSupportFragmentManager(), sellerOrderFragmentList, mOrderTypeArgs);
        mOrderViewPager.setAdapter(mTabPagerAdapter);

        if (getIntent() != null) {
            // Defaults to the all-orders page; the value must fall within 0 to 4 to select one of
            // the pages.
            mCurrentItem = getIntent().getIntExtra(KEY_CHOOSE_ORDER_STATUS, 0);

            mOrderViewPager.setCurrentItem(mCurrentItem);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mDisposable != null){
            // Also cleared to null, so a repeated destroy path skips the dispose.
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    public int setLayout() {
        return R.layout.seller_order_show_activity;
    }
}
