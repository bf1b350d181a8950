/*
 * Lists the user's past auctions page by page in a swipe-to-refresh list, with a copy action on
 * each item. initView binds the views, requests page 1 from the presenter, shows the loading state
 * and builds the adapter over mDataList. The presenter answers through getHistoryAuctionSuc or
 * getHistoryAuctionFailed, which replace or append rows according to the isRefresh and isLoadMore
 * flags. onRefresh, onLoadMoreRequested and reload set those flags first. The copy action asks the
 * presenter for preview data and then opens AddAuctionSpaceActivity.
 */
package cn.priletia.auction.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.MyLiveAuctionAdapter;
import cn.priletia.auction.contact.HistoryAuctionContact;
import cn.priletia.auction.factory.bean.AddAuctionPreviewBean;
import cn.priletia.auction.factory.bean.HomeAuctionItemBean;
import cn.priletia.auction.presenter.HistoryAuctionPresenter;
import cn.priletia.auction.ui.activity.auction.detail.AuctionSpaceActivity;
import cn.priletia.auction.ui.activity.auction.livehouse.AddAuctionSpaceActivity;

import com.quamelia.core.mvp.MvpFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends MvpFragment<HistoryAuctionPresenter> implements HistoryAuctionContact.view, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * One-based page number: reset to 1 on refresh, incremented before each load-more request, and
     * rolled back when that request fails.
     */
    private int mPageIndex = 1;

    /**
     * Page size sent with every request; a reply of exactly this many rows means more pages may
     * follow.
     */
    private final int ROWS = 10;

    private MyLiveAuctionAdapter mAdapter;

    /**
     * Handed to the adapter and only changed in place (clear and addAll), never reassigned.
     */
    private List<HomeAuctionItemBean> mDataList = new ArrayList<>();

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;

    /**
     * Set by onRefresh and reload so that the next success clears the old rows first; both flags
     * are reset after either callback.
     */
    private boolean isRefresh = false;

    private boolean isLoadMore = false;

    public static HistoryFragment newInstance() {
        HistoryFragment fragment = new HistoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.on_shelf_fragment;
    }


    @Override
    public void initView() {
        ButterKnife.bind(this, getRootView());
        loadData();
        showLoading();
        initAdapter();
    }

    private void initAdapter() {
        mSwipeLayout.setOnRefreshListener(this);
        mAdapter = new MyLiveAuctionAdapter(_mActivity, mDataList);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(_mActivity, AuctionSpaceActivity.class);
            // The position indexes mDataList directly, the same list the adapter was built with.
            intent.putExtra("auction_id", mDataList.get(position).getId());
            startActivity(intent);
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_copy_auction:
                    // The copy button takes the item from the adapter's data and asks the
                    // presenter for preview data; the reply arrives in addAuctionShopInitSuc or
                    // addAuctionShopInitFailed.
                    HomeAuctionItemBean bean = (HomeAuctionItemBean) adapter.getData().get(position);
                    if (bean != null) {
                        this.presenter.addAuctionShopInit(bean.getId());
                    }
                    break;
            }
        });
    }

    @Override
    public void getHistoryAuctionSuc(List<HomeAuctionItemBean> data) {
        if (isRefresh) {
            mDataList.clear();
        }
        mSwipeLayout.setRefreshing(false);
        mDataList.addAll(data);
        // With ROWS at 10, a reply of 10 rows keeps load-more enabled, and 7 or 0 rows end it. A
        // last page of exactly 10 rows therefore causes one more request, which comes back
        // shorter.
        if (data.size() == ROWS) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
        mAdapter.notifyDataSetChanged();
        isRefresh = false;
        isLoadMore = false;
        showContent();
    }

    @Override
    public void getHistoryAuctionFailed(String msg) {
        mSwipeLayout.setRefreshing(false);
        // A failed load-more undoes the increment, so a retry asks for the same page: if page 3
        // fails, mPageIndex goes back to 2 and the next load-more asks for 3 again. Other failures
        // switch to the error state.
        if (isLoadMore) {
            mPageIndex--;
            mAdapter.loadMoreFail();
        } else {
            showError();
        }
        showShortToastMsg(msg);
        isRefresh = false;
        isLoadMore = false;
    }

    @Override
    public void addAuctionShopInitSuc(AddAuctionPreviewBean auction) {
        Intent intent = new Intent(_mActivity, AddAuctionSpaceActivity.class);
        intent.putExtra("auction", auction);
        // Started from the host activity, so the result is delivered to the activity's
        // onActivityResult, not to this fragment.
        _mActivity.startActivityForResult(intent, 0);

    }

    @Override
    public void addAuctionShopInitFailed(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public HistoryAuctionPresenter initPresenter() {
        return new HistoryAuctionPresenter(this);
    }

    private void loadData() {
        presenter.getHistoryAuction(mPageIndex, ROWS);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        mPageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex++;
        loadData();
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    protected void reload() {
        showLoading();
        isRefresh = true;
        loadData();
    }

    /**
     * Mirrors the latest visibility hint; hintRefresh reads it.
     */
    private boolean isVisible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }

    /**
     * Refreshes from page 1 only while the fragment is marked visible; otherwise the call does
     * nothing.
     */
    public void hintRefresh() {
        if (isVisible) {
            onRefresh();
        }
    }
}
