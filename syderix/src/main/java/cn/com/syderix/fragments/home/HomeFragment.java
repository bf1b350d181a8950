/*
 * Home screen with a banner, its page indicator and three list modules, all filled from one
 * home-data request. onActivityCreated binds the views, wires the reload and pull-to-refresh
 * listeners, and starts the first load. Later loads come from a pull-to-refresh or from the error
 * view's reload action. Each response replaces five list fields, turning any null list into an
 * empty one, and then updateBanner and updateModules redraw from those fields. The adapters are
 * created on the first non-empty load and kept across refreshes, so the fields hold state between
 * loads.
 */
package cn.com.syderix.fragments.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.activitys.TimingAuctionDetailActivity;
import cn.com.syderix.activitys.auction.AuctionGoodDetailActivity;
import cn.com.syderix.fragments.BaseFragment;
import cn.com.syderix.utils.ToastUtils;
import cn.com.syderix.utils.Logger2;
import cn.com.syderix.views.adapters.BaseRecyclerAdapter;
import cn.com.syderix.views.adapters.HomeBoutiqueAucionGoodAdapter;
import cn.com.syderix.views.adapters.HomeLimitSpecialAdapter;
import cn.com.syderix.views.adapters.HomeLiveSpecialAdapter;
import cn.com.syderix.views.adapters.HomeStoreAdapter;
import cn.com.syderix.views.widgets.CircleIndicator;
import cn.com.syderix.views.widgets.CustomSwipeRefreshLayout;
import cn.com.syderix.views.widgets.NoScrollGridLayoutManager;
import cn.com.syderix.views.widgets.NoScrollLinearLayoutManager;
import cn.com.syderix.views.widgets.NoScrollRecyclerView;
import cn.com.syderix.views.widgets.RefreshHeader;
import cn.com.syderix.views.widgets.ShowLoadErrorView;
import cn.com.syderix.views.widgets.SpaceItemDecoration;
import cn.com.syderix.views.widgets.banner.BannerView;

import com.zhenbaoshijie.R;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import java.util.ArrayList;
import java.util.List;

import zenvavik.bean.AuctionGoodInfo;
import zenvavik.bean.AuctionInfo;
import zenvavik.bean.EventInfo;
import zenvavik.bean.HomeShowInfo;
import zenvavik.bean.ShopInfo;
import zenvavik.service.Services;

import dorrenex.http.retrofit.AutoLoginCall;

/**
 *
 * 首页
 *
 */
public class HomeFragment extends BaseFragment {

    /**
     * Key passed to addCall on every load, so all home requests share this one name.
     */
    private static final String callName = "callNameGetHomeData";
    private static final String TAG = HomeFragment.class.getSimpleName();

    @BindView(R.id.banner)
    BannerView mBanner;
    @BindView(R.id.rv_boutique_auction)
    NoScrollRecyclerView mRvBoutiqueAuction;
    @BindView(R.id.rv_boutique_auction_good)
    RecyclerView mRvBoutiqueAuctionGood;
    @BindView(R.id.home_boutique_auction_module)
    LinearLayout mAuctionModule;
    @BindView(R.id.home_limit_time_auction_module)
    LinearLayout mLimitTimeAuctionModule;
    @BindView(R.id.swiperereshlayout)
    CustomSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.show_load_error)
    ShowLoadErrorView mShowLoadErrorView;
    @BindView(R.id.home_cpi)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.refresh_header)
    RefreshHeader mRefreshHeader;

    @BindView(R.id.rv_limit_time_auction)
    NoScrollRecyclerView mRvLimitTimeAuction;
    @BindView(R.id.home_boutique_lot_module)
    LinearLayout mBoutiqueLotModule;

    /**
     * Set in onAttach and used for the layout managers and for starting detail screens, so it is
     * null before the fragment is attached.
     */
    private Context context;

    /**
     * Kept from onCreateView so that onActivityCreated has a view to bind the annotated fields to.
     */
    private View rootView;

    /**
     * 轮播图数据
     */
    private List<EventInfo> eventList;

    /**
     * 精品拍卖行
     */
    private List<ShopInfo> storeList;

    private HomeStoreAdapter storeAdapter;

    /**
     * 连拍预告拍卖模块
     */
    private List<AuctionInfo> auctionList;

    /**
     * Null until the first non-empty auctionList arrives, then reused by later loads through
     * updateData.
     */
    private HomeLiveSpecialAdapter liveSpecialAdapter;

    /**
     * 限时拍卖模块
     */
    private List<AuctionInfo> limitTimeAuctionList;

    private HomeLimitSpecialAdapter limitSpecialAdapter;

    /**
     * 精品拍品模块
     */
    private List<AuctionGoodInfo> auctionGoodList;

    private HomeBoutiqueAucionGoodAdapter boutiqueGoodAdapter;

    /**
     * Only inflates the layout; binding waits until onActivityCreated, which reads rootView from
     * here.
     */
    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_main, container, false);
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before initListeners and loadHomeData, because both use the bound view fields,
        // which are still null before this call.
        ButterKnife.bind(this, rootView);

        initListeners();

        loadHomeData();
    }

    private void initListeners() {
        mShowLoadErrorView.setReloadListener(new ShowLoadErrorView.ReloadListener() {
            @Override
            public void onReload() {
                loadHomeData();
            }
        });
        // The loading state shows until handleHomeData hides it or a failure replaces it with the
        // fail view.
        mShowLoadErrorView.showLoading();

        mRvBoutiqueAuction.setFocusableInTouchMode(false);
        mRvBoutiqueAuction.requestFocus();

        mRvLimitTimeAuction.setFocusableInTouchMode(false);
        mRvLimitTimeAuction.requestFocus();


        // The header follows the drag: below the threshold it shows the pull hint, above it the
        // release hint, and on release a new load starts. Both response paths later call
        // resetHint.
        mSwipeRefreshLayout.setOnRefreshListener(new CustomSwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onPullBelowThreshold() {
                Logger2.debug(TAG, "onNormal");
                mRefreshHeader.showPullDownHint();
            }

            @Override
            public void onPullAboveThreshold() {
                Logger2.debug(TAG, "onLoose");
                mRefreshHeader.showReleaseHint();
            }

            @Override
            public void onRefresh() {
                Logger2.debug(TAG, "onRefresh");
                loadHomeData();
                // The header is switched to refreshing after the request is enqueued; it stays
                // that way until one of the response handlers resets it.
                mRefreshHeader.showRefreshing();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void loadHomeData() {
        // A fresh call is built for every load, whether it comes from the first start, a reload or
        // a pull-to-refresh.
        AutoLoginCall auctionCall = Services.auctionService.getHomeData();
        Listener listener = new Listener() {
            @Override
            public void onResponse(Object response) {
                // The cast is unchecked. A response that is not a Response fails here, and data of
                // another type fails when getData's result is used as HomeShowInfo.
                handleHomeData((Response<HomeShowInfo>) response);
            }

            private void handleHomeData(Response<HomeShowInfo> showInfoResponse) {
                HomeShowInfo homeShowInfo = showInfoResponse.getData();
                // With null data, the lists and modules keep their previous contents, and the
                // fail view is shown. The refresh state below is still reset.
                if (null != homeShowInfo) {
                    // Each null list becomes a new empty list, so the update methods never see
                    // null from a response. An empty list hides its module, and an empty event
                    // list gets placeholder banner items.
                    eventList = homeShowInfo.getEventList() == null ? new ArrayList<EventInfo>() : homeShowInfo.getEventList();
                    storeList = homeShowInfo.getStoreList() == null ? new ArrayList<ShopInfo>() : homeShowInfo.getStoreList();
                    auctionList = homeShowInfo.getAuctionList() == null ? new ArrayList<AuctionInfo>() : homeShowInfo.getAuctionList();
                    limitTimeAuctionList = homeShowInfo.getLimitTimeAuctionList() == null ? new ArrayList<AuctionInfo>() : homeShowInfo.getLimitTimeAuctionList();
                    auctionGoodList = homeShowInfo.getAuctionGoodList() == null ? new ArrayList<AuctionGoodInfo>() : homeShowInfo.getAuctionGoodList();
                    updateBanner();
                    updateModules();
                    mShowLoadErrorView.hideAll();
                } else {
                    mShowLoadErrorView.showLoadFail();
                }
                // These three resets run after both the data branch and the null-data branch, and
                // again in onErrorResponse, so the refresh indicator stops however the request
                // ends.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.returnToStart();
                mRefreshHeader.resetHint();
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                // On error the list fields keep their previous contents. The message is logged and
                // shown as a toast, and the fail view offers a reload that calls loadHomeData
                // again.
                Logger2.debug(TAG, "homeData error = " + error.getMessage());
                ToastUtils.showShort(error.getMessage());
                mShowLoadErrorView.showLoadFail();
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.returnToStart();
                mRefreshHeader.resetHint();
            }
        };

        auctionCall.enqueue(new ResponseCallback<>(listener));
        addCall(callName, auctionCall);
    }

    /**
     * The banner always gets at least two items. An empty or null list becomes two references to
     * one placeholder EventInfo marked as no-data. A single item is added a second time, so [A]
     * becomes [A, A], and this change is made to the list taken from the response. Lists of two or
     * more items pass through unchanged. After each update the indicator is bound again to the
     * banner's pager at position 0.
     */
    private void updateBanner() {
        if (eventList == null || eventList.size() == 0) {
            eventList = new ArrayList<EventInfo>();
            EventInfo event = new EventInfo();
            event.setNoData(true);
            eventList.add(event);
            eventList.add(event);
        }
        if (eventList != null && eventList.size() == 1) {
            eventList.add(eventList.get(0));
        }
        mBanner.setBannerData(eventList);
        mCircleIndicator.bindViewPager(mBanner.getViewPager(), 0);
    }

    private void updateModules() {
        if(storeAdapter != null){
            storeAdapter.updateData(storeList);
        }


        // An empty list hides the module. The layout manager, adapter and item decoration are
        // created only on the first non-empty load into each view, so the decoration is added once
        // per view. Later loads only call updateData.
        if (auctionList != null && auctionList.size() > 0) {
            mAuctionModule.setVisibility(View.VISIBLE);
            // A new adapter is built if the field is null or if the view currently has no adapter.
            // Otherwise the existing adapter is given the new list.
            if (liveSpecialAdapter == null || mRvBoutiqueAuction.getAdapter() == null) {
                mRvBoutiqueAuction.setLayoutManager(new NoScrollLinearLayoutManager(context));
                mRvBoutiqueAuction.setAdapter(liveSpecialAdapter = new HomeLiveSpecialAdapter(auctionList));
                mRvBoutiqueAuction.addItemDecoration(new SpaceItemDecoration(25));
            } else {
                liveSpecialAdapter.updateData(auctionList);
            }
        } else {
            mAuctionModule.setVisibility(View.GONE);
        }


        if (limitTimeAuctionList != null && limitTimeAuctionList.size() > 0) {
            mLimitTimeAuctionModule.setVisibility(View.VISIBLE);
            if (limitSpecialAdapter == null || mRvLimitTimeAuction.getAdapter() == null) {
                limitSpecialAdapter = new HomeLimitSpecialAdapter(limitTimeAuctionList);
                mRvLimitTimeAuction.setLayoutManager(new NoScrollLinearLayoutManager(context));
                mRvLimitTimeAuction.setAdapter(limitSpecialAdapter);
                mRvLimitTimeAuction.addItemDecoration(new SpaceItemDecoration(12));
                // The listener is attached only when the adapter is created. It reads
                // limitTimeAuctionList at click time, so after a refresh a tap indexes into the
                // latest list, using the adapter position.
                limitSpecialAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        AuctionInfo auctionInfo = limitTimeAuctionList.get(position);
                        List<AuctionGoodInfo> auctionGoodInfos = auctionInfo.getGoodsList();
                        // A null goods list is treated the same as an empty one.
                        if(auctionGoodInfos != null && auctionGoodInfos.size() != 0){  // 无拍品的拍卖不能点击
                            TimingAuctionDetailActivity.start(context, auctionInfo.getId());
                        }
                    }
                });
            } else {
                limitSpecialAdapter.updateData(limitTimeAuctionList);
            }
        } else {
            mLimitTimeAuctionModule.setVisibility(View.GONE);
        }

        if (auctionGoodList != null && auctionGoodList.size() > 0) {
            mBoutiqueLotModule.setVisibility(View.VISIBLE);
            if (boutiqueGoodAdapter == null || mRvBoutiqueAuctionGood.getAdapter() == null) {
                boutiqueGoodAdapter = new HomeBoutiqueAucionGoodAdapter(auctionGoodList);
                // Two columns, so the goods are laid out in pairs per row.
                mRvBoutiqueAuctionGood.setLayoutManager(new NoScrollGridLayoutManager(context, 2));
                mRvBoutiqueAuctionGood.setAdapter(boutiqueGoodAdapter);
                mRvBoutiqueAuctionGood.addItemDecoration(new SpaceItemDecoration(10));
                boutiqueGoodAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        // Like the limit-time listener, this reads the current auctionGoodList
                        // field when tapped and opens the detail screen with that good's id.
                        AuctionGoodInfo auctionGoodInfo = auctionGoodList.get(position);
                        AuctionGoodDetailActivity.start(context, auctionGoodInfo.getId());
                    }
                });
            } else {
                boutiqueGoodAdapter.updateData(auctionGoodList);
            }
        } else {
            mBoutiqueLotModule.setVisibility(View.GONE);
        }

    }


    /**
     * Bound to both the search row and the search icon through the generated binding class.
     */
    @OnClick({R.id.rl_search, R.id.iv_search})
    void search() {

    }

}
