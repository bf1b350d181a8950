/*
 * Shows the user's assets as two swipeable pages, cash first and bond second, under a custom tab
 * strip whose underline marks the active page. initView builds the fragment list from intent
 * extras, attaches it to the ViewPager, then creates the tabs and links tabs and pager both ways.
 * A page swipe selects the matching tab, and selecting a tab moves the pager and swaps which
 * underline is visible. The title bar's right button opens TradeDetailActivity.
 */
package cn.priletia.auction.ui.activity.user.property;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.TabPagerAdapter;
import cn.priletia.auction.ui.fragment.MyBondFragment;
import cn.priletia.auction.ui.fragment.MyCashFragment;

import com.quamelia.core.UIActivity;

import java.util.ArrayList;
import java.util.List;

public class MyPropertyInfoActivity extends UIActivity {

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_title_right)
    TextView mDealDetailBtn;
    @BindString(R.string.property_cash)
    String mPopertyCashTitle;
    @BindString(R.string.property_bond)
    String mPopertyBondTitle;
    /**
     * Index 0 is the cash fragment and index 1 the bond fragment. initTab's tab order and
     * showSelectTab's position check both rely on this order.
     */
    private List<Fragment> list;
    private View lineLeft, lineRight;
    /**
     * The page to open first, read from the "select_tab" extra, default 0.
     */
    private int mSelectTab;
    private boolean isRealNameCert;

    @Override
    public int setLayout() {
        return R.layout.my_property_info_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.property_bond_title), getString(R.string.property_bond_deal_btn), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(TradeDetailActivity.class);
            }
        });
        // initData must run before the other two steps, because initViewPager needs the fragment
        // list and initTab needs mSelectTab.
        initData();
        initViewPager();
        initTab();
    }

    private void initData() {
        if (getIntent() != null) {
            //选择展示的Tab
            mSelectTab = getIntent().getIntExtra("select_tab", 0);
            // Passed on to the cash fragment; it is false when the extra is missing.
            isRealNameCert = getIntent().getBooleanExtra("key_is_real_name", false);
        }
        list = new ArrayList<>();
        list.add(MyCashFragment.newInstance(isRealNameCert));
        list.add(MyBondFragment.newInstance());
    }

    private void initViewPager() {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(adapter);
    }

    private void initTab() {
        TabLayout.Tab tab1 = mTabLayout.newTab();
        TabLayout.Tab tab2 = mTabLayout.newTab();
        View tabView1 = LayoutInflater.from(this).inflate(R.layout.property_tab_cash_item, null);
        View tabView2 = LayoutInflater.from(this).inflate(R.layout.property_tab_bond_item, null);
        // Each underline lives in its own tab's custom view: the left one in the cash tab and the
        // right one in the bond tab.
        lineLeft = tabView1.findViewById(R.id.line_left);
        lineRight = tabView2.findViewById(R.id.line_right);

        tab1.setCustomView(tabView1);
        tab2.setCustomView(tabView2);

        mTabLayout.addTab(tab1);
        mTabLayout.addTab(tab2);
        // A swipe selects the matching tab. Once the listener below is registered, that selection
        // also reaches onTabSelected and updates the underline.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

        // The first underline is set directly because the tab-selected listener is added only
        // afterwards. For example, with mSelectTab 1, showSelectTab(1) shows the right line and
        // the pager opens on the bond page.
        showSelectTab(mSelectTab);
        mViewPager.setCurrentItem(mSelectTab);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showSelectTab(tab.getPosition());
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void showSelectTab(int position) {
        // Any position other than 0 counts as the bond tab, so an out-of-range "select_tab" value
        // still shows the right underline.
        if (position == 0) {
            lineLeft.setVisibility(View.VISIBLE);
            lineRight.setVisibility(View.INVISIBLE);
        } else {
            lineLeft.setVisibility(View.INVISIBLE);
            lineRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back press always reports RESULT_OK to the caller.
        super.onBackPressedSupport();
        setResult(RESULT_OK);
        finish();
    }
}
