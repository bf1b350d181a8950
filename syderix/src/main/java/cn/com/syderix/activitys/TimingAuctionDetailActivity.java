/*
 * Shows the detail screen of a timed auction. onCreate reads the auction id from the launching
 * Intent and shows a loading view, then fetchAuction loads the auction.
 * AuctionNavigator.checkDeposit runs before refreshView fills every view, and the loading view is
 * hidden only after that. Once the cover image is measured, a scroll listener cross-fades two
 * title bars over the cover's height. Share, collect and deposit clicks act on the loaded
 * `auction` field, and EventBus events either hide the deposit button or fetch the auction again.
 */
package cn.com.syderix.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.callback.CollectListener;
import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.activitys.pay.DepositActivity;
import cn.com.syderix.activitys.shop.OthersShopActivity;
import cn.com.syderix.utils.DialogUtils;
import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.utils.Logger2;
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.utils.ScreenUtil;
import cn.com.syderix.utils.StatusBarUtils;
import cn.com.syderix.utils.TimeFormatter;
import cn.com.syderix.utils.ToastUtils;
import cn.com.syderix.data.RefreshAuctionEvent;
import cn.com.syderix.data.RefreshLimitAuctionEvent;
import cn.com.syderix.managers.AuctionNavigator;
import cn.com.syderix.managers.CollectionManager;
import cn.com.syderix.views.adapters.LimitAucionGoodAdapter;
import cn.com.syderix.views.widgets.AuctionStoreNameView;
import cn.com.syderix.views.widgets.ExpandableTextView;
import cn.com.syderix.views.widgets.NaviBarChangeStatusScrollView;
import cn.com.syderix.views.widgets.NoScrollGridLayoutManager;
import cn.com.syderix.views.widgets.ShowLoadErrorView;
import cn.com.syderix.views.widgets.SpaceItemDecoration;

import com.zhenbaoshijie.R;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import share.model.ShareContent;

import java.util.ArrayList;
import java.util.List;

import zenvavik.account.AccountManager;
import zenvavik.bean.AuctionGoodInfo;
import zenvavik.bean.AuctionInfo;
import zenvavik.service.Services;

/**
 * 限时竞拍详情页
 * 导航条根据滚动的y坐标，渐变进行变化
 */
public class TimingAuctionDetailActivity extends BaseFragmentActivity {
    /**
     * Intent extra key: start() writes the auction id under it and onCreate reads it back.
     */
    public static final String EXTRA_AUCTION_ID = "intentAuctionId";
    
    @BindView(R.id.virtual_status_bar)
    View mVirtualStatusBar;
    @BindView(R.id.virtual_status_bar_s)
    View mVirtualStatusBarS;
    @BindView(R.id.iv_auction_cover)
    ImageView mIvAuctionCover;
    @BindView(R.id.asnv_store_name)
    AuctionStoreNameView mStoreName;
    @BindView(R.id.tv_auction_name)
    TextView mTvAuctionName;
    @BindView(R.id.tv_fee)
    TextView mFee;
    @BindView(R.id.tv_margin_money)
    TextView mTvMarginMoney;
    @BindView(R.id.tv_goods_count)
    TextView mTvGoodsCount;
    @BindView(R.id.etv_auction_introduce)
    ExpandableTextView mEtvAuctionIntroduce;
    @BindView(R.id.rv_limit_auction_good)
    RecyclerView mRvAuctionGood;
    @BindView(R.id.tv_deposit)
    TextView mDeposit;
    @BindView(R.id.show_load_error)
    ShowLoadErrorView mShowLoadErrorView;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.iv_collect_s)
    ImageView mIvCollect_s;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.iv_share_s)
    ImageView mIvShare_s;
    @BindView(R.id.scrollview)
    NaviBarChangeStatusScrollView mScrollView;
    @BindView(R.id.rl_title)
    RelativeLayout mViewTop;
    @BindView(R.id.rl_title_s)
    RelativeLayout mViewTitle;
    @BindView(R.id.tv_stop_time)
    TextView mStopTime;

    /**
     * Cover image height in pixels, read on the first global layout. It is the scroll distance
     * over which the title bars fade; while it is 0, any positive y takes the fully-opaque branch,
     * so the division never sees a zero divisor.
     */
    private int coverHeight;

    /**
     * Latest auction from the server; null until the first successful response, which is why share
     * and collect check it.
     */
    private AuctionInfo auction;
    /**
     * Starts as an empty list bound to the adapter; a response replaces it only when the server
     * sends a non-null goods list.
     */
    private List<AuctionGoodInfo> goodsList;
    private LimitAucionGoodAdapter goodAdapter;
    private String auctionId;
    /**
     * Favourite state, first taken from the server in refreshView, then from CollectListener
     * callbacks; it selects the icon pair for both collect buttons.
     */
    private boolean collected;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.initStatusBar(this);
        setContentView(R.layout.activity_timing_auction_detail);
        ButterKnife.bind(this);
        // Both title bars carry a placeholder view; each is fitted after ButterKnife.bind, because
        // the fields are null before binding.
        StatusBarUtils.fitStatusBarView(getResources(), mVirtualStatusBar);
        StatusBarUtils.fitStatusBarView(getResources(), mVirtualStatusBarS);
        auctionId = getIntent().getStringExtra(EXTRA_AUCTION_ID);
        // A missing or empty id closes the screen without fetching or registering for events.
        if (TextUtils.isEmpty(auctionId)) {
            finish();
        } else {
            setupViews(auctionId);
            fetchAuction(auctionId);
            EventBus.getDefault().register(this);
        }
    }


    private void setupViews(final String auctionId) {
        // Reload fetches the same id again, through the same path as the first load.
        mShowLoadErrorView.setReloadListener(new ShowLoadErrorView.ReloadListener() {
            @Override
            public void onReload() {
                fetchAuction(auctionId);
            }
        });
        // Stays visible until the checkDeposit callback calls hideAll, or until a failure switches
        // it to the load-fail state.
        mShowLoadErrorView.showLoading();
        goodsList = new ArrayList<>();
        // Two-column grid of goods, with a 10-unit gap added by SpaceItemDecoration.
        mRvAuctionGood.setLayoutManager(new NoScrollGridLayoutManager(this, 2));
        mRvAuctionGood.setAdapter(goodAdapter = new LimitAucionGoodAdapter(goodsList));
        mRvAuctionGood.addItemDecoration(new SpaceItemDecoration(10));
        mRvAuctionGood.setFocusableInTouchMode(false);
        mRvAuctionGood.requestFocus();
        // Height is only known after layout, so it is read in a global-layout callback. The
        // callback removes itself first, so it runs once.
        mIvAuctionCover.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvAuctionCover.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                coverHeight = mIvAuctionCover.getHeight();
                // The scroll listener is installed only after coverHeight is set, so every fade
                // uses the measured height.
                mScrollView.setmScrollistener(new NaviBarChangeStatusScrollView.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged2(NaviBarChangeStatusScrollView scrollView, int x, int y, int oldx, int oldy) {
                            // Worked example: with coverHeight 600 and y 150, scale is 0.25, so
                            // the top bar gets alpha 0.25 and the other bar 0.75. At y 900 the top
                            // bar is fully shown and the other bar hidden.
                            if (y <= 0) {
                                //Y<=0,导航条完全透明，标题全显示
                                mViewTop.setAlpha(0);
                                mViewTitle.setAlpha(1);
                            } else if (y > 0 && y <= coverHeight) {
                                //Y>0小于高度，0<alpha<1，标题跟着渐变显示
                                float scale = (float) y / coverHeight;
                                //透明度占比
                                mViewTop.setAlpha(1 * scale / 1);
                                //根据透明度百分比，显示title
                                mViewTitle.setAlpha(1 - (1 * scale / 1));
                            } else {
                                //Y大于高度，导航条完全显示，标题全透明
                                mViewTop.setAlpha(1);
                                mViewTitle.setAlpha(0);
                            }
                        }

                });
            }
        });

    }

    /**
     * Enqueues an asynchronous request, so it returns at once. Callbacks check isDestroyed so that
     * no view is touched after the activity is gone. Null data shows the load-fail view; a
     * transport error shows its message as a toast plus the same fail view. It is called from
     * onCreate, from the reload listener and from the refresh event.
     */
    private void fetchAuction(final String auctionId) {
        Services.auctionService.getAuction(auctionId).enqueue(
                new ResponseCallback<>(new Listener<Response<AuctionInfo>>() {
                    @Override
                    public void onResponse(Response<AuctionInfo> response) {
                        if (!isDestroyed()) {
                            auction = response.getData();
                            if (auction != null) {
                                if (auction.getGoodsList() != null) {
                                    // A null goods list keeps the previous list, so the count and
                                    // the grid show the old goods.
                                    goodsList = auction.getGoodsList();
                                }
                                // refreshView waits for this check because its `disable` result
                                // decides whether the deposit button is shown. The loading view is
                                // hidden only after the views are filled.
                                AuctionNavigator.checkDeposit(auction.getId(), new AuctionNavigator.AuctionCheckListener() {
                                    @Override
                                    public void onChecked(boolean disable) {
                                        refreshView(disable);
                                        mShowLoadErrorView.hideAll();
                                    }
                                });
                            } else {
                                mShowLoadErrorView.showLoadFail();
                            }

                        }
                    }

                    @Override
                    public void onErrorResponse(InvocationError error) {
                        if (!isDestroyed()) {
                            ToastUtils.show(error.getMessage());
                            mShowLoadErrorView.showLoadFail();
                        }
                    }
                })
        );
    }

    /**
     * Hides the deposit button directly, without fetching the auction again.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onRefreshAuctionEvent(RefreshAuctionEvent event) {
        mDeposit.setVisibility(View.GONE);
    }

    /**
     * Fetches the auction again with the id saved in onCreate, so refreshView runs on fresh data.
     */
    @Subscribe(threadMode = ThreadMode.BackgroundThread)
    public void onRefreshLimitAuctionEvent(RefreshLimitAuctionEvent event) {
        fetchAuction(auctionId);
    }

    /**
     * Requires `auction` to be non-null; its only caller runs after that check.
     */
    private void refreshView(boolean disable) {
        // For these three status codes, both share icons and both collect icons are hidden; for
        // any other status, all four are shown.
        if ("101".equals(auction.getStatus())
                || "2".equals(auction.getStatus())
                || "1".equals(auction.getStatus())) {
            mIvShare.setVisibility(View.GONE);
            mIvShare_s.setVisibility(View.GONE);
            mIvCollect.setVisibility(View.GONE);
            mIvCollect_s.setVisibility(View.GONE);
        } else {
            mIvShare.setVisibility(View.VISIBLE);
            mIvShare_s.setVisibility(View.VISIBLE);
            mIvCollect.setVisibility(View.VISIBLE);
            mIvCollect_s.setVisibility(View.VISIBLE);
        }

        // Cover height is fixed at two thirds of the screen width, e.g. 1080 gives 720.
        int imageHeight = ScreenUtil.getScreenWidth() * 2 / 3;
        RelativeLayout.LayoutParams mIvImageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imageHeight);
        mIvAuctionCover.setLayoutParams(mIvImageParams);
        ImageLoader.with(this).load(auction.getImage()).into(mIvAuctionCover);
        collected = auction.isUserCollectioned();
        // The two title bars use different icons for "not collected" but the same icon for
        // "collected".
        mIvCollect.setImageResource(collected ? R.mipmap.icon_ssp_detail_nav_collect_ed : R.mipmap.icon_ssp_detail_nav_collect_black);
        mIvCollect_s.setImageResource(!collected ? R.mipmap.icon_common_nav_collect : R.mipmap.icon_ssp_detail_nav_collect_ed);
        mStoreName.setStoreName(auction.getUserName());
        mStoreName.setStoreHead(auction.getUserImage());
        mStoreName.setListener(new AuctionStoreNameView.StoreActionListener() {
            @Override
            public void onGotoStore() {
                if (auction != null && !TextUtils.isEmpty(auction.getStoreId())) {
                    OthersShopActivity.start(TimingAuctionDetailActivity.this, auction.getStoreId());
                }
            }

            @Override
            public void onGotoPersonalInfo() {
            }
        });
        mTvAuctionName.setText(auction.getSalesName());
        // The empty-string concatenation turns the formatted rate into a String for the format
        // argument.
        mFee.setText(String.format(getString(R.string.limit_fee), NumberFormatter.formatRate(auction.getBuyerFeeRate()) + ""));
        mTvMarginMoney.setText(String.format(getString(R.string.limit_margin_money), NumberFormatter.formatPrice(auction.getDeposit())));
        // Counts goodsList, which is the server's list, or the earlier list when the server sent
        // none.
        mTvGoodsCount.setText(String.format(getString(R.string.limit_goods_count), NumberFormatter.formatCount(goodsList.size())));
        mEtvAuctionIntroduce.setText(auction.getRemark());
        goodAdapter.setData(goodsList);
        // The deposit button can show only for these two status codes. Even then it is hidden on
        // the user's own auction, and hidden when checkDeposit reported disable as true.
        if ("10".equals(auction.getStatus())
                || "3".equals(auction.getStatus())) {
            String userId = AccountManager.getInstance().getUserId();
            if (userId.equals(auction.getUserId())) {// 自己的拍卖 不显示按钮
                mDeposit.setVisibility(View.GONE);
            } else {
                mDeposit.setVisibility(disable ? View.GONE : View.VISIBLE);
            }
        } else {
            mDeposit.setVisibility(View.GONE);
        }
        mStopTime.setText(TimeFormatter.formatDateTime(auction.getEndTime()));
    }

    @OnClick({R.id.iv_back, R.id.iv_back_s})
    void back() {
        finish();
    }

    @OnClick({R.id.iv_share, R.id.iv_share_s})
    void share() {
        // Taps before the auction has loaded are ignored.
        if (auction == null) {
            return;
        }
        DialogUtils.showShareDialog(this, new ShareContent(auction.getSalesName(),
                auction.getRemark(), auction.getImage(), auction.getId(), ShareContent.ShareType.AUCTION));
    }

    @OnClick({R.id.iv_collect, R.id.iv_collect_s})
    void collect() {
        // Three cases: auction not loaded shows a toast; not logged in opens the login dialog;
        // otherwise the collect request is sent.
        if (auction == null) {
            ToastUtils.showRes(R.string.collect_can_not);
        } else if (!AccountManager.getInstance().isLoggedIn()) {
            DialogUtils.showLoginDialog(this);
        } else {
            addCall("collectionCall", CollectionManager.collect(this, auction.getId(), "0002", new CollectListener() {
                @Override
                public void onCollectChanged(boolean isCollected) {
                    // Updates both icons with the same mapping as refreshView, so the two bars
                    // stay in step.
                    collected = isCollected;
                    mIvCollect.setImageResource(collected ? R.mipmap.icon_ssp_detail_nav_collect_ed : R.mipmap.icon_ssp_detail_nav_collect_black);
                    mIvCollect_s.setImageResource(!collected ? R.mipmap.icon_common_nav_collect : R.mipmap.icon_ssp_detail_nav_collect_ed);
                }

                @Override
                public void onFailed() {
                }
            }));
        }
    }


    @OnClick(R.id.tv_deposit)
    void deposit(){
        // Passes the deposit amount and the auction id to the deposit screen.
        DepositActivity.start4(this, auction.getDeposit()
                , auction.getId(), "1", 0);
    }



    /**
     * 根据导航条在窗口中的位置，设置标题背景的透明度，渐变效果
     *
     * @param startY  未改变前的Y坐标
     * @param scrollY 滚动后的Y坐标
     */
    private void updateTitleAlpha(int startY, int scrollY) {
        Logger2.debug("","startY = "+startY +", endY = "+ scrollY);
        int titleHeight = mViewTitle.getMeasuredHeight();
        int backHeight = mViewTop.getMeasuredHeight();
        int[] xy = new int[2];
        mViewTop.getLocationInWindow(xy);
        int currentY = xy[1];
        if (currentY >= 0) {
            mViewTitle.getBackground().mutate().setAlpha(0);
        }
        Logger2.error("titlebar", "=titleHeight=" + titleHeight +
                "=backHeight=" + backHeight +
                "=currentY=" + currentY);
        if (currentY < titleHeight && currentY >= -(backHeight - titleHeight)) {
            int changeValue = (int) (Math.abs(currentY) * 1.0 / ((backHeight - titleHeight) * 1.0) * 255);
            Logger2.error("titlebar", "changeValue=" + changeValue);
            if (scrollY > startY) {
                mViewTitle.getBackground().mutate().setAlpha(changeValue);
            } else if (scrollY < startY) {
                mViewTitle.getBackground().mutate().setAlpha(changeValue);
            }
        }
        if (currentY < -(backHeight - titleHeight)) {
            mViewTitle.getBackground().mutate().setAlpha(255);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Entry point for other screens; an empty id makes the activity finish itself in onCreate.
     */
    public static void start(final Context context, String auctionId) {
        final Intent intent = new Intent(context, TimingAuctionDetailActivity.class);
        intent.putExtra(EXTRA_AUCTION_ID, auctionId);
        context.startActivity(intent);
    }

}
