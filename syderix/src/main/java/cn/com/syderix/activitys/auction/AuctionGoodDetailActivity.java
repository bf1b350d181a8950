/*
 * Shows the detail screen for one auction good, whose id comes from the launching intent. On
 * create it binds views, shows a loading overlay and requests the good. When the good arrives, a
 * joined check on its bid room runs first, and its result drives the button state while
 * bindAuctionGood fills the image pager, prices, status, store, praise and comment sections. A
 * second request then fills a horizontal list of the room's other goods. Refresh events and the
 * error view's reload both rerun the same load, and the latest good in goodInfo is shared by
 * binding, sharing and the live-room actions.
 */
package cn.com.syderix.activitys.auction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.activitys.BaseFragmentActivity;
import cn.com.syderix.activitys.ShowPhotosActivity;
import cn.com.syderix.activitys.shop.OthersShopActivity;
import cn.com.syderix.utils.DialogUtils;
import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.utils.StatusBarUtils;
import cn.com.syderix.utils.ToastUtils;
import cn.com.syderix.data.RefreshAuctionEvent;
import cn.com.syderix.managers.AuctionNavigator;
import cn.com.syderix.views.adapters.AuctionDetailOtherGoodsAdapter;
import cn.com.syderix.views.adapters.BaseRecyclerAdapter;
import cn.com.syderix.views.widgets.AuctionGoodLiveStatusView;
import cn.com.syderix.views.widgets.AuctionStoreNameView;
import cn.com.syderix.views.widgets.CommentItemView;
import cn.com.syderix.views.widgets.ExpandableTextView;
import cn.com.syderix.views.widgets.NaviBarChangeStatusScrollView;
import cn.com.syderix.views.widgets.PraiseCountView;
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
import zenvavik.bean.ImageInfo;
import zenvavik.service.Services;

import dorrenex.http.retrofit.AutoLoginCall;

public class AuctionGoodDetailActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {
    /**
     * Intent extra key written by start and read once in initViews; it is the only source of
     * auctionGoodId.
     */
    private static final String EXTRA_AUCTION_GOOD_ID = "intentAuctionGoodId";
    @BindView(R.id.show_load_error)
    ShowLoadErrorView mShowLoadErrorView;
    @BindView(R.id.scrollview)
    NaviBarChangeStatusScrollView mScrollView;
    @BindView(R.id.vp_auction_good_image)
    ViewPager mVpAcutionGoodImage;
    @BindView(R.id.tv_auction_good_count)
    TextView mTvAuctionGoodCount;
    @BindView(R.id.tv_onlookers_count)
    TextView mTvOnLookersCount;
    @BindView(R.id.tv_auction_good_name)
    TextView mTvAuctionGoodName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_price_count)
    TextView mTvPriceCount;
    @BindView(R.id.tv_price_dis)
    TextView mTvPriceDis;
    @BindView(R.id.tv_init_price)
    TextView mTvInitPrice;
    @BindView(R.id.tv_market_price)
    TextView mTvMarketPrice;
    @BindView(R.id.tv_add_price_region)
    TextView mTvAddPriceRegion;
    @BindView(R.id.etv_auction_introduce)
    ExpandableTextView mEtvAuctionIntroduce;
    @BindView(R.id.praise_view)
    PraiseCountView mPraiseView;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.tv_comment_see_more)
    TextView mTvCommentSeeMore;
    @BindView(R.id.comment_view)
    CommentItemView mCommentView;
    @BindView(R.id.ll_no_comment)
    LinearLayout mLlNoComment;
    @BindView(R.id.ll_goto_live)
    LinearLayout mLlGotoLive;
    @BindView(R.id.asnv_store_name)
    AuctionStoreNameView mAsnvStoreName;
    @BindView(R.id.rl_title)
    RelativeLayout mViewTop;
    @BindView(R.id.rl_title_s)
    RelativeLayout mViewTitle;
    @BindView(R.id.virtual_status_bar)
    View mVirtualStatusBar;
    @BindView(R.id.virtual_status_bar_s)
    View mVirtualStatusBarS;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.iv_share_s)
    ImageView mIvShare_s;
    @BindView(R.id.auction_good_status)
    AuctionGoodLiveStatusView mAuctionGoodStatus;
    @BindView(R.id.tv_goto_live_s)
    TextView mGotoLive;
    @BindView(R.id.tv_join)
    TextView mJoin;
    @BindView(R.id.tv_others_title)
    TextView mOthersTitle;
    @BindView(R.id.rv_others_goods)
    RecyclerView mRvOthersGoods;
    /**
     * Holds the most recent good from the server and is replaced on every load; share, openLiveUrl
     * and the store click all read it, so they act on whatever was loaded last.
     */
    private AuctionGoodInfo goodInfo;
    /**
     * Rebuilt on every bind before the pager adapter is attached, so getCount, onPageSelected and
     * the photo viewer always see the list for the current good.
     */
    private ArrayList<String> imageUrls;
    private String auctionGoodId;
    /**
     * Pager height measured once after the first layout; the scroll listener uses it as the
     * distance over which the title bars cross-fade.
     */
    private int imageHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent status bar is set before the layout is inflated, and the two virtual
        // status-bar views are then sized to the real status-bar height so the title bars sit
        // below it.
        StatusBarUtils.setTransparent(AuctionGoodDetailActivity.this);
        setContentView(R.layout.activity_auction_good_detail);
        // Must run before initViews, which uses the bound views.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarHeight(getResources(), mVirtualStatusBar);
        StatusBarUtils.setStatusBarHeight(getResources(), mVirtualStatusBarS);
        // initViews reads auctionGoodId from the intent, so it has to run before loadAuctionGood
        // sends the request.
        initViews();
        loadAuctionGood();
        // Registering after the first request only affects refresh events; the initial load does
        // not depend on the bus.
        EventBus.getDefault().register(this);

    }


    private void initViews() {
        // The retry button on the error overlay reruns the full load, including the joined check
        // and the rebinding.
        mShowLoadErrorView.setReloadListener(new ShowLoadErrorView.ReloadListener() {
            @Override
            public void onReload() {
                loadAuctionGood();
            }
        });
        mShowLoadErrorView.showLoading();

        auctionGoodId = getIntent().getStringExtra(EXTRA_AUCTION_GOOD_ID);
        mRvOthersGoods.addItemDecoration(new SpaceItemDecoration(8));
        // The pager has no adapter yet; pages appear once bindAuctionGood sets ImagePagerAdapter.
        mVpAcutionGoodImage.setCurrentItem(0);
        // Keeps one page on each side of the current image alive, so its neighbours' ImageViews
        // are already built when swiped to.
        mVpAcutionGoodImage.setOffscreenPageLimit(1);
        mVpAcutionGoodImage.addOnPageChangeListener(this);
        mVpAcutionGoodImage.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on its first call, so the height is read
                        // from the first completed layout only and later layouts do not replace
                        // the scroll listener.
                        mVpAcutionGoodImage.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        imageHeight = mVpAcutionGoodImage.getHeight();
                        // The scroll listener is installed only after imageHeight is known. If the
                        // height were 0, no positive y could satisfy y <= imageHeight, so any
                        // scroll would jump straight to the final state without dividing by zero.
                        mScrollView.setmScrollistener(new NaviBarChangeStatusScrollView.OnScrollChangedListener() {
                            @Override
                            public void onScrollChanged2(NaviBarChangeStatusScrollView scrollView2, int x, int y, int oldx, int oldy) {
                                // Cross-fade the two title bars while the image pager scrolls out of view
                                if (y <= 0) {
                                    mViewTop.setAlpha(0);
                                    mViewTitle.setAlpha(1);
                                } else if (y > 0 && y <= imageHeight) {
                                    // Example: with imageHeight 600 and y 150, scale is 0.25, so
                                    // the top bar is at alpha 0.25 and the overlay title at 0.75.
                                    // Both reach their final values when y equals the pager
                                    // height.
                                    float scale = (float) y / imageHeight;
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
     * Used for the first load, for the reload button and for refresh events; each call replaces
     * goodInfo and rebinds every section.
     */
    private void loadAuctionGood() {
        AutoLoginCall auctionGood = Services.auctionService.getAuctionGood(auctionGoodId);
        auctionGood.enqueue(new ResponseCallback<>(new Listener<Response<AuctionGoodInfo>>() {
            @Override
            public void onResponse(Response<AuctionGoodInfo> response) {
                // isDestroyed guards against touching views when the response arrives after the
                // activity has been torn down.
                if (!isDestroyed()) {
                    goodInfo = response.getData();
                    // A successful response with no data is treated like a failure, so the overlay
                    // offers a reload instead of binding empty fields.
                    if (goodInfo == null) {
                        mShowLoadErrorView.showLoadFail();
                        return;
                    }
                    // Binding waits for the joined check on the good's bid room, so the join and
                    // go-to-live buttons are set from its answer, and the loading overlay stays up
                    // until then.
                    AuctionNavigator.checkJoined(goodInfo.getBidroomid(), new AuctionNavigator.AuctionCheckListener() {
                        @Override
                        public void onChecked(boolean isJoin) {
                            bindAuctionGood(isJoin);
                            mShowLoadErrorView.hideAll();
                        }
                    });
                }
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                if (!isDestroyed()) {
                    // Shows the error's message as a toast and switches the overlay to its failed
                    // state, where the reload button is available.
                    ToastUtils.show(error.getMessage());
                    mShowLoadErrorView.showLoadFail();
                }
            }
        }));
        // The call is handed to the base activity under a fixed key, and every reload registers
        // its new call under the same key.
        addCall("auctionGood", auctionGood);
    }

    /**
     * greenrobot EventBus delivers this on a background thread, so the handler only starts a new
     * request and leaves view updates to the response callback.
     */
    @Subscribe(threadMode = ThreadMode.BackgroundThread)
    public void onRefreshAuctionEvent(RefreshAuctionEvent event) {
        loadAuctionGood();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The counter is one-based: with four images, selecting page 2 shows 3 of 4.
        mTvAuctionGoodCount.setText(String.format(getString(R.string.auction_good_img_looks_count),
                position + 1, imageUrls.size()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Called only after a good has loaded. The null check covers callers that reach it without
     * one.
     */
    private void bindAuctionGood(boolean isJoin) {

        if (goodInfo == null) {
            return;
        }
        // The share icons in both title bars are hidden for status "1" or "2" and shown for every
        // other status.
        if ("1".equals(goodInfo.getStatus()) || "2".equals(goodInfo.getStatus())) {
            mIvShare.setVisibility(View.GONE);
            mIvShare_s.setVisibility(View.GONE);
        } else {
            mIvShare.setVisibility(View.VISIBLE);
            mIvShare_s.setVisibility(View.VISIBLE);
        }
        // Fetching the room's other goods starts here, so it reruns on every reload along with the
        // rest of the binding.
        loadOtherGoods();
        List<ImageInfo> imageList = goodInfo.getImageList();
        imageUrls = new ArrayList<>();
        // A null or empty image list leaves imageUrls empty, so the counter reads 1 of 0 and the
        // pager has no pages.
        if (imageList != null && imageList.size() > 0) {
            for (int i = 0; i < imageList.size(); i++) {
                imageUrls.add(imageList.get(i).getPath());
            }
        }

        mTvAuctionGoodCount.setText(String.format(getString(R.string.auction_good_img_looks_count),
                1, imageUrls.size()));
        mVpAcutionGoodImage.setAdapter(new ImagePagerAdapter());

        mTvPrice.setVisibility(View.VISIBLE);
        // Picks the price label by status: "100" uses the finished-price text, "101" uses the
        // passed text and hides the price, and any other status shows the current-price text.
        if ("100".equals(goodInfo.getStatus())) {
            mTvPriceDis.setText(R.string.auction_good_price_finish);
        } else if ("101".equals(goodInfo.getStatus())) {
            mTvPriceDis.setText(R.string.auction_good_price_pass);
            mTvPrice.setVisibility(View.GONE);
        } else {
            mTvPriceDis.setText(R.string.auction_good_price_current);
        }
        mAuctionGoodStatus.updateStatus(goodInfo.getStatus(), goodInfo.getStartTime());
        mAuctionGoodStatus.setLiveListener(new AuctionGoodLiveStatusView.LiveStatusListener() {
            @Override
            public void onGotoLive() {
                openLiveUrl(false);
            }

            @Override
            public void onSetAlert() {

            }
        });
        // The lookers count is converted to text before formatting, so the format string receives
        // a string.
        mTvOnLookersCount.setText(String.format(getString(R.string.live_lookers_count), String.valueOf(goodInfo.getLooksCount())));
        mTvAuctionGoodName.setText(goodInfo.getName());
        mTvPrice.setText(NumberFormatter.formatPrice(goodInfo.getCurrentPrice()));
        mTvInitPrice.setText(NumberFormatter.formatPrice(goodInfo.getInitPrice()));
        mTvMarketPrice.setText(NumberFormatter.formatPrice(goodInfo.getMarketPrice()));
        mTvAddPriceRegion.setText(NumberFormatter.formatPrice(goodInfo.getPriceStep()));
        mAsnvStoreName.setStoreHead(goodInfo.getUserImage());
        mAsnvStoreName.setStoreName(goodInfo.getUserName());
        mAsnvStoreName.setListener(new AuctionStoreNameView.StoreActionListener() {
            @Override
            public void onGotoStore() {
                if (goodInfo != null) {
                    if (!TextUtils.isEmpty(goodInfo.getStoreId())) {
                        OthersShopActivity.start(AuctionGoodDetailActivity.this, goodInfo.getStoreId());
                    }
                }
            }

            @Override
            public void onGotoPersonalInfo() {
            }
        });

        mEtvAuctionIntroduce.setText(goodInfo.getRemark());

        // The praise view gets the good id, the current agree list and whether the user has
        // already agreed.
        mPraiseView.setData(goodInfo.getId(), goodInfo.getAgreeList(), goodInfo.isUserAgreed());

        // The count shows the size of the returned comment list, and only its first entry is bound
        // into the single comment view; with no comments, the empty placeholder replaces it.
        if (goodInfo.getCommentList() == null || goodInfo.getCommentList().size() == 0) {
            mTvCommentCount.setText(String.format(getString(R.string.double_parenthesis), "0"));
            mTvCommentSeeMore.setVisibility(View.INVISIBLE);
            mLlNoComment.setVisibility(View.VISIBLE);
            mCommentView.setVisibility(View.GONE);
        } else {
            mTvCommentCount.setText(String.format(getString(R.string.double_parenthesis), String.valueOf(goodInfo.getCommentList().size())));
            mTvCommentSeeMore.setVisibility(View.VISIBLE);
            mLlNoComment.setVisibility(View.GONE);
            mCommentView.setVisibility(View.VISIBLE);
            mCommentView.bindComment(goodInfo.getCommentList().get(0));
        }

        // For statuses other than "3" and "10", both live-room buttons are hidden. For those two
        // statuses, the good's owner sees only the start-live button, styled yellow on white text.
        if (!("3".equals(goodInfo.getStatus()) || "10".equals(goodInfo.getStatus()))) {
            mJoin.setVisibility(View.GONE);
            mGotoLive.setVisibility(View.GONE);
        } else if (AccountManager.getInstance().getUserId().equals(goodInfo.getUserId())) {
            mGotoLive.setText(R.string.auction_start_live);
            mGotoLive.setBackgroundColor(getResources().getColor(R.color.main_yellow));
            mGotoLive.setTextColor(getResources().getColor(R.color.white));
            mGotoLive.setVisibility(View.VISIBLE);
            mJoin.setVisibility(View.GONE);
        } else {
            mGotoLive.setText(R.string.auction_goto_live);
            mGotoLive.setBackgroundColor(getResources().getColor(R.color.white));
            mGotoLive.setTextColor(getResources().getColor(R.color.main_yellow));
            mJoin.setVisibility(View.VISIBLE);
            mGotoLive.setVisibility(isJoin ? View.GONE : View.VISIBLE);
        }

    }

    private void loadOtherGoods() {
        // Loads the whole auction for the good's bid room so its other goods can be listed.
        AutoLoginCall auction = Services.auctionService.getAuction(goodInfo.getBidroomid());
        auction.enqueue(new ResponseCallback<>(new Listener<Response<AuctionInfo>>() {
            @Override
            public void onResponse(Response<AuctionInfo> response) {
                AuctionInfo data = response.getData();
                // Requiring more than one good means a room holding only this good shows no others
                // section, and the title and list keep their existing visibility.
                if (data != null && data.getGoodsList() != null && data.getGoodsList().size() > 1) {
                    mOthersTitle.setVisibility(View.VISIBLE);
                    mRvOthersGoods.setVisibility(View.VISIBLE);
                    final List<AuctionGoodInfo> goods = data.getGoodsList();
                    // Removal relies on AuctionGoodInfo's equality. If no element matches
                    // goodInfo, the current good stays in the list. Example: three goods with one
                    // match leave two cards.
                    goods.remove(goodInfo);
                    AuctionDetailOtherGoodsAdapter adapter = new AuctionDetailOtherGoodsAdapter(goods);
                    mRvOthersGoods.setLayoutManager(new LinearLayoutManager(AuctionGoodDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    mRvOthersGoods.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View itemView, int position) {
                            // Tapping a card opens another instance of this screen for that good's
                            // id, read from the same list the adapter shows.
                            AuctionGoodDetailActivity.start(AuctionGoodDetailActivity.this, goods.get(position).getId());
                        }
                    });
                }
            }

            // Failures here are ignored, so the rest of the page stays as bound.
            @Override
            public void onErrorResponse(InvocationError error) {

            }
        }));
        addCall("auctionCall", auction);
    }

    private void openLiveUrl(boolean isJoin) {
        // The same isJoin flag is passed for both boolean arguments. The request is registered
        // with the base activity under a fixed key.
        addCall("getLiveUrl", AuctionNavigator.requestLiveUrl(this, goodInfo.getBidroomid(), goodInfo.getSellTime(), goodInfo.getUserName(), goodInfo.getUserImage(), isJoin, isJoin));
    }

    @OnClick({R.id.iv_back_live, R.id.iv_back})
    void back() {

        finish();
    }

    @OnClick({R.id.iv_share, R.id.iv_share_s})
    void share() {
        if (goodInfo == null) {
            return;
        }
        // Shares the good's name, remark, main image and id as an auction-good share; nothing
        // happens before a good has loaded.
        DialogUtils.showShareDialog(this, new ShareContent(goodInfo.getName(), goodInfo.getRemark(), goodInfo.getImage(), goodInfo.getId(), ShareContent.ShareType.AUCTION_GOOD));


    }

    @OnClick(R.id.tv_goto_live_s)
    void gotoLive() {
        // Uses the same path as the status view's go-to-live callback, passing false.
        openLiveUrl(false);
    }

    @OnClick(R.id.tv_join)
    void gotoJoin() {
        // Join is the only entry point that passes true to openLiveUrl.
        openLiveUrl(true);
    }

    @OnClick(R.id.tv_comment_count)
    void gotoComment() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus that onCreate registered with, so refresh events stop reaching
        // this instance.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Creates one full-size, centre-cropped ImageView per image URL and uses the view itself as
     * the page key.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView iv = new ImageView(AuctionGoodDetailActivity.this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            iv.setLayoutParams(lp);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(iv);
            // The image for this position is loaded into the view after it is added to the
            // container.
            ImageLoader.with(AuctionGoodDetailActivity.this).load(imageUrls.get(position)).into(iv);

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the photo viewer with the full URL list, starting at the tapped index.
                    ShowPhotosActivity.startLook(AuctionGoodDetailActivity.this, imageUrls, position, true);
                }
            });
            return iv;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the view itself as the key object.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * This is the entry point for the screen. Without the extra, getStringExtra gives null, and
     * that null id is what the request sends.
     */
    public static void start(Context context, String auctionId) {
        Intent intent = new Intent(context, AuctionGoodDetailActivity.class);
        intent.putExtra(EXTRA_AUCTION_GOOD_ID, auctionId);
        context.startActivity(intent);
    }
}
