/*
 * Shows one auction. The id from the launching Intent is fetched from the auction service and
 * checked through AuctionNavigator, then updateView fills the header, store, time, deposit, lot
 * list and action-button views. A loading/error view covers the content until a load succeeds, and
 * both its reload action and any RefreshAuctionEvent run loadAuction again. Two overlapping title
 * bars cross-fade as the scroll view moves over the cover image, whose height is measured after
 * the first layout. The loaded auction and the collected flag are shared by the share, collect and
 * live-room click handlers, which do nothing or prompt until an auction has loaded.
 */
package cn.com.syderix.activitys.auction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.callback.CollectListener;
import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.activitys.BaseFragmentActivity;
import cn.com.syderix.activitys.shop.OthersShopActivity;
import cn.com.syderix.utils.DialogUtils;
import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.utils.Logger2;
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.utils.StatusBarUtils;
import cn.com.syderix.utils.TimeFormatter;
import cn.com.syderix.utils.ToastUtils;
import cn.com.syderix.data.RefreshAuctionEvent;
import cn.com.syderix.managers.AuctionNavigator;
import cn.com.syderix.managers.CollectionManager;
import cn.com.syderix.views.adapters.auction.AuctionDetailLotAdapter;
import cn.com.syderix.views.widgets.AuctionStoreNameView;
import cn.com.syderix.views.widgets.ExpandableTextView;
import cn.com.syderix.views.widgets.NaviBarChangeStatusScrollView;
import cn.com.syderix.views.widgets.NoScrollLinearLayoutManager;
import cn.com.syderix.views.widgets.ShowLoadErrorView;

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

public class AuctionDetailActivity extends BaseFragmentActivity {
    /**
     * Intent extra key holding the auction id; start writes it and onCreate reads it.
     */
    public static final String intentAuctionIdKey = "intentAuctionId";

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
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_margin_money)
    TextView mTvMarginMoney;
    @BindView(R.id.tv_goods_count)
    TextView mTvGoodsCount;
    @BindView(R.id.etv_auction_introduce)
    ExpandableTextView mEtvAuctionIntroduce;
    @BindView(R.id.rv_auction_good)
    RecyclerView mRvAuctionGood;
    @BindView(R.id.tv_goto_live)
    TextView mGotoLive;
    @BindView(R.id.tv_join)
    TextView mJoin;
    @BindView(R.id.ll_goto_live)
    LinearLayout mLlGotoLive;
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

    /**
     * Cover image height in pixels, measured once after the first layout; it is the scroll
     * distance over which the two title bars cross-fade.
     */
    private int auctionCoverHeight;

    /**
     * Last auction returned by the service; it stays null until a load succeeds, and every click
     * handler checks it before use.
     */
    private AuctionInfo auction;
    /**
     * Lots shown in the list; it starts as an empty list and is replaced by the auction's own list
     * only when that list is non-null, so a null list keeps the previous contents.
     */
    private List<AuctionGoodInfo> goodsList;
    private AuctionDetailLotAdapter lotAdapter;
    private String auctionId;
    /**
     * Whether the current user has collected this auction; set from the loaded auction and updated
     * after each collection toggle.
     */
    private boolean collected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      // The status bar is made translucent before the layout is inflated, and both virtual status
      // bar views are then given its height, so the content of each title bar starts below it.
      StatusBarUtils.setTranslucentStatus(this);
        setContentView(R.layout.activity_auction_detail);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarHeight(getResources(),mVirtualStatusBar);
        StatusBarUtils.setStatusBarHeight(getResources(),mVirtualStatusBarS);
        auctionId = getIntent().getStringExtra(intentAuctionIdKey);
        // Without an id nothing can be loaded, so the screen closes before any view setup, request
        // or event registration.
        if (TextUtils.isEmpty(auctionId)) {
            finish();
            return;
        }
        setupViews(auctionId);
        loadAuction(auctionId);
        // onDestroy unregisters this subscriber.
        EventBus.getDefault().register(this);
    }

    /**
     * The auction id is captured so the reload button repeats the same request; the loading view
     * is shown until loadAuction hides it or shows the failure state.
     */
    private void setupViews(final String auctionId) {
        mShowLoadErrorView.setReloadListener(new ShowLoadErrorView.ReloadListener() {
            @Override
            public void onReload() {
                loadAuction(auctionId);
            }
        });
        mShowLoadErrorView.showLoading();

        goodsList = new ArrayList<>();
        mRvAuctionGood.setLayoutManager(new NoScrollLinearLayoutManager(this));
        lotAdapter = new AuctionDetailLotAdapter(goodsList);
        mRvAuctionGood.setAdapter(lotAdapter);
        mRvAuctionGood.setFocusableInTouchMode(false);
        mRvAuctionGood.requestFocus();


        // The cover height is zero until layout, so the scroll listener is installed only once it
        // is known; the layout listener removes itself so this runs once.
        mIvAuctionCover.getViewTreeObserver().addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取图片的高度
                mIvAuctionCover.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                auctionCoverHeight = mIvAuctionCover.getHeight();

                mScrollView.setmScrollistener(new NaviBarChangeStatusScrollView.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged2(NaviBarChangeStatusScrollView scrollView, int x, int y, int oldx, int oldy) {
                        // Worked example: with a 600 px cover and y = 150, scale is 0.25, so the
                        // top bar is 25% opaque and the other 75%. At y = 600 or more the top bar
                        // is fully opaque and the other is hidden, and at y = 0 or less the
                        // reverse holds.
                        if (y <= 0) {
                            mViewTop.setAlpha(0);
                            mViewTitle.setAlpha(1);
                        } else if (y > 0 && y <= auctionCoverHeight) {
                            float scale = (float) y / auctionCoverHeight;
                            mViewTop.setAlpha(scale);
                            mViewTitle.setAlpha(1 - scale);
                        } else {
                            mViewTop.setAlpha(1);
                            mViewTitle.setAlpha(0);
                        }
                    }
                });

            }
        });

    }

    /**
     * Both callbacks skip all view work once the activity is destroyed. A response without data
     * shows the failure view. Otherwise the lot list is taken from the response, and
     * AuctionNavigator.checkAuction supplies the invalid flag before the views are filled and the
     * loading view is hidden.
     */
    private void loadAuction(String auctionId) {
        Services.auctionService.getAuction(auctionId).enqueue(new ResponseCallback<>(new Listener<Response<AuctionInfo>>() {
            @Override
            public void onResponse(Response<AuctionInfo> response) {
                if (!isDestroyed()) {
                    auction = response.getData();
                    if (auction == null) {
                        mShowLoadErrorView.showLoadFail();
                        return;
                    }
                    if (auction != null && auction.getGoodsList() != null) {
                        goodsList = auction.getGoodsList();
                    }
                    AuctionNavigator.checkAuction(auction.getId(), new AuctionNavigator.AuctionCheckListener() {
                        @Override
                        public void onChecked(boolean invalid) {
                            updateView(invalid);
                            mShowLoadErrorView.hideAll();
                        }
                    });
                }
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                if (!isDestroyed()) {
                    // Failures show the error message and the failure view, whose reload action
                    // calls this method again.
                    ToastUtils.show(error.getMessage());
                    mShowLoadErrorView.showLoadFail();
                }
            }
        }));
    }


    /**
     * Every RefreshAuctionEvent reloads the same auction. Delivery is on a background thread, and
     * this method only starts the request.
     */
    @Subscribe(threadMode = ThreadMode.BackgroundThread)
    public void onRefreshAuctionEvent(RefreshAuctionEvent event) {
        loadAuction(auctionId);
    }

    /**
     * Reads auction without a null check, so it must run only after loadAuction has stored a
     * non-null auction. Status values 101, 2 and 1 hide both share and both collect icons, and any
     * other status shows them.
     */
    private void updateView(boolean invalid) {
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
        ImageLoader.with(this)
                .load(auction.getImage())
                .into(mIvAuctionCover);
        collected = auction.isUserCollectioned();
        // Each title bar has its own icon set, so both collect icons are set from the same
        // collected state.
        mIvCollect.setImageResource(collected ? R.mipmap.icon_ssp_detail_nav_collect_ed_black
                : R.mipmap.icon_ssp_detail_nav_collect_black);
        mIvCollect_s.setImageResource(collected ? R.mipmap.icon_ssp_detail_nav_collect_ed : R.mipmap.icon_common_nav_collect);
        mStoreName.setStoreName(auction.getUserName());
        mStoreName.setStoreHead(auction.getUserImage());
        mStoreName.setListener(new AuctionStoreNameView.StoreActionListener() {
            @Override
            public void onGotoStore() {
                // The store page opens only when the loaded auction carries a non-empty store id.
                if (auction != null && !TextUtils.isEmpty(auction.getStoreId())) {
                    OthersShopActivity.start(AuctionDetailActivity.this, auction.getStoreId());
                }
            }

            @Override
            public void onGotoPersonalInfo() {

            }
        });
        mTvAuctionName.setText(auction.getSalesName());
        mTvStartTime.setText(TimeFormatter.formatTime(auction.getStartTime()));
        mTvMarginMoney.setText(NumberFormatter.formatMoney(auction.getDeposit()));
        // Counts goodsList, which at this point is the auction's list or, if the auction had none,
        // the previous contents.
        mTvGoodsCount.setText(NumberFormatter.formatCount(goodsList.size()));
        mEtvAuctionIntroduce.setText(auction.getRemark());
        lotAdapter.setData(goodsList);

        // When the signed-in user owns the auction, the live button becomes the yellow start-live
        // action and the join button is hidden. The invalid flag matters only in the other branch,
        // where it hides the live button.
        if (AccountManager.getInstance().getUserId().equals(auction.getUserId())) {
            mGotoLive.setText(R.string.auction_start_live);
            mGotoLive.setBackgroundColor(getResources().getColor(R.color.main_yellow));
            mGotoLive.setTextColor(getResources().getColor(R.color.white));
            mJoin.setVisibility(View.GONE);
        } else {
            mGotoLive.setText(R.string.auction_goto_live);
            mGotoLive.setBackgroundColor(getResources().getColor(R.color.white));
            mGotoLive.setTextColor(getResources().getColor(R.color.main_yellow));
            mJoin.setVisibility(View.VISIBLE);
            mGotoLive.setVisibility(invalid ? View.GONE : View.VISIBLE);
        }

        // The live button row is visible only for status 10 or 3, whatever the ownership branch
        // above chose.
        mLlGotoLive.setVisibility(("10".equals(auction.getStatus()) || "3".equals(auction.getStatus())) ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.iv_back, R.id.iv_back_s})
    void back() {
        finish();
    }

    /**
     * Ignored until an auction has loaded; the share content is built from its name, remark, image
     * and id.
     */
    @OnClick({R.id.iv_share, R.id.iv_share_s})
    void share() {
        if (auction == null) {
            return;
        }
        DialogUtils.showShareDialog(this, new ShareContent(
                auction.getSalesName(),
                auction.getRemark(),
                auction.getImage(),
                auction.getId(),
                ShareContent.ShareType.AUCTION
        ));
    }

    /**
     * Needs a loaded auction and a logged-in user, otherwise it shows a toast or the login dialog.
     * The toggle call is added under the name collectionCall, and on each change both icons are
     * redrawn from the new state with the same icon choice as updateView.
     */
    @OnClick({R.id.iv_collect, R.id.iv_collect_s})
    void collect() {
        if (auction == null) {
            ToastUtils.showRes(R.string.collect_can_not);
            return;
        }
        if (!AccountManager.getInstance().isLoggedIn()) {
            DialogUtils.showLoginDialog(this);
            return;
        }

        addCall("collectionCall",
                CollectionManager.toggleCollection(this, auction.getId(), "0002", new CollectListener() {
                    @Override
                    public void onCollectChanged(boolean collected) {
                        AuctionDetailActivity.this.collected = collected;
                        mIvCollect.setImageResource(AuctionDetailActivity.this.collected ? R.mipmap.icon_ssp_detail_nav_collect_ed_black : R.mipmap.icon_ssp_detail_nav_collect_black);
                        mIvCollect_s.setImageResource(AuctionDetailActivity.this.collected ? R.mipmap.icon_ssp_detail_nav_collect_ed : R.mipmap.icon_common_nav_collect);
                    }

                    @Override
                    public void onFailure() {
                    }
                }));
    }

    @OnClick(R.id.tv_goto_live)
    void gotoLive() {
        gotoLiveRoom(false);
    }

    @OnClick(R.id.tv_join)
    void gotoJoin() {
        gotoLiveRoom(true);
    }

    /**
     * gotoLive passes false and gotoJoin passes true, and this flag fills both of the last two
     * arguments. The live URL request carries the auction's id, type and owner name and image, and
     * nothing happens before an auction has loaded.
     */
    private void gotoLiveRoom(boolean open) {
        if (auction != null) {
            addCall("getLiveUrl",
                    AuctionNavigator.requestLiveUrl(this, auction.getId(), auction.getType(), auction.getUserName(),
                            auction.getUserImage(), open, open));
        }
    }


    private void updateTitleAlpha(int oldY, int newY) {
        Logger2.debug("", "startY = " + oldY + ", endY = " + newY);
        int titleHeight = mViewTitle.getMeasuredHeight();
        int backHeight = mViewTop.getMeasuredHeight();
        int[] location = new int[2];
        mViewTop.getLocationInWindow(location);
        int currentY = location[1];
        if (currentY >= 0) {
            mViewTitle.getBackground().mutate().setAlpha(0);
        }


        Logger2.error("jdoe", "=titleHeight=" + titleHeight + "=backHeight=" + backHeight + "=currentY=" + currentY);
        if (currentY < titleHeight && currentY >= -(backHeight - titleHeight)) {
            //此时动态修改标题栏颜色
            int changeValue = (int) (Math.abs(currentY) * 1.0 / ((backHeight - titleHeight) * 1.0) * 255);
            Logger2.error("jdoe", "changeValue=" + changeValue);
            if (newY > oldY) {
                mViewTitle.getBackground().mutate().setAlpha(changeValue);
            } else if (newY < oldY) {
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
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the Intent with the id under intentAuctionIdKey; an empty or missing id makes the
     * activity finish at once in onCreate.
     */
    public static void start(Context context, String auctionId) {
        Intent intent = new Intent(context, AuctionDetailActivity.class);
        intent.putExtra(intentAuctionIdKey, auctionId);
        context.startActivity(intent);
    }
}
