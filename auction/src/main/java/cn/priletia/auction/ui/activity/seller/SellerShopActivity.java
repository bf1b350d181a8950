/*
 * Shows a seller's shop page: a collapsing header with shop details, three tabbed fragments (live,
 * lot library, evaluations) in a pager, and a bottom bar for messaging or calling the seller.
 * initView reads the shop id and image path from the intent, asks the presenter for shop info, and
 * builds the fragments and tabs. The presenter answers through the getShopInfo and getShare
 * callbacks. Touches are routed by hand in dispatchTouchEvent, using screen rectangles captured on
 * window focus and on app bar collapse, so taps on the title bar's back and share areas and on the
 * bottom bar are handled here. Pull-to-refresh is forwarded to the visible fragment, which stops
 * the spinner through the shared RefreshCallBack.
 */
package cn.priletia.auction.ui.activity.seller;

import android.graphics.Color;
import android.graphics.Rect;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.CommonTabPagerAdapter;
import cn.priletia.auction.adapter.TabPagerAdapter;
import cn.priletia.auction.contact.SellerShopInfoContact;
import cn.priletia.auction.customview.LiveTitleView;
import cn.priletia.auction.customview.NoScrollViewPager;
import cn.priletia.auction.customview.SellerShopContentView;
import cn.priletia.auction.factory.bean.AuctionShareInfoBean;
import cn.priletia.auction.factory.bean.ShopBaseInfoBean;
import cn.priletia.auction.helper.AppBarStateChangeListener;
import cn.priletia.auction.nim.session.SessionHelper;
import cn.priletia.auction.popupwindow.PopShare;
import cn.priletia.auction.presenter.SellerShopInfoPresenter;
import cn.priletia.auction.ui.fragment.SellerLotLibraryFragment;
import cn.priletia.auction.ui.fragment.SellerShopEvaluateFragment;
import cn.priletia.auction.ui.fragment.SellerShopLiveFragment;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.ImageUtil;

import com.quamelia.core.mvp.MvpActivity;

import java.util.ArrayList;
import java.util.List;

public class SellerShopActivity extends MvpActivity<SellerShopInfoPresenter> implements LiveTitleView.OnShareListener,
        SellerShopInfoContact.view, CommonTabPagerAdapter.TabPagerListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent extra keys read in initView; a missing shop id falls back to 0.
     */
    public static final String KEY_SHOP_ID = "shop_id";
    public static final String KEY_SHOP_URL ="shop_url";
    public static final String KEY_SHOP_ADRESS ="shop_address";
    @BindView(R.id.layout_shop_content)
    RelativeLayout mLayoutShopContent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout mCollapsingToolbar;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewpager;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.title_layout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.tv_message) TextView mTvMessage;
    @BindView(R.id.tv_phone)TextView mTvTelPhone;
    @BindView(R.id.layout_edit_message)
    LinearLayout mBottomView;
    private long mShopId;
    private String mShopUrl;
    private String mAddress;
    private LiveTitleView mLiveTitleView;
    private SellerShopEvaluateFragment mSellerShopEvaluateFragment;
    private SellerShopLiveFragment mSellerShopLiveFragment;
    private SellerLotLibraryFragment mSellerLotLibraryFragment;
    /**
     * Tab and pager positions; they must match the order tabs are added in initTabLayout and the
     * order fragments are added to mDataFragment.
     */
    private final int LIVE = 0;
    private final int LOT_LIBRARY = 1;
    private final int EVALUATE = 2;
    /**
     * Set by the app bar listener: true only in the EXPANDED state, false when collapsed or in
     * between. When false, dispatchTouchEvent sends touches straight to the coordinator layout.
     */
    private boolean isExpanded = true;
    private TextView mTvLive;
    private TextView mTvEvaluate;
    private TextView mLotTitle;
    private View mLineLive;
    private View mLineEvalute;
    private View mLineLot;
    /**
     * Pager pages in position order: live, lot library, evaluate. The list stays empty when the
     * activity has no intent.
     */
    private List<Fragment> mDataFragment = new ArrayList<>();
    private ShopBaseInfoBean mShopBaseInfoBean;
    /**
     * Screen rectangles for hand-made hit testing in dispatchTouchEvent. The title rect is the
     * back icon's area and is filled on collapse; the bottom and share rects are filled in
     * onWindowFocusChanged.
     */
    private Rect mTitileRect = new Rect();
    private Rect mBottomRect = new Rect();
    private Rect mShareRect = new Rect();
    private PopShare mPopShare;
    private SellerShopContentView mSellerShopContentView;

    @Override
    public SellerShopInfoPresenter initPresenter() {
        return new SellerShopInfoPresenter(this);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // The same id drives the shop info request and all three fragments.
            mShopId = getIntent().getLongExtra(KEY_SHOP_ID, 0);
            mShopUrl = getIntent().getStringExtra(KEY_SHOP_URL);
            mAddress = getIntent().getStringExtra(KEY_SHOP_ADRESS);
            presenter.getShopInfo(mShopId);

            mSellerShopLiveFragment = SellerShopLiveFragment.newInstance(mShopId);
            mSellerShopEvaluateFragment = SellerShopEvaluateFragment.newInstance(mShopId);
            mSellerLotLibraryFragment = SellerLotLibraryFragment.newInstance(mShopId);
            // mCallBack is a field initializer, so it is already set when initView runs; the same
            // holds for mOffsetLisenter below.
            mSellerShopEvaluateFragment.setCallBack(mCallBack);
            mSellerShopLiveFragment.setCallBack(mCallBack);
            mSellerLotLibraryFragment.setCallBack(mCallBack);
            // This add order ties pager positions 0, 1 and 2 to LIVE, LOT_LIBRARY and EVALUATE.
            mDataFragment.add(mSellerShopLiveFragment);
            mDataFragment.add(mSellerLotLibraryFragment);
            mDataFragment.add(mSellerShopEvaluateFragment);

        }
        mLiveTitleView = new LiveTitleView(this, mTitleLayout);
        mLiveTitleView.updateTitle(getString(R.string.shop_mian));
        mLiveTitleView.setOnShareListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSellerShopContentView = new SellerShopContentView(this, mLayoutShopContent);
        mSellerShopContentView.setShopHome(false);
        // The blurred header background is loaded only when an image path was passed.
        if (!TextUtils.isEmpty(mShopUrl)){
            ImageUtil.loadImageBluri(mContext, ALiPicturePathUtil.getLittlePicPath(mShopUrl),mSellerShopContentView.getmBackHeadImg());
        }
        //设置titler伸缩效果
        mCollapsingToolbar.setExpandedTitleColor(Color.parseColor("#00ffffff"));//展开字体颜色
        mCollapsingToolbar.setCollapsedTitleTextColor(Color.parseColor("#000000"));//折叠时字体颜色
        mCollapsingToolbar.setContentScrimColor(Color.parseColor("#00ffffff"));//折叠时内容遮罩颜色
        mCollapsingToolbar.setStatusBarScrimColor(Color.parseColor("#00ffffff"));
        mAppbar.addOnOffsetChangedListener(mOffsetLisenter);
        initViewPager();
        initTabLayout();
    }

    private void initViewPager() {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), mDataFragment);
        mViewpager.setAdapter(adapter);
        mViewpager.setNoScroll(true);
    }

    private void initTabLayout() {
        TabLayout.Tab liveTab = mTabLayout.newTab();
        TabLayout.Tab evaluateTab = mTabLayout.newTab();
        TabLayout.Tab lotLibraryTab = mTabLayout.newTab();
        // Each tab gets a custom view whose title text and underline showSelectTab toggles
        // directly.
        View view1 = LayoutInflater.from(this).inflate(R.layout.seller_shop_live_item, null);
        View view2 = LayoutInflater.from(this).inflate(R.layout.seller_shop_evaluate_item, null);
        View view3 = LayoutInflater.from(this).inflate(R.layout.seller_shop_lot_library_tab, null);
        liveTab.setCustomView(view1);
        // Adding the live, lot library and evaluate tabs in that order puts them at positions 0, 1,
        // 2 in line with the constants.
        lotLibraryTab.setCustomView(view3);
        evaluateTab.setCustomView(view2);
        mTvLive = (TextView) view1.findViewById(R.id.tv_live);
        mTvEvaluate = (TextView) view2.findViewById(R.id.tv_evaluate);
        mLotTitle = (TextView) view3.findViewById(R.id.tv_lot_library);
        mLineLot = view3.findViewById(R.id.line_lot);
        mLineLive = view1.findViewById(R.id.line_left);
        mLineEvalute = view2.findViewById(R.id.line_right);
        mTabLayout.addTab(liveTab);
        mTabLayout.addTab(lotLibraryTab);
        mTabLayout.addTab(evaluateTab);
        // Sync runs both ways: page changes move the tab indicator, and the tab listener below
        // moves the page and restyles the titles.
        mViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showSelectTab(tab.getPosition());
                mViewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // addTab selected the first tab before the listener was attached, so the first tab's
        // styling and page are set by hand.
        showSelectTab(0);
        mViewpager.setCurrentItem(LIVE);
    }

    /**
     * Marks one tab title selected and shows only its underline. The others become INVISIBLE
     * rather than GONE, so the tab widths stay the same. Positions outside 0 to 2 change nothing.
     */
    private void showSelectTab(int position) {
        switch (position){
            case LIVE:
                mTvLive.setSelected(true);
                mTvEvaluate.setSelected(false);
                mLotTitle.setSelected(false);
                mLineLive.setVisibility(View.VISIBLE);
                mLineEvalute.setVisibility(View.INVISIBLE);
                mLineLot.setVisibility(View.INVISIBLE);
            break;
            case LOT_LIBRARY:
                mTvEvaluate.setSelected(false);
                mTvLive.setSelected(false);
                mLotTitle.setSelected(true);
                mLineLive.setVisibility(View.INVISIBLE);
                mLineEvalute.setVisibility(View.INVISIBLE);
                mLineLot.setVisibility(View.VISIBLE);

            break;
            case EVALUATE:
                mTvEvaluate.setSelected(true);
                mTvLive.setSelected(false);
                mLotTitle.setSelected(false);
                mLineLive.setVisibility(View.INVISIBLE);
                mLineEvalute.setVisibility(View.VISIBLE);
                mLineLot.setVisibility(View.INVISIBLE);
            break;
        }
    }

    /**
     * Passes 0 to the title view when fully expanded and 1 when fully collapsed. In between, the
     * scroll callback passes a scaled offset. On collapse it also records where the back icon
     * sits.
     */
    AppBarStateChangeListener mOffsetLisenter = new AppBarStateChangeListener() {
        @Override
        public void onStateChanged(AppBarLayout appBarLayout, State state) {
            switch (state){
                case EXPANDED:{
                    isExpanded = true;
                    mLiveTitleView.onScroll(0);
                    Log.i("AppBarState","EXPANDED");
                }
                break;
                case COLLAPSED:{
                    isExpanded = false;
                    Log.i("AppBarState","COLLAPSED");
                    mLiveTitleView.onScroll(1);
                    // mTitileRect stays empty until the first collapse, so title-area handling in
                    // dispatchTouchEvent starts only then.
                    mLiveTitleView.getmIvBack().getGlobalVisibleRect(mTitileRect);
                }
                break;
                case IDLE:
                    isExpanded = false;
                break;
            }
        }

        @Override
        public void onScrollingprocessChanged(float offset, int totalScrollRange) {
            Log.i("AppBarState","" + offset);
            // Divides the offset by 100 before handing it to the title view; an offset of 50 gives
            // 0.5.
            mLiveTitleView.onScroll(offset/100);
        }
    };

    /**
     * Routes each touch before any view sees it. Touches below the bottom bar's top edge go to the
     * bottom-bar handler, and touches above the back icon's bottom go to the title handler.
     * Otherwise, a collapsed or mid-scroll app bar sends the touch straight to the coordinator
     * layout, skipping the activity's normal dispatch. The bottom check runs first, so it wins if
     * the rects overlap.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getY() > mBottomRect.top){
            return dealBottomAction(ev);
        }
        if (ev.getY() < mTitileRect.bottom){
            return dealTitleAction(ev);
        }
        if (!isExpanded){
            return mCoordinatorLayout.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The back area finishes the activity on any action, including the first ACTION_DOWN. The
     * share area fires only on ACTION_UP but consumes the whole gesture. A touch between the two
     * returns false and reaches no view.
     */
    private boolean dealTitleAction(MotionEvent ev) {
        if (ev.getX() < mTitileRect.right){
            finish();
            return true;
        }
        if (ev.getX() > mShareRect.left){
            if (ev.getActionMasked() == MotionEvent.ACTION_UP){
                onShare();
            }
           return true;
        }
        return false;
    }

    /**
     * Consumes every bottom-bar event and acts only on ACTION_UP. The bar is split at half its
     * right edge: with right = 1080, an x below 540 opens a chat with the seller's IM user and
     * anything else dials the shop phone. Both actions need shop info to have loaded.
     */
    private boolean dealBottomAction(MotionEvent ev) {
        if (ev.getActionMasked() != MotionEvent.ACTION_UP){
            return true;
        }
        if (ev.getX() <mBottomRect.right/2){
            if (mShopBaseInfoBean != null){
                SessionHelper.startP2PSession(this,mShopBaseInfoBean.getImUsername());
            }else {
                Toast.makeText(this,"数据异常,请刷新后重试",Toast.LENGTH_SHORT).show();
            }
        }else {
            if (mShopBaseInfoBean != null){
                CommonUtil.call(this,mShopBaseInfoBean.getPhone());
            }else {
                Toast.makeText(this,"数据异常,请刷新后重试",Toast.LENGTH_SHORT).show();
            }
        }
        return true;
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public int setLayout() {
        return R.layout.seller_shop_activity;
    }

    @Override
    public void getShopInfoSuc(ShopBaseInfoBean mShopBaseInfoBean) {
        // The parameter shadows the field; it is stored so the bottom bar can use it later.
        mSellerShopContentView.update(mShopBaseInfoBean);
        this.mShopBaseInfoBean = mShopBaseInfoBean;
        // A zero count leaves the tab title from the layout unchanged.
        if (this.mShopBaseInfoBean.getTotalCommentCount() != 0)
            mTvEvaluate.setText("评价("+this.mShopBaseInfoBean.getTotalCommentCount()+")");

        // The fragment is null when the activity had no intent.
        if (mSellerLotLibraryFragment != null){
            mSellerLotLibraryFragment.setImUserName(mShopBaseInfoBean.getImUsername());
        }
    }

    @Override
    public void getShopInfoFailed(String message) {
        showError(message);
    }

    @Override
    public void onShare() {
        // The popup appears only after the presenter returns share info in getShareSuc.
        presenter.getShareInfo(mShopId);
    }
    @Override
    public void getShareSuc(AuctionShareInfoBean mShareInfoBean) {
        // The popup is created once and reused for later shares; only the first image is passed to
        // it.
        if (mPopShare == null){
            mPopShare = new PopShare(this);
        }
        mPopShare.show(mShareInfoBean.getTitle(),mShareInfoBean.getDesc(),mShareInfoBean.getUrl(), CommonUtil.getFirstImage(mShareInfoBean.getImages()));

    }

    @Override
    public void getShareFailed(String message) {
        showError(message);
    }

    @Override
    public Fragment getFragment(int position) {
        // Positions index mDataFragment, so they follow the LIVE, LOT_LIBRARY, EVALUATE order.
        return mDataFragment.get(position);
    }

    @Override
    public void onRefresh() {

        // Refreshes only the visible page, chosen by the fragment's type, with the lot library as
        // the fallback. Shop info is reloaded on every refresh as well.
        if(mDataFragment.get(mViewpager.getCurrentItem()) instanceof SellerShopEvaluateFragment){
            mSellerShopEvaluateFragment.onRefresh();
        }else if(mDataFragment.get(mViewpager.getCurrentItem()) instanceof SellerShopLiveFragment){
            mSellerShopLiveFragment.onRefresh();
        }else{
            mSellerLotLibraryFragment.onRefresh();
        }
        presenter.getShopInfo(mShopId);
    }

    @Override
    public void updateSuc() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Rects are read here, once views have their laid-out positions. They are read again on
        // every focus change.
        mBottomView.getGlobalVisibleRect(mBottomRect);
        mLiveTitleView.getIvShare().getGlobalVisibleRect(mShareRect);
    }

    /**
     * Shared by all three fragments, so whichever finishes a refresh stops the spinner. The from
     * argument is ignored.
     */
    RefreshCallBack mCallBack = new RefreshCallBack() {

        @Override
        public void refreshDown(int from) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    };

    /**
     * Implemented by mCallBack and handed to each fragment through setCallBack.
     */
    public interface RefreshCallBack{
        void refreshDown(int from);
    }
}
