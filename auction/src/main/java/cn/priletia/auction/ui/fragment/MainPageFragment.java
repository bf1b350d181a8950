/*
 * The banner and the current auctions are requested side by side. Only when the current auctions
 * arrive is the first page of finished ones requested, so the list fills in two steps. mActionList
 * and mFinishList are kept apart, and showList rebuilds the adapter's list from both after each
 * change. mFinishPage and isLoadMore together decide whether a page of finished auctions replaces
 * or extends mFinishList, and whether a failure steps the page back. For entry, the presenter
 * calls showEnterAuctionView, which branches on the bond status, and each branch ends in one of
 * the navigation callbacks.
 */
package cn.priletia.auction.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.MainPageAdapter;
import cn.priletia.auction.contact.IndexContact;
import cn.priletia.auction.factory.bean.AdvertiseItemBean;
import cn.priletia.auction.factory.bean.CheckEnterAuctionStatusBean;
import cn.priletia.auction.factory.bean.HomeAuctionItemBean;
import cn.priletia.auction.factory.bean.RegisterAuctionResultBean;
import cn.priletia.auction.factory.bean.RegisterType;
import cn.priletia.auction.popupwindow.PopEnterAuctionDialog;
import cn.priletia.auction.presenter.IndexPagePresenter;
import cn.priletia.auction.ui.activity.auction.bondprice.BondPayActivity;
import cn.priletia.auction.ui.activity.auction.bondprice.ChooseIdentityActivity;
import cn.priletia.auction.ui.activity.auction.live.AuctionLiveActivity;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.view.banner.BannerHolderView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamelia.core.mvp.MvpFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页: the advert banner above one list of the current auctions (bidding and preview) followed by
 * the finished ones, which page in through load-more. Pull-to-refresh, and MainActivity through
 * onRefresh(), reload all of it. Entering a live auction from a card goes through
 * IndexPagePresenter and ends in one of the callbacks below.
 */
public class MainPageFragment extends MvpFragment<IndexPagePresenter> implements IndexContact.view,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * IndexPagePresenter.getActionFinish asks for 3 finished auctions a page, so a shorter page is
     * the last one.
     */
    private static final int FINISH_PAGE_ROWS = 3;

    /**
     * The two drawables are given to the banner as its page indicator.
     */
    private int[] mIndicator = {R.drawable.drawable_oval_white_tanslation_banner, R.drawable.drawable_oval_white_banner};

    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecyclerView;
    private ConvenientBanner mBanner;
    /**
     * Built with the presenter so that item views can start the enter-auction flow.
     */
    private MainPageAdapter mAdapter;

    /**
     * The adapter's list: mActionList followed by mFinishList.
     */
    private List<HomeAuctionItemBean> mDataList = new ArrayList<>();
    private List<HomeAuctionItemBean> mActionList = new ArrayList<>();
    /**
     * Holds every finished page loaded so far. It is cleared only when a first page arrives.
     */
    private List<HomeAuctionItemBean> mFinishList = new ArrayList<>();
    private List<AdvertiseItemBean.AdvertiseContent> mBannerInfos = new ArrayList<>();
    /**
     * Starts at 1, is raised by load-more, reset by onRefresh and lowered again when a load-more
     * fails.
     */
    private int mFinishPage = 1;
    /**
     * True from onLoadMoreRequested until its result arrives; it makes the result append instead
     * of replace.
     */
    private boolean isLoadMore = false;

    private PopEnterAuctionDialog mEnterAuctionDialog;
    /**
     * Both dialog choices go back to the presenter, whose answers arrive in the callbacks below.
     */
    private PopEnterAuctionDialog.EnterAuctionListener mEnterAuctionListener = new PopEnterAuctionDialog.EnterAuctionListener() {
        @Override
        public void onEnterAuctionByOnlooking(long auctionId) {
            //围观
            presenter.preEnterAuctionByOnlooking(auctionId);
        }

        @Override
        public void onBidBond(long auctionId) {
            //缴纳保证金
            presenter.autoRegisterAuction(auctionId);
        }
    };

    public static MainPageFragment newInstance() {
        Bundle args = new Bundle();
        MainPageFragment fragment = new MainPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_main_page;
    }

    @Override
    public IndexPagePresenter initPresenter() {
        return new IndexPagePresenter(this);
    }

    @Override
    public void initView() {
        mSwipeLayout = getRootView().findViewById(R.id.swipe_layout);
        mRecyclerView = getRootView().findViewById(R.id.recycler_view);
        mSwipeLayout.setOnRefreshListener(this);

        // The adapter is built over mDataList itself, so showList only edits that list and
        // notifies.
        mAdapter = new MainPageAdapter(_mActivity, mDataList, presenter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The banner header needs mAdapter, so this follows its creation.
        initBanner();

        mSwipeLayout.setRefreshing(true);
        // This runs last because onRefresh does nothing while mAdapter is null. The spinner
        // started just above stops in the finished-page success or failure callback.
        onRefresh();
    }

    private void initBanner() {
        // Passing mRecyclerView with attachToRoot false gives the header RecyclerView layout
        // params; the adapter adds it as its header.
        View header = LayoutInflater.from(_mActivity).inflate(R.layout.fragment_main_page_banner, mRecyclerView, false);
        mBanner = header.findViewById(R.id.main_page_banner);
        // A tap opens the advert's page; mBannerInfos is in the same order as the banner's images.
        mBanner.setOnItemClickListener(position -> {
            // Taps are ignored when the position has no matching advert, for example before
            // loadBannerInfo has run.
            if (position >= 0 && position < mBannerInfos.size()) {
                AdvertiseItemBean.AdvertiseContent content = mBannerInfos.get(position);
                CommonUtil.parseUrl(_mActivity, content.getLinkUrl(), content.getTitle());
            }
        });
        mAdapter.addHeaderView(header);
    }

    /**
     * Reloads the banner, the current auctions and then the first page of finished ones. Does
     * nothing before the view is built.
     */
    @Override
    public void onRefresh() {
        if (mAdapter == null) {
            return;
        }
        // Cleared so that a finished page arriving after a refresh replaces the old pages.
        isLoadMore = false;
        mFinishPage = 1;
        presenter.getBanner();
        presenter.getHomeAction();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        // Raised before the request is sent, so after page 1 the next call asks for page 2.
        mFinishPage++;
        presenter.getActionFinish(mFinishPage);
    }

    @Override
    public void loadBannerInfo(List<AdvertiseItemBean.AdvertiseContent> advertiseContents) {
        // Replaces the advert list, so it always matches the latest banner load.
        mBannerInfos.clear();
        mBannerInfos.addAll(advertiseContents);
    }

    @Override
    public void loadBannerImage(List<String> imageList, int roundInterval) {
        // With no images the banner is hidden and keeps its earlier pages.
        if (imageList.isEmpty()) {
            mBanner.setVisibility(View.GONE);
            return;
        }
        mBanner.setVisibility(View.VISIBLE);
        // The banner gets its own copy of the image list.
        mBanner.setPages(new CBViewHolderCreator() {
            @Override
            public BannerHolderView createHolder(View itemView) {
                return new BannerHolderView(_mActivity, itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_banner_lot_layout;
            }
        }, new ArrayList<>(imageList)).setPageIndicator(mIndicator);
        // A single page neither loops nor turns; turning left from an earlier load is stopped.
        mBanner.setCanLoop(imageList.size() > 1);
        // For example, two images turn every roundInterval, while one image stays still.
        if (imageList.size() > 1) {
            mBanner.startTurning(roundInterval);
        } else {
            mBanner.stopTurning();
        }
    }

    @Override
    public void loadBannerFail(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public void loadHomeActionSuc(List<HomeAuctionItemBean> actionList) {
        mActionList.clear();
        // A null result leaves no current auctions. packageAction runs on the list before it is
        // shown.
        if (actionList != null) {
            presenter.packageAction(actionList);
            mActionList.addAll(actionList);
        }
        // Until the first finished page replaces them, the finished items shown here are still
        // those from before the refresh.
        showList();
        // The finished auctions follow once the current ones are in place.
        presenter.getActionFinish(mFinishPage);
    }

    @Override
    public void loadFinishActionSuc(List<HomeAuctionItemBean> actionList) {
        mSwipeLayout.setRefreshing(false);
        // A null page counts as empty, so it also ends load-more.
        List<HomeAuctionItemBean> page = actionList == null ? new ArrayList<>() : actionList;
        // Only a first page clears the list, and only a first page goes through packageFinish.
        // Later pages are appended as they arrive.
        if (!isLoadMore) {
            mFinishList.clear();
            presenter.packageFinish(page);
        }
        isLoadMore = false;
        mFinishList.addAll(page);
        showList();
        // For example, a page of 3 keeps load-more open, while a page of 2, or an empty one, ends
        // it.
        if (page.size() < FINISH_PAGE_ROWS) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * The presenter reports a failed page of finished auctions here as well, so a failed load-more
     * steps the page back for the next try.
     */
    @Override
    public void loadHomeActionFail(String msg) {
        mSwipeLayout.setRefreshing(false);
        // If page 2 fails, mFinishPage falls back to 1, so the next load-more asks for page 2
        // again. Any other failure only stops the spinner and shows the toast, keeping the list as
        // it was.
        if (isLoadMore) {
            isLoadMore = false;
            mFinishPage--;
            mAdapter.loadMoreFail();
        }
        showShortToastMsg(msg);
    }

    @Override
    public void loadFinishActionFail(String msg) {
        // A failed finished page is handled the same way as the failure above.
        loadHomeActionFail(msg);
    }

    private void showList() {
        // Rebuilt from scratch each time, so the current auctions always come before the finished
        // ones.
        mDataList.clear();
        mDataList.addAll(mActionList);
        mDataList.addAll(mFinishList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEnterAuctionView(long auctionId, CheckEnterAuctionStatusBean statusBean) {
        // There are three outcomes. A registered user enters directly, a positive bond shows the
        // dialog, and a zero bond registers automatically.
        if (statusBean.isRegistered()) {     //已报名（已交纳保证金）
            presenter.autoAlreadyRegisterAuction(auctionId);
        } else if (statusBean.getAuctionBidBondAmount().doubleValue() > 0) {     //未报名，并且保证金大于0
            // The dialog is shown only while the home tab is the visible page.
            if (!getUserVisibleHint()) {
                // In that case nothing is shown and no request is sent.
                return;
            }
            // Created once and reused, with fresh bond data and a fresh id set on every showing.
            if (mEnterAuctionDialog == null) {
                mEnterAuctionDialog = new PopEnterAuctionDialog(getContext(), mEnterAuctionListener);
            }
            mEnterAuctionDialog.setAuctionBondData(statusBean);
            mEnterAuctionDialog.setAuctionId(auctionId);
            mEnterAuctionDialog.lightBackground(_mActivity);
            mEnterAuctionDialog.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
        } else {    //未报名并且保证金为0
            presenter.autoRegisterAuction(auctionId);
        }
    }

    @Override
    public void preEnterAuctionSuccess(long auctionId, RegisterType registType) {
        // The live page gets the auction id and the register type under the keys it reads.
        Intent intent = new Intent(getContext(), AuctionLiveActivity.class);
        intent.putExtra("auction_live_id", auctionId);
        intent.putExtra("auction_register_type", registType);
        startActivity(intent);
    }

    @Override
    public void gotoSelectNumberPage(long auctionId) {
        // The identity page only gets the auction id.
        Intent intent = new Intent(getContext(), ChooseIdentityActivity.class);
        intent.putExtra("auction_live_id", auctionId);
        startActivity(intent);
    }

    @Override
    public void gotoBidBondPage(long auctionId, RegisterAuctionResultBean registAuctionResultBean) {
        // The bond page gets only the registration result, under auction_bond_data.
        Intent intent = new Intent(getContext(), BondPayActivity.class);
        intent.putExtra("auction_bond_data", registAuctionResultBean);
        startActivity(intent);
    }

    @Override
    public void toastBidBondSuccess(BigDecimal bidFee) {
        // bid_bond_tips is filled with the fee formatted by CommonUtil.getDecimal.
        showShortToastMsg(String.format(getString(R.string.bid_bond_tips), CommonUtil.getDecimal(bidFee)));
    }

    @Override
    public void toastInfoMsg(String warnMsg) {
        showShortToastMsg(warnMsg);
    }
}
